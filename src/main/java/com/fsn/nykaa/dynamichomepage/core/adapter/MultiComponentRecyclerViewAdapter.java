/*
 * Binds a list of home page components to a RecyclerView and picks one row layout for each kind
 * and state of component. getItemViewType turns each ComponentModel into a numeric view type.
 * onCreateViewHolder inflates the matching layout and holder, and bindComponent sends each row to
 * a bind method that fills headers, images, text, nested horizontal or grid adapters and margins.
 * Most binds also record a view impression through the optional ImpressionSink. Banner rows
 * register their BannerView in a map keyed by position, so auto scroll can be paused, resumed or
 * stopped. Clicks inside holders are resolved back to the component and item, then passed to
 * onItemClick or the ComponentClickListener.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.dynamichomepage.core.PlaceholderPicker;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.core.widget.MyBannerView;
import com.fsn.nykaa.dynamichomepage.core.widget.SlidingTextWidget;
import com.fsn.nykaa.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionSink;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.fsn.nykaa.dynamichomepage.model.WidgetParameters;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.pellalor.dynamicwidgets.adapter.ActivityListAdapter;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemChangeListener;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;
import in.pellalor.dynamicwidgets.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Takes the item list (getItems/setItems), getActivity and onItemClick from ActivityListAdapter.
 * The view type ints that getItemViewType returns must match the branches in both
 * onCreateViewHolder and bindComponent, because each bind method casts the holder to the class
 * that was created for that type.
 */
public class MultiComponentRecyclerViewAdapter extends ActivityListAdapter {

    /**
     * Spacing sizes in pixels, converted from dp once by initDimensions and used as card margins
     * by the grid margin binds.
     */
    private int smallGap;
    private int mediumGap;
    private int wideGap;
    private int tinyGap;
    private int largeGap;
    private int extraLargeGap;
    /**
     * When true, binding the component whose id is "Recently Viewed" scrolls its nested list back
     * to the first item. It starts false.
     */
    private boolean scrollRecentlyViewed = false;

    /**
     * Optional. Every impression path checks it for null and records nothing while it is unset.
     */
    private ImpressionSink impressionTracker;
    private String sourcePage;
    /**
     * Holds the product adapter that setupProductRecycler built most recently. Each new product
     * row overwrites it, so refreshNestedAdapter only reaches that one adapter.
     */
    private HorizontalProductAdapter innerAdapter;

    /**
     * Raw map from adapter position (Integer) to the BannerView bound there. A rebind at the same
     * position replaces the entry, and releaseBanners empties the map.
     */
    private HashMap bannerViewsByPosition;
    private RelativeLayout parentLayout;
    private ProductListFragment.ProductClickListener widgetListener;
    /**
     * Gives each image load a placeholder chosen by row position. It is public and is created new
     * in each constructor.
     */
    public PlaceholderPicker imageSizer;
    /**
     * Set from the constructor's Activity. onCreateViewHolder falls back to the parent's context
     * only when this is null. The reward strip click casts it to Activity.
     */
    private Context context;
    private ComponentClickListener componentClickListener;
    private final ProductListFragment.OnGuestLoginClickListener itemListener;
    /**
     * Chooses the source for setupProductRecycler: true (set only by the ProductActions
     * constructor) builds product adapters from productCatalog, and false builds them from
     * widgetListener.
     */
    private boolean useProductSource = false;
    /**
     * Handed to each product adapter when that adapter is created. A later setFilterType call only
     * affects product rows created after it.
     */
    private FilterQuery.FilterSource filterType = FilterQuery.FilterSource.HomePageBanners;
    private ProductActions productCatalog;


    /**
     * Receives clicks on a whole component, such as the view more label on a recycler row, as well
     * as the item callbacks it inherits.
     */
    public interface ComponentClickListener extends ItemClickListener{
        void onComponentClick(ComponentModel componentItem, int position);
    }


    /**
     * Base holder for every row. Fields marked Nullable can be missing from a given layout.
     * ButterKnife binds the views in the constructor, so text styles can be applied right after
     * binding. As a non-static inner class it can use the adapter's getItems, getItemCount and
     * onItemClick.
     */
    public abstract class MultiComponentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        @Nullable
        DynamicHeightImageView imageView;
        @BindView(R.id.titleView)
        @Nullable
        TextView titleView;
        @BindView(R.id.subTitleView)
        @Nullable
        TextView subTitleView;
        @BindView(R.id.card_view_title_image)
        @Nullable
        CardView cardViewTitleImage;
        @BindView(R.id.componentHeader)
        @Nullable
        View componentHeader;
        /**
         * The inflated row view. bindComponent sets its background and tags it with the position,
         * and some binds hide or resize it.
         */
        View rootView;

        public MultiComponentViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
            // Styles are applied once per holder, not on every bind. applyTextStyle skips views
            // that the layout lacks.
            applyTextStyle(titleView, TypographyResolver.TextStyle2.BodyLarge);
            applyTextStyle(subTitleView, TypographyResolver.TextStyle2.BodyMedium);
        }

    }

    /**
     * Guest login strip. A click anywhere on reward_rl opens the login screen, whatever component
     * is bound to the row.
     */
    public class RewardViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.reward_point_tv)
        TextView rewardPointTv;
        /**
         * Bound to R.id.textView. It hides the base class field of the same name, so code in this
         * class uses this view and not the base titleView.
         */
        @BindView(R.id.textView)
        TextView titleView;

        @BindView(R.id.reward_rl)
        RelativeLayout rewardRl;

        public RewardViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            applyTextStyle(titleView, TypographyResolver.TextStyle2.BodyMedium);
            rewardRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras mark the entry point as a guest coming from the home page login
                    // strip. The transition call after startActivity needs an Activity, which is
                    // why context is cast.
                    Intent intent = new Intent(context,WelcomeLoginActivity.class);
                    intent.putExtra("from_where","as_guest");
                    intent.putExtra("screen_name","homepage_login_strip");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_none);
                }
            });

        }

    }

    /**
     * Holder for one full-width image row; bindFullWidthImage fills componentImageView and clears
     * the cardView background.
     */
    public class FullWidthImageComponentViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.componentImageView)
        DynamicHeightImageView componentImageView;

        @BindView(R.id.card_view)
        LinearLayout cardView;

        public FullWidthImageComponentViewHolder(View rootView) {
            super(rootView);
        }

    }

    /**
     * Holds a SlidingTextWidget. A click on one of its entries is passed on with both the entry
     * index and the row position, and is also logged as a search box click.
     */
    public class SlidingTextViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.sliding_text_layout)
        SlidingTextWidget slidingTextWidget;

        public SlidingTextViewHolder(View rootView) {
            super(rootView);
            slidingTextWidget.setOnItemClickListener(new SlidingTextWidget.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                    // holder is not tied to a position, so the range check runs before the list is
                    // indexed. The other click listeners in this file use the same guard.
                    int adapterPosition = getAbsoluteAdapterPosition();
                    if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                        ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                        if (componentItem != null) {
                            if (componentItem.getItem(position) != null) {
                                // position here is the entry index inside the component, as
                                // reported by the widget, and not the row position. Both are
                                // passed to onItemClick.
                                ActionableItem item = (ActionableItem) componentItem.getItem(position);
                                MultiComponentRecyclerViewAdapter.this.onItemClick(item, position, componentItem, adapterPosition);
                                // The same entry is cast again to WidgetItem for the search box
                                // event, so sliding text components are expected to hold
                                // WidgetItem entries.
                                WidgetItem widgetItem = (WidgetItem)componentItem.getItem(position);
                                trackSearchBoxClickMixpanel(widgetItem);
                            }
                        }
                    }
                }
            });

        }


        /**
         * Sends the event with the search box page location and the clicked item. The two null
         * arguments leave the optional fields empty.
         */
        private void trackSearchBoxClickMixpanel(WidgetItem widgetItem) {
            MixPanelEventHelper.trackSearchBoxClick(PageLocation.SEARCH_BOX.getPage(),widgetItem,
                    null,null,context);
        }
    }

    /**
     * Shows the component's first item as a large main image above a nested list of the remaining
     * items. It extends the recycler holder, so it also gets the recyclerView and the view more
     * handling.
     */
    public class InFocusViewHolder extends RecyclerViewComponentViewHolder {

        @BindView(R.id.imageViewMainItem)
        DynamicHeightImageView imageViewMainItem;
       @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.card_view)
        View cardViewParentLinearLayout;
        @BindView(R.id.mainView)
        View mainView;

        public InFocusViewHolder(View rootView) {
            super(rootView);
            // A click on the main image always maps to item 0, which is the item bindInFocusHolder
            // loads into that image.
            if (imageViewMainItem != null) {
                imageViewMainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                            ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                            if (componentItem != null) {
                                if (componentItem.getItem(0) != null) {
                                    ActionableItem item = (ActionableItem) componentItem.getItem(0);
                                    onItemClick(item, 0, componentItem, adapterPosition);
                                }
                            }
                        }
                    }
                });
            }

        }

    }

    /**
     * One cell of a custom grid: image, text block and an optional row of video counts. The whole
     * row is the click target, and a click maps to item 0.
     */
    public class FullWidthGridViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.view_container)
        @Nullable
        View mainViewContainer;
        @BindView(R.id.textContainer)
        View textContainer;
        @BindView(R.id.textLayout)
        WidgetItemTextLayout textLayout;

        @BindView(R.id.imageView)
        DynamicHeightImageView componentImageView;

        @BindView(R.id.card_view)
        View cardView;

        @BindView(R.id.txt_views_count)
        @Nullable
        TextView txtViewCount;
        @BindView(R.id.txt_likes_count)
        @Nullable
        TextView txtLikesCount;
        @BindView(R.id.iv_like)
        @Nullable
        ImageView ivLike;
        @BindView(R.id.youtube_likes_and_views)
        @Nullable
        View youtubeLikesAndViewsLayout;

        public FullWidthGridViewHolder(View rootView) {
            super(rootView);
            // Both count views come from the same optional row, so they are styled only when the
            // layout contains them.
            if (txtViewCount != null && txtLikesCount != null) {
                applyTextStyle(txtViewCount, TypographyResolver.TextStyle2.BodyMedium);
                applyTextStyle(txtLikesCount, TypographyResolver.TextStyle2.BodyMedium);
            }
            if (rootView != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                            ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                            if (componentItem != null) {
                                if (componentItem.getItem(0) != null) {
                                    ActionableItem item = (ActionableItem) componentItem.getItem(0);
                                    onItemClick(item, 0, componentItem, adapterPosition);
                                }
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * The banner's single item click listener is set in onCreateViewHolder, and bindBanner sets
     * its slide change listener on each bind.
     */
    public class BannerViewComponentViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.bannerView)
        MyBannerView bannerView;

        public BannerViewComponentViewHolder(View rootView) {
            super(rootView);
        }
    }


    /**
     * Text-only grid cell with an optional divider. Like the image cell, a click on the row maps
     * to item 0.
     */
    public class FullWidthGridViewHolderTextOnly extends MultiComponentViewHolder {

        @BindView(R.id.view_container)
        @Nullable
        View mainViewContainer;
        @BindView(R.id.textLayout)
        WidgetItemTextLayout textLayout;
        @BindView(R.id.textContainer)
        View textContainer;
        @BindView(R.id.dividerView)
        @Nullable
        FrameLayout dividerView;

        public FullWidthGridViewHolderTextOnly(View rootView) {
            super(rootView);
            if (rootView != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                            ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                            if (componentItem != null) {
                                if (componentItem.getItem(0) != null) {
                                    ActionableItem item = (ActionableItem) componentItem.getItem(0);
                                    onItemClick(item, 0, componentItem, adapterPosition);
                                }
                            }
                        }
                    }
                });
            }

        }

    }

    /**
     * Generic row that holds a nested RecyclerView. onCreateViewHolder gives sliders and product
     * lists their adapter, and grid and in-focus binds set theirs on each bind.
     */
    public class RecyclerViewComponentViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.viewMore)
        @Nullable
        TextView viewMore;

        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public RecyclerViewComponentViewHolder(View itemView) {
            super(itemView);
            // Styled before the null check because applyTextStyle already returns early on null.
            applyTextStyle(viewMore, TypographyResolver.TextStyle2.SubtitleMedium);

            if (viewMore != null) {
                viewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                            ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                            // Passes the whole component rather than an item, so the listener
                            // decides what view more opens.
                            componentClickListener.onComponentClick(componentItem, adapterPosition);
                        }
                    }
                });
            }
        }

    }

    /**
     * Same structure as InFocusViewHolder, built from the custom in-focus layout and bound by
     * bindCustomInFocus.
     */
    public class CustomeInFocusViewHolder extends RecyclerViewComponentViewHolder {

        @BindView(R.id.imageViewMainItem)
        DynamicHeightImageView imageViewMainItem;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.card_view)
        View cardViewParentLinearLayout;
        @BindView(R.id.mainView)
        View mainView;

        public CustomeInFocusViewHolder(View rootView) {
            super(rootView);
            if (imageViewMainItem != null) {
                imageViewMainItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition < getItemCount() && adapterPosition >= 0) {
                            ComponentModel componentItem = (ComponentModel) getItems().get(adapterPosition);
                            if (componentItem != null) {
                                if (componentItem.getItem(0) != null) {
                                    ActionableItem item = (ActionableItem) componentItem.getItem(0);
                                    onItemClick(item, 0, componentItem, adapterPosition);
                                }
                            }
                        }
                    }
                });
            }

        }

    }


    /**
     * Row that shows only a header. bindCustomHeader fills it, including the header background
     * color.
     */
    public class CustomHeaderViewHolder extends MultiComponentViewHolder {

        @BindView(R.id.viewMore)
        @Nullable
        TextView viewMore;

        public CustomHeaderViewHolder(View rootView) {
            super(rootView);
        }
    }

    private void clearBannerViews() {
        bannerViewsByPosition.clear();
    }

    /**
     * Converts the fixed dp spacings to pixels once per adapter with the constructor's context, so
     * the gaps stay the same for the adapter's lifetime. The int cast drops any fraction of a
     * pixel.
     */
    private void initDimensions() {
        smallGap = (int) NKUtils.dpToPx(context, 5);
        largeGap = (int) NKUtils.dpToPx(context, 10);
        extraLargeGap = (int) NKUtils.dpToPx(context, 20);
        wideGap = (int) NKUtils.dpToPx(context, 12);
        tinyGap = (int) NKUtils.dpToPx(context, 4);
        mediumGap = (int) NKUtils.dpToPx(context, 8);
    }

    /**
     * Widget-based constructor. It keeps the given items through the three-argument super call and
     * builds product rows from widgetListener.
     */
    public MultiComponentRecyclerViewAdapter(Activity context, List items,
                                             ComponentClickListener componentClickListener, RelativeLayout parentLayout, ProductListFragment.ProductClickListener widgetListener, ProductListFragment.OnGuestLoginClickListener itemListener) {
        super(context, items, componentClickListener);
        this.componentClickListener = componentClickListener;
        bannerViewsByPosition = new HashMap();
        this.parentLayout = parentLayout;
        this.widgetListener = widgetListener;
        imageSizer = new PlaceholderPicker();
        this.context = context;
        this.itemListener = itemListener;
        useProductSource = false;
        initDimensions();
    }

    /**
     * Like the first constructor, but it calls the four-argument super with an empty string and
     * then replaces the items with a new empty list. Rows appear only after setItems is called.
     */
    public MultiComponentRecyclerViewAdapter(Activity context, List items,
                                             ComponentClickListener componentClickListener, RelativeLayout parentLayout, ProductListFragment.ProductClickListener widgetListener, ProductListFragment.OnGuestLoginClickListener itemListener, String source) {
        super(context, items, componentClickListener, "");
        this.componentClickListener = componentClickListener;
        bannerViewsByPosition = new HashMap();
        setItems(new ArrayList());
        this.parentLayout = parentLayout;
        this.widgetListener = widgetListener;
        imageSizer = new PlaceholderPicker();
        this.context = context;
        this.itemListener = itemListener;
        useProductSource = false;
        initDimensions();
    }

    /**
     * Returns the banner views keyed by adapter position.
     */
    private HashMap getBannerViews() {
        return bannerViewsByPosition;
    }

    /**
     * Keyed by adapter position. A recycled holder that is rebound at another position leaves the
     * same view under both keys until releaseBanners clears the map.
     */
    public void putBannerView(int position, BannerView oldBannerView) {
        bannerViewsByPosition.put(position, oldBannerView);
    }


    public void setFilterType(FilterQuery.FilterSource filterType) {
        this.filterType = filterType;
    }

    /**
     * Catalog-based constructor. It sets useProductSource, so product rows are built from
     * productCatalog, and widgetListener stays null. Items also start empty here.
     */
    public MultiComponentRecyclerViewAdapter(Activity context, List items,
                                             ComponentClickListener componentClickListener, RelativeLayout parentLayout, ProductActions productCatalog, ProductListFragment.OnGuestLoginClickListener itemListener) {
        super(context, items, componentClickListener, "");
        this.componentClickListener = componentClickListener;
        bannerViewsByPosition = new HashMap();
        setItems(new ArrayList());
        this.parentLayout = parentLayout;
        this.productCatalog = productCatalog;
        imageSizer = new PlaceholderPicker();
        this.context = context;
        this.itemListener = itemListener;
        useProductSource = true;
        initDimensions();
    }

    /**
     * set the source page for tracking
     */
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * set the impression tracker
     */
    public void setImpressionTracker(ImpressionSink impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    /**
     * stops auto scroll of all banners in this adapter and forgets them
     */
    public void releaseBanners() {
        // Stops every stored banner first and only then clears the map, so no forgotten view is
        // left auto scrolling. The entries are read through raw types and cast to Integer and
        // BannerView.
        Iterator it = getBannerViews().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, BannerView> pair = (Map.Entry) it.next();
            BannerView bannerView = pair.getValue();
            bannerView.stopAutoScroll();
        }
        clearBannerViews();
    }

    /**
     * Refreshes only the last product adapter that was built, then calls notifyDataSetChanged.
     * Rows that are rebound as a result run their impression tracking again.
     */
    public void refreshNestedAdapter() {
        if (innerAdapter != null) innerAdapter.refresh();
        notifyDataSetChanged();
    }

    /**
     * Pauses banner auto scroll
     */
    public void pauseBanner(View view) {
        // Looks up the banner inside the given row view. Views without one are ignored, so this
        // can be called on any child of the list.
        MyBannerView myBannerView = view.findViewById(R.id.bannerView);
        if (myBannerView != null) {
            BannerView bannerView = (BannerView) myBannerView;
            bannerView.stopAutoScroll();
        }
    }

    /**
     * Resumes banner auto scroll
     */
    public void resumeBanner(View view) {
        // The counterpart of pauseBanner. It also returns quietly when the view holds no banner.
        MyBannerView myBannerView = view.findViewById(R.id.bannerView);
        if (myBannerView != null) {
            BannerView bannerView = (BannerView) myBannerView;
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    /**
     * Called from onCreateViewHolder only for view type 7, so the layout manager and item
     * decoration are added once per holder and do not pile up on rebinds.
     */
    private void setupProductRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 3 dp converted to pixels with the screen density, for example 6 px at density 2.0. The
        // value is truncated to int when it is passed to the decoration.
        float cartItemPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getActivity().getResources().getDisplayMetrics());
        // If the source needed for the current mode is null, no new adapter is built, and
        // innerAdapter keeps whatever it held before. That value is then attached to the list.
        if (useProductSource) {
            if (productCatalog != null) {
                innerAdapter = new HorizontalProductAdapter(getActivity(), this, parentLayout, productCatalog, itemListener, sourcePage);
                innerAdapter.setFilterType(filterType);
                innerAdapter.setImpressionTracker(impressionTracker);
            }
        } else if (widgetListener != null) {
            innerAdapter = new HorizontalProductAdapter(getActivity(), this, parentLayout, widgetListener, itemListener, sourcePage);
            innerAdapter.setFilterType(filterType);
            innerAdapter.setImpressionTracker(impressionTracker);
        }

        recyclerView.addItemDecoration(new EdgeSpacingItemDecoration((int) cartItemPadding));
        recyclerView.setAdapter(innerAdapter);
    }

    /**
     * Builds a new horizontal adapter on every call. Slider rows get it once when the holder is
     * created, but the in-focus binds call it on each bind, so their nested list is rebuilt every
     * time.
     */
    private void setupHorizontalRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HorizontalComponentAdapter adapter = new HorizontalComponentAdapter(getActivity(), this);
        adapter.setImpressionTracker(impressionTracker);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A ratio is applied only when it is positive, so zero or a negative value keeps the view's
     * current ratio. The position's placeholder is passed twice, and this path uses quality 50
     * where the other image loads use 100.
     */
    private void loadImage(DynamicHeightImageView imageView, String itemImageUrl, double heightToWidthAspectRatio, int position) {
        if (imageView != null) {
            if (heightToWidthAspectRatio > 0) {
                imageView.setHeightRatio(heightToWidthAspectRatio);
            }
            ImageLoader2.getInstance().loadImage(imageView, itemImageUrl, imageSizer.getPlaceholder(position),imageSizer.getPlaceholder(position), Bitmap.CompressFormat.PNG, 50, ImageScaleType.FitCenter);
        }
    }

    /**
     * Shows item 0 in the main image. For horizontal layouts the other items go into a horizontal
     * list. Any other layout hides the list, unlike bindInFocusHolder, which falls back to a grid.
     */
    private void bindCustomInFocus(final CustomeInFocusViewHolder holder, ComponentModel component, final int position) {

        if (component != null) {
            ActionableItem item = (ActionableItem) component.getItem(0);
            if (item != null) {
                loadImage(holder.imageViewMainItem, item.getItemImageUrl(), item.getHeightToWidthAspectRatio(), position);
            }
            // copy the component through Gson so the first item can be dropped without touching the original
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Only fields marked with Gson's Expose annotation survive the round trip, so anything
            // on the component that lacks the annotation is missing from the copy.
            String json = gson.toJson(component);
            Widget widget = gson.fromJson(json, Widget.class);
            ComponentModel componentModel = widget;
            // Dropping item 0 leaves only the items meant for the nested list, since item 0 is
            // already shown in the main image.
            componentModel.removeItemAt(0);
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Horizontal: the list is shown, with side margins of largeGap and a top margin of
            // extraLargeGap. Otherwise only the top margin is set and the list is gone.
            if (component.getLayoutType() == WidgetParameters.LayoutType.Horizontal) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                componentModel.setChildPosition(1);
                lp.setMargins(largeGap, extraLargeGap, largeGap, 0);
                setupHorizontalRecycler(holder.recyclerView);
                bindNestedAdapter(holder, componentModel, position);
            } else {
                lp.setMargins(0, extraLargeGap, 0, 0);
                holder.recyclerView.setVisibility(View.GONE);
            }
            holder.cardViewParentLinearLayout.setLayoutParams(lp);
            if (holder.cardViewParentLinearLayout != null) {
                holder.cardView.setCardBackgroundColor(component.getBGColor());
                holder.mainView.setBackgroundColor(component.getBGColor());
                holder.cardViewParentLinearLayout.setBackgroundColor(component.getBGColor());
                // Zero elevation on both the card and the main view removes their shadows, so the
                // three views share one flat background color.
                ViewCompat.setElevation(holder.mainView, 0);
                ViewCompat.setElevation(holder.cardView, 0);
            }

        }
    }

    /**
     * Same split as bindCustomInFocus: item 0 goes to the main image and a copy without it feeds
     * the nested list. Non-horizontal layouts get a grid instead of being hidden, and no margins
     * are set here.
     */
    private void bindInFocusHolder(InFocusViewHolder holder, ComponentModel component, int position) {
        if (component != null) {
            ActionableItem item = (ActionableItem) component.getItem(0);
            if (item != null) {
                loadImage(holder.imageViewMainItem, item.getItemImageUrl(), item.getHeightToWidthAspectRatio(), position);
            }
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(component);
            Widget widget = gson.fromJson(json, Widget.class);
            ComponentModel componentModel = widget;
            componentModel.removeItemAt(0);
            if (component.getLayoutType() == WidgetParameters.LayoutType.Horizontal) {
                // Only the horizontal path sets child position 1 on the copy. The grid path leaves
                // the copy with the value that came through Gson.
                componentModel.setChildPosition(1);
                setupHorizontalRecycler(holder.recyclerView);
                bindNestedAdapter(holder, componentModel, position);
            } else {
                // The remaining items are laid out in a grid with the component's column count,
                // and a new grid adapter is attached on each bind.
                bindGridRecycler(holder, componentModel, position);
            }
            if (holder.cardViewParentLinearLayout != null) {
                holder.cardView.setCardBackgroundColor(component.getBGColor());
                holder.mainView.setBackgroundColor(component.getBGColor());
                holder.cardViewParentLinearLayout.setBackgroundColor(component.getBGColor());
                ViewCompat.setElevation(holder.mainView, 0);
                ViewCompat.setElevation(holder.cardView, 0);
            }
        }
    }

    /**
     * The widget gets the title, the subtitle and the whole component. The entry index it reports
     * on a click maps back to the component's items.
     */
    private void bindSlidingText(SlidingTextViewHolder holder, ComponentModel componentModel, int pos) {
        holder.slidingTextWidget.setTitles(componentModel.getTitle(), componentModel.getSubTitle());
        holder.slidingTextWidget.setComponents(componentModel);
    }

    /**
     * A two-column vertical grid of split banner cells. A new adapter is built on each bind, and
     * padding is set to zero so the cells reach the list edges.
     */
    private void bindSplitBanner(RecyclerViewComponentViewHolder holderHorizontal, ComponentModel componentModel, int position) {
        holderHorizontal.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        ComponentAdapter adapter = new DefaultComponentRecyclerViewAdapter(getActivity(), this, R.layout.dnmh_v2_split_banner_item);
        adapter.setComponent(componentModel, position);
        holderHorizontal.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        holderHorizontal.recyclerView.setPadding(0,0,0,0);
    }

    /**
     * The same three header states as bindComponentHeader, but the header background comes from
     * the component color and there is no view more handling. The header is set visible first and
     * hidden again only when the title is empty.
     */
    private void bindCustomHeader(CustomHeaderViewHolder holder, ComponentModel component, int position) {
        holder.componentHeader.setVisibility(View.VISIBLE);
        if (holder.componentHeader != null)
            holder.componentHeader.setBackgroundColor(component.getBGColor());
        // Example: title "New" with a non-clickable image URL shows the image card at the
        // component's aspect ratio and hides the text title. The image is loaded with 0 for both
        // placeholders.
        if (component.getTitle().length() > 0 && !TextUtils.isEmpty(component.getNonClickableImageUrl())) {
            holder.imageView.setHeightRatio(component.getAspectRatio());
            ImageLoader2.getInstance().loadImage(holder.imageView, component.getNonClickableImageUrl(),
                    0, 0, Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);
            holder.cardViewTitleImage.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
        } else if (component.getTitle().length() > 0) {
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setText(component.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(component.getSubTitle())) {
                holder.subTitleView.setText(component.getSubTitle());
                holder.subTitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleView.setVisibility(View.GONE);
            }
        } else {
            holder.componentHeader.setVisibility(View.GONE);
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Called for each row whose layout has a componentHeader, before the type-specific bind. The
     * title is read with length(), so any component that reaches here is expected to have a
     * non-null title.
     */
    private void bindComponentHeader(MultiComponentViewHolder holder, ComponentModel component) {
        holder.componentHeader.setVisibility(View.VISIBLE);

        if (component.getTitle().length() > 0 && !TextUtils.isEmpty(component.getNonClickableImageUrl())) {
            holder.imageView.setHeightRatio(component.getAspectRatio());
            ImageLoader2.getInstance().loadImage(holder.imageView, component.getNonClickableImageUrl(),
                    0, 0, Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);
            holder.cardViewTitleImage.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
        } else if (component.getTitle().length() > 0) {
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setText(component.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(component.getSubTitle())) {
                holder.subTitleView.setText(component.getSubTitle());
                holder.subTitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleView.setVisibility(View.GONE);
            }
        } else {
            holder.componentHeader.setVisibility(View.GONE);
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.subTitleView.setVisibility(View.GONE);
        }

        // A top right label overrides the empty-title state. The header is made visible again so
        // the label can show even with no title, and whether it is clickable follows the component
        // flag.
        if(holder instanceof RecyclerViewComponentViewHolder) {
            RecyclerViewComponentViewHolder viewHolder = (RecyclerViewComponentViewHolder) holder;
            if (viewHolder.viewMore != null) {
                if (!TextUtils.isEmpty(component.getTopRightButtonLabel())) {
                    viewHolder.viewMore.setVisibility(View.VISIBLE);
                    holder.componentHeader.setVisibility(View.VISIBLE);
                    viewHolder.viewMore.setText(component.getTopRightButtonLabel());
                    viewHolder.viewMore.setClickable(component.isTopRightButtonClickable());
                } else {
                    viewHolder.viewMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reuses the adapter already attached to the nested list, which onCreateViewHolder or
     * setupHorizontalRecycler must have set. The cast expects a BaseComponentRecyclerViewAdapter.
     */
    private void bindNestedAdapter(RecyclerViewComponentViewHolder holderHorizontal, ComponentModel componentModel, int position) {
        BaseComponentRecyclerViewAdapter adapter = (BaseComponentRecyclerViewAdapter) holderHorizontal.recyclerView.getAdapter();
        adapter.setComponent(componentModel, position);
    }

    /**
     * Binds item 0 of a grid cell component: image ratio and image, composed title, subtitle and
     * description, text card opacity and the optional video counts. The card, elevated and margin
     * variants call this first and then change margins or elevation.
     */
    private void bindFullWidthGrid(FullWidthGridViewHolder holder, ComponentModel component, int position) {

        holder.componentImageView.setHeightRatio(((ActionableItem) component.getItem(0)).getHeightToWidthAspectRatio());
        holder.componentImageView.setVisibility(View.VISIBLE);

        ActionableItem actionableItem = (ActionableItem) component.getItem(0);

        if (holder.mainViewContainer != null)
            holder.mainViewContainer.setBackgroundColor(component.getBGColor());

        // Starts empty, so bindTexts gets an empty title when none of the three title cases apply.
        Spannable txtTitle = new SpannableString("");
        // All three parts present: order "title_discount" puts the discount first, and any other
        // order puts it last. For example, discount "20% off" and title "Lipsticks" with order
        // "title_discount" give "20% off Lipsticks".
        if (!TextUtils.isEmpty(actionableItem.getTitleOrder()) &&
                !TextUtils.isEmpty(actionableItem.getTitleDiscount()) && !TextUtils.isEmpty(actionableItem.getTitlePlain())) {
            String discountText = actionableItem.getTitleDiscount();
            String titleText = actionableItem.getTitlePlain();
            String title = "";

            if (actionableItem.getTitleOrder().equalsIgnoreCase("title_discount"))
                title = discountText + " " + titleText;
            else
                title = titleText + " " + discountText;

            // colorMatch receives the full title, the color and the discount text, so it can mark
            // the discount part inside the title.
            txtTitle = TextStyleUtils.colorMatch(getActivity(), title, R.color.red_pink, discountText);
        } else if (!TextUtils.isEmpty(actionableItem.getTitleDiscount())) {
            txtTitle = TextStyleUtils.colorMatch(getActivity(), actionableItem.getTitleDiscount(), R.color.red_pink, actionableItem.getTitleDiscount());
        } else if (!TextUtils.isEmpty(actionableItem.getTitlePlain())) {
            txtTitle = new SpannableString(actionableItem.getTitlePlain());
        }

        // bindTexts reports whether there is anything to show. When it returns false the whole
        // text container is hidden instead of being left empty.
        if (holder.textLayout.bindTexts(txtTitle, actionableItem.getSubtitle(), actionableItem.getItemDescription())) {
            holder.textContainer.setVisibility(View.VISIBLE);
            if (holder.textContainer instanceof CardView) {
                // The card keeps white RGB and takes its alpha from the component opacity:
                // floor(opacity × 256) clamped to 0..255. So 0.5 gives 128, 1.0 gives 256 clamped
                // to 255, and a negative value gives 0.
                int color = ContextCompat.getColor(getActivity(), R.color.white);
                ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) Math.floor(component.getTextBackgroundOpacity() * 256.0))),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color))
                );
            }
        } else {
            holder.textContainer.setVisibility(View.GONE);
        }

        // The count row is handled only when the layout has all four of its views. Layouts without
        // the row skip this block.
        if (holder.youtubeLikesAndViewsLayout != null && holder.txtLikesCount != null && holder.ivLike != null && holder.txtViewCount != null) {
            if (actionableItem.getYoutubeVideoViews() > 0) {
                // getQuantityString picks the plural form that fits the count and formats the
                // count into it. The count as a string is then passed to colorMatch to mark the
                // number, for example "1500" inside the views text.
                Spannable txtViews = TextStyleUtils.colorMatch(getActivity(), getActivity().getResources().getQuantityString(R.plurals.youtube_views, actionableItem.getYoutubeVideoViews(), actionableItem.getYoutubeVideoViews()), R.color.red_pink, String.valueOf(actionableItem.getYoutubeVideoViews()));
                holder.txtViewCount.setText(txtViews);

                // Likes are shown only inside the views branch and only when there are more than
                // zero. Both branches set visibility, so a reused holder does not keep old counts.
                if (actionableItem.getYoutubeVideoLikes() > 0) {
                    Spannable txtLikes = TextStyleUtils.colorMatch(getActivity(), getActivity().getResources().getQuantityString(R.plurals.youtube_likes, actionableItem.getYoutubeVideoLikes(), actionableItem.getYoutubeVideoLikes()), R.color.red_pink, String.valueOf(actionableItem.getYoutubeVideoLikes()));
                    holder.txtLikesCount.setText(txtLikes);
                    holder.txtLikesCount.setVisibility(View.VISIBLE);
                    holder.ivLike.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLikesCount.setVisibility(View.GONE);
                    holder.ivLike.setVisibility(View.GONE);
                }
                holder.youtubeLikesAndViewsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.youtubeLikesAndViewsLayout.setVisibility(View.GONE);
            }
        }

        // The image is loaded from item 0 after the texts, with the position's placeholder passed
        // twice and quality 100.
        String imagePath = ((ActionableItem) component.getItem(0)).getItemImageUrl();
        ImageLoader2.getInstance().loadImage(holder.componentImageView, imagePath, imageSizer.getPlaceholder(position), imageSizer.getPlaceholder(position), Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);
    }

    /**
     * Text-only version of bindFullWidthGrid. The title is the item's plain title without color
     * spans, and the divider depends on the row's place in the list.
     */
    private void bindTextOnlyGrid(FullWidthGridViewHolderTextOnly holder, ComponentModel component, int position) {

        ActionableItem actionableItem = (ActionableItem) component.getItem(0);

        Spannable txtTitle = new SpannableString("");

        if (holder.mainViewContainer != null)
            holder.mainViewContainer.setBackgroundColor(component.getBGColor());

        if (!TextUtils.isEmpty(actionableItem.getTitle())) {
            txtTitle = new SpannableString(actionableItem.getTitle());
        }
        // Same opacity rule as the image cell: alpha is floor(opacity × 256) clamped to 0..255 on
        // a white card, and the container is hidden when bindTexts has nothing to show.
        if (holder.textLayout.bindTexts(txtTitle, actionableItem.getSubtitle(), actionableItem.getItemDescription())) {
            holder.textContainer.setVisibility(View.VISIBLE);
            if (holder.textContainer instanceof CardView) {
                int color = ContextCompat.getColor(getActivity(), R.color.white);
                ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) Math.floor(component.getTextBackgroundOpacity() * 256.0))),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color))
                );
            }
        } else {
            holder.textContainer.setVisibility(View.GONE);
        }
        if(holder.dividerView != null){
            // The divider is hidden only on the adapter's last row. With 12 rows, position 11 has
            // no divider and positions 0 to 10 show it. Both branches set visibility because
            // holders are reused.
            if (position == (getItemCount() - 1)){
                holder.dividerView.setVisibility(View.GONE);
            }else{
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves the view's current color list and puts it back after styling, so the typography
     * changes the look of the text but any color the style sets is undone. Null views are skipped
     * because many bound views are optional.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
        if (textView == null) return;
        ColorStateList previousColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getActivity(), textStyle2);
        textView.setTextColor(previousColor);
    }


    /**
     * Full-width card: side margins of largeGap, and extraLargeGap below the last line instead of
     * largeGap, so the last grid line has twice the space under it.
     */
    private void bindFullWidthGridCard(FullWidthGridViewHolder holder, ComponentModel component, int position) {
        bindFullWidthGrid(holder, component, position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (component.isLastLine())
            layoutParams.setMargins(largeGap, 0, largeGap, extraLargeGap);
        else
            layoutParams.setMargins(largeGap, 0, largeGap, largeGap);

        holder.cardView.setLayoutParams(layoutParams);
    }

    /**
     * Records one impression for the row at the given position, using its first item. Banners are
     * skipped because bindBanner records each slide it shows, custom headers are never recorded,
     * and a child position of -1 leaves a component out.
     */
    private void trackImpression(int position) {
        // Returns early when no tracker is set, or when the list is empty or the position is past
        // its end.
        if (impressionTracker == null || getItems().isEmpty() || getItems().size() <= position) {
            return;
        }
        ComponentModel model = (ComponentModel) getItems().get(position);
        if (model.getComponentType() == ComponentModel.ComponentType.CustomHeader
                || model.getComponentType() == ComponentModel.ComponentType.Banner
                || model.getChildPosition() == -1)
            return;
        // When the first item is a WidgetItem, its transaction, asset and tile ids and the child
        // position are sent. Otherwise the record carries the component id and page section, blank
        // item fields and a null transaction id.
        if (model.count() > 0 && model.getItem(0) instanceof WidgetItem) {
            String impAndroidId = null;
            impAndroidId = (((ActionableItem) model.getItem(0)).getTransactionId());
            impressionTracker.record("home:impressions", model.getComponentId(),
                    ((ActionableItem) model.getItem(0)).getAssetId(), ((ActionableItem) model.getItem(0)).getTileId(),
                    model.getPageSection(), model.getOriginalParentPosition(), String.valueOf(model.getChildPosition()), impAndroidId);
        } else {
            impressionTracker.record("home:impressions", model.getComponentId(), "", model.getPageSection(),
                    "", model.getOriginalParentPosition(), "", null);
        }
    }

    /**
     * Same as bindFullWidthGrid, with the card's elevation set to zero when the layout has a
     * cardView.
     */
    private void bindFullWidthGridElevated(FullWidthGridViewHolder holder, ComponentModel component, int position) {
        bindFullWidthGrid(holder, component, position);
        if (holder.cardView != null) {
            ViewCompat.setElevation(holder.cardView, 0);
        }
    }

    /**
     * Three columns: column 0 gets wideGap (12 dp) on the left and tinyGap (4 dp) on the right,
     * column 1 gets mediumGap (8 dp) on both sides, and the last gets 4 dp on the left and 12 dp
     * on the right. The gaps between columns are then 4 + 8 = 12 dp, which matches the outer 12
     * dp.
     */
    private void bindFullWidthGridColumnMargins(FullWidthGridViewHolder holder, ComponentModel component, int position) {
        bindFullWidthGrid(holder, component, position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (component.getColumnPosition() == 0) {
            if (component.isLastLine())
                layoutParams.setMargins(wideGap, 0, tinyGap, extraLargeGap);
            else
                layoutParams.setMargins(wideGap, 0, tinyGap, largeGap);
        } else if (component.getColumnPosition() == 1) {
            if (component.isLastLine())
                layoutParams.setMargins(mediumGap, 0, mediumGap, extraLargeGap);
            else
                layoutParams.setMargins(mediumGap, 0, mediumGap, largeGap);
        } else {
            if (component.isLastLine())
                layoutParams.setMargins(tinyGap, 0, wideGap, extraLargeGap);
            else
                layoutParams.setMargins(tinyGap, 0, wideGap, largeGap);
        }

        holder.cardView.setLayoutParams(layoutParams);
    }

    /**
     * Two columns: the left cell gets largeGap (10 dp) outside and smallGap (5 dp) inside, and the
     * right cell is mirrored. The middle gap is 5 + 5 = 10 dp, equal to the outer edges. Every
     * column index other than 0 is treated as the right cell.
     */
    private void bindFullWidthGridMargins(FullWidthGridViewHolder holder, ComponentModel component, int position) {
        bindFullWidthGrid(holder, component, position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (component.getColumnPosition() == 0) {
            if (component.isLastLine())
                layoutParams.setMargins(largeGap, 0, smallGap, extraLargeGap);
            else
                layoutParams.setMargins(largeGap, 0, smallGap, largeGap);
        } else {
            if (component.isLastLine())
                layoutParams.setMargins(smallGap, 0, largeGap, extraLargeGap);
            else
                layoutParams.setMargins(smallGap, 0, largeGap, largeGap);
        }

        holder.cardView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the slide change listener, registers the banner for pause and release, records the
     * impression for the current slide, and then hands the component to the banner.
     */
    private void bindBanner(BannerViewComponentViewHolder holder, final ComponentModel componentItem, int position) {

        holder.bannerView.setBannerViewItemChangeListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int itemCount, int itemCurrent, int itemPos) {
                // Runs when the banner changes slide. Events where itemCount equals itemCurrent
                // are not recorded. Slot numbers are sent 1-based, so itemPos 0 is recorded as
                // "1".
                if (itemCount != itemCurrent && impressionTracker != null && componentItem.count() >= itemPos) {
                    if (componentItem.getComponentType() == ComponentModel.ComponentType.CustomHeader
                            || componentItem.getChildPosition() == -1)
                        return;
                    // count() > itemPos guards the item read. The outer check, count() >= itemPos,
                    // still lets an itemPos equal to count reach the else branch with blank ids.
                    if (componentItem.count() > itemPos && componentItem.getItem(itemPos) instanceof WidgetItem) {
                        String impAndroidId = null;
                        impAndroidId = (((ActionableItem) componentItem.getItem(itemPos)).getTransactionId());
                        impressionTracker.record("home:impressions", componentItem.getComponentId(),
                                ((ActionableItem) componentItem.getItem(itemPos)).getAssetId(), ((ActionableItem) componentItem.getItem(itemPos)).getTileId(),
                                componentItem.getPageSection(), componentItem.getOriginalParentPosition(), String.valueOf(itemPos + 1), impAndroidId);
                    } else {
                        impressionTracker.record("home:impressions", componentItem.getComponentId(), "", componentItem.getPageSection(),
                                "", componentItem.getOriginalParentPosition(), String.valueOf(itemPos + 1), null);
                    }
                }
            }
        });
        // Registered on each bind so that releaseBanners, pauseBanner and resumeBanner can reach
        // the banner at this position.
        putBannerView(position, holder.bannerView);
        // Initial impression for the slide shown at bind time, before any change event. Only
        // components of type Banner with a child position other than -1 are recorded here.
        if (impressionTracker != null && !getItems().isEmpty() && componentItem.getComponentType() == ComponentModel.ComponentType.Banner && componentItem.getChildPosition() != -1) {
            // The current index must be inside the item list and point to a WidgetItem for its ids
            // to be sent. For example, current item 2 is sent as slot "3". Otherwise blank fields
            // and an empty slot are recorded.
            if (componentItem.count() > componentItem.getCurrentItem() && componentItem.getItem(componentItem.getCurrentItem()) instanceof WidgetItem) {
                String impAndroidId = null;
                impAndroidId = (((ActionableItem) componentItem.getItem(componentItem.getCurrentItem())).getTransactionId());
                impressionTracker.record("home:impressions", componentItem.getComponentId(),
                        ((ActionableItem) componentItem.getItem(componentItem.getCurrentItem())).getAssetId(), ((ActionableItem) componentItem.getItem(componentItem.getCurrentItem())).getTileId(),
                        componentItem.getPageSection(), componentItem.getOriginalParentPosition(), String.valueOf(componentItem.getCurrentItem() + 1), impAndroidId);
            } else {
                impressionTracker.record("home:impressions", componentItem.getComponentId(), "", componentItem.getPageSection(),
                        "", componentItem.getOriginalParentPosition(), "", null);
            }
        }
        holder.bannerView.bindComponent(componentItem, position);
    }

    /**
     * The card background is made transparent, and the image takes its height ratio and source
     * from the component itself rather than from an item.
     */
    private void bindFullWidthImage(FullWidthImageComponentViewHolder holder, ComponentModel componentModel, int position) {
        if (holder.cardView != null) {
            holder.cardView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.componentImageView.setHeightRatio(componentModel.getComponentImageHeightToWidthRatio());
        String imagePath = componentModel.getComponentImageSource();
        ImageLoader2.getInstance().loadImage(holder.componentImageView, imagePath, imageSizer.getPlaceholder(position), imageSizer.getPlaceholder(position), Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);
    }

    /**
     * Gives the row the strip background and fills the points text. It casts the holder to
     * RewardViewHolder, which onCreateViewHolder creates for view type 10.
     */
    private void bindRewardStrip(MultiComponentViewHolder holder) {
        holder.rootView.setBackground(context.getDrawable(R.drawable.strip_bg));
        SpannableStringBuilder builder = buildRewardMessage();
        ((RewardViewHolder) holder).rewardPointTv.setText(builder);
    }

    /**
     * Reads the guest's points from user prefs, defaulting to 0, and appends three styled parts:
     * line1 at size 14, line2 at size 12, and the points at size 12 in pink. For example, 150
     * points gives " 150 Reward Points!" as the last part.
     */
    private SpannableStringBuilder buildRewardMessage() {
        int guestRewards = NKUtils.getUserPrefs(context).getInt("guest_reward_points", 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String line1 = context.getResources().getString(R.string.reward_pts_home_msg1);
        String line2 = context.getResources().getString(R.string.reward_pts_home_msg2);
        String rewardPoints = " " + guestRewards + " Reward Points!";
        builder.append(TextStyleUtils.styleSpan(context, line1, 14, 0, R.font.inter_medium, 0, line1.length()));
        builder.append(TextStyleUtils.styleSpan(context, line2, 12, 0, R.font.inter_regular, 0, line2.length()));
        builder.append(TextStyleUtils.styleSpan(context, rewardPoints, 12, context.getResources().getColor(R.color.nykaa_pink), R.font.inter_medium, 0, rewardPoints.length()));
        return builder;
    }


    /**
     * Binds a product list row. It collapses empty fetched lists, feeds the nested adapter the
     * component, and sets the view more label.
     */
    private void bindProductList(RecyclerViewComponentViewHolder holder, ComponentModel component, int position) {
        if (component != null) {
            // fetch_product_list components with no items are collapsed: GONE plus 0 by 0 layout
            // params, so the row takes no space. The else branch sets the row back to visible and
            // wrap_content, because a holder collapsed once can be reused for a component that has
            // items.
            if (component.getType().equalsIgnoreCase("fetch_product_list") && component.count() == 0) {
                holder.rootView.setVisibility(View.GONE);
                holder.rootView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                holder.rootView.setVisibility(View.VISIBLE);
                holder.rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                BaseComponentRecyclerViewAdapter adapter = (BaseComponentRecyclerViewAdapter) holder.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.setComponent(component, position);
                }
                // The Recently Viewed list is scrolled back to its first item only while
                // scrollRecentlyViewed is true.
                if (component.getComponentId().equals("Recently Viewed") && scrollRecentlyViewed) {
                    holder.recyclerView.scrollToPosition(0);
                }
            }

            // Unlike bindComponentHeader, the label here is always made clickable when it has
            // text.
            if (holder.viewMore != null) {
                if (!TextUtils.isEmpty(component.getTopRightButtonLabel())) {
                    holder.viewMore.setVisibility(View.VISIBLE);
                    holder.viewMore.setText(component.getTopRightButtonLabel());
                    holder.viewMore.setClickable(true);
                } else {
                    holder.viewMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a new grid layout manager and adapter on every bind. GridLayoutManager needs a column
     * count of at least 1.
     */
    private void bindGridRecycler(RecyclerViewComponentViewHolder holder, ComponentModel component, int position) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), component.getColumnCount(), GridLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(gridLayoutManager);

        int layoutResourceId = 0;
        int columnCount = component.getColumnCount();
        // Text-only grids use the multi-column text layout for more than one column and the
        // single-column text layout otherwise.
        if (component.isTextOnly()) {
            if (columnCount > 1)
                layoutResourceId = R.layout.dnmh_v2_offer_list_item_multi_column_text_only;
            else
                layoutResourceId = R.layout.dnmh_v2_offer_list_item_single_column_text_only;
        } else {
            // default sits before case 3, but Java still jumps to case 3 for three columns. Counts
            // such as 2, 4 or 0 use the two-column layout.
            switch (columnCount) {
                case 1:
                    layoutResourceId = R.layout.dnmh_v2_offer_list_item_one_column;
                    break;

                default:
                    layoutResourceId = R.layout.dnmh_v2_offer_list_item_two_column;
                    break;

                case 3:
                    layoutResourceId = R.layout.dnmh_v2_offer_list_item_three_column;
                    break;

            }
        }
        DefaultComponentRecyclerViewAdapter adapter = new DefaultComponentRecyclerViewAdapter(getActivity(), this, layoutResourceId);
        holder.recyclerView.setAdapter(adapter);
        // Reading the adapter back from the list returns the object that was just set.
        // setComponent then gives it the component and the row position.
        BaseComponentRecyclerViewAdapter recyclerViewAdapter = (BaseComponentRecyclerViewAdapter) holder.recyclerView.getAdapter();
        recyclerViewAdapter.setComponent(component, position);
    }



    /**
     * Maps component type to the view type codes used by onCreateViewHolder and bindComponent.
     * ProductList, FetchProductList and ProductDataListWidget all share code 7. Grid gives 2 for a
     * single-column text-only grid and 1 otherwise. Positions beyond the list and types not listed
     * get 9.
     */
    @Override
    public int getItemViewType(int position) {
        if (!getItems().isEmpty() && getItems().size() > position) {
            ComponentModel component = (ComponentModel) getItems().get(position);
            if (component.getComponentType() == ComponentModel.ComponentType.Slider) {
                return 4;
            } else if (component.getComponentType() == ComponentModel.ComponentType.Grid) {
                if (component.getColumnCount() == 1 && component.isTextOnly())
                    return 2;
                return 1;
            } else if (component.getComponentType() == ComponentModel.ComponentType.ProductList) {
                return 7;
            } else if (component.getComponentType() == ComponentModel.ComponentType.Banner) {
                return 8;
            } else if (component.getComponentType() == ComponentModel.ComponentType.FullWidthImage) {
                return 9;
            } else if(component.getComponentType() == ComponentModel.ComponentType.GuestRewardLogin){
                return 10;
            } else if (component.getComponentType() == ComponentModel.ComponentType.InFocus) {
                return 18;
            } else if (component.getComponentType() == ComponentModel.ComponentType.SplitBanner) {
                return 77;
            } else if (component.getComponentType() == ComponentModel.ComponentType.SlidingText) {
                return 22;
            } else if (component.getComponentType() == ComponentModel.ComponentType.FetchProductList) {
                return 7;
            } else if (component.getComponentType() == ComponentModel.ComponentType.ProductDataListWidget) {
                return 7;
            } else if (component.getComponentType() == ComponentModel.ComponentType.CustomGrid) {
                // CustomGrid example: text only with 2 columns gives 872, and text only with 1
                // column gives 871. With images, 1 column gives 881, 3 gives 883, and 2 or any
                // other count gives 882.
                if (component.isSpannableGridTextOnly()) {
                    if (component.getColumnCount() > 1)
                        return 872;
                    else
                        return 871;
                }
                if (component.getColumnCount() == 1)
                    return 881;
                else if (component.getColumnCount() == 3)
                    return 883;
                else
                    return 882;
            } else if (component.getComponentType() == ComponentModel.ComponentType.CustomHeader) {
                return 860;
            } else if (component.getComponentType() == ComponentModel.ComponentType.CustomInFocus) {
                return 718;
            } else if (component.getComponentType() == ComponentModel.ComponentType.CustomInfocusGrid) {
                // CustomInfocusGrid follows the same pattern with its own codes: text only gives
                // 730 for more than one column and 729 otherwise. With images, 1 column gives 725,
                // 3 gives 728, and any other count gives 727.
                if (component.isSpannableGridTextOnly()) {
                    if (component.getColumnCount() > 1)
                        return 730;
                    else
                        return 729;
                }
                if (component.getColumnCount() == 1)
                    return 725;
                else if (component.getColumnCount() == 3)
                    return 728;
                else
                    return 727;
            }
        }
        return 9; // return full width image by default
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder created by this adapter extends MultiComponentViewHolder, so the cast holds.
        bindComponent((MultiComponentViewHolder) holder, position);
    }

    /**
     * Binds the row at the given position in three steps: background and tag, the shared header
     * when the layout has one, then the bind method for the row's view type. Positions past the
     * list end are ignored.
     */
    public void bindComponent(MultiComponentViewHolder holder, int position) {
        if (!getItems().isEmpty() && getItems().size() > position) {
            ComponentModel componentItem = (ComponentModel) getItems().get(position);
            Drawable drawable = null;
            // Rows 2, 4, 6 and so on get the shaded background. Every other row gets null, which
            // also clears a background left over from a recycled holder.
            if(position != 0 && position%2 == 0){
                drawable = getActivity().getResources().getDrawable(R.drawable.dnmh_component_background);
            }
            holder.rootView.setBackground(drawable);
            // Tags the row with its position so code holding only the view can find which
            // component it shows.
            holder.rootView.setTag(position);
            if (holder.componentHeader != null) {
                bindComponentHeader(holder, componentItem);
            }
            // Computes the view type again from the model, so each cast below matches the holder
            // built for that type in onCreateViewHolder.
            int viewType = getItemViewType(position);
            if (viewType == 8) {
                bindBanner((BannerViewComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 9) {
                // full width image
                trackImpression(position);
                bindFullWidthImage((FullWidthImageComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 7) {
                // Product list rows are not passed to trackImpression here, and banner rows record
                // their impressions inside bindBanner.
                bindProductList((RecyclerViewComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 1) {
                trackImpression(position);
                bindGridRecycler((RecyclerViewComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 2) {
                trackImpression(position);
                bindGridRecycler((RecyclerViewComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 18) {
                trackImpression(position);
                bindInFocusHolder((InFocusViewHolder) holder, componentItem, position);
            } else if (viewType == 77) {
                trackImpression(position);
                bindSplitBanner((RecyclerViewComponentViewHolder) holder, componentItem, position);
            } else if (viewType == 22) {
                trackImpression(position);
                bindSlidingText((SlidingTextViewHolder) holder, componentItem, position);
            } else if (viewType == 871) {
                trackImpression(position);
                bindTextOnlyGrid((FullWidthGridViewHolderTextOnly) holder, componentItem, position);
            } else if (viewType == 872) {
                trackImpression(position);
                bindTextOnlyGrid((FullWidthGridViewHolderTextOnly) holder, componentItem, position);
            } else if (viewType == 881) {
                trackImpression(position);
                bindFullWidthGrid((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 860) {
                trackImpression(position);
                bindCustomHeader((CustomHeaderViewHolder) holder, componentItem, position);
            } else if (viewType == 884) {
                trackImpression(position);
                bindFullWidthGridElevated((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 726) {
                trackImpression(position);
                bindFullWidthGridElevated((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 727) {
                trackImpression(position);
                bindFullWidthGridMargins((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 725) {
                trackImpression(position);
                bindFullWidthGridCard((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 728) {
                trackImpression(position);
                bindFullWidthGridColumnMargins((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 729) {
                trackImpression(position);
                bindTextOnlyGrid((FullWidthGridViewHolderTextOnly) holder, componentItem, position);
            } else if (viewType == 730) {
                trackImpression(position);
                bindTextOnlyGrid((FullWidthGridViewHolderTextOnly) holder, componentItem, position);
            } else if (viewType == 883) {
                trackImpression(position);
                bindFullWidthGrid((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 882) {
                trackImpression(position);
                bindFullWidthGrid((FullWidthGridViewHolder) holder, componentItem, position);
            } else if (viewType == 718) {
                trackImpression(position);
                bindCustomInFocus((CustomeInFocusViewHolder) holder, componentItem, position);
            }else if (viewType == 10) {
                trackImpression(position);
                bindRewardStrip(holder);
            } else {
                // Types without a branch above, such as 4 for sliders, end up here and rebind the
                // nested adapter attached when the holder was created.
                bindNestedAdapter((RecyclerViewComponentViewHolder) holder, componentItem, position);
            }
        }
    }

    /**
     * Inflates the layout for the view type and wraps it in the matching holder. Types with their
     * own holder class return straight away, and the rest fall through to the generic holders at
     * the end.
     */
    @Override
    public MultiComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the constructor's context when there is one. Otherwise the parent's context is
        // used from here on.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v2_main_recycler_banner_item, parent, false);
        } else if (viewType == 9) {
            // full width image
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_full_width_recycler_item, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_main_recycler_text_list_item, parent, false);
        } else if(viewType == 10){
            // Types 10, 18, 77, 22 and the custom grid and in-focus codes return here. Types 8, 9
            // and 2, and any other code, only choose a layout in this chain and get their holder
            // further down.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_reward_item, parent, false);
            return new RewardViewHolder(itemView);
        } else if (viewType == 18) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_main_recycler_in_focus_item, parent, false);
            return new InFocusViewHolder(itemView);
        } else if (viewType == 77) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_main_recycler_text_list_item, parent, false);
            return new RecyclerViewComponentViewHolder(itemView);
        } else if (viewType == 22) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_layout_sliding_text, parent, false);
            return new SlidingTextViewHolder(itemView);
        } else if (viewType == 872) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v2_offer_list_item_multi_column_text_only, parent, false);
            return new FullWidthGridViewHolderTextOnly(itemView);
        } else if (viewType == 871) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v2_offer_list_item_single_column_text_only, parent, false);
            return new FullWidthGridViewHolderTextOnly(itemView);
        } else if (viewType == 881) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v3_offer_list_item_one_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 884) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v3_offer_list_item_one_column_padding_ui, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 883) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v2_offer_list_item_three_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 882) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v2_offer_list_item_two_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 860) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_component_header, parent, false);
            return new CustomHeaderViewHolder(itemView);
        } else if (viewType == 718) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_v3_main_recycler_custom_in_focus_item, parent, false);
            return new CustomeInFocusViewHolder(itemView);
        } else if (viewType == 730) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_multi_column_text_only, parent, false);
            return new FullWidthGridViewHolderTextOnly(itemView);
        } else if (viewType == 729) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_single_column_text_only, parent, false);
            return new FullWidthGridViewHolderTextOnly(itemView);
        } else if (viewType == 725) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_one_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 726) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_one_column_padding_ui, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 728) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_three_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else if (viewType == 727) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_custom_infocus_item_two_column, parent, false);
            return new FullWidthGridViewHolder(itemView);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dnmh_main_recycler_item, parent, false);
        }


        // Only 8 and 9 get dedicated holders in this second step. Every other type that falls
        // through shares the generic recycler holder.
        if (viewType == 8) {
            BannerViewComponentViewHolder bannerViewComponentViewHolder = new BannerViewComponentViewHolder(view);
            // The adapter itself receives single item clicks from the banner.
            bannerViewComponentViewHolder.bannerView.setOnSingleItemClickListener(MultiComponentRecyclerViewAdapter.this);
            return bannerViewComponentViewHolder;
        } else if (viewType == 9) {
            // full width image
            FullWidthImageComponentViewHolder fullWidthImageComponentViewHolder = new FullWidthImageComponentViewHolder(view);
            return fullWidthImageComponentViewHolder;
        } else {
            // Types 1, 2, 4, 7 and any unknown code get the generic recycler holder. Only 4 and 7
            // get a nested adapter here; grid rows get theirs in bindGridRecycler at bind time.
            RecyclerViewComponentViewHolder viewComponentViewHolder = new RecyclerViewComponentViewHolder(view);
            if (viewType == 4) {
                // slider items
                setupHorizontalRecycler(viewComponentViewHolder.recyclerView);
            } else if (viewType == 7) {
                setupProductRecycler(viewComponentViewHolder.recyclerView);
            }
            return viewComponentViewHolder;
        }
    }
}
