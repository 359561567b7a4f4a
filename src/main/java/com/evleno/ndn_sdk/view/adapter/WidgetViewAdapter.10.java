package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.databinding.NdnListWidgetLayoutBinding;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ButtonGridWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderViewHolder;
import com.evleno.ndn_sdk.view.view_holders.EmptyViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FitCodeProfileWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2AsGridItemHolder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.WebViewWidgetViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Binds widget sections to view holders and also serves as the decoration adapter, lifecycle
 * observer, event callback and highlight handler for them. Holders receive the shared listeners,
 * pool, section map and rect at creation time, so those fields must be set before the first holder
 * is created.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    /**
     * Static, so one value is shared by every instance of this adapter. Every holder created below
     * receives whichever value is held at its creation time.
     */
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private NdnSDK.ApiStatusListener apiStatusListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    public Gson gson;
    private boolean isNykaaV2Theme;
    private LifecycleOwner lifecycle;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    private String pageType;
    private NdnSDK.NdnProductWishListListener productWishListListener;
    private Rect rvRect;
    private Map<String, SectionResult> sectionMap;
    private TabResponseHandlingInterface tabResponseHandlingInterface;
    private NdnRecyclerVisitListener visitListener;
    private NdnSDK.WebInterfaceListener webInterfaceObj;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private String userAgent = "";
    /**
     * Each type 22 holder is appended here when it is created. Holders stay listed while they are
     * recycled and rebound to other positions.
     */
    private ArrayList<RecommendationListViewHolder> recommendationListViewHolders;
    /**
     * Each type 39 holder is appended here when it is created, the same way as the list above.
     */
    private ArrayList<RecommendationListWidgetV2Holder> recommendationListWidgetV2Holders;
    private HighLight highLight;
    /**
     * The same pool is handed to every nested list holder, so their inner lists can reuse each
     * other's item views.
     */
    private RecyclerView.RecycledViewPool pool;

    /**
     * Builds one holder per view type, attaching item click listeners at creation time rather than
     * on bind. An unknown type never causes a failure; it gets the full width fallback below.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type that generalizes to 19 is created by the sub adapter.
        int itemViewType = viewType;
        // Only the local switch key is generalized; viewType itself keeps its original value for
        // the sub adapter below.
        if (getGeneralizedItemViewType(viewType) == 19)
            itemViewType = 19;
        View view;
        // When creating a holder fails, the error is logged and the next case is tried;
        // any other type ends with a full width image holder.
        switch (itemViewType) {
            // Cases fall through on purpose, so their order is the fallback chain: if inflating or
            // building a holder throws, the next case in source order is tried. For example, a
            // failure for type 8 or 10 moves on to type 20's layout, then to 37. Moving a case
            // changes which holder stands in for a failed one.
            case 8:
            case 10:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_on_image, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    // The listener captures the holder rather than an item or position. It is set
                    // once here and stays on the view while the holder is rebound.
                    view.setOnClickListener(v -> onTextOnImageItemClick(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 20:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_left_transparent_text, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onLeftTransparentTextItemClick(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 37:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_grid_v2_item_with_video_regular, parent, false);
                    VideoV2ViewHolder videoV2ViewHolder = new VideoV2ViewHolder(view, lifecycle, widgetClickListener, visitListener, gson);
                    view.setOnClickListener(v -> onVideoRegularItemClick(videoV2ViewHolder, v));
                    return videoV2ViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // No view-level click listener is attached for this type, unlike type 37 above. Only
            // the listener and visit tracker passed in reach the holder.
            case 23:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_below_video, parent, false);
                    VideoWidgetViewHolder videoWidgetViewHolder = new VideoWidgetViewHolder(view, lifecycle, widgetClickListener, visitListener, gson);
                    return videoWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 9:
            case 11:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_below_image, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onTextBelowImageItemClick(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 14:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_theme_content_widget, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onThemeContentItemClick(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 13:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_overlay, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v1 -> onTextOverlayItemClick(columnGridViewHolder, v1));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 12:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_button_outline, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onButtonOutlineItemClick(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 1:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_carousel_view, parent, false);
                    // A failure here falls into case 36, the carousel v2 layout.
                    return new BannerCarouselViewHolder(view, lifecycle, widgetClickListener, visitListener, sectionMap, pageType, rvRect, ndnVideoWidgetControlInterface, errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 36:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_carousel_v2_view, parent, false);
                    return new BannerCarouselV2ViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, rvRect, ndnVideoWidgetControlInterface, errorLogListener, gson, highLight, nkRemoteConfigListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 44:

                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tabbed_widget_layout, parent, false);
                    // This is the only holder that receives the tab response handler.
                    NdnTabbedWidgetHolder ndnTabbedWidgetHolder = new NdnTabbedWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener,tabResponseHandlingInterface);
                    return ndnTabbedWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 25:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tagged_product_widget_layout, parent, false);
                    HorizontalTaggedProductWidgetHolder ndnTaggedProductWidgetHolder = new HorizontalTaggedProductWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener);
                    return ndnTaggedProductWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 28:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_group_product_widget_layout, parent, false);
                    GroupProductWidgetHolder groupProductWidgetHolder = new GroupProductWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener);
                    return groupProductWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // A failure here falls into case 4, the custom header v2 layout.
            case 2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_split_banner_item_layout, parent, false);
                    SplitBannerViewHolder splitBannerViewHolder = new SplitBannerViewHolder(view);
                    view.setOnClickListener(v -> onSplitBannerClick(splitBannerViewHolder, v));
                    return splitBannerViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 4:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_custom_header_v2, parent, false);
                    CustomHeaderV2ViewHolder customHeaderV2ViewHolder = new CustomHeaderV2ViewHolder(view,errorLogListener);
                    // Only the right action view is clickable; the rest of the header gets no
                    // listener.
                    customHeaderV2ViewHolder.rightActionView.setOnClickListener(v -> onCustomHeaderV2RightActionClick(customHeaderV2ViewHolder, v));
                    return customHeaderV2ViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 3:
                try {
                    View view1;
                    // Fashion and international fashion share one layout and every other store
                    // gets the beauty layout. A null STORE_TYPE throws here, and cases 29, 6 and
                    // 18 repeat the same call. So such a failure runs through all four and lands
                    // on case 7.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_fashion_header, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_beauty_header, parent, false);
                    // The header is the only holder in the text and header group that receives the
                    // theme flag.
                    CustomHeaderViewHolder customHeaderViewHolder = new CustomHeaderViewHolder(view1,isNykaaV2Theme);
                    customHeaderViewHolder.rightActionView.setOnClickListener(v1 -> onCustomHeaderRightActionClick(customHeaderViewHolder, v1));
                    return customHeaderViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 29:
                try {
                    View view1;
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_page_tile_theme_fashion_layout, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_page_tile_theme_beauty_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridPageTileClick(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 6:
                try {
                    View view1;
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_item_layout, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_beauty_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridItemClick(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 18:
                try {
                    View view1;
                    // In fashion stores this reuses the same button outline layout as type 12, but
                    // wraps it in a TextGridViewHolder instead of a ColumnGridViewHolder.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_button_outline, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_beauty_button_outline_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridButtonOutlineClick(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // Type 7 builds the same holder and layout as types 16 and 21. Its failure, however,
            // falls into case 33 and not into 24.
            case 7:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widget_layout, parent, false);
                    return new HorizontalListWidgetViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 33:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widgetv2_layout, parent, false);
                    return new HorizontalListWidgetV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 35:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_snap_to_grid_carousel_layout, parent, false);
                    return new SnapToGridCarouselListV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson, highLight);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 34:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_column_grid_v2_item_layout, parent, false);
                    ColumGridWidgetV2ItemHolder itemHolder = new ColumGridWidgetV2ItemHolder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onColumnGridV2ItemClick(itemHolder, v1));
                    return itemHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 45:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tabbed_column_grid_v2_item_layout, parent, false);
                    TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder = new TabbedColumGridWidgetV2Holder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onTabbedColumnGridV2ItemClick(tabbedColumGridWidgetV2Holder, v1));
                    return tabbedColumGridWidgetV2Holder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 40:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_v2_item_as_grid_layout, parent, false);
                    RecommendationV2AsGridItemHolder containerHolder = new RecommendationV2AsGridItemHolder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onRecommendationV2GridItemClick(containerHolder, v1));
                    return containerHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 39:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_list_widgetv2_layout, parent, false);
                    RecommendationListWidgetV2Holder viewHolder = new RecommendationListWidgetV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson, productWishListListener);
                    // The add is inside the try, after the holder is built. If the list is null,
                    // the new holder is dropped, the error is logged, and the chain continues into
                    // case 22, which adds to its own list. Nothing in this method ever removes
                    // holders from either list.
                    recommendationListWidgetV2Holders.add(viewHolder);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 22:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_list_widget_layout, parent, false);
                    RecommendationListViewHolder viewHolder = new RecommendationListViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener, productWishListListener);
                    recommendationListViewHolders.add(viewHolder);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 15:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_infocus_full_image, parent, false);
                    FullWidthImageViewHolder fullWidthImageViewHolder = new FullWidthImageViewHolder(view);
                    view.setOnClickListener(v -> onInFocusFullImageClick(fullWidthImageViewHolder, v));
                    return fullWidthImageViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // A failure here falls into case 16, the horizontal list layout.
            case 17:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_in_focus_gird_item, parent, false);
                    ColumnGridViewHolder viewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onInFocusGridItemClick(viewHolder, v));
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 16:
            case 21:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widget_layout, parent, false);
                    return new HorizontalListWidgetViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 24:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_web_view, parent, false);
                    // The user agent starts as the field's initial value unless it is reassigned
                    // before this holder is created.
                    return new WebViewWidgetViewHolder(view, widgetClickListener, webInterfaceObj, userAgent);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // The click listener is set on the whole item view; on failure, the chain falls into
            // the fit code layout.
            case 26:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_button_grid_layout, parent, false);
                    ButtonGridWidgetViewHolder buttonGridWidgetViewHolder = new ButtonGridWidgetViewHolder(view);
                    view.setOnClickListener(v -> onButtonGridClick(buttonGridWidgetViewHolder, v));
                    return buttonGridWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 27:
                // This layout is used for every store type, unlike the store-dependent layouts in
                // cases 3, 29, 6 and 18.
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_fit_code_image_with_quiz_button_fashion_layout, parent, false);
                    FitCodeProfileWidgetViewHolder fitCodeProfileWidgetViewHolder = new FitCodeProfileWidgetViewHolder(view);
                    // Only the retake quiz control gets a listener; a tap elsewhere on the item
                    // does nothing here.
                    fitCodeProfileWidgetViewHolder.retakeQuiz.setOnClickListener(v -> onRetakeQuizClick(fitCodeProfileWidgetViewHolder, v));
                    return fitCodeProfileWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 38:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_timer_widget_layout, parent, false);
                    return new TimerWidgetViewHolder(view, lifecycle,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case 19:
                try {
                    // The original viewType is passed on, not the generalized 19, so the sub
                    // adapter can still tell its own types apart. If the sub adapter is null or
                    // throws, the chain moves on to the empty view of type 200.
                    return widgetSubAdapter.onCreateViewHolder(parent, viewType);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // An empty placeholder holder. It is also reached when the sub adapter fails, and its
            // own failure falls into case 46.
            case 200:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_empty_view_item, parent, false);
                    EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
                    return emptyViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // This is the only case that inflates through data binding. As the last case, its
            // failure leaves the switch for the full width fallback.
            case 46:
                try {
                    // Inflating through DataBindingUtil gives the holder a binding object instead
                    // of a plain view.
                    NdnListWidgetLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ndn_list_widget_layout, parent, false);
                    NdnListWidgetViewHolder viewHolder = new NdnListWidgetViewHolder(binding, lifecycle, pool, rvRect, gson, sectionMap, widgetClickListener, visitListener,errorLogListener, ndnVideoWidgetControlInterface);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
        }
        // This is reached for any type without a case, and also when every case from the matched
        // one through 46 has failed. It is outside any try, so an exception here reaches the
        // RecyclerView. Its layout is not the one case 15 inflates, even though the holder class
        // is the same.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_full_width_recycler_item, parent, false);
        return new FullWidthImageViewHolder(view);
    }

}
