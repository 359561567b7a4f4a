/*
 * Abstract RecyclerView adapter that inflates one item layout for every row and fills it from the
 * ActionableItem at that position of the current component. Binding runs in a fixed order: the
 * base class binding, the image with its aspect ratio and placeholder, a heading chosen from
 * discount, plain or single titles, the text block with a translucent card background, the bottom
 * divider, and last the YouTube view and like counts. ComponentViewHolder carries the
 * ButterKnife-bound views, several of them nullable because a given layout may omit them.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public abstract class ComponentRecyclerViewAdapter extends BaseComponentRecyclerViewAdapter {

    /**
     * Layout inflated for every row; the two-argument constructor sets it to
     * dnmh_v2_offer_list_item.
     */
    int layoutResId;

    public ComponentRecyclerViewAdapter(Context context, ItemClickListener itemClickListener) {
        this(context, itemClickListener, R.layout.dnmh_v2_offer_list_item);
    }

    public ComponentRecyclerViewAdapter(Context context, ItemClickListener itemClickListener, int layoutResId) {
        super(context, itemClickListener);
        this.layoutResId = layoutResId;
    }


    @Override
    public ComponentRecyclerViewAdapter.ComponentViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // itemType is ignored, so all rows share layoutResId whatever view type the base adapter
        // reports.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutResId, viewGroup, false);
        ComponentRecyclerViewAdapter.ComponentViewHolder itemViewHolder = new ComponentRecyclerViewAdapter.ComponentViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder viewHolder, int position) {
        // The cast holds for holders made by onCreateViewHolder above, which creates only this
        // holder type.
        ComponentRecyclerViewAdapter.ComponentViewHolder holder = (ComponentRecyclerViewAdapter.ComponentViewHolder) viewHolder;

        bindComponentViewHolder(holder, position);
    }

    public void bindComponentViewHolder(ComponentViewHolder componentViewHolder, int position) {
        // Runs the base class binding first; the item's own fields are then read from
        // getComponent() at the same position.
        super.bindItem(componentViewHolder, position);

        ActionableItem item = (ActionableItem) ((ComponentModel) getComponent()).getItem(position);

        if (componentViewHolder.imageView != null) {
            // Sizes the view's height from the item's height-to-width ratio; the same
            // position-based placeholder is passed for both placeholder slots of the image load.
            componentViewHolder.imageView.setHeightRatio(item.getHeightToWidthAspectRatio());
            ImageLoader2.getInstance().loadImage(componentViewHolder.imageView, item.getItemImageUrl(), componentCache.getPlaceholder(position),
                    componentCache.getPlaceholder(position), Bitmap.CompressFormat.PNG, 50, ImageScaleType.FitCenter);
        }

        Spannable heading = new SpannableString("");

        // Text-only components use the single title; others build the heading from discount and
        // plain title parts.
        if(!((ComponentModel) getComponent()).isTextOnly()) {

            // All three fields must be non-empty to combine. For example, order "title_discount"
            // with discount "20% off" and plain "Lipsticks" gives "20% off Lipsticks", and any
            // other order gives "Lipsticks 20% off". The discount goes to colorMatch as the text
            // to match in red_pink.
            if (!TextUtils.isEmpty(item.getTitleOrder()) && !TextUtils.isEmpty(item.getTitleDiscount()) && !TextUtils.isEmpty(item.getTitlePlain())) {
                String titleDiscount = item.getTitleDiscount();
                String plainText = item.getTitlePlain();
                String combinedTitle;
                if (item.getTitleOrder().equalsIgnoreCase("title_discount")) {
                    combinedTitle = titleDiscount + " " + plainText;
                } else {
                    combinedTitle = plainText + " " + titleDiscount;
                }
                heading = TextStyleUtils.colorMatch(getContext(), combinedTitle, R.color.red_pink, titleDiscount);
            } else if (!TextUtils.isEmpty(item.getTitleDiscount())) {
                // With only a discount, the whole heading is the discount text, matched against
                // itself.
                heading = TextStyleUtils.colorMatch(getContext(), item.getTitleDiscount(), R.color.red_pink, item.getTitleDiscount());
            } else if (!TextUtils.isEmpty(item.getTitlePlain())) {
                heading = new SpannableString(item.getTitlePlain());
            } else {
                heading = new SpannableString("");
            }
        }
        else {
            if (!TextUtils.isEmpty(item.getTitle())) {
                heading = new SpannableString(item.getTitle());
            } else {
                heading = new SpannableString("");
            }
        }

        // bindTexts gets the heading, subtitle and description, and its boolean result alone
        // decides below whether the text container is shown.
        boolean isTextSet = componentViewHolder.textLayout.bindTexts(heading,
                item.getSubtitle(), item.getItemDescription());


        if (isTextSet) {
            componentViewHolder.textContainer.setVisibility(View.VISIBLE);

            if (componentViewHolder.textContainer instanceof CardView) {
                // Only a CardView container gets the tint: white, with the component's opacity as
                // alpha.
                int color = ContextCompat.getColor(getContext(), R.color.white);
                // Opacity is scaled by 256 and clamped to 0..255: 0.5 gives 128, 1.0 gives 256
                // which clamps to 255, and negative values give 0.
                int alpha = Math.max(0, Math.min(255, (int) Math.floor(((ComponentModel) getComponent()).getTextBackgroundOpacity() * 256.0)));
                ((CardView) componentViewHolder.textContainer).setCardBackgroundColor(
                        Color.argb(alpha, Color.red(color), Color
                                .green(color), Color.blue(color)));
            }
        } else {
            componentViewHolder.textContainer.setVisibility(View.GONE);
        }

        if (componentViewHolder.dividerView != null) {
            // The last row hides its divider so no line trails the list; every other row shows
            // one.
            if (position == getItemCount() - 1)
                componentViewHolder.dividerView.setVisibility(View.GONE);
            else
                componentViewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        if(componentViewHolder.youtubeLikesAndViewsLayout != null && item != null){
            // The count block appears only when views are positive; likes alone never show it, so
            // 0 views and 12 likes hides the whole block.
            if(item.getYoutubeVideoViews() > 0){
                // getQuantityString picks the plural form for the count and formats the number in,
                // and colorMatch gets that number as the text to match in red_pink.
                Spannable viewsText = TextStyleUtils.colorMatch(getContext(),
                        getContext().getResources().getQuantityString(R.plurals.youtube_views, item.getYoutubeVideoViews(), item.getYoutubeVideoViews()),
                        R.color.red_pink,
                        String.valueOf(item.getYoutubeVideoViews()));
                componentViewHolder.txtViewCount.setText(viewsText);

                if(item.getYoutubeVideoLikes() > 0){
                    Spannable likesText = TextStyleUtils.colorMatch(getContext(),
                            getContext().getResources().getQuantityString(R.plurals.youtube_likes, item.getYoutubeVideoLikes(), item.getYoutubeVideoLikes()),
                            R.color.red_pink,
                            String.valueOf(item.getYoutubeVideoLikes()));

                    componentViewHolder.txtLikesCount.setText(likesText);
                    // The likes text and its icon are shown and hidden together.
                    componentViewHolder.txtLikesCount.setVisibility(View.VISIBLE);
                    componentViewHolder.ivLike.setVisibility(View.VISIBLE);
                }else{
                    componentViewHolder.txtLikesCount.setVisibility(View.GONE);
                    componentViewHolder.ivLike.setVisibility(View.GONE);
                }
                componentViewHolder.youtubeLikesAndViewsLayout.setVisibility(View.VISIBLE);
            }else{
                componentViewHolder.youtubeLikesAndViewsLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Holder whose views ButterKnife binds by id; fields marked Nullable may be missing from the
     * inflated layout and then stay null.
     */
    public class ComponentViewHolder extends BaseComponentViewHolder {

        @BindView(R.id.imageView)
        @Nullable
        DynamicHeightImageView imageView;
        @BindView(R.id.bottom_divider)
        @Nullable
        View dividerView;
        @BindView(R.id.textLayout)
        WidgetItemTextLayout textLayout;
        @BindView(R.id.textContainer)
        View textContainer;

        @BindView(R.id.youtube_likes_and_views)
        @Nullable
        View youtubeLikesAndViewsLayout;

        @BindView(R.id.txt_views_count)
        @Nullable
        TextView txtViewCount;

        @BindView(R.id.txt_likes_count)
        @Nullable
        TextView txtLikesCount;

        @BindView(R.id.iv_like)
        @Nullable
        ImageView ivLike;


        public ComponentViewHolder(View v) {
            super(v);
            // Styles the counts only when both text views are present; they are null in layouts
            // without the YouTube block.
            if (txtViewCount != null && txtLikesCount != null) {
                TypographyResolver.TextStyle2 textStyle = TypographyResolver.TextStyle2.BodyMedium;
                applyTextStyle(txtViewCount, textStyle);
                applyTextStyle(txtLikesCount, textStyle);
            }
        }

        @Override
        public void bindItem(ComponentAdapter.ItemTag itemTag) {
            // Both the tag and the click listener go on the root item view, not on a child.
            getItemView().setTag(itemTag);
        }

        @Override
        public void bindClickListener(View.OnClickListener listener) {
            getItemView().setOnClickListener(listener);
        }
    }


    /**
     * A null view is skipped, so callers may pass optional views without checking them.
     */
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 textStyle2) {
        if (view == null) {
            return;
        }
        // Keep the view's own text colours after applying the typography
        ColorStateList colorStateList = view.getTextColors();
        TextStyler.Companion.applyTextStyle(view, getContext(), textStyle2);
        view.setTextColor(colorStateList);
    }
}
