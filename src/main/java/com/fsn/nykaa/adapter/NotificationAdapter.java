/*
 * Renders notification-centre entries stored as CheckoutItemEntity rows, each with a title, two
 * dates, an icon, an optional large image, an optional horizontal carousel and optional action
 * buttons, all driven by the JSON in the entity's content. setItems diffs the new list against the
 * old one so that only changed rows are redrawn. bindItem parses the content and, when it is
 * valid, hands the row to bindCarousel and bindActions. A tap on a row goes to the item listener,
 * an action button starts NotificationActionsHandlerService, and a carousel selection parses the
 * content again for the NotificationActionListener.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.utils.diffutils.ObjectDiffCallback;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.model.NotificationCarousel;
import com.fsn.nykaa.model.objects.notificationmodels.NotificationActionData;
import com.fsn.nykaa.push.NotificationActionsHandlerService;
import com.fsn.nykaa.push.NotificationActionsHelper;
import com.fsn.nykaa.push.PushImageUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.SpacingItemDecoration;
import com.fsn.nykaa.widget.FadeInNetworkImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter
{
    private Context context;
    /**
     * Holds CheckoutItemEntity objects. The same list instance is kept for the adapter's whole
     * life and refilled by setItems.
     */
    private List items;
    private ResultListener itemListener;
    /**
     * This Volley loader is used only for the large image, while the small icon goes through
     * ImageLoader2.
     */
    private ImageLoader imageLoader;
    private NotificationActionListener actionListener;
    /**
     * Built once per adapter, so every carousel bind reuses the same Moshi adapter for a list of
     * NotificationCarousel.
     */
    private final JsonAdapter<List<NotificationCarousel>> jsonAdapter;

    /**
     * Receives the parsed content of a carousel notification together with the index the carousel
     * reported.
     */
    public interface NotificationActionListener {
        void onNotificationAction(JSONObject data, int actionPosition);
    }

    public NotificationAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.items = new ArrayList();
        this.context = context;
        ParameterizedType type = Types.newParameterizedType(List.class, NotificationCarousel.class);
        jsonAdapter = new Moshi.Builder().build().adapter(type);
    }

    /**
     * Reports only the largest non-zero unit. A difference of 90,061,000 ms (1 day, 1 hour, 1
     * minute and 1 second) gives "1 days ago", and 3,700,000 ms gives "1 hours ago". For a
     * creation time in the future every unit is zero or negative, so the result is either "0 secs
     * ago" or an empty string.
     */
    private String formatRelativeTime(long createdTime) {
        String result = "";
        Date currentTime = Calendar.getInstance().getTime();
        try {
            long diff = currentTime.getTime() - createdTime;
            long duration_secs = (diff / 1000) % 60;
            long duration_in_mins = ((diff / 1000) / 60) % 60;
            long duration_in_hour = (((diff / 1000) / 60) / 60) % 24;
            long duration_in_day = (((diff / 1000) / 60) / 60) / 24;
            if (duration_in_day > 0) {
                result = duration_in_day + " days ago";
            } else if (duration_in_hour > 0) {
                result = duration_in_hour + " hours ago";
            } else if (duration_in_mins > 0) {
                result = duration_in_mins + " mins ago";
            } else if (duration_secs > -1) {
                result = duration_secs + " secs ago";
            }

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reports the row's current adapter position and its entity. itemListener has to be set
     * through setItemListener before any row is tapped.
     */
    private void onItemClick (NotificationViewHolder holder, CheckoutItemEntity item, View view) {
        itemListener.onResult(holder.getAdapterPosition(), item);
    }

    /**
     * The service receives the tapped action under the "extra_notification_action_data" extra and
     * handles it outside the list.
     */
    private void onActionClick (NotificationActionData action, View view) {
        Intent handleAction = new Intent(context, NotificationActionsHandlerService.class);
        handleAction.putExtra("extra_notification_action_data", action);
        context.startService(handleAction);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to NotificationCarouselAdapter. The
     * content is parsed again at selection time, and invalid JSON or a missing actionListener make
     * the selection do nothing.
     */
    private Unit onActionSelected (CheckoutItemEntity checkoutItemEntity, Integer position) {
        if (actionListener != null) {
            try {
                JSONObject jsonContentObject = new JSONObject(checkoutItemEntity.getContent());
                actionListener.onNotificationAction(jsonContentObject, position);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    private void bindActions (NotificationViewHolder holder, CheckoutItemEntity checkoutItemEntity) {
        if (checkoutItemEntity != null && holder != null) {
            if (!TextUtils.isEmpty(checkoutItemEntity.getContent())) {
                NotificationActionsHelper notificationActionsHelper = new NotificationActionsHelper();
                JSONObject jsonContentObject = null;
                try {
                    jsonContentObject = new JSONObject(checkoutItemEntity.getContent());
                } catch (JSONException e) {
                    // invalid content: actions are parsed from a null object
                }
                // Only actions flagged for the notification centre become buttons, as the filter
                // in the loop below shows.
                List<NotificationActionData> actions = (List<NotificationActionData>) notificationActionsHelper.parseNotificationExtraActions(jsonContentObject);
                // A recycled holder still carries the buttons of its previous row, so they are
                // cleared before the new ones are added.
                holder.actionsLayout.removeAllViews();
                int viewsAdded = 0;
                for (NotificationActionData action : actions) {
                    // getAddToNotificationCentre returns a boxed Boolean, so it is checked for
                    // null before it is unboxed.
                    if (action != null && action.getAddToNotificationCentre() != null && action.getAddToNotificationCentre()) {
                        // If one button fails to inflate or fill, the failure is logged and that
                        // button is skipped, and the other buttons stay in place.
                        try {
                            TextView actionTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_action_text_view, holder.actionsLayout, false);
                            actionTextView.setText(action.getDisplayText());
                            actionTextView.setOnClickListener(view -> onActionClick(action, view));
                            holder.actionsLayout.addView(actionTextView);
                            viewsAdded = 1;
                        } catch (Exception e) {
                            CrashlyticsLogger.recordException(e);
                            Logger.logError("NotificationActions", "Error inflating action view", e);
                        }
                    }
                }
                // Hidden when no button was added, including when every action was filtered out.
                holder.actionsLayout.setVisibility(viewsAdded == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void bindCarousel(final NotificationViewHolder holder, final CheckoutItemEntity checkoutItemEntity) {
        // Only these two types, compared without regard to case, can show a carousel, and every
        // other type hides the pager.
        if ("carousel".equalsIgnoreCase(checkoutItemEntity.getType()) || "crm_recommendation".equalsIgnoreCase(checkoutItemEntity.getType())) {
            try {
                String content = checkoutItemEntity.getContent();
                JSONObject jsonContentObject = NKUtils.parseJsonSafe(content, null);
                List<NotificationCarousel> data = null;
                boolean isImageData = false;
                // A non-empty "data" array takes precedence over "image_data", and the chosen key
                // is passed to the carousel adapter as its mode string.
                if (jsonContentObject.optJSONArray("data") != null && jsonContentObject.optJSONArray("data").length() != 0) {
                    data = jsonAdapter.fromJson(jsonContentObject.optJSONArray("data").toString());
                } else if (jsonContentObject.optJSONArray("image_data") != null && jsonContentObject.optJSONArray("image_data").length() != 0) {
                    data = jsonAdapter.fromJson(jsonContentObject.optJSONArray("image_data").toString());
                    isImageData = true;
                }
                // A missing or empty list hides the pager instead of showing an empty carousel.
                if (data != null && data.size() != 0) {
                    // Each bind builds a new carousel adapter, so a recycled holder never shows
                    // the previous row's slides.
                    NotificationCarouselAdapter carouselAdapter = new NotificationCarouselAdapter(actionIndex -> onActionSelected(checkoutItemEntity, actionIndex), isImageData ? "image_data" : "data");
                    holder.carouselPager.setVisibility(View.VISIBLE);
                    holder.carouselPager.setAdapter(carouselAdapter);
                    carouselAdapter.submitList(data);
                } else {
                    holder.carouselPager.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while reading the content, including a null JSON object, hides the
                // pager.
                holder.carouselPager.setVisibility(View.GONE);
            }
        } else {
            holder.carouselPager.setVisibility(View.GONE);
        }
    }

    public CheckoutItemEntity getItem(int position)
    {
        return (CheckoutItemEntity) items.get(position);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public void bindItem(final NotificationViewHolder holder, int position)
    {
        // Uses the holder's current adapter position rather than the position argument.
        CheckoutItemEntity item = getItem(holder.getAdapterPosition());
        if (!TextUtils.isEmpty(item.getDescription()))
        {
            holder.description.setText(item.getDescription());
        }
        else
        {
            holder.description.setText("");
        }
        // Shows the absolute creation date as day/month/year with English digits, next to the
        // relative time set below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date date = new Date(item.getCreatedAt());
        String strDate = dateFormat.format(date);
        holder.date.setText(strDate);

        holder.diffText.setText(formatRelativeTime(item.getCreatedAt()));

        // Resets the icon first so that a recycled row never keeps the previous notification's
        // image.
        ImageLoader2.getInstance().loadResource(holder.image, R.drawable.default_item_image);

        JSONObject content = NKUtils.parseJsonSafe(item.getContent(), null);
        if (content != null)
        {
            // Falls back to the description, or to an empty string, when the content has no
            // "title", and the result is always upper-cased.
            holder.title.setText(content.optString("title", item.getDescription() != null ? item.getDescription() : "").toUpperCase());
            String imageUrl = PushImageUtils.getImageUrl(content);
            String bigImageUrl = PushImageUtils.getBigImageUrl(content);
            if (!TextUtils.isEmpty(imageUrl))
            {
                ImageLoader2.getInstance().loadImage(holder.image, imageUrl, R.drawable.default_item_image, R.drawable.default_item_image);
            }
            else
            {
                ImageLoader2.getInstance().loadResource(holder.image, R.drawable.default_item_image);
            }

            if (!TextUtils.isEmpty(bigImageUrl))
            {
                holder.bigImage.setVisibility(View.VISIBLE);
                holder.bigImage.setImageUrl(bigImageUrl, imageLoader);
            }
            else
            {
                holder.bigImage.setVisibility(View.GONE);
            }

            // Both run only for parseable content. Otherwise the else branch hides the same views.
            bindCarousel(holder, item);
            bindActions(holder, item);
        }
        else
        {
            holder.title.setText("");
            holder.bigImage.setVisibility(View.GONE);
            holder.carouselPager.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.GONE);
        }

        // The badge and the divider are always shown or hidden together.
        if (item.isNew())
        {
            holder.newBadge.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.newBadge.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        holder.rootView.setOnClickListener(view -> onItemClick(holder, item, view));
    }

    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(view);
    }

    public void setActionListener (NotificationActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((NotificationViewHolder) holder, position);
    }

    public void setItems(List items)
    {
        // Must be computed before the in-place update below, because this.items is the old list
        // handed to the callback.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ObjectDiffCallback(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        // Dispatches inserts, removals and changes so that only the affected rows are bound again.
        result.dispatchUpdatesTo((RecyclerView.Adapter) this);
    }

    public void setItemListener(ResultListener listener)
    {
        this.itemListener = listener;
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        View rootView;
        AppCompatImageView image;
        TextView title;
        TextView description;
        TextView date, newBadge, divider, diffText;
        FadeInNetworkImageView bigImage;
        RecyclerView carouselPager;
        FlexboxLayout actionsLayout;

        NotificationViewHolder(View itemView)
        {
            super(itemView);
            rootView = itemView;
            image = (AppCompatImageView) itemView.findViewById(R.id.notification_img);
            title = (TextView) itemView.findViewById(R.id.notification_title);
            description = (TextView) itemView.findViewById(R.id.notification_description);
            date = (TextView) itemView.findViewById(R.id.notification_date);
            bigImage = (FadeInNetworkImageView) itemView.findViewById(R.id.notification_Bigimg);
            newBadge = itemView.findViewById(R.id.notification_New);
            divider = itemView.findViewById(R.id.notification_divider);
            diffText = itemView.findViewById(R.id.notification_diff);
            carouselPager = (RecyclerView) itemView.findViewById(R.id.carousel_view_pager);
            actionsLayout = itemView.findViewById(R.id.layout_notification_actions);

            // Orientation 0 is horizontal, and the snap helper stops the carousel on one page at a
            // time. This setup runs once per holder, and each bind only swaps the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(4);
            pagerSnapHelper.attachToRecyclerView(carouselPager);
            carouselPager.addItemDecoration(spacingItemDecoration);
            carouselPager.setLayoutManager(layoutManager);
        }
    }
}
