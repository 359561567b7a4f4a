/*
 * Shows the child items of one carousel widget in a horizontal RecyclerView. Image items are
 * loaded through NdnImageLoader, and video items are handed to the holder's NdnVideoWidget.
 * setCarousalData supplies the widget and its child list, and the tracking and click paths read
 * that shared state. The isActive and isOnStart flags, set through attach, detach and start,
 * decide when impressions are re-sent for the visible items. Clicks go first to the client's
 * WidgetClickListener and then to the visit listener. A scroll listener, added when the adapter is
 * attached to a recycler, pauses or auto-starts videos based on how much of each one is on screen.
 * Call setLifeCycle and set the listeners before holders are created, because onCreateViewHolder
 * copies them into each holder.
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

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.CarouselViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as a lifecycle observer as well as an adapter, so the screen's start and resume can trigger
 * impression tracking through start().
 */
public class ViewPagerForCarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> implements MyLifecycleObserver {
    /**
     * Receives the impression and click tracking events; when it is null, no tracking events are
     * sent.
     */
    private NdnRecyclerVisitListener visitListener;
    /**
     * Set only when the adapter is attached to a recycler with a LinearLayoutManager, and cleared
     * on detach; while it is null, impressions are not recaptured.
     */
    private RecyclerView carouselRecyclerView;
    /**
     * Replaced by setCarousalData; every access checks it for null and for a size larger than the
     * position used.
     */
    private List<WidgetDataItems> carousalList = new ArrayList<>();
    /**
     * Gives the per-position placeholder used for both image and video items.
     */
    private NdnPlaceholderHandler placeholderHandler = new NdnPlaceholderHandler();
    /**
     * Holds the last video that the scroll listener auto-started on this adapter.
     */
    private NdnVideoWidget ndnVideoWidget;
    /**
     * Public so it can be read from the scroll listener; when it is set, stopAll is called on it
     * before a video is auto-started.
     */
    public NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private WidgetToRender widgetToRenderObj;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private LifecycleOwner lifecycle;
    private String pageType;
    /**
     * Impressions are recaptured only while both isActive and isOnStart are true.
     */
    private boolean isActive;
    private boolean isOnStart;
    /**
     * Keyed by inventory id, and used to attach the raw section JSON and the API position to
     * clicks and video playback.
     */
    private Map<String, SectionResult> sectionMap;
    /**
     * Kept in a field so it can be removed on detach or before it is replaced.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * With this constructor both listeners stay null until their setters are called.
     */
    public ViewPagerForCarouselAdapter() {
    }

    public ViewPagerForCarouselAdapter(NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener) {
        this.widgetClickListener = widgetClickListener;
        this.visitListener = visitListener;
    }

    /**
     * Sends one impression for each visible non-video position, using the item at the same index
     * in carousalList. For example, with visible positions 2 to 4 and a video at 3, events are
     * sent for 2 and 4 only.
     */
    private void reCaptureImpressionOnScreenResume() {
        try {
            // The instanceof test also rejects a null layout manager, and the flags make this a
            // no-op until attach or start is called with the screen active.
            if (this.carouselRecyclerView != null && this.isActive && this.isOnStart && (this.carouselRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) this.carouselRecyclerView.getLayoutManager();
                if (recyclerLayoutManager == null || this.carouselRecyclerView.getAdapter() == null) {
                    return;
                }
                // The find methods return -1 when no item is visible, and in that case nothing is
                // sent.
                int firstVisiblePosition = recyclerLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = recyclerLayoutManager.findLastVisibleItemPosition();
                if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                    return;
                }
                while (firstVisiblePosition <= lastVisiblePosition) {
                    // The item count is checked again on each loop, so a position that is no
                    // longer in the adapter after a data change is skipped rather than read.
                    if (firstVisiblePosition != -1 && this.carouselRecyclerView.getAdapter().getItemCount() > firstVisiblePosition && this.carouselRecyclerView.getAdapter().getItemViewType(firstVisiblePosition) != NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL && this.visitListener != null && this.widgetToRenderObj != null) {
                        WidgetDataItems widgetDataItem = null;
                        if (this.carousalList != null && this.carousalList.size() > firstVisiblePosition) {
                            widgetDataItem = this.carousalList.get(firstVisiblePosition);
                        }
                        // When no item exists at the position, the event still goes out, with
                        // empty strings and an empty tracking object.
                        String id = widgetDataItem != null ? widgetDataItem.getId() : "";
                        String transactionId = widgetDataItem != null ? widgetDataItem.getTransactionId() : "";
                        String tileId = (widgetDataItem == null || widgetDataItem.getWidgetDataItemParams() == null) ? "" : widgetDataItem.getWidgetDataItemParams().getTileId();
                        JSONObject trackingParams = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                        String categories = (widgetDataItem == null || widgetDataItem.getWidgetDataItemParams() == null) ? "" : widgetDataItem.getWidgetDataItemParams().getCategories();
                        // Uses the widget's section position together with the item's adapter
                        // position.
                        this.visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(this.widgetToRenderObj, id, tileId, this.widgetToRenderObj.getSectionPosition(), firstVisiblePosition, transactionId, categories, trackingParams, widgetDataItem));
                        // For one store type, and only on the app-homepage page, a second event
                        // with identical data is sent under the home event name.
                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(this.pageType)) {
                            this.visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(this.widgetToRenderObj, id, tileId, this.widgetToRenderObj.getSectionPosition(), firstVisiblePosition, transactionId, categories, trackingParams, widgetDataItem));
                        }
                    }
                    firstVisiblePosition++;
                }
                return;
            }
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Builds a ClickedWidgetData from the widget, the matching section result and the clicked
     * item, and hands it to the client. After that it sends a click tracking event for some child
     * item types.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRenderObj, int clickedPosition) {
        WidgetDataItems widgetDataItem;
        JsonObject clickedJson = null;
        if (this.widgetClickListener != null) {
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            SectionResult sectionResult = null;
            // The section is looked up by inventory id. If it is missing, the section position
            // falls back to the widget's own API position and no click JSON is attached.
            if (this.sectionMap != null && this.sectionMap.size() > 0) {
                sectionResult = this.sectionMap.get(widgetToRenderObj.getInventoryId());
            }
            int sectionPositionInActualApiData = widgetToRenderObj.getSectionPositionOfApiData();
            if (sectionResult != null) {
                sectionPositionInActualApiData = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                // clickedJson stays null unless the section's item list has an entry at
                // clickedPosition.
                if (sectionResult.getWidgetData() != null && clickedPosition >= 0 && sectionResult.getWidgetData().getWidgetDataItems() != null && sectionResult.getWidgetData().getWidgetDataItems().size() > clickedPosition) {
                    clickedJson = ((WidgetDataItems) sectionResult.getWidgetData().getWidgetDataItems().get(clickedPosition)).getWidgetDataItemJson();
                }
            }
            clickedWidgetData.setInventoryId(widgetToRenderObj.getInventoryId());
            clickedWidgetData.setInventoryName(widgetToRenderObj.getInventoryName());
            clickedWidgetData.setInventoryPageType(widgetToRenderObj.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(widgetToRenderObj.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(widgetToRenderObj.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(widgetToRenderObj.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widgetToRenderObj.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(widgetToRenderObj.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(widgetToRenderObj.getWidgetType().getWidgetTypeName());
            clickedWidgetData.setWidgetParams(widgetToRenderObj.getWidgetDataParameters());
            clickedWidgetData.setWidgetDataParamsJson(widgetToRenderObj.getWidgetDataParameters().getJsonObject());
            clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
            clickedWidgetData.setSectionPosition(widgetToRenderObj.getSectionPosition());
            // Converts a 1-based API position to a 0-based one, so 3 becomes 2; a value of 0 or
            // below is passed through unchanged.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionInActualApiData > 0 ? sectionPositionInActualApiData - 1 : sectionPositionInActualApiData);
            String transactionId = "";
            String childItemType = "";
            // Item-level fields are filled only for a valid position with a non-null item;
            // otherwise childItemType stays empty, and the tracking step below is skipped.
            if (clickedPosition != -1 && this.carousalList != null && this.carousalList.size() > clickedPosition && this.carousalList.get(clickedPosition) != null) {
                if (this.carousalList.get(clickedPosition).getWidgetDataItemParams() != null) {
                    clickedWidgetData.setWidgetItemParamsJson(this.carousalList.get(clickedPosition).getWidgetDataItemParams().getJsonObject());
                }
                clickedWidgetData.setWidgetItemParams(this.carousalList.get(clickedPosition).getWidgetDataItemParams());
                // The item's position in its parent is also 1-based; for example, 1 is reported as
                // 0.
                clickedWidgetData.setItemInSectionPosition(this.carousalList.get(clickedPosition).getItemPositionInParent() - 1);
                transactionId = this.carousalList.get(clickedPosition).getTransactionId() != null ? this.carousalList.get(clickedPosition).getTransactionId() : "";
                clickedWidgetData.setTransactionId(transactionId);
                childItemType = this.carousalList.get(clickedPosition).getChildItemType();
                clickedWidgetData.setChildItemType(childItemType);
            }
            clickedWidgetData.setClickedPosition(clickedPosition);
            clickedWidgetData.setClickDataJson(clickedJson);
            this.widgetClickListener.didClickOnWidget(clickedWidgetData);
            // Client notification always happens before tracking, and tracking runs only for the
            // three child types listed below; any other type sends nothing.
            if (this.visitListener != null && !TextUtils.isEmpty(childItemType)) {
                String str = "";
                switch (childItemType) {
                    case "CAROUSEL_CHILD":
                    case "TEXT_ONLY":
                    case "BANNER":
                        if (this.carousalList != null && this.carousalList.size() > clickedPosition) {
                            widgetDataItem = this.carousalList.get(clickedPosition);
                        } else {
                            widgetDataItem = null;
                        }
                        String id = widgetDataItem != null ? widgetDataItem.getId() : "";
                        String tileId = (widgetDataItem == null || widgetDataItem.getWidgetDataItemParams() == null) ? "" : widgetDataItem.getWidgetDataItemParams().getTileId();
                        JSONObject trackingParams = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                        if (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) {
                            str = widgetDataItem.getWidgetDataItemParams().getCategories();
                        }
                        // The transactionId computed above is reused, so it is an empty string
                        // when the item had none.
                        this.visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRenderObj, id, tileId, widgetToRenderObj.getSectionPosition(), clickedPosition, transactionId, str, trackingParams, widgetDataItem));
                        return;
                    default:
                        return;
                }
            }
            return;
        }
        // Without a click listener, neither the client nor the visit listener hears about the
        // click; only a stack trace is printed.
        new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
    }

    /**
     * Stores the flags and recaptures right away, which sends events only when both flags are
     * true.
     */
    public void attach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
        reCaptureImpressionOnScreenResume();
    }

    /**
     * Records the new flags without sending any events, which stops later recaptures until attach
     * or start is called with both flags true.
     */
    public void detach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getItemCount() {
        if (this.carousalList != null) {
            return this.carousalList.size();
        }
        return 0;
    }

    // 30 marks a video item, 31 an image item
    @Override
    public int getItemViewType(int position) {
        // Any out-of-range position, null item, missing params, or ad_type other than "video"
        // (compared ignoring case, so "VIDEO" matches) is treated as an image item.
        if (this.carousalList == null || this.carousalList.size() <= position || this.carousalList.get(position) == null || this.carousalList.get(position).getWidgetDataItemParams() == null || !"video".equalsIgnoreCase(this.carousalList.get(position).getWidgetDataItemParams().getAd_type())) {
            return NdnUtils.VIEW_TYPE_ITEM_CAROUSEL;
        }
        return NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL;
    }

    /**
     * setCarousalData does not notify the recycler, so call this afterwards to rebind every item.
     */
    public void notifyCarousalList() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // Only linear layouts get the scroll listener and recapture support; with any other
            // layout manager, carouselRecyclerView and the listener are left as they were.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.carouselRecyclerView = recyclerView;
                // Removes an earlier listener from this recycler so that scrolls are not handled
                // twice after a reattach.
                if (this.scrollListener != null) {
                    recyclerView.removeOnScrollListener(this.scrollListener);
                }
                this.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView2, int newState) {
                        super.onScrollStateChanged(recyclerView2, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView2, int dx, int dy) {
                        super.onScrolled(recyclerView2, dx, dy);
                        // The cast relies on the LinearLayoutManager check made when the listener
                        // was added.
                        LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                        if (recyclerLayoutManager != null && recyclerView2.getAdapter() != null) {
                            int firstVisiblePosition = recyclerLayoutManager.findFirstVisibleItemPosition();
                            int lastVisiblePosition = recyclerLayoutManager.findLastVisibleItemPosition();
                            if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
                                // The recycler's on-screen rectangle, against which each video
                                // item's visible share is measured.
                                Rect recyclerRect = new Rect();
                                recyclerView2.getGlobalVisibleRect(recyclerRect);
                                // position of a visible, manually played video that is playing, or -1
                                int j = -1;
                                // First pass: finds a visible manual-play video that is currently
                                // playing, and records its position in j. Any such video blocks
                                // auto-start in the second pass.
                                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                                    if (i != -1 && recyclerView2.getAdapter().getItemCount() > i && recyclerView2.getAdapter() != null && recyclerView2.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL && ViewPagerForCarouselAdapter.this.carousalList != null && ViewPagerForCarouselAdapter.this.carousalList.size() > i && ViewPagerForCarouselAdapter.this.carousalList.get(i).getWidgetDataItemParams() != null && ViewPagerForCarouselAdapter.this.carousalList.get(i).getWidgetDataItemParams().isManualPlay()) {
                                        View item = recyclerLayoutManager.findViewByPosition(i);
                                        if (item != null && ((NdnVideoWidget) item.findViewById(R.id.videoWidget)).isPlaying()) {
                                            j = i;
                                            break;
                                        }
                                    }
                                }
                                // Second pass: a playing video that is less than 70% visible is
                                // stopped. An auto-play video that is fully visible, not playing
                                // and not changed by the user is started, as long as j is -1.
                                while (firstVisiblePosition <= lastVisiblePosition) {
                                    if (firstVisiblePosition != -1 && recyclerView2.getAdapter().getItemCount() > firstVisiblePosition && recyclerView2.getAdapter() != null && recyclerView2.getAdapter().getItemViewType(firstVisiblePosition) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL) {
                                        View item = recyclerLayoutManager.findViewByPosition(firstVisiblePosition);
                                        if (item != null) {
                                            NdnVideoWidget ndnVideoWidget = (NdnVideoWidget) item.findViewById(R.id.videoWidget);
                                            if (ndnVideoWidget.isPlaying()) {
                                                int perc = getPercent(recyclerRect, item);
                                                if (perc >= 70) {
                                                    // Once a playing video is at least 70% visible, the
                                                    // handler ends, so no later item is checked and no
                                                    // second video is started.
                                                    return;
                                                }
                                                // Calls callPlayPause with false as its first
                                                // argument, for a playing video that has scrolled
                                                // mostly out of view.
                                                ndnVideoWidget.callPlayPause(false, true);
                                            } else if (ndnVideoWidget.isAutoPlay() && j == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying() && getPercent(recyclerRect, item) == 100) {
                                                if (ViewPagerForCarouselAdapter.this.ndnVideoWidgetControlInterface != null) {
                                                    // stopAll is called on the control interface before
                                                    // this video is started.
                                                    ViewPagerForCarouselAdapter.this.ndnVideoWidgetControlInterface.stopAll();
                                                }
                                                ndnVideoWidget.callPlayPause(true, true);
                                                ((ViewPagerForCarouselAdapter) recyclerView2.getAdapter()).ndnVideoWidget = ndnVideoWidget;
                                                // The shared static list gets each widget only once,
                                                // even across repeated scrolls.
                                                if (!NdnUtils.playingVideoWidgetList.contains(ndnVideoWidget)) {
                                                    NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                    firstVisiblePosition++;
                                }
                            }
                        }
                    }

                    // Returns the share of the item's width that lies inside the recycler,
                    // truncated by integer division and capped at 100. For a recycler spanning 0
                    // to 1000 and an item 400 wide at 800 to 1000, the result is
                    // (1000-800)*100/400 = 50. For an item at 100 to 500, it is (500-0)*100/400 =
                    // 125, capped to 100.
                    private int getPercent(Rect recyclerRect, View view) {
                        int percentage;
                        Rect currentItemRect = new Rect();
                        view.getGlobalVisibleRect(currentItemRect);
                        // An item touching or crossing the right edge is measured from its left
                        // side; any other item is measured from its right side.
                        if (currentItemRect.right >= recyclerRect.right) {
                            percentage = ((recyclerRect.right - currentItemRect.left) * 100) / view.getWidth();
                        } else {
                            percentage = ((currentItemRect.right - recyclerRect.left) * 100) / view.getWidth();
                        }
                        if (percentage > 100) {
                            return 100;
                        }
                        return percentage;
                    }
                };
                recyclerView.addOnScrollListener(this.scrollListener);
            }
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Removes the listener, and clears the stored recycler only if it is the one being detached,
     * so a newer attachment is kept.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.scrollListener != null) {
            recyclerView.removeOnScrollListener(this.scrollListener);
        }
        if (this.carouselRecyclerView == recyclerView) {
            this.carouselRecyclerView = null;
        }
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Called from setLifeCycle, which adds this adapter as an observer of the owner's lifecycle.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Replaces the widget and its child list without notifying the recycler. With a null argument,
     * widgetToRenderObj becomes null while carousalList keeps its old value, and the exception is
     * logged.
     */
    public void setCarousalData(WidgetToRender widgetToRenderObj) {
        try {
            this.widgetToRenderObj = widgetToRenderObj;
            this.carousalList = widgetToRenderObj.getChildrenListToShowAsOneWidget();
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    /**
     * Stores the owner for view holders created later, and registers this adapter on its lifecycle
     * when the owner is not null.
     */
    public void setLifeCycle(LifecycleOwner lifeCycle) {
        this.lifecycle = lifeCycle;
        if (lifeCycle != null) {
            registerLifecycle(lifeCycle.getLifecycle());
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface videoWidgetControlInterface) {
        this.ndnVideoWidgetControlInterface = videoWidgetControlInterface;
    }

    public void setVisitorListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    /**
     * Fires on lifecycle start, and still sends impressions only when both flags set by attach are
     * true.
     */
    @Override
    public void start() {
        reCaptureImpressionOnScreenResume();
    }

    @Override
    public void stop() {
    }

    /**
     * The first entry in the item's items list supplies the image URL and the height-to-width
     * ratio. With no usable entry, the URL stays empty and the ratio stays 0.5.
     */
    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, final int position) {
        try {
            final int itemViewType = holder.getItemViewType();
            // The listener captures the view type and the position at bind time, so a click
            // reports the position from the last bind.
            holder.itemView.setOnClickListener(view -> onItemClicked(itemViewType, position, view));
            String url = "";
            float ratio = 0.5f;
            ImageSource imageSource = null;
            if (this.carousalList != null && this.carousalList.size() > position && this.carousalList.get(position) != null && this.carousalList.get(position).getItems() != null && this.carousalList.get(position).getItems().size() > 0 && this.carousalList.get(position).getItems().get(0) != null) {
                // Assumes the first entry is a WidgetItemImage; any ClassCastException is caught
                // and logged below.
                WidgetItemImage widgetItem = (WidgetItemImage) this.carousalList.get(position).getItems().get(0);
                imageSource = widgetItem.getSource();
                if (imageSource != null) {
                    url = imageSource.getImageUrl();
                    ratio = imageSource.getHeightToWidthAspectRatio();
                }
            }
            int carouselItemWidth = NdnImageLoader.getViewWidth(1);
            // The height is derived from the loader's item width and the aspect ratio, so both
            // image and video items get the same size for a given ratio.
            int carouselItemHeight = NdnImageLoader.getViewHeight(carouselItemWidth, ratio);
            // Video items get the widget, the item, the image source, the placeholder, the size
            // and the matching section. They return before the image steps.
            if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL && holder.videoWidget != null) {
                SectionResult sectionResult = null;
                if (this.sectionMap != null && this.sectionMap.size() > 0) {
                    sectionResult = this.sectionMap.get(this.widgetToRenderObj.getInventoryId());
                }
                if (this.carousalList != null && this.carousalList.size() > position) {
                    holder.videoWidget.playVideo(this.widgetToRenderObj, this.carousalList.get(position), imageSource, this.placeholderHandler.get(position), carouselItemWidth, carouselItemHeight, sectionResult, position);
                    return;
                }
                return;
            }
            if (holder.carousel_item != null) {
                holder.carousel_item.layout(0, 0, 0, 0);
                holder.carousel_item.setHeightRatio(ratio);
                // The position's placeholder is passed for both of the last two loader arguments.
                NdnImageLoader.getInstance().load(holder.carousel_item, carouselItemWidth, carouselItemHeight, url, this.placeholderHandler.get(position), this.placeholderHandler.get(position));
            }
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    // Video items handle their own clicks
    private void onItemClicked(int itemViewType, int position, View v) {
        if (itemViewType != NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL) {
            sendClickedDataToClientApp(this.widgetToRenderObj, position);
        }
    }

    /**
     * Picks the video or image layout by view type. The lifecycle and the listeners are passed in
     * here, so later calls to their setters do not reach holders that already exist.
     */
    @Override
    @NonNull
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_video_carousel_item_layout, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_carousel_item_layout, parent, false);
            }
            return new CarouselViewHolder(view, this.lifecycle, this.widgetClickListener, this.visitListener);
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                this.errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            // The exception is rethrown as an unchecked one, because the method must either return
            // a holder or fail.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CarouselViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CarouselViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Image items have their loader request cleared before the view is reused; video holders are
     * not touched here.
     */
    @Override
    public void onViewRecycled(@NonNull CarouselViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.carousel_item != null) {
            NdnImageLoader.getInstance().clear(holder.carousel_item);
        }
    }
}
