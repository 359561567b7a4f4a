/*
 * Feeds a horizontal carousel of image banner tiles and video tiles, both built from the child
 * items of one WidgetToRender. setCarousalData supplies the items, and the view type of each
 * position picks which holder is created and bound. Impressions go to visitListener when a tile
 * attaches to the window, and again for every visible tile when the lifecycle starts or attach is
 * called with both flags true. Clicks pass through sendClickedDataToClientApp to the client's
 * click listener and then to a click event. A scroll listener added at attach time pauses and
 * autoplays videos by how much of each tile is visible.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.CarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewPagerForCarouselV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyLifecycleObserver {
    /**
     * Child items of the current widget; an item's index is its adapter position. Starts empty, so
     * the count is 0 until setCarousalData runs.
     */
    private List<WidgetDataItems> carousalList = new ArrayList<>();
    /**
     * Parent widget of the carousel; the impression paths send nothing while it is null.
     */
    private WidgetToRender widgetToRenderObj;
    private NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Section results keyed by inventory id, read at click time and when binding video tiles.
     */
    private Map<String, SectionResult> sectionMap;
    private NdnPlaceholderHandler placeholderHandler = new NdnPlaceholderHandler();
    private NdnRecyclerVisitListener visitListener;
    /**
     * Set only when the adapter is attached to a RecyclerView with a LinearLayoutManager; while
     * null, reCaptureImpressionOnScreenResume does nothing.
     */
    private RecyclerView carouselRecyclerView;
    /**
     * Set by attach and detach; it must be true together with isOnStart before impressions are
     * re-sent.
     */
    private boolean isActive;
    private boolean isOnStart;
    private String pageType;
    /**
     * Video most recently started by the full-horizontal-visibility branch of the scroll listener.
     */
    private NdnVideoWidget ndnVideoWidget;
    private LifecycleOwner lifecycle;
    private Gson gson;
    /**
     * When set, stopAll is called on it before that branch starts a new video.
     */
    public NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    /**
     * Comes from remote config in setNkRemoteConfigListener; when true, image tiles always send
     * the ad platform impression on attach, whatever the carousel type.
     */
    private boolean oldImpression = false;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;

    private NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * All listeners stay null here, so impressions are skipped and clicks only print a stack trace
     * until the setters are called.
     */
    public ViewPagerForCarouselV2Adapter() {
    }

    /**
     * Stores the remote config listener without reading it, so oldImpression stays false until
     * setNkRemoteConfigListener is called.
     */
    public ViewPagerForCarouselV2Adapter(NdnSDK.WidgetClickListener widgetClickListener,NdnRecyclerVisitListener visitListener,NdnSDK.NKRemoteConfigListener nkRemoteConfigListener){
        this.widgetClickListener = widgetClickListener;
        this.visitListener = visitListener;
        this.nkRemoteConfigListener = nkRemoteConfigListener;
    }
    /**
     * Re-sends impressions for every tile in the current visible range. Example: visible positions
     * 0 to 1 on the "app-homepage" page type give two ad platform events plus two home events when
     * the store type matches. Any exception is caught and passed to errorLogListener.
     */
    private void reCaptureImpressionOnScreenResume() {
        try {
            // isActive and isOnStart must both be true; attach and start are the only callers.
            if (carouselRecyclerView == null || !isActive || !isOnStart || !(carouselRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) carouselRecyclerView.getLayoutManager();
            if (layoutManager == null || carouselRecyclerView.getAdapter() == null) {
                return;
            }
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // The layout manager reports NO_POSITION when no item is laid out, for instance before
            // the first layout.
            if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
                return;
            }
            for (int i = firstPosition; i <= lastPosition; i++) {
                // After a data change the visible range can run past the item count, so each index
                // is checked again.
                if (i != RecyclerView.NO_POSITION && carouselRecyclerView.getAdapter().getItemCount() > i) {
                    int viewType = carouselRecyclerView.getAdapter().getItemViewType(i);
                    if (visitListener != null && widgetToRenderObj != null) {
                        WidgetDataItems videoWidgetDataItems = null;
                        RecyclerView.ViewHolder viewHolder = carouselRecyclerView.findViewHolderForAdapterPosition(i);
                        // Stays 0 for image tiles and for positions whose holder is not found.
                        double videoDuration = 0;
                        if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 && viewHolder instanceof VideoV2ViewHolder) {
                            VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) viewHolder;
                            videoDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                        }

                        if (carousalList != null && carousalList.size() > i) {
                            videoWidgetDataItems = carousalList.get(i);
                        }
                        // A missing item falls back to empty strings and a fresh JSONObject, so
                        // the tracking object can still be built.
                        String itemId = videoWidgetDataItems != null ? videoWidgetDataItems.getId() : "";
                        String transactionId = videoWidgetDataItems != null ? videoWidgetDataItems.getTransactionId() : "";
                        String tileId = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getTileId() : "";
                        JSONObject trackingParam = videoWidgetDataItems != null ? videoWidgetDataItems.getTrackingParam() : new JSONObject();
                        String categories = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getCategories() : "";
                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRenderObj, itemId, tileId, widgetToRenderObj.getSectionPosition(), i, transactionId, categories, trackingParam, videoWidgetDataItems, null,videoDuration));
                        // The home impression is added only when the environment store type
                        // matches this Store constant and the page type is "app-homepage".
                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                            if ("app-homepage".equals(pageType)) {
                                visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRenderObj, itemId, tileId, widgetToRenderObj.getSectionPosition(), i, transactionId, categories, trackingParam, videoWidgetDataItems, null,videoDuration));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Failures never propagate; they are only reported when an error logger was set.
            if (errorLogListener != null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Builds a ClickedWidgetData for the item at the clicked adapter position, hands it to
     * widgetClickListener, then sends an "adplatform:clicks" event for some child item types. The
     * position is the one the holder was bound with in onBindViewHolder.
     */
    private void sendClickedDataToClientApp(WidgetToRender toRenderObj, int clickedPositionInNdnServerResponse, RecyclerView.ViewHolder viewHolder) {
        if (widgetClickListener != null) {
            ClickedWidgetData data = new ClickedWidgetData();
            SectionResult sectionResult = null;
            // A null or empty map means no section lookup, so the section JSON and click data JSON
            // stay null.
            if (sectionMap != null && sectionMap.size() > 0)
                sectionResult = sectionMap.get(toRenderObj.getInventoryId());
            // Defaults to the widget's own value; a matching section result overrides it with the
            // section's position.
            int sectionPositionInApiData = toRenderObj.getSectionPositionOfApiData();
            JsonObject dataJson = null; // jsonObject of 1 widget of section data list on click

            if (sectionResult != null) {
                sectionPositionInApiData = sectionResult.getSectionPosition();
                data.setSectionJson(sectionResult.getJsonObject());
                // The click JSON uses the same index into the section's item list as into
                // carousalList, and only when that index is in range.
                if (sectionResult.getWidgetData() != null && clickedPositionInNdnServerResponse >= 0) {
                    if (sectionResult.getWidgetData().getWidgetDataItems() != null) {
                        if (sectionResult.getWidgetData().getWidgetDataItems().size() > clickedPositionInNdnServerResponse) {
                            dataJson = sectionResult.getWidgetData().getWidgetDataItems().get(clickedPositionInNdnServerResponse).getWidgetDataItemJson();
                        }
                    }
                }
            }

            data.setInventoryId(toRenderObj.getInventoryId());
            data.setInventoryName(toRenderObj.getInventoryName());
            data.setInventoryPageType(toRenderObj.getInventoryPageType());
            data.setInventoryPageSection(toRenderObj.getInventoryPageSection());
            data.setInventoryPageData(toRenderObj.getInventoryPageData());
            data.setInventoryLanguage(toRenderObj.getInventoryLanguage());
            data.setWidgetId(toRenderObj.getWidgetId());
            data.setWidgetPositionInParent(toRenderObj.getWidgetPositionInParent());
            data.setWidgetType(toRenderObj.getWidgetType().getWidgetTypeName());
            data.setWidgetParams(toRenderObj.getWidgetDataParameters());
            data.setWidgetDataParamsJson(toRenderObj.getWidgetDataParameters().getJsonObject());
            data.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
            data.setSectionPosition(toRenderObj.getSectionPosition());
            // Converts a 1-based position to 0-based when positive. Example: 3 becomes 2, while 0
            // or a negative value passes through unchanged.
            data.setSectionPositionInActualApiData(sectionPositionInApiData > 0 ? sectionPositionInApiData - 1 : sectionPositionInApiData);
            String transactionId = "";
            String childItemType = "";
            // Item fields are copied only for a valid, in-range, non-null item; otherwise the
            // transaction id and child type stay empty.
            if (clickedPositionInNdnServerResponse != RecyclerView.NO_POSITION && carousalList != null && carousalList.size() > clickedPositionInNdnServerResponse && carousalList.get(clickedPositionInNdnServerResponse) != null) {

                if (carousalList.get(clickedPositionInNdnServerResponse).getWidgetDataItemParams() != null)
                    data.setWidgetItemParamsJson(carousalList.get(clickedPositionInNdnServerResponse).getWidgetDataItemParams().getJsonObject());

                data.setWidgetItemParams(carousalList.get(clickedPositionInNdnServerResponse).getWidgetDataItemParams());
                // The item's position in its parent is 1-based, so 1 becomes 0.
                data.setItemInSectionPosition(carousalList.get(clickedPositionInNdnServerResponse).getItemPositionInParent() - 1);

                // A null transaction id is stored as an empty string.
                transactionId = carousalList.get(clickedPositionInNdnServerResponse).getTransactionId() != null ? carousalList.get(clickedPositionInNdnServerResponse).getTransactionId() : "";
                data.setTransactionId(transactionId);
                childItemType = carousalList.get(clickedPositionInNdnServerResponse).getChildItemType();
                data.setChildItemType(childItemType);
            }


            data.setClickedPosition(clickedPositionInNdnServerResponse);
            data.setClickDataJson(dataJson);
            // The client callback runs before click tracking, so an exception thrown from it skips
            // the click event.
            widgetClickListener.didClickOnWidget(data);
            double videoDuration = 0,watchedDuration = 0;
            if (visitListener != null) {
                // Only these four child item types produce a click event; an empty or other type
                // sends nothing further.
                if (!TextUtils.isEmpty(childItemType)) {
                    switch (childItemType) {
                        case "CAROUSEL_CHILD":
                        case "CAROUSEL_CHILD_V2":
                        case "BANNER":
                        case "BANNER_V2":

                            WidgetDataItems videoWidgetDataItems = null;

                            // Total and watched durations come only from video holders; image
                            // tiles report 0 for both.
                            if (viewHolder instanceof VideoV2ViewHolder) {
                                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) viewHolder;
                                videoDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                                watchedDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoViewedDuration();
                            }
                            if (carousalList != null && carousalList.size() > clickedPositionInNdnServerResponse) {
                                videoWidgetDataItems = carousalList.get(clickedPositionInNdnServerResponse);
                            }
                            String itemId = videoWidgetDataItems != null ? videoWidgetDataItems.getId() : "";
                            String tileId = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getTileId() : "";
                            JSONObject trackingParam = videoWidgetDataItems != null ? videoWidgetDataItems.getTrackingParam() : new JSONObject();
                            String categories = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getCategories() : "";
                            visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(toRenderObj, itemId, tileId, toRenderObj.getSectionPosition(), clickedPositionInNdnServerResponse, transactionId, categories, trackingParam, videoWidgetDataItems, null,videoDuration,watchedDuration));
                            break;


                    }
                }
            }
        } else {
            // With no click listener nothing is delivered, not even the click event; only a stack
            // trace is printed.
            Exception e = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list and for any failure while reading its size.
        if (carousalList != null) {
            try {
                return carousalList.size();
            } catch (Exception e) {
                NdnUtils.logError(e);
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry takes the type of the first item. A tile is video when its first nested
        // item has children widget type "video", matched without regard to case; every other case
        // is an image tile.
        WidgetDataItems widgetDataItems = carousalList.get(position) != null ? carousalList.get(position) : carousalList.get(0);
        if (widgetDataItems.getItems() != null && widgetDataItems.getItems().size() > 0 && widgetDataItems.getItems().get(0) != null && "video".equalsIgnoreCase(widgetDataItems.getItems().get(0).getChildrenWidgetType())) {
            return NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2;
        } else {
            return NdnUtils.VIEW_TYPE_ITEM_CAROUSEL_V2;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // The listener and the stored reference need a LinearLayoutManager, since both read
            // visible positions from it.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                carouselRecyclerView = recyclerView;
                carouselRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }


                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The cast holds because the listener is added only when the layout
                        // manager was a LinearLayoutManager at attach time.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null && recyclerView.getAdapter() != null) {
                            int firstPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
                                return;
                            }

                            // look for a manually started video that is still playing
                            boolean isManuallyPlaying = false;
                            // The RecyclerView's on-screen rectangle is the frame against which
                            // each tile's visible percentage is measured.
                            Rect globalVisibleRect = new Rect();
                            recyclerView.getGlobalVisibleRect(globalVisibleRect);
                            // First pass: a manual-play video that is already playing stops any
                            // autoplay in the second pass.
                            for (int i = firstPosition; i <= lastPosition; i++) {
                                if (i != RecyclerView.NO_POSITION && recyclerView.getAdapter().getItemCount() > i && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 &&
                                        carousalList != null && carousalList.size() > i && carousalList.get(i).getWidgetDataItemParams() != null && carousalList.get(i).getWidgetDataItemParams().isManualPlay()) {
                                    View view = layoutManager.findViewByPosition(i);
                                    if (view != null) {
                                        // Each video tile layout is expected to hold this widget
                                        // id.
                                        NdnBannerV2VideoWidgetRegular bannerV2VideoWidgetRegular = view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                        if (bannerV2VideoWidgetRegular.v2VideoWidget != null && bannerV2VideoWidgetRegular.v2VideoWidget.isPlaying()) {
                                            isManuallyPlaying = true;
                                            break;
                                        }
                                    }


                                }
                            }

                            // Each scroll event changes at most one video, because every branch
                            // that acts then breaks. A playing video that is less than 50% visible
                            // is paused. A stopped autoplay video that is at least 50% visible is
                            // played when no manual-play video or user toggle blocks it.
                            for (int i = firstPosition; i <= lastPosition; i++) {

                                if (i != RecyclerView.NO_POSITION && recyclerView.getAdapter().getItemCount() > i && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2) {
                                    View view = layoutManager.findViewByPosition(i);
                                    if (view != null) {
                                        NdnVideoWidget ndnVideoWidget = ((NdnBannerV2VideoWidgetRegular) view.findViewById(R.id.ndnBannerV2VideoWidgetRegular)).v2VideoWidget;
                                        if (ndnVideoWidget != null) {
                                            if (ndnVideoWidget.isPlaying()) {
                                                if (NdnUtils.getPercent(globalVisibleRect, view) < 50) {
                                                    ndnVideoWidget.callPlayPause(false, true);
                                                    break;
                                                }
                                            } else if (!ndnVideoWidget.isPlaying() && NdnUtils.getPercent(globalVisibleRect, view) >= 50 && ndnVideoWidget.isAutoPlay() && !isManuallyPlaying && !ndnVideoWidget.isManuallyChanged()) {
                                                ndnVideoWidget.callPlayPause(true, true);
                                                break;
                                            } else {
                                                // An autoplay video that is stopped and not blocked
                                                // arrives here only when getPercent is below 50; it
                                                // still starts if getHorizontalPercent reports the
                                                // tile as fully in view.
                                                if (ndnVideoWidget.isAutoPlay()) {
                                                    if (!isManuallyPlaying && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying()) {

                                                        if (NdnUtils.getHorizontalPercent(globalVisibleRect, view) == 100) {
                                                            // Other videos are stopped first, so only this one
                                                            // plays.
                                                            if (ndnVideoWidgetControlInterface != null) {
                                                                ndnVideoWidgetControlInterface.stopAll();
                                                            }
                                                            ndnVideoWidget.callPlayPause(true, true);
                                                            ((ViewPagerForCarouselV2Adapter) recyclerView.getAdapter()).ndnVideoWidget = ndnVideoWidget;
                                                            // The started video is also added to the list of
                                                            // playing widgets kept in NdnUtils.
                                                            NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // If setup fails, the error is logged and printed, and the scroll listener may not be
            // added.
            if (errorLogListener != null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            int itemViewType = holder.getItemViewType();
            // The click handler keeps the position given to this bind call.
            holder.itemView.setOnClickListener(v -> {
                sendClickedDataToClientApp(widgetToRenderObj, position, holder);
            });

            // The same width is passed to both tile kinds.
            int viewWidth = NdnImageLoader.getViewWidth(1);
            if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 && holder instanceof VideoV2ViewHolder) {
                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;

                SectionResult sectionResult = null;
                // The section result is looked up only for video tiles; image tiles are bound
                // without it.
                if (sectionMap != null && sectionMap.size() > 0)
                    sectionResult = sectionMap.get(widgetToRenderObj.getInventoryId());

                // An out-of-range position passes a null item on to the widget.
                videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.updateCarouselBannerV2(widgetToRenderObj, carousalList != null && carousalList.size() > position ? carousalList.get(position) : null, viewWidth, position,
                        sectionResult);

            } else if (holder instanceof CarouselV2ViewHolder) {
                NdnBannerV2WidgetRegular bannerV2Widget = ((CarouselV2ViewHolder) holder).bannerV2Widget;
                if (bannerV2Widget != null) {
                    bannerV2Widget.updateCarouselBannerV2(widgetToRenderObj, carousalList != null && carousalList.size() > position ? carousalList.get(position) : null,
                            viewWidth, position);
                }

            }

        } catch (Exception e) {
            // Binding errors are caught and go only to the error logger, if one is set.
            if (errorLogListener != null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video tiles and image tiles inflate different layouts. Both holders receive the
        // lifecycle owner, listeners and Gson set earlier, so those setters must run before
        // holders are created.
        if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_edge_to_edge_carousel_v2_video_item_layout, parent, false);
            return new VideoV2ViewHolder(view, lifecycle, widgetClickListener,visitListener,gson);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_edge_to_edge_carousel_v2_item_layout, parent, false);
        return new CarouselV2ViewHolder(view, lifecycle, widgetClickListener,visitListener,errorLogListener,gson);
    }

    @Override
    public void onPause() {
        // Pause and resume are handed to LifecycleDispatcher with this adapter as the target.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        // Tiles of VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL send nothing here.
        if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL) {
            return;
        }
        // NO_POSITION means the holder is not tied to a data position, so nothing is sent.
        int position = holder.getAdapterPosition();
        if (visitListener != null && widgetToRenderObj != null && position != RecyclerView.NO_POSITION) {
            double videoDuration = 0;
            if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 && holder instanceof VideoV2ViewHolder) {
                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                videoDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
            }
            WidgetDataItems videoWidgetDataItems = null;
            if (carousalList != null && carousalList.size() > position) {
                videoWidgetDataItems = carousalList.get(position);
            }
            JSONObject trackingParam = videoWidgetDataItems != null ? videoWidgetDataItems.getTrackingParam() : new JSONObject();
            String categories = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getCategories() : "";
            String tileId = videoWidgetDataItems != null && videoWidgetDataItems.getWidgetDataItemParams() != null ? videoWidgetDataItems.getWidgetDataItemParams().getTileId() : "";
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                if ("app-homepage".equals(pageType)) {
                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRenderObj, carousalList.get(position).getId(), tileId, widgetToRenderObj.getSectionPosition(), position, carousalList.get(position).getTransactionId(), categories, trackingParam, videoWidgetDataItems, null,videoDuration));
                }
            }

            if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 && holder instanceof VideoV2ViewHolder) {
                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRenderObj, carousalList.get(position).getId(), tileId, widgetToRenderObj.getSectionPosition(), position, carousalList.get(position).getTransactionId(), categories, trackingParam, videoWidgetDataItems, null,videoDuration));

            } else {
                if(oldImpression) {
                    visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRenderObj, carousalList.get(position).getId(), tileId, widgetToRenderObj.getSectionPosition(), position, carousalList.get(position).getTransactionId(), categories, trackingParam, videoWidgetDataItems, null,videoDuration));
                }
                else {
                    // An empty or missing carousel type sends no ad platform impression for image
                    // tiles.
                    if(widgetToRenderObj != null && !TextUtils.isEmpty(widgetToRenderObj.getWidgetDataParameters().getCarouselType())){
                        if(widgetToRenderObj.getWidgetDataParameters().getCarouselType().equals("edgetoedge")) return;
                        else visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRenderObj, carousalList.get(position).getId(), tileId, widgetToRenderObj.getSectionPosition(), position, carousalList.get(position).getTransactionId(), categories, trackingParam, videoWidgetDataItems, null,videoDuration));
                    }
                }

            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Image tiles drop their banner image and cancel and clear their timer, so a reused holder
        // starts with no image and no timer running.
        if (holder instanceof CarouselV2ViewHolder) {
            CarouselV2ViewHolder bannerV2ViewHolder = (CarouselV2ViewHolder) holder;
            NdnBannerV2WidgetRegular bannerV2Widget = bannerV2ViewHolder.bannerV2Widget;
            if (bannerV2Widget != null) {
                bannerV2Widget.clearBannerImage();
                if (bannerV2ViewHolder.timer != null) {
                    bannerV2ViewHolder.timer.cancel();
                    bannerV2ViewHolder.timer = null;
                }
            }
        } else if (holder instanceof VideoV2ViewHolder) {
            NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = ((VideoV2ViewHolder) holder).ndnBannerV2VideoWidgetRegular;
            if (ndnBannerV2VideoWidgetRegular != null) {
                // Video tiles release their player state through recycleBannerV2VideoRegular.
                ndnBannerV2VideoWidgetRegular.recycleBannerV2VideoRegular();
            }
        }
        // The superclass call comes after the holder's own cleanup.
        super.onViewRecycled(holder);
    }


    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        // Adds this adapter as an observer on the given lifecycle; setLifeCycle calls it.
        lifecycle.addObserver(this);
    }

    @Override
    public void start() {
        // Impressions are re-sent only if attach has already set both flags to true.
        reCaptureImpressionOnScreenResume();
    }

    @Override
    public void stop() {
    }

    /**
     * Stores the flags, then re-sends impressions for the visible tiles when both are true.
     */
    public void attach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
        reCaptureImpressionOnScreenResume();
    }

    /**
     * Only updates the flags, which blocks later re-sends while either one is false; no event is
     * sent.
     */
    public void detach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
    }

    @Override
    public void destroy() {
    }

    /**
     * Replaces the item list with the widget's children and redraws everything. If the argument is
     * null, the field is cleared before the call on it throws, the old list stays, and the error
     * is logged and printed.
     */
    public void setCarousalData(WidgetToRender widgetToRenderObj) {
        try {
            this.widgetToRenderObj = widgetToRenderObj;
            this.carousalList = widgetToRenderObj.getChildrenListToShowAsOneWidget();
            notifyDataSetChanged();
        } catch (Exception e) {
            if (errorLogListener != null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * The owner is passed to holders created afterwards; a non-null owner also registers this
     * adapter on its lifecycle.
     */
    public void setLifeCycle(LifecycleOwner lifecycleOwner) {
        this.lifecycle = lifecycleOwner;
        if (lifecycle != null) {
            registerLifecycle(lifecycle.getLifecycle());
        }
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Keyed by inventory id, and read both when binding video tiles and when handling clicks.
     */
    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface) {
        this.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface;
    }

    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        // A null argument changes nothing. For one store type, the "ndn_impression" object is read
        // from inside the "ndnConfig" JSON; for the others, "ndn_impression" is parsed directly.
        // Both read "enabled" with false as the default. Example: {"enabled":true} makes
        // oldImpression true. Any parse failure is ignored, so the previous value stays.
        if(nkRemoteConfigListener != null){
            this.nkRemoteConfigListener = nkRemoteConfigListener;
            try {
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                    String remoteConfigString = this.nkRemoteConfigListener.getConfigValue("ndnConfig");
                    JSONObject jsonObject = new JSONObject(remoteConfigString).optJSONObject("ndn_impression");
                    oldImpression = jsonObject.optBoolean("enabled",false);
                }
                else{
                    String jsonString = this.nkRemoteConfigListener.getConfigValue("ndn_impression");
                    oldImpression = new JSONObject(jsonString).optBoolean("enabled",false);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Without this listener, no impression or click events are sent.
     */
    public void setVisitorListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }
    /**
     * Receives the errors caught in binding, attaching, data setting and impression re-sending.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger ndnErrorLogger) {
        this.errorLogListener = ndnErrorLogger;
    }
    /**
     * The value "app-homepage" enables the extra home impressions.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
