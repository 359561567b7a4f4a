/*
 * Binds a widget's child items into cards in a horizontal RecyclerView, and turns scrolling,
 * attaching and clicks into tracking events and client callbacks. Callers set the layout id,
 * widths and lifecycle owner, then call updateAdapter with a WidgetToRender and then
 * notifyHorizontalList; onBindViewHolder then draws images, text, prices, tags and wishlist or
 * add-to-bag controls from sliderList. Item clicks go through sendClickedDataToClientApp to the
 * WidgetClickListener, and some of them also go to the visit listener. Visible ranges from
 * onScrolled, start and updateHorizontalPublisherOnScrollingWidgetViewAdapter flow through a
 * one-second debounced Rx pipeline that reports each item once while it stays marked in
 * viewableImpressionPosList. The scroll listener also pauses video items that scroll out of view
 * and auto-plays a fully visible one.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import com.evleno.ndn_sdk.server_response.Media;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnSlideListDecorInterface;
import com.evleno.ndn_sdk.utility.decorators.SlideListDecorHelper;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.SlidingWidgetViewHolderDefault;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Adapter for widgets whose items are shown in a horizontal list.
 * The item layout is chosen by the layout id passed to {@link #setLayoutId(int)}.
 */

public class HorizontalListWidgetAdapter extends RecyclerView.Adapter<SlidingWidgetViewHolderDefault> implements NdnSlideListDecorInterface, MyLifecycleObserver {

    /**
     * The widget currently shown, replaced by updateAdapter. Binding, click data and every
     * tracking event read its type, theme, section position and parameters from here. Most binding
     * paths read it without a null check, so updateAdapter has to run before the list binds.
     */
    private WidgetToRender widgetToRender;
    /**
     * Child items of the widget, taken from getChildrenListToShowAsOneWidget; the index is the
     * adapter position. When it is null, getItemCount is 0, and reads elsewhere are guarded by a
     * size greater than position check.
     */
    private List<WidgetDataItems> sliderList;
    /**
     * Image border color from the widget parameters; onBindViewHolder may prepend "#" and store
     * the result back here, so later binds see the prefixed value.
     */
    private String borderColor;
    /**
     * Whether the add-to-bag view is shown in text-layout items; updated by updateAdapter only
     * when the widget has data parameters.
     */
    private boolean isAddToBag;
    /**
     * Layout resource for non-video items, and also their view type, because getItemViewType
     * returns it. A value of 0 makes onCreateViewHolder pick a default layout by isNykaaV2Theme.
     */
    private int layoutId;
    private LifecycleOwner lifecycleOwner;
    /**
     * itemWidth is the fixed width given to setItemWidth, or 0 for a screen-based width; viewWidth
     * is the width actually applied to item views and used to scale collection-banner images and
     * the price text.
     */
    private int itemWidth, viewWidth;
    /**
     * Positions already reported as viewable impressions by the pipeline. The map step adds to it;
     * onViewDetachedFromWindow removes a position; stop and removeViewableImpressionPosList clear
     * it, so a cleared position can be reported again.
     */
    private ArrayList<Integer> viewableImpressionPosList;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private boolean isNykaaV2Theme;
    /**
     * Global visible rect of the horizontal list, refreshed only by
     * updateHorizontalPublisherOnScrollingWidgetViewAdapter; the pipeline measures each item's
     * visible width against it.
     */
    private Rect rvRect;
    /**
     * Set by onAttachedToRecyclerView only when the list uses a LinearLayoutManager; start and the
     * pipeline read positions and item views from it.
     */
    private RecyclerView horizontalRecyclerView;
    /**
     * Rect of the list's parent, given by setParentRect; the list's visible height is measured
     * against it, and at least 50 percent is needed before anything is marked viewable.
     */
    private Rect parentRectOfHorizontalRecyclerView;
    /**
     * Gate for viewable impressions: the pipeline filter and start return early while it is false.
     * removeViewableImpressionPosList clears it, and adapterAttachedToWindow and updateAdapter set
     * it again.
     */
    private boolean isAdapterAttacheToWindow;
    /**
     * Carries (first visible, last visible) position pairs; the pipeline built in the
     * five-argument constructor subscribes to it through getHorizontalScrollPublisher.
     */
    private PublishSubject  scrollPublisher;
    private NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    /**
     * Video widget that the scroll listener last started automatically in this list.
     */
    private NdnVideoWidget ndnVideoWidget;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnRecyclerVisitListener visitListener;
    /**
     * Supplies a placeholder by position for every image load and video bind.
     */
    private NdnPlaceholderHandler placeholderHandler;
    /**
     * Section results keyed by inventory id; click data and video binding look up the current
     * widget's section here.
     */
    private Map<String, SectionResult> sectionMap;
    private Disposable disposable;
    private String pageType;
    /**
     * Recommendation widget ids of wishlisted products. Binding fills the heart when an item's id
     * is in this list, and the wishlist click handlers add or remove ids.
     */
    private ArrayList<String> productWishList;



    /**
     * Builds the adapter and subscribes the viewable-impression pipeline at once, so ranges pushed
     * before updateAdapter still pass through it; the subscriber reports nothing while
     * widgetToRender or visitListener is null.
     */
    public HorizontalListWidgetAdapter(
            RecyclerView horizontalRecyclerView, NdnRecyclerVisitListener visitListener, NdnSDK.WidgetClickListener widgetClickListener, Map<String, SectionResult> sectionMap, String pageType) {
        rvRect = new Rect();
        isAdapterAttacheToWindow = true;
        scrollPublisher = PublishSubject.create();
        placeholderHandler = new NdnPlaceholderHandler();
        this.widgetClickListener = widgetClickListener;
        this.visitListener = visitListener;
        this.sectionMap = sectionMap;
        this.pageType = pageType;
        viewableImpressionPosList = new ArrayList<>();
        // Viewable-impression pipeline. Ranges pushed by onScrolled, start() and
        // updateHorizontalPublisherOnScrollingWidgetViewAdapter arrive here as (first visible,
        // last visible) pairs. The first lambda drops a range while the adapter is marked
        // detached, or when both ends are already in viewableImpressionPosList. The second lambda
        // marks newly viewable positions and returns the span and the list of those it marked. The
        // third reports those positions as "adplatform:impressionsv2".
        getHorizontalScrollPublisher()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(firstLastVisibleItemPosition -> isAdapterAttacheToWindow && (!viewableImpressionPosList.contains(firstLastVisibleItemPosition.first) || !viewableImpressionPosList.contains(firstLastVisibleItemPosition.second)))
                .map(firstLastVisibleItemPosition -> {
                    // Both ends come from LinearLayoutManager and are inclusive; the scroll paths
                    // only push pairs where neither end is -1.
                    int firstVisibleItemPosition = firstLastVisibleItemPosition.first, lastVisibleItemPosition = firstLastVisibleItemPosition.second;
                    // Both values change only when an item is newly marked, so they stay -1 and
                    // Integer.MIN_VALUE when this emission marks nothing.
                    int firstCompletelyVisiblePos = -1, lastCompletelyVisiblePos = Integer.MIN_VALUE;
                    List<Integer> newlyMarkedPosList = new ArrayList<>();
                    // Measured once per emission: when less than half of the list's height is
                    // visible in the parent, no item in the range can be marked.
                    int parentRvHeightVisibilityPercentage = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, horizontalRecyclerView);
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        if (i != -1 && horizontalRecyclerView.getLayoutManager() != null) {
                            View itemView = horizontalRecyclerView.getLayoutManager().findViewByPosition(i);
                            // An item is marked only if its view is laid out, the list is at least
                            // half visible vertically, at least half of the item's width lies in
                            // rvRect, and it was not marked before. For example, with range (2,4),
                            // item 3 already marked and items 2 and 4 each 60 percent visible,
                            // positions 2 and 4 are marked.
                            if (itemView != null && parentRvHeightVisibilityPercentage >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView) >= 50 && !viewableImpressionPosList.contains(i)) {
                                viewableImpressionPosList.add(i);
                                newlyMarkedPosList.add(i);
                                // Positions rise through the loop, so the first marked item sets
                                // firstCompletelyVisiblePos and each later marked item moves
                                // lastCompletelyVisiblePos; in the example above this gives (2,4).
                                if (i > lastCompletelyVisiblePos)
                                    lastCompletelyVisiblePos = i;
                                if (firstCompletelyVisiblePos == -1)
                                    firstCompletelyVisiblePos = i;
                            }
                        }
                        // The loop returns when it reaches the last position, so one pass over the
                        // range builds the whole result.
                        if (i == lastVisibleItemPosition)
                            return Pair.create(Pair.create(firstCompletelyVisiblePos, lastCompletelyVisiblePos), newlyMarkedPosList);
                    }
                    // Reached only when the first position is greater than the last, for example
                    // (5,3), which leaves the loop without running it.
                    return Pair.create(Pair.create(-1, -1), newlyMarkedPosList);
                })
                .subscribe(firstLastVisibleItemPosition -> {
                    // Unpacks the map step's result: the marked span and the positions that were
                    // newly marked in this emission.
                    int firstCompletelyVisiblePos = firstLastVisibleItemPosition.first.first;
                    int lastCompletelyVisiblePos = firstLastVisibleItemPosition.first.second;
                    List<Integer> newlyMarkedPosList = firstLastVisibleItemPosition.second;
                    // A span of -1 means nothing was newly marked, so nothing is reported; the
                    // event also needs a visit listener and a widget.
                    if (firstCompletelyVisiblePos != -1 && lastCompletelyVisiblePos != -1 && visitListener != null && widgetToRender != null) {
                        for (int i : newlyMarkedPosList) {
                            // Recommendation items are identified by product: sku is replaced by
                            // the recommendation widget id when that id is not blank. For example,
                            // id "123" with sku "A" sends "123" in both id arguments, and an empty
                            // id sends "A" in both.
                            if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                                String recommendationWidgetId = "";
                                String sku = "";
                                String transactionId = "";
                                String id = "";
                                WidgetDataItems dataItems = null;
                                // A position past the end of sliderList leaves dataItems null, and
                                // the event is still sent with empty strings and an empty tracking
                                // object.
                                if (i != -1 && sliderList != null && sliderList.size() > i)
                                    dataItems = sliderList.get(i);
                                if (dataItems != null) {
                                    recommendationWidgetId = dataItems.getRecommendationWidgetId();
                                    sku = dataItems.getSku();
                                    if (dataItems != null && dataItems.getId() != null) {
                                        id = dataItems.getId();
                                    }
                                    if (recommendationWidgetId != null && !"".equalsIgnoreCase(recommendationWidgetId.trim())) {
                                        sku = recommendationWidgetId;
                                    }
                                }
                                if (dataItems != null) {
                                    transactionId = dataItems.getTransactionId();
                                }

                                // For recommendation items this event takes categories from the
                                // widget-level parameters, while the plain impression in
                                // onViewAttachedToWindow reads them from the item's own
                                // parameters.
                                String categories = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "";
                                JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();

                                visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                        new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(recommendationWidgetId) ? sku : recommendationWidgetId, sku,
                                                widgetToRender.getSectionPosition(), i, transactionId, categories, trackingJsonObj, dataItems));


                            } else {
                                // Other widget types report the item id and tile id; a null
                                // transaction id or tile id becomes an empty string.
                                WidgetDataItems dataItems = null;
                                if (i != -1 && sliderList != null && sliderList.size() > i) {
                                    dataItems = sliderList.get(i);
                                }
                                String id = (dataItems != null ? dataItems.getId() : "");
                                String transactionId = (dataItems != null && dataItems.getTransactionId() != null ? dataItems.getTransactionId() : "");
                                String tileId = dataItems != null && dataItems.getWidgetDataItemParams() != null ? dataItems.getWidgetDataItemParams().getTileId() : "";
                                tileId = tileId != null ? tileId : "";
                                String categories = (dataItems != null && dataItems.getWidgetDataItemParams() != null) ? dataItems.getWidgetDataItemParams().getCategories() : "";
                                JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();
                                // InFocus widgets report positions one higher than the adapter
                                // position, the same shift that click data uses, so the item at
                                // index 2 is reported as 3.
                                visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                        new NdnImpressionTrackingData(widgetToRender, id, tileId,
                                                widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i,
                                                transactionId, categories, trackingJsonObj, dataItems));

                            }
                        }
                    }
                });
    }

    /**
     * Picks how many items fit across the screen from the system display width, not from the
     * list's own width: 2.2 on screens up to 720 px wide and 3.5 on wider ones.
     */
    public double getDivider() {
        int screenWidthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
        double divider = 3.5;
        if (screenWidthPx <= 720) {
            divider = 2.2;
        }
        return divider;
    }

    /**
     * Screen width divided by getDivider, truncated to int. For example, 1080 / 3.5 gives 308 px,
     * and 720 / 2.2 gives 327 px.
     */
    public int getItemWidth() {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / getDivider());
    }

    /**
     * Used by setItemWidth when no fixed width is given.
     */
    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }

    /**
     * Leaves every field at its default: no publisher, impression list, rect or placeholder
     * handler is created and no pipeline is subscribed.
     */
    public HorizontalListWidgetAdapter() {
    }

    /**
     * Must be set before view holders are created, since onCreateViewHolder and getItemViewType
     * read it; leaving it at 0 selects a default layout.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The owner is also handed to every view holder created later, and a non-null owner registers
     * this adapter as its lifecycle observer.
     */
    public void setLifeCycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        if (this.lifecycleOwner != null)
            registerLifecycle(lifecycleOwner.getLifecycle());
    }

    /**
     * Selects the default layout when layoutId is 0, the image border coloring, and the colored
     * price spans for recommendation items.
     */
    public void setIfNykaaV2Theme(boolean isNykaaV2Theme) {
        this.isNykaaV2Theme = isNykaaV2Theme;
    }

    /**
     * Sets the base item width.
     * @param itemWidth fixed width for the items; with 0 the width is derived from the screen width
     */
    void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // A width of 0 falls back to the screen-based getItemWidth, for example 308 px on a 1080
        // px screen.
        if (itemWidth == 0) {
            setViewWidth();
        } else {//If items are fixed in size
            this.viewWidth = itemWidth;
        }
    }

    /**
     * Stores the caller's Rect object itself, so later in-place updates by the caller are seen by
     * the visibility checks here.
     */
    public void setParentRect(Rect parentRectOfHorizontalRecyclerView) {
        this.parentRectOfHorizontalRecyclerView = parentRectOfHorizontalRecyclerView;
    }

    /**
     * Used by the scroll listener to stop all other videos before auto-playing one.
     */
    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface) {
        this.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface;
    }

    /**
     * Builds a ClickedWidgetData for the item at positionOfClickedItem and passes it to the client
     * listener; when trackClick is true and the item has a known child item type, it then reports
     * an "adplatform:clicks" event. type tells the client which control was pressed.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int positionOfClickedItem, boolean trackClick, ClickedWidgetData.ViewElementType type) {

        // With no client listener or widget, only a stack trace is printed; no callback or click
        // event is sent.
        if (widgetClickListener == null || widgetToRender == null) {
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
            return;
        }

        int clickedPosition = positionOfClickedItem;
        // InFocus positions are 1-based, matching the impression events: a tap on index 0 gives
        // clickedPosition 1, which is also the index used to read the section's raw item JSON
        // below.
        if (widgetToRender.getWidgetType() == WidgetType.InFocus) clickedPosition += 1;

        ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
        SectionResult currentSection = null;
        // The section is looked up by the widget's inventory id; an empty or null map leaves it
        // null, and the API section position from the widget is used instead.
        if (sectionMap!=null && sectionMap.size() > 0)
             currentSection = sectionMap.get(widgetToRender.getInventoryId());

        JsonObject jsonObject = null;
        int sectionPosition = widgetToRender.getSectionPositionOfApiData();
        if (currentSection != null) {
            sectionPosition = currentSection.getSectionPosition();
            clickedWidgetData.setSectionJson(currentSection.getJsonObject());
            // The raw item JSON is attached only when the section has an item at clickedPosition;
            // otherwise the click data carries null JSON.
            if (currentSection.getWidgetData()!=null
                    && clickedPosition >= 0
                    && currentSection.getWidgetData().getWidgetDataItems() != null
                    && currentSection.getWidgetData().getWidgetDataItems().size() > clickedPosition
                    && currentSection.getWidgetData().getWidgetDataItems().get(clickedPosition) != null) {
                jsonObject = currentSection.getWidgetData().getWidgetDataItems().get(clickedPosition).getWidgetDataItemJson();
            }
        }

        clickedWidgetData.setInventoryId(widgetToRender.getInventoryId());
        clickedWidgetData.setInventoryName(widgetToRender.getInventoryName());
        clickedWidgetData.setInventoryPageType(widgetToRender.getInventoryPageType());
        clickedWidgetData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
        clickedWidgetData.setInventoryPageData(widgetToRender.getInventoryPageData());
        clickedWidgetData.setInventoryLanguage(widgetToRender.getInventoryLanguage());
        clickedWidgetData.setWidgetId(widgetToRender.getWidgetId());
        clickedWidgetData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
        clickedWidgetData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
        clickedWidgetData.setWidgetParams(widgetToRender.getWidgetDataParameters());
        clickedWidgetData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
        clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
        // Converts to a 0-based index when positive: a section position of 3 is sent as 2, while 0
        // stays 0.
        clickedWidgetData.setSectionPositionInActualApiData(sectionPosition > 0 ?  sectionPosition - 1 : sectionPosition);
        clickedWidgetData.setClickedPosition(clickedPosition);
        clickedWidgetData.setClickDataJson(jsonObject);
        clickedWidgetData.setViewElementType(type);

        String childItemType = "";
        String transactionId = "";
        // Item-level fields are filled only when the raw position points at a non-null item;
        // otherwise transaction id and child item type stay empty, which also skips click tracking
        // below.
        if (positionOfClickedItem != -1 && sliderList != null && sliderList.size() > positionOfClickedItem && sliderList.get(positionOfClickedItem) != null) {
            if (sliderList.get(positionOfClickedItem).getWidgetDataItemParams() != null)
                clickedWidgetData.setWidgetItemParamsJson(sliderList.get(positionOfClickedItem).getWidgetDataItemParams().getJsonObject());


            // Recommendation items have no link parameters of their own, so a new set is made that
            // points at the product by its recommendation widget id, with link type "product_id".
            if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                clickedWidgetData.setItemInSectionPosition(positionOfClickedItem);
                WidgetDataItemParams params = new WidgetDataItemParams();
                params.setAppLinkData(sliderList.get(positionOfClickedItem).getRecommendationWidgetId());
                params.setAppLinkType("product_id");
                clickedWidgetData.setWidgetItemParams(params);
            } else {
                clickedWidgetData.setWidgetItemParams(sliderList.get(positionOfClickedItem).getWidgetDataItemParams());
                // Other widgets send the item's 1-based position in its parent converted to
                // 0-based.
                clickedWidgetData.setItemInSectionPosition(sliderList.get(positionOfClickedItem).getItemPositionInParent() - 1);
            }

            if (sliderList.get(positionOfClickedItem).getTransactionId() != null) {
                transactionId = sliderList.get(positionOfClickedItem).getTransactionId();
            }
            childItemType = sliderList.get(positionOfClickedItem).getChildItemType();
            clickedWidgetData.setTransactionId(transactionId);
            clickedWidgetData.setChildItemType(childItemType);
        }

        // The client is told before any tracking event is sent, and it is told even when no event
        // follows.
        widgetClickListener.didClickOnWidget(clickedWidgetData);

        // Clicks are tracked only for items that have a child item type
        if (visitListener != null && !TextUtils.isEmpty(childItemType) && trackClick) {
            // TextUtils.isEmpty above also rules out a null child item type, so the switch never
            // sees null; types not listed send no event.
            switch (childItemType) {
                // Text-only items report their id, tile id, widget-level categories and tracking
                // JSON with the shifted clickedPosition; a missing item gives empty strings and an
                // empty tracking object.
                case "TEXT_ONLY":
                    String textOnlyId = "";
                    if (sliderList != null && sliderList.size() > positionOfClickedItem)
                        textOnlyId = sliderList.get(positionOfClickedItem) != null ? sliderList.get(positionOfClickedItem).getId() : "";
                    String textOnlyTileId = "";
                    if (sliderList != null && sliderList.size() > positionOfClickedItem) {
                        WidgetDataItems dataItems = sliderList.get(positionOfClickedItem);
                        if (dataItems != null && dataItems.getWidgetDataItemParams() != null)
                            textOnlyTileId = dataItems.getWidgetDataItemParams().getTileId();
                    }
                    textOnlyTileId = textOnlyTileId != null ? textOnlyTileId : "";
                    String textOnlyCategories = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "";
                    JSONObject trackingJsonObj = sliderList != null && sliderList.size() > positionOfClickedItem && sliderList.get(positionOfClickedItem) != null ? sliderList.get(positionOfClickedItem).getTrackingParam() : new JSONObject();
                    visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, textOnlyId, textOnlyTileId,
                            widgetToRender.getSectionPosition(), clickedPosition, transactionId, textOnlyCategories, trackingJsonObj,
                            sliderList != null && sliderList.size() > positionOfClickedItem ? sliderList.get(positionOfClickedItem) : null));
                    break;
                // Banner and carousel children report the same fields as text-only items.
                case "BANNER":
                case "CAROUSEL_CHILD":
                case "COLLECTION_BANNER":
                    String id = "";
                    if (sliderList != null && sliderList.size() > positionOfClickedItem)
                        id = sliderList.get(positionOfClickedItem) != null ? sliderList.get(positionOfClickedItem).getId() : "";
                    String tileId = "";
                    if (sliderList != null && sliderList.size() > positionOfClickedItem) {
                        WidgetDataItems dataItems = sliderList.get(positionOfClickedItem);
                        if (dataItems != null && dataItems.getWidgetDataItemParams() != null)
                            tileId = dataItems.getWidgetDataItemParams().getTileId();
                    }
                    tileId = tileId != null ? tileId : "";
                    String categories = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "";
                    JSONObject trackingJsonObjForBannerAndCarousel = sliderList != null && sliderList.size() > positionOfClickedItem && sliderList.get(positionOfClickedItem) != null ? sliderList.get(positionOfClickedItem).getTrackingParam() : new JSONObject();
                    visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, id, tileId,
                            widgetToRender.getSectionPosition(), clickedPosition, transactionId, categories, trackingJsonObjForBannerAndCarousel,
                            sliderList != null && sliderList.size() > positionOfClickedItem ? sliderList.get(positionOfClickedItem) : null));
                    break;
                // Product items use the recommendation widget id when it is not blank and the sku
                // otherwise, the same rule as the recommendation impressions.
                case "PRODUCT_WIDGET":
                    WidgetDataItems productItem = sliderList != null && sliderList.size() > positionOfClickedItem ? sliderList.get(positionOfClickedItem) : null;
                    String productWidgetRecommendationWidgetId = productItem != null ? productItem.getRecommendationWidgetId() : "";
                    String productWidgetSku;
                    if (productItem != null) {
                        productWidgetSku = productWidgetRecommendationWidgetId != null && !"".equalsIgnoreCase(productWidgetRecommendationWidgetId.trim()) ? productWidgetRecommendationWidgetId : productItem.getSku();
                    } else {
                        productWidgetSku = "";
                    }
                    String productWidgetTransactionId = productItem != null ? productItem.getTransactionId() : "";
                    JSONObject trackingJsonObj2 = productItem != null ? productItem.getTrackingParam() : new JSONObject();
                    String categoriesForClickedEvent = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "";
                    NdnImpressionTrackingData itmTrackingData = new NdnImpressionTrackingData(widgetToRender,
                            TextUtils.isEmpty(productWidgetRecommendationWidgetId) ? productWidgetSku : productWidgetRecommendationWidgetId, productWidgetSku,
                            widgetToRender.getSectionPosition(), clickedPosition, productWidgetTransactionId, categoriesForClickedEvent, trackingJsonObj2,
                            productItem);
                    visitListener.onViewedOrClicked("adplatform:clicks", itmTrackingData);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @NonNull
    public SlidingWidgetViewHolderDefault onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type decides the layout: the video type gets the video layout, and every other type
        // is the layoutId value itself, as getItemViewType returns.
        View itemView;
        // 32 is the view type of video items
        if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST){
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ndn_widget_video_horizontal_list_item_layout, viewGroup, false);
        }
        else {
            // With no layout id set, the theme flag picks between the two default item layouts.
            if (layoutId == 0) {
                if (isNykaaV2Theme) {
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ndn_sliding_widget_item_mynykaa, viewGroup, false);
                } else {
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ndn_sliding_widget_item_default, viewGroup, false);
                }
            } else {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            }
        }
        // Every holder gets the same lifecycle owner and listeners, so setLifeCycleOwner has to
        // come before items are created for holders to receive it.
        return new SlidingWidgetViewHolderDefault(itemView, lifecycleOwner, widgetClickListener, visitListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SlidingWidgetViewHolderDefault holder, final int position) {
        // Any exception while binding is logged through errorLogListener and leaves the rest of
        // this item unbound; it is not rethrown.
        try {

            int viewType = holder.getItemViewType();
            if (itemWidth == 0) {// No fixed item width: use the screen based view width
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // A fixed width applies directly, but a width of 0 or below falls back to
                // MATCH_PARENT.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // The click handler captures the bound position, and video items ignore taps on the
            // whole card. Only this path asks for click tracking.
            holder.itemView.setOnClickListener(v -> {
                if (viewType != NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST)
                sendClickedDataToClientApp(widgetToRender, position, true, ClickedWidgetData.ViewElementType.Widget);
            });


            //If new widget is containing border color than apply the border color.
            if (isNykaaV2Theme && holder.imageCardView != null) {
                // A blank border color uses the resource default; an unparseable one falls back to
                // the same resource color.
                if (borderColor == null || ("").equalsIgnoreCase(borderColor.trim())) {
                    holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                } else {
                    // Writes the prefixed value back to the field, so the check passes on later
                    // binds.
                    if (!borderColor.startsWith("#"))
                        borderColor = "#" + borderColor;
                    try {
                        holder.imageCardView.setCardBackgroundColor(Color.parseColor(borderColor));
                    } catch (Exception e) {
                        holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                    }
                }
            } else if (holder.itemView instanceof CardView
                    // show elevation only for nykaa or nykaa-men
                    && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                CardView view = ((CardView) holder.itemView);
                view.setUseCompatPadding(true);
                // Under the NYKAA and MEN store types, card items take the section background
                // color, or white when it is empty or unparseable.
                if (TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor()) || "".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getSectionBgColor()))
                    view.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                else {
                    try {
                        view.setCardBackgroundColor(Color.parseColor(widgetToRender.getWidgetDataParameters().getSectionBgColor()));
                    } catch (Exception e) {
                        view.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                    }
                }
            } else if (this.widgetToRender.getWidgetTheme() != WidgetTheme.NewAbroadWidget && sliderList != null
                    && sliderList.size() > position && sliderList.get(position) != null && !"COLLECTION_BANNER".equalsIgnoreCase(sliderList.get(position).getChildItemType())) {
                // Outside the NewAbroadWidget theme, items other than collection banners lose
                // their background.
                holder.itemView.setBackground(null);
            } else {
                // Remaining card items, such as collection banners or NewAbroadWidget items, keep
                // compat padding but have no elevation.
                if(holder.itemView instanceof CardView) {
                    ((CardView) holder.itemView).setUseCompatPadding(true);
                    holder.itemView.setElevation(0);
                }
            }

            // Recommendation items show a tag badge only when the tag text is not blank; a
            // recycled holder has it hidden otherwise, so no stale tag remains.
            if (this.widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                if(holder.tagTextCard != null ) {
                    if(sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                        if (!TextUtils.isEmpty(sliderList.get(position).getTagText()) && !"".equalsIgnoreCase(sliderList.get(position).getTagText().trim())) {
                            holder.tagTextCard.setVisibility(View.VISIBLE);
                            holder.tagTextCard.setCardBackgroundColor(sliderList.get(position).getTagTextBgColor());
                            holder.tag_text.setText(sliderList.get(position).getTagText());
                            holder.tag_text.setTextColor(sliderList.get(position).getTagTextColor());
                        } else {
                            holder.tagTextCard.setVisibility(View.GONE);
                        }
                    }else{
                        holder.tagTextCard.setVisibility(View.GONE);
                    }
                }
                // The MEN store colors the add-to-bag label blue, and the saleable branch below
                // may recolor it.
                if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                    holder.add_to_bag.setTextColor(holder.itemView.getResources().getColor(R.color.ndn_blue_color_men));
                }
            } else {
                // Other widgets hide the add-to-bag view and tag badge here; the text-layout block
                // below can show the add-to-bag view again when isAddToBag is set.
                if (holder.addToBagView != null) {
                    holder.addToBagView.setVisibility(View.GONE);
                }
                if(holder.tagTextCard != null ) {
                    holder.tagTextCard.setVisibility(View.GONE);
                }
            }


            // Height-to-width ratio used when an item's image source gives none.
            float aspectRatio = 0.5f;
            // Video items are drawn only by the video widget; when the item has an items list,
            // binding returns after playVideo, so text and price code never runs for them.
            if(viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST && holder.videoWidget != null) {
                if(sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getItems() != null) {
                    ImageSource imageSource = null;
                    if(sliderList.get(position).getItems().size() > 0 && sliderList.get(position).getItems().get(0) != null) {
                        imageSource = sliderList.get(position).getItems().get(0).getSource();
                    }

                    if(imageSource != null)
                        aspectRatio = imageSource.getHeightToWidthAspectRatio();

                    // A fixed item width wins; otherwise the image loader's width for a factor of
                    // 1 is used, and the height follows the aspect ratio.
                    int viewWidth = this.itemWidth > 0 ? this.itemWidth : NdnImageLoader.getViewWidth(1);
                    int viewHeight = NdnImageLoader.getViewHeight(viewWidth, aspectRatio);
                    SectionResult sectionData = null;
                    if (sectionMap!=null && widgetToRender != null && sectionMap.size() > 0)
                        sectionData = sectionMap.get(widgetToRender.getInventoryId());

                    // InFocus videos get the same 1-based position as clicks and impressions.
                    holder.videoWidget.playVideo(widgetToRender, sliderList != null && sliderList.size() > position ? sliderList.get(position) : null, imageSource, placeholderHandler.get(position),
                            viewWidth, viewHeight, sectionData, widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position);
                    return;
                }
            }
            else {
                // Collection banners show one large image and two small ones stacked beside it,
                // all with a height-to-width ratio of 1.35.
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && "COLLECTION_BANNER".equalsIgnoreCase(sliderList.get(position).getChildItemType())) {
                    if (holder.collectionBannerThirdImg != null) {
                        // The large image takes 56 percent of the item width: 308 px gives 172 px.
                        int viewWidth = (this.viewWidth * 56) / 100;
                        int viewHeight = NdnImageLoader.getViewHeight(viewWidth, 1.35f);
                        String imageUrl = "";
                        if (sliderList.get(position).getWidgetDataItemParams() != null)
                            imageUrl = sliderList.get(position).getWidgetDataItemParams().getFirstCollectionBannerImage();

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.setMargins(0, 0, 2, 0);
                        holder.collectionBannerFirstImg.setLayoutParams(layoutParams);

                        NdnImageLoader.getInstance()
                                .load(holder.collectionBannerFirstImg, viewWidth, viewHeight, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
                    }
                    // Each small image takes 28 percent, for example 86 px of 308 px, and is 4 px
                    // shorter so the two, with their 4 px margins, stand beside the large one.
                    int width2 = (this.viewWidth * 28) / 100;
                    int height2 = NdnImageLoader.getViewHeight(width2, 1.35f) - 4;

                    if (holder.collectionBannerSecondImg != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width2, height2);
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.setMargins(2, 0, 0, 4);
                        holder.collectionBannerSecondImg.setLayoutParams(layoutParams);
                        String imageUrl = "";
                        if (sliderList.get(position).getWidgetDataItemParams() != null)
                            imageUrl = sliderList.get(position).getWidgetDataItemParams().getSecondCollectionBannerImage();
                        NdnImageLoader.getInstance()
                                .load(holder.collectionBannerSecondImg, width2, height2, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
                    }
                    if (holder.collectionBannerThirdImg != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width2, height2);
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.setMargins(2, 4, 0, 0);
                        holder.collectionBannerThirdImg.setLayoutParams(layoutParams);

                        String imageUrl = "";
                        if (sliderList.get(position).getWidgetDataItemParams() != null)
                            imageUrl = sliderList.get(position).getWidgetDataItemParams().getThirdCollectionBannerImage();

                        NdnImageLoader.getInstance()
                                .load(holder.collectionBannerThirdImg, width2, height2, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
                    }
                } else {
                    // Plain items show one image whose URL and height ratio depend on the widget
                    // type and store.
                    if (holder.slidingWidgetImage != null) {
                        String imageUrl = "";

                        if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {

                            // Under the NYKAA and MEN store types, recommendation items use their
                            // first media image at a square ratio of 1; under other stores they
                            // use imageUrl with a fixed 1.3333334 ratio.
                            if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                                ArrayList<Media> media = sliderList != null && sliderList.size() > position && sliderList.get(position) != null ? sliderList.get(position).getMedia() : new ArrayList<>();

                                if (media != null && media.size() > 0) {
                                    imageUrl = media.get(0).getImageUrl();
                                }

                                aspectRatio = 1;
                            }else{
                                imageUrl = sliderList != null && sliderList.size() > position && sliderList.get(position) != null ? sliderList.get(position).getImageUrl() : "";
                                aspectRatio = 1.3333334f;
                            }

                        } else {
                            // Other widgets read the URL and ratio from the first item's source;
                            // with no source the URL stays empty and the 0.5 default ratio is
                            // kept.
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getItems() != null
                                    && sliderList.get(position).getItems().size() > 0 && sliderList.get(position).getItems().get(0) != null) {
                                ImageSource imageSource = sliderList.get(position).getItems().get(0).getSource();
                                if (imageSource != null) {
                                    imageUrl = imageSource.getImageUrl();
                                    aspectRatio = imageSource.getHeightToWidthAspectRatio();
                                }
                            }
                        }

                        holder.slidingWidgetImage.layout(0, 0, 0, 0);
                        double heightRatio = aspectRatio;
                        holder.slidingWidgetImage.setHeightRatio(heightRatio);
                        // This local width is the loader's width for a factor of 1 and does not
                        // depend on the item width fields.
                        int viewWidth = NdnImageLoader.getViewWidth(1);
                        int viewHeight = NdnImageLoader.getViewHeight(viewWidth, heightRatio);
                        // A null URL skips loading, so the view keeps whatever was cleared or
                        // drawn before; an empty URL is still passed to the loader.
                        if (imageUrl != null) {
                            NdnImageLoader.getInstance()
                                    .load(holder.slidingWidgetImage, viewWidth, viewHeight, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
                        }
                    }
                }
            }

            // The text block runs only for layouts that have both a text layout and its container;
            // recommendation layouts under the NYKAA and MEN store types without them use the
            // product branch further down.
            if (holder.textLayout != null && holder.textContainer != null) {

                if (holder.addToBagView != null) {
                    // The click listener is attached only when the view is shown; it does not ask
                    // for click tracking.
                    holder.addToBagView.setVisibility(isAddToBag ? View.VISIBLE : View.GONE);
                    if (holder.addToBagView.getVisibility() == View.VISIBLE) {
                        holder.addToBagView.setOnClickListener(v -> {
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.AddToBagButton);
                        });
                    }
                }

                // Only the values "right", "center" and "left" change the gravity; any other value
                // keeps whatever gravity the view already had.
                String gravity = widgetToRender.getWidgetDataParameters() != null ? widgetToRender.getWidgetDataParameters().getContentAlignment() : "";
                if ("right".equals(gravity)) {
                    holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if ("center".equals(gravity)) {
                    holder.textLayout.setGravity(Gravity.CENTER);
                } else if ("left".equals(gravity)) {
                    holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
                String textAreaPositionInGrid = widgetToRender.getWidgetDataParameters() != null ? widgetToRender.getWidgetDataParameters().getTextAreaPositionInGrid() : "";
                // The text area is hidden only when its position is "none" and the widget uses the
                // Default theme; other themes still show text.
                if ("none".equalsIgnoreCase(textAreaPositionInGrid) && (widgetToRender.getWidgetTheme() == WidgetTheme.Default)) {
                    holder.textContainer.setVisibility(View.GONE);
                } else {
                    // Colors are reset first, so a recycled holder does not keep the colors of an
                    // earlier item.
                    holder.textLayout.setDefaultColor();
                    if (this.widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {

                        String title = "";
                        String subTitle = "";
                        int discount = 0, discountedPrice = 0, price = 0;
                        if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                            title = sliderList.get(position).getTitle();
                            subTitle = sliderList.get(position).getSubTitle();
                            discountedPrice = sliderList.get(position).getDiscountedPrice();
                            discount = sliderList.get(position).getDiscount();
                            price = sliderList.get(position).getPrice();
                        }

                        holder.textLayout.setTitle(title);
                        holder.textLayout.setSubTitle(subTitle);
                        holder.textLayout.setSubTitleMaxLine(1);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        // With no discount only the full price is shown, bold; a price of 0 prints
                        // the symbol followed by "0".
                        if (discount == 0) {
                            String price2 = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol);
                            if (price != 0) {
                                price2 += price;
                            } else {
                                price2 += "0";
                            }
                            SpannableString string1 = new SpannableString(price2);
                            string1.setSpan(boldSpan, 0, price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.textLayout.setDescription(string1);
                        } else {
                            // The line is built as discounted price, then two spaces and the
                            // struck price, then two spaces and the percent. With a one-character
                            // symbol S, 450, 500 and 10 give "S450  S500  10% Off", with lengths
                            // 4, 6 and 9.
                            String price1 = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol);
                            if (discountedPrice != 0) {
                                price1 += discountedPrice;
                            } else {
                                price1 += "0";
                            }
                            String price2 = "  " + holder.itemView.getContext().getString(R.string.ndn_rupee_symbol);
                            if (price != 0) {
                                price2 += price;
                            } else {
                                price2 += "0";
                            }
                            String discountPrice = "  " + discount + "% Off";
                            String totalString = price1 + price2 + discountPrice;

                            SpannableString string1 = new SpannableString(totalString);
                            // Bold covers the whole line, from 0 to 19 in the example.
                            string1.setSpan(boldSpan, 0, price1.length() + price2.length() + discountPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.90f);
                            // The struck price starts after the two spaces, from 6 to 10 in the
                            // example, and is shown at 90 percent size.
                            string1.setSpan(relativeSizeSpan, price1.length() + 2, price1.length() + price2.length(), 0);


                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            string1.setSpan(strikethroughSpan, price1.length() + 2, price1.length() + price2.length(), 0);

                            relativeSizeSpan = new RelativeSizeSpan(0.90f);
                            // The percent text, from 10 to 19 in the example, is also shown at 90
                            // percent size.
                            string1.setSpan(relativeSizeSpan, price1.length() + price2.length(), price1.length() + price2.length() + discountPrice.length(), 0);
                            // The V2 theme colors the discounted price, the percent (black under
                            // the FASHION and INTERNATIONAL_FASHION store types) and the struck
                            // price; otherwise only the struck price is grey.
                            if (isNykaaV2Theme) {
                                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_mynykaa_desc_color))));
                                string1.setSpan(foregroundSpan, 0, price1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                String color = NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? "#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_black)) : "#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_mynykaa_discount_per_color));
                                foregroundSpan = new ForegroundColorSpan(Color.parseColor(color));
                                string1.setSpan(foregroundSpan, price1.length() + price2.length(), price1.length() + price2.length() + discountPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                foregroundSpan = new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_warm_grey))));
                                string1.setSpan(foregroundSpan, price1.length() + 2, price1.length() + price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_warm_grey))));
                                string1.setSpan(foregroundSpan, price1.length() + 2, price1.length() + price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            holder.textLayout.setDescription(string1);
                        }

                    } else {
                        // Collection banners take title and subtitle from the item parameters,
                        // with a fixed color and a 14 title size.
                        if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && "COLLECTION_BANNER".equalsIgnoreCase(sliderList.get(position).getChildItemType())) {
                            String title = sliderList.get(position).getWidgetDataItemParams().getTitle();
                            String subTitle = sliderList.get(position).getWidgetDataItemParams().getCollectionBannerSubTitle();
                            holder.textLayout.setTitle(title);
                            holder.textLayout.setSubTitle(subTitle);
                            holder.textLayout.setColorFromResource(R.color.ndn_collection_banner_text);
                            holder.textLayout.setTitleSize(14);
                        } else {
                            // Deal titles join the title and the discount text; empty parameters
                            // leave all four strings empty.
                            String titleOrder = "";
                            String title = "";
                            String subTitle = "";
                            String titleDiscount = "";
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getWidgetDataItemParams() != null) {
                                titleOrder = sliderList.get(position).getWidgetDataItemParams().getTitleOrder();
                                title = sliderList.get(position).getWidgetDataItemParams().getTitle();
                                subTitle = sliderList.get(position).getWidgetDataItemParams().getSubTitle();
                                titleDiscount = sliderList.get(position).getWidgetDataItemParams().getTitleDiscount();
                            }

                            Spannable dealTitleText;

                            // If any of order, discount or title is empty, only one is shown: the
                            // discount in the store color if it is not blank, else the title, else
                            // nothing.
                            if (TextUtils.isEmpty(titleOrder) || TextUtils.isEmpty(titleDiscount) || TextUtils.isEmpty(title)) {
                                if (!TextUtils.isEmpty(titleDiscount) && !"".equalsIgnoreCase(titleDiscount.trim())) {
                                    dealTitleText = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), titleDiscount, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, titleDiscount);
                                } else if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                                    dealTitleText = new SpannableString(title);
                                } else {
                                    dealTitleText = new SpannableString("");
                                }
                            } else {
                                String titleText;
                                // Order "title_discount" puts the discount first: "Up to 40% off"
                                // and "Lipsticks" give "Up to 40% off Lipsticks", and any other
                                // order gives "Lipsticks Up to 40% off". The store color is red
                                // pink for NYKAA, blue for MEN and black otherwise.
                                if ("title_discount".equalsIgnoreCase(titleOrder)) {
                                    titleText = titleDiscount + " " + title;
                                } else {
                                    titleText = title + " " + titleDiscount;
                                }

                                dealTitleText = NdnUtils.getColoredSpannableString(
                                        (holder.itemView.getContext()), titleText, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, titleDiscount);
                            }
                            holder.textLayout.setTitle(dealTitleText);
                            holder.textLayout.setSubTitle(subTitle);
                            holder.textLayout.setSubTitleMaxLine(2);
                            // The description comes from setDescription, which under the NYKAA and
                            // MEN store types may leave the previous description in place.
                            setDescription(widgetToRender.getWidgetTheme(), holder, sliderList.get(position));
                        }

                    }

                    // The container shows only if something above set text.
                    holder.textContainer.setVisibility(holder.textLayout.hasText() ? View.VISIBLE : View.GONE);
                    if (holder.textLayout.hasText()) {
                        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                            // These pixel paddings apply only under the NYKAA and MEN store types;
                            // other stores keep the layout's padding.
                            holder.textContainer.setPadding(10, 5, 10, 5);
                        }



                        // The app title color is used only outside the NewAbroadWidget theme and
                        // the NYKAA and MEN store types, as setTextColor decides.
                        String color = widgetToRender.getWidgetDataParameters() != null ? widgetToRender.getWidgetDataParameters().getAppTitleTextColor() : "";
                        setTextColor(widgetToRender.getWidgetTheme(), holder, color);
                        if (holder.textContainer instanceof CardView) {
                            // Fashion store types use a different translucent white base; only its
                            // RGB is kept here, and the alpha comes from the widget.
                            int baseColor;
                            if (!NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                                baseColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty);
                            else
                                baseColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent);
                            // The opacity fraction is scaled to 0..255 by multiplying by 256 and
                            // clamping: 0.5 gives 128, and 1.0 gives 256, clamped to 255.
                            double opacityDouble = widgetToRender.getWidgetDataParameters().getTextBackgroundOpacity() * 256;
                            int opacity = Math.max(0, Math.min(255, (int) Math.floor(opacityDouble)));
                            int red = Color.red(baseColor);
                            int green = Color.green(baseColor);
                            int blue = Color.blue(baseColor);

                            ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(opacity, red, green, blue));
                        } else
                            holder.textContainer.setBackground(null);
                    }
                }
            } else if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                // Product cards for recommendation widgets under the NYKAA and MEN store types:
                // layouts without a text block show name, pack size, tag, bag or wishlist button,
                // price and rating.
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                    holder.productName.setText(sliderList.get(position).getTitle());
                }
                // A blank pack size makes the quantity INVISIBLE, keeping its space; the shade or
                // size block below turns that into GONE when it is shown.
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null
                        && !TextUtils.isEmpty(sliderList.get(position).getPackSize()) && !"".equalsIgnoreCase(sliderList.get(position).getPackSize().trim())) {
                    holder.productQuantity.setVisibility(View.VISIBLE);
                    holder.productQuantity.setText(sliderList.get(position).getPackSize());
                    holder.optionDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.productQuantity.setVisibility(View.INVISIBLE);
                    holder.optionDivider.setVisibility(View.GONE);
                }

                if(holder.tagTextCard != null ) {
                    if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null){
                        holder.tagTextCard.setCardBackgroundColor(Color.TRANSPARENT);
                        holder.tagTextCard.setCardElevation(0);
                        // A non-null dynamic tag list decides the badge from its first entry; an
                        // empty list hides it, and only a null list falls back to the featured and
                        // offer fields.
                        if (sliderList.get(position).getDynamicTags() != null) {

                            if (sliderList.get(position).getDynamicTags().size() > 0) {
                                holder.tagTextCard.setVisibility(View.VISIBLE);
                                String tagText = sliderList.get(position).getDynamicTags().get(0);

                                // Known tags are shown upper-case in their own color; the match
                                // ignores case, so "new" shows as "NEW".
                                if (tagText.equalsIgnoreCase("FEATURED")) {
                                    holder.tag_text.setText(tagText.toUpperCase());
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                                } else if (tagText.equalsIgnoreCase("OFFER") || tagText.equalsIgnoreCase("OFFERS")) {
                                    holder.tag_text.setText(tagText.toUpperCase());
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                                } else if (tagText.equalsIgnoreCase("NEW")) {
                                    holder.tag_text.setText(tagText.toUpperCase());
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_new_tag_color));
                                } else if (tagText.equalsIgnoreCase("BESTSELLER")) {
                                    holder.tag_text.setText(tagText.toUpperCase());
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_bestseller_tag_color));
                                } else if (tagText.equalsIgnoreCase("EXCLUSIVE")) {
                                    holder.tag_text.setText(tagText.toUpperCase());
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_exclusive_tag_color));
                                } else {
                                    // Unknown tags are shown as given, in the generic tag color,
                                    // on a transparent card.
                                    holder.tagTextCard.setBackgroundColor(holder.tag_text.getContext().getResources().getColor(android.R.color.transparent));
                                    holder.tag_text.setText(tagText);
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_other_tag_color));
                                }
                            } else {
                                holder.tagTextCard.setVisibility(View.GONE);
                            }
                        } else {

                            // Featured is accepted as "true" in any case or as a number equal to
                            // 1.
                            if (NdnUtils.getIntFromString(sliderList.get(position).isFeatured()) == 1 || "true".equalsIgnoreCase(sliderList.get(position).isFeatured())) {
                                holder.tagTextCard.setVisibility(View.VISIBLE);
                                holder.tag_text.setText(holder.tag_text.getContext().getString(R.string.ndn_featured));
                                holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                            } else {
                                String offerCount = sliderList.get(position).getOfferCount();
                                // An offer count above 0 shows the plural offer string with that
                                // count; anything else, including text that
                                // NdnUtils.getIntFromString turns into 0 or less, hides the badge.
                                if (NdnUtils.getIntFromString(offerCount) > 0) {
                                    holder.tagTextCard.setVisibility(View.VISIBLE);
                                    holder.tag_text.setText(holder.tag_text.getContext().getResources().getQuantityString(R.plurals.ndn_offer_caps, NdnUtils.getIntFromString(offerCount), NdnUtils.getIntFromString(offerCount)));
                                    holder.tag_text.setTextColor(holder.tag_text.getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                                } else {
                                    holder.tagTextCard.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }


                boolean isSaleable = false;
                boolean showWishListButton = false;
                String optionCount = "";
                String variantType = "";
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                    isSaleable = sliderList.get(position).isSaleable();
                    optionCount = sliderList.get(position).getOptionCount();
                    variantType = sliderList.get(position).getVariantType();
                    // The wishlist flag is accepted as "true" in any case or as a number equal to
                    // 1; with no item it stays false.
                    if ("true".equalsIgnoreCase(sliderList.get(position).isShowWishlistButton()))
                        showWishListButton = true;
                    else
                        showWishListButton = NdnUtils.getIntFromString(sliderList.get(position).isShowWishlistButton()) == 1;
                }

                // Without a wishlist button the card shows the bag button, whose label and
                // background are chosen below.
                if (!showWishListButton) {
                    holder.addToWishListBtnLayout.setVisibility(View.GONE);
                    holder.addToBagLayout.setVisibility(View.VISIBLE);

                    // Defaults: the label "Add to Bag" on a yellow background. Saleable items
                    // switch to pink, or to the MEN background with white text under the MEN
                    // store.
                    String addBagText = "Add to Bag";
                    int bagBackground = R.drawable.ndn_draw_btn_yellow_selector;


                    if (isSaleable) {
                        if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))  {
                            holder.add_to_bag.setTextColor(holder.itemView.getResources().getColor(R.color.ndn_white));
                            bagBackground = R.drawable.ndn_draw_btn_men_selectors;
                        }else{
                            bagBackground = R.drawable.ndn_draw_btn_pink_selectors;
                        }

                        holder.addToBagLayout.setVisibility(View.VISIBLE);
                        holder.outOfStockText.setVisibility(View.GONE);
                        // Configurable saleable items ask for a variant: variant type "shade"
                        // gives "Select Shade", any other non-blank type gives "Select Size", and
                        // the option count row shows only when that count is above 0.
                        if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && "configurable".equalsIgnoreCase(sliderList.get(position).getType())) {
                            if (variantType != null && !"".equalsIgnoreCase(variantType.trim())) {
                                if ("shade".equalsIgnoreCase(variantType)) {
                                    addBagText = "Select Shade";
                                    if (NdnUtils.getIntFromString(optionCount) > 0) {
                                        holder.optionShapeSizeLayout.setVisibility(View.VISIBLE);

                                        holder.shadeOptionImg.setImageResource(R.drawable.ndn_ic_shade);
                                        holder.optionNameText.setText(optionCount + " " + holder.optionNameText.getContext().getString(R.string.ndn_num_shades));
                                        // When the quantity was hidden for a blank pack size, it
                                        // is collapsed fully so the option row does not leave a
                                        // gap; otherwise a divider separates them.
                                        if (holder.productQuantity.getVisibility() == View.INVISIBLE) {
                                            holder.productQuantity.setVisibility(View.GONE);
                                            holder.optionDivider.setVisibility(View.GONE);
                                        } else {
                                            holder.optionDivider.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        holder.optionDivider.setVisibility(View.GONE);
                                        holder.optionShapeSizeLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    addBagText = "Select Size";
                                    if (NdnUtils.getIntFromString(optionCount) > 0) {
                                        holder.optionShapeSizeLayout.setVisibility(View.VISIBLE);
                                        holder.shadeOptionImg.setImageResource(R.drawable.ndn_ic_size_tape);
                                        holder.optionNameText.setText(optionCount + " " + holder.optionNameText.getContext().getString(R.string.ndn_num_sizes));
                                        if (holder.productQuantity.getVisibility() == View.INVISIBLE) {
                                            holder.productQuantity.setVisibility(View.GONE);
                                            holder.optionDivider.setVisibility(View.GONE);
                                        } else {
                                            holder.optionDivider.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        holder.optionShapeSizeLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Without a variant type, a non-blank server button text replaces
                                // the label.
                                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getButtonText() != null && !"".equalsIgnoreCase(sliderList.get(position).getButtonText().trim())) {
                                    addBagText = sliderList.get(position).getButtonText();
                                }
                                holder.optionShapeSizeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-configurable saleable items also take a non-blank server button
                            // text in place of "Add to Bag".
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getButtonText() != null && !"".equalsIgnoreCase(sliderList.get(position).getButtonText().trim())) {
                                addBagText = sliderList.get(position).getButtonText();
                            }
                            holder.optionShapeSizeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.optionShapeSizeLayout.setVisibility(View.GONE);
                        // Items that cannot be bought show "Notify Me" and the out-of-stock text,
                        // and keep the yellow default background.
                        addBagText = "Notify Me";
                        holder.outOfStockText.setVisibility(View.VISIBLE);
                    }

                    // The label text set here is what the bag click handler below matches on.
                    holder.add_to_bag.setText(addBagText);
                    holder.addToBagView.setBackgroundResource(bagBackground);

                    // The heart is filled when the item's recommendation widget id is in
                    // productWishList.
                    if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && productWishList != null && productWishList.size() > 0 && productWishList.contains(sliderList.get(position).getRecommendationWidgetId())) {
                        if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                        else
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled);
                    } else {
                        if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                        else
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default);
                    }

                    // The toggle changes the icon at once, updates productWishList, asks for a
                    // rebind of this position, then tells the client with the matching element
                    // type. None of these clicks asks for click tracking.
                    holder.wishListLayout.setOnClickListener(v -> {

                        if (productWishList != null && productWishList.size() > 0 && productWishList.contains(sliderList.get(position).getRecommendationWidgetId())) {
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null)
                                productWishList.remove(sliderList.get(position).getRecommendationWidgetId());

                            if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                            else
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default);

                            notifyItemChanged(position);
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.RemoveProductFromWishList);
                        } else {
                            // The list is created on the first add when none was given; a list
                            // created here is not shared with any caller.
                            if (productWishList == null)
                                productWishList = new ArrayList<>();
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null)
                                productWishList.add(sliderList.get(position).getRecommendationWidgetId());

                            if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                            else
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled);
                            notifyItemChanged(position);
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.AddProductIntoWishList);
                        }

                    });

                } else {
                    holder.addToBagLayout.setVisibility(View.GONE);
                    holder.addToWishListBtnLayout.setVisibility(View.VISIBLE);
                    // With the wishlist button shown, the text also reads as added or not, from
                    // the same list membership.
                    if (productWishList != null && productWishList.size() > 0 && sliderList != null && sliderList.size() > position && sliderList.get(position) != null && productWishList.contains(sliderList.get(position).getRecommendationWidgetId())) {

                        if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                        else
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled);

                        holder.addToWishListText.setText(holder.addToWishListText.getContext().getString(R.string.ndn_added_to_wishlist));
                    } else {

                        if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                        else
                            holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default);

                        holder.addToWishListText.setText(holder.addToWishListText.getContext().getString(R.string.ndn_add_to_wishlist));
                    }


                    // Same toggle as above for the button layout, also updating its text. An item
                    // missing at this position changes nothing and sends no callback.
                    holder.addToWishListImage.setOnClickListener(v -> {

                        if (productWishList != null && productWishList.size() > 0 && sliderList != null && sliderList.size() > position && sliderList.get(position) != null && productWishList.contains(sliderList.get(position).getRecommendationWidgetId())) {
                            productWishList.remove(sliderList.get(position).getRecommendationWidgetId());

                            if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default_men);
                            else
                                holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_default);

                            holder.addToWishListText.setText(holder.addToWishListText.getContext().getString(R.string.ndn_add_to_wishlist));
                            notifyItemChanged(position);
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.RemoveProductFromWishList);
                        } else {
                            if (productWishList == null)
                                productWishList = new ArrayList<>();
                            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                                productWishList.add(sliderList.get(position).getRecommendationWidgetId());

                                if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                                    holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled_men);
                                else
                                    holder.wishListImage.setImageResource(R.drawable.ndn_ic_heart_filled);

                                holder.addToWishListText.setText(holder.addToWishListText.getContext().getString(R.string.ndn_added_to_wishlist));
                                notifyItemChanged(position);
                                sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.AddProductIntoWishList);

                            }
                        }

                    });

                }


                // The bag click decides what was pressed from the label text, ignoring case, so a
                // server button text equal to one of these labels takes that label's branch, and
                // any other label counts as add to bag.
                if(holder.addToBagLayout != null && holder.add_to_bag != null && holder.addToBagLayout.getVisibility() == View.VISIBLE) {
                    holder.addToBagLayout.setOnClickListener(v -> {
                        if("Select Shade".equalsIgnoreCase(holder.add_to_bag.getText().toString())) {
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.SelectShade);
                        }else if("Select Size".equalsIgnoreCase(holder.add_to_bag.getText().toString())) {
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.SelectSize);
                        }else if("Notify Me".equalsIgnoreCase(holder.add_to_bag.getText().toString())) {
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.NotifyMe);
                        }else {
                            sendClickedDataToClientApp(widgetToRender, position, false, ClickedWidgetData.ViewElementType.AddToBagButton);

                        }
                    });
                }

                // A missing item prints "0" after the symbol.
                String actualPrice = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol)
                        + "" + (sliderList != null && sliderList.size() > position &&  sliderList.get(position) != null ? sliderList.get(position).getDiscountedPrice() : "0");

                int discount = 0;

                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null)
                    discount = sliderList.get(position).getDiscount();

                // With no discount only the discounted price is shown and the discount row and
                // divider are hidden.
                if (discount == 0) {
                    holder.productDiscountLayout.setVisibility(View.GONE);
                    holder.priceDivider.setVisibility(View.GONE);
                    holder.productPrice.setText(actualPrice, TextView.BufferType.SPANNABLE);
                } else {
                    // Limits the price text to 75 percent of the item width, for example 231 px of
                    // 308 px.
                    if (viewWidth > 0)
                        holder.productPrice.setMaxWidth((viewWidth * 75) / 100);
                    holder.priceDivider.setVisibility(View.VISIBLE);
                    holder.productDiscountLayout.setVisibility(View.VISIBLE);
                    String regularPrice = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol)
                            + "" + (sliderList != null && sliderList.size() > position &&  sliderList.get(position) != null ? sliderList.get(position).getPrice() : "0");
                    // The regular price comes first and is struck through, grey and at 90 percent
                    // size: "S500 S450" styles characters 0 to 4.
                    String totalPrice = regularPrice + " " + actualPrice;
                    holder.discountPer.setText(discount + "% Off");
                    if(NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                        holder.discountPer.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_blue_color_men));
                    }
                    holder.productPrice.setText(totalPrice, TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) holder.productPrice.getText();
                    spannable.setSpan(new StrikethroughSpan(), 0, regularPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(holder.productPrice.getContext().getResources().getColor(R.color.ndn_steel)), 0, regularPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new RelativeSizeSpan(0.90f), 0, regularPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                // Rating shows only when the average is not blank; it is parsed with
                // NdnUtils.getFloatFromString, and the count is put in parentheses.
                String ratingCount = "0";
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null)
                    ratingCount = sliderList.get(position).getRatingCount();

                String avgRating = "";
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null)
                    avgRating = sliderList.get(position).getRating();

                if (!TextUtils.isEmpty(avgRating) && !"".equalsIgnoreCase(avgRating.trim())) {
                    holder.ratingLayout.setVisibility(View.VISIBLE);
                    holder.ratingCount.setText("(" + ratingCount + ")");
                    float rating = NdnUtils.getFloatFromString(avgRating);
                    holder.ratingBar.setRating(rating);
                } else {
                    // INVISIBLE keeps the row's space so cards line up with and without ratings.
                    holder.ratingLayout.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    @Override
    public int getItemCount() {
        // Every item in sliderList becomes one row, and a null list gives an empty list.
        if (sliderList != null)
            return sliderList.size();
        return 0;
    }

    /**
     * Lets the client change wishlist state from outside: cartFlag 1 with dataFlag 2 removes the
     * id, cartFlag 2 with dataFlag 2 adds it, and any other pair does nothing. The position is
     * rebound only if a wishlist list exists.
     */
    public void notifyAdapterForProductWishListChanges(int cartFlag, int dataFlag, int position, String recommendationWidgetId) {
        try {
            if (cartFlag == 1) {
                if (dataFlag == 2) {
                    if (productWishList != null) {
                        productWishList.remove(recommendationWidgetId);
                        notifyItemChanged(position);
                    }
                }
            } else if (cartFlag == 2) {
                if (dataFlag == 2) {
                    if (productWishList != null) {
                        // ArrayList.add does not check for the id, so adding an id already present
                        // stores it twice.
                        productWishList.add(recommendationWidgetId);
                        notifyItemChanged(position);
                    }

                }
            }

        }catch (Exception e){
            if(errorLogListener != null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull SlidingWidgetViewHolderDefault holder) {
        // Every time a non-video holder attaches, a plain "adplatform:impressions" event is sent,
        // separate from the viewable "adplatform:impressionsv2" pipeline.
        super.onViewAttachedToWindow(holder);
        try {
            
            if(holder.getItemViewType() == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST)
                return;

            // The position may be -1 for a holder that is no longer bound; the event is still
            // sent, with position -1 and empty item fields.
            int position = holder.getAdapterPosition();

            if (visitListener != null && widgetToRender != null) {
                if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {

                    String recommendationWidgetId = "";
                    String sku = "";
                    String transactionId = "";
                    String id = "";
                    String categories = "";
                    WidgetDataItems dataItems = null;
                    if (position != -1 && sliderList != null && sliderList.size() > position)
                        dataItems = sliderList.get(position);
                    if (dataItems != null) {
                        recommendationWidgetId = dataItems.getRecommendationWidgetId();
                        sku = dataItems.getSku();
                        if (dataItems != null && dataItems.getId() != null) {
                            id = dataItems.getId();
                        }
                        if (recommendationWidgetId != null && !"".equalsIgnoreCase(recommendationWidgetId.trim())) {
                            sku = recommendationWidgetId;
                        }
                    }
                    if (dataItems != null) {
                        transactionId = dataItems.getTransactionId();
                    }

                    // Recommendation impressions here take categories from the item's own
                    // parameters.
                    categories = (dataItems != null && dataItems.getWidgetDataItemParams() != null) ? dataItems.getWidgetDataItemParams().getCategories() : "";
                    JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();
                    visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(recommendationWidgetId) ? sku : recommendationWidgetId, sku,
                            widgetToRender.getSectionPosition(), position, transactionId, categories, trackingJsonObj, dataItems));

                    // The NYKAA store also sends a "home:impressions" copy of the same data, only
                    // on the "app-homepage" page type.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType))
                        visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(recommendationWidgetId) ? sku : recommendationWidgetId, sku,
                                widgetToRender.getSectionPosition(), position, transactionId, categories, trackingJsonObj, dataItems));
                } else {

                    // Other widgets report id, tile id and widget-level categories, and InFocus
                    // positions shift by one.
                    WidgetDataItems dataItems = null;
                    if (position != -1 && sliderList != null && sliderList.size() > position) {
                        dataItems = sliderList.get(position);
                    }

                    String id = (dataItems != null ? dataItems.getId() : "");
                    String transactionId = (dataItems != null && dataItems.getTransactionId() != null ? dataItems.getTransactionId() : "");
                    String tileId = dataItems != null && dataItems.getWidgetDataItemParams() != null ? dataItems.getWidgetDataItemParams().getTileId() : "";
                    tileId = tileId != null ? tileId : "";
                    JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();
                    visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, id, tileId,
                            widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position,
                            transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",  trackingJsonObj, dataItems));

                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType))
                        visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, id, tileId,
                                widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position,
                                transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingJsonObj, dataItems));
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SlidingWidgetViewHolderDefault holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        // Unmarks the position so it can be reported again as viewable after it comes back on
        // screen.
        if (position != -1 && viewableImpressionPosList.contains(position)) {
            // Integer.valueOf makes remove drop the value; a plain int would call remove by index.
            viewableImpressionPosList.remove(Integer.valueOf(position));
        }

    }

    @Override
    public void onViewRecycled(@NonNull SlidingWidgetViewHolderDefault holder) {
        // Cancels or clears image loads on every image view the holder has before it is reused, so
        // a late load cannot land on a different item.
        if (holder.slidingWidgetImage != null)
            NdnImageLoader.getInstance().clear(holder.slidingWidgetImage);
        if (holder.collectionBannerFirstImg != null)
            NdnImageLoader.getInstance().clear(holder.collectionBannerFirstImg);
        if (holder.collectionBannerSecondImg != null)
            NdnImageLoader.getInstance().clear(holder.collectionBannerSecondImg);
        if (holder.collectionBannerThirdImg != null)
            NdnImageLoader.getInstance().clear(holder.collectionBannerThirdImg);

        super.onViewRecycled(holder);
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // An item is a video when its ad type is "video", except in the recommendation and
        // collection-banner layouts, where such items are shown as ordinary cards.
        if(this.layoutId != R.layout.ndn_recommendation_widget_item && this.layoutId != R.layout.ndn_sliding_widget_collection_banner
                && position != -1
                && this.sliderList != null
                && this.sliderList.size() > position && this.sliderList.get(position) != null && this.sliderList.get(position).getWidgetDataItemParams() != null
                && "video".equalsIgnoreCase(this.sliderList.get(position).getWidgetDataItemParams().getAd_type())) {
            return NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST;
        }

        // Every non-video item shares one view type equal to layoutId, which is why
        // onCreateViewHolder can inflate layoutId directly.
        return this.layoutId;
    }


    @Override
    public int leftPadding(int i, int i1) {
        // Left, right and inter-item decoration are 0; only the top padding comes from
        // SlideListDecorHelper.
        return 0;
    }

    @Override
    public int rightPadding(int i, int i1) {
        return 0;
    }

    @Override
    public int topPadding(int i, int i1) {
        return SlideListDecorHelper.getTopPadding(this,i,i1);
    }

    @Override
    public int interItemPadding(int itemPosition, int widgetPosition) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int itemPosition, int widgetPosition) {
        // Only InFocus widgets paint a background, from the widget background color with a "#"
        // added when it has none.
        if (this.widgetToRender.getWidgetType() == WidgetType.InFocus &&
                this.widgetToRender.getWidgetDataParameters() != null) {

            String bgColor = this.widgetToRender.getWidgetDataParameters().getWidgetBkgColor();
            if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {

                try {
                    String widgetColorString = bgColor.trim();
                    widgetColorString = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(widgetColorString);
                    return Color.parseColor(widgetColorString);
                } catch (Exception e) {
                    if (errorLogListener != null)
                        errorLogListener.ndnErrorLog(e);
                    // An unparseable color is logged and gives 0, as does any other case; as an
                    // ARGB int 0 is fully transparent.
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public void destroy() {

    }

    private void setDescription(WidgetTheme appType, SlidingWidgetViewHolderDefault holder, WidgetDataItems dataItems) {
        // No theme, item or item parameters leaves the description as it was.
        if (appType == null || dataItems == null) return;

        if (dataItems.getWidgetDataItemParams() == null) return;

        // Under the NYKAA and MEN store types, only a non-blank sub-description is set; otherwise
        // the description is left unchanged.
        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {

            if (!TextUtils.isEmpty(dataItems.getWidgetDataItemParams().getSubDescription()) && !"".equalsIgnoreCase(dataItems.getWidgetDataItemParams().getSubDescription().trim())) {
                holder.textLayout.setDescription(dataItems.getWidgetDataItemParams().getSubDescription());
            }

        }else if (appType == WidgetTheme.NewAbroadWidget) {
            // The NewAbroadWidget theme takes the sub-description as is.
            holder.textLayout.setDescription(dataItems.getWidgetDataItemParams().getSubDescription());
        } else {
            // Other themes prefer the highlighted description, underlined across its whole length,
            // and fall back to the sub-description.
            if (!TextUtils.isEmpty(dataItems.getWidgetDataItemParams().getHighlightedDescription())) {
                SpannableString content = new SpannableString(dataItems.getWidgetDataItemParams().getHighlightedDescription());
                content.setSpan(new UnderlineSpan(), 0, dataItems.getWidgetDataItemParams().getHighlightedDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textLayout.setDescription(content);
            } else {
                holder.textLayout.setDescription(dataItems.getWidgetDataItemParams().getSubDescription());
            }

        }
    }

    /**
     * Chooses the text color: white for the NewAbroadWidget theme, the default color under the
     * NYKAA and MEN store types, and otherwise the widget's app title color.
     */
    private void setTextColor(WidgetTheme appName, SlidingWidgetViewHolderDefault holder, String color) {
        if (appName != null && holder.textLayout != null) {
            if (appName == WidgetTheme.NewAbroadWidget) {
                holder.textLayout.setColorFromResource(R.color.ndn_white);
            } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                holder.textLayout.setDefaultColor();
            } else {
                // An empty color, or one that fails to parse after a "#" is added, falls back to
                // the default color; a parse failure is also logged.
                if (color == null || "".equalsIgnoreCase(color.trim())) {
                    holder.textLayout.setDefaultColor();
                } else {
                    try {
                        color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color);
                        holder.textLayout.setColor(Color.parseColor(color));
                    } catch (Exception e) {
                        holder.textLayout.setDefaultColor();
                        if (errorLogListener != null)
                            errorLogListener.ndnErrorLog(e);
                    }
                }
            }
        }
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        // Registers this adapter to receive the owner's lifecycle callbacks.
        lifecycle.addObserver(this);
    }

    @Override
    public void onPause() {
        // Forwards pause to LifecycleDispatcher with this adapter.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        // Forwards resume to LifecycleDispatcher with this adapter.
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // Only lists with a LinearLayoutManager get the scroll listener, since it casts the
            // layout manager and asks it for visible positions.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.horizontalRecyclerView = recyclerView;

                // Each scroll pushes the visible range into the impression pipeline and then
                // decides which video in the range should play.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if(layoutManager == null)
                            return;
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                            // The list's own visible rect, used by getPercent; the pipeline uses
                            // rvRect instead.
                            Rect rect = new Rect();
                            recyclerView.getGlobalVisibleRect(rect);
                            scrollPublisher.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));

                            // The first pass looks for a manual-play video that is playing now;
                            // while one plays, the second pass starts no autoplay video.
                            int autoPlayingPos = -1;

                            for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++){

                                if(recyclerView.getAdapter() != null && autoPlayingPos == -1 && recyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST) {
                                    if(sliderList != null && sliderList.size() > i && sliderList.get(i) != null && sliderList.get(i).getWidgetDataItemParams() != null
                                            && sliderList.get(i).getWidgetDataItemParams().isManualPlay()) {
                                        View v = layoutManager.findViewByPosition(i);
                                        if (v != null) {
                                            NdnVideoWidget ndnVideoWidget = v.findViewById(R.id.videoWidget);
                                            // Only the first playing manual video is recorded; the
                                            // loop stops there.
                                            if (ndnVideoWidget.isPlaying()) {
                                                autoPlayingPos = i;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The second pass handles video items from left to right and acts on
                            // at most one before it breaks.
                            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                                if (recyclerView.getAdapter() == null || i < 0)
                                    continue;
                                if (recyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST) {
                                    View v = layoutManager.findViewByPosition(i);
                                    if (v == null)
                                        continue;

                                    NdnVideoWidget ndnVideoWidget = v.findViewById(R.id.videoWidget);
                                    if (ndnVideoWidget.isPlaying()) {
                                        int percent = HorizontalListWidgetAdapter.getPercent(rect, v);
                                        if (percent >= 70) {// A mostly visible playing video keeps playing
                                            break;
                                        } else {
                                            // A playing video less than 70 percent visible is
                                            // paused, for example at 65 percent.
                                            ndnVideoWidget.callPlayPause(false, true);
                                        }
                                    } else if (ndnVideoWidget.isAutoPlay() && autoPlayingPos == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying()) {
                                        int percent = HorizontalListWidgetAdapter.getPercent(rect, v);
                                        // An autoplay video starts only when fully visible, no
                                        // manual video plays and the user has not changed it. All
                                        // other videos are stopped first through the control
                                        // interface.
                                        if (percent == 100) {
                                            if (ndnVideoWidgetControlInterface != null)
                                                ndnVideoWidgetControlInterface.stopAll();

                                            // The started widget is recorded on the adapter and
                                            // added once to the shared
                                            // NdnUtils.playingVideoWidgetList.
                                            ndnVideoWidget.callPlayPause(true, true);
                                            ((HorizontalListWidgetAdapter) recyclerView.getAdapter()).ndnVideoWidget = ndnVideoWidget;
                                            if (!NdnUtils.playingVideoWidgetList.contains(ndnVideoWidget)) {
                                                NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (this.errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Returns how much of the view's width (in percent, at most 100) lies inside the given rect.
     */
    private static int getPercent(Rect rect, View view) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        int widthPercent;
        // With the list at 0 to 1000 and a 300 px view starting at 800, the view's visible right
        // edge is 1000, so (1000 - 800) * 100 / 300 gives 66. A view from 100 to 400 gives 400 *
        // 100 / 300 = 133, capped at 100.
        if (viewRect.right >= rect.right) {
            widthPercent = ((rect.right - viewRect.left) * 100) / view.getWidth();
        } else {
            widthPercent = ((viewRect.right - rect.left) * 100) / view.getWidth();
        }

        return widthPercent <= 100 ? widthPercent : 100;
    }

    private Flowable<Pair<Integer, Integer>> getHorizontalScrollPublisher() {
        // LATEST keeps only the newest range when the pipeline falls behind, and debounce then
        // waits for a one-second pause.
        return scrollPublisher.toFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * Publishes the visible item range of the horizontal list while at least half of its height
     * is visible in the parent.
     *
     * @param rv the horizontal list
     */
    void updateHorizontalPublisherOnScrollingWidgetViewAdapter(RecyclerView rv) {
        // Does nothing while viewable impressions are disabled or when the list does not use a
        // LinearLayoutManager.
        if (!isAdapterAttacheToWindow || rv == null || rv.getLayoutManager() == null || !(rv.getLayoutManager() instanceof LinearLayoutManager))
            return;
        // Below 50 percent visible height, as NdnUtils.getItemHeightPercent measures it, nothing
        // is pushed.
        if (NdnUtils.getItemHeightPercent(parentRectOfHorizontalRecyclerView, rv) < 50)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            // Refreshes rvRect before pushing, because the pipeline measures each item's visible
            // width against it.
            rv.getGlobalVisibleRect(rvRect);
            scrollPublisher.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));
        }
    }

    @Override
    public void start() {
        try {
            // Does nothing while impressions are disabled or before a list is attached.
            if (!isAdapterAttacheToWindow || this.horizontalRecyclerView == null)
                return;

            if (this.horizontalRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.horizontalRecyclerView.getLayoutManager();
                if(layoutManager == null)
                    return;
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Pushes the current range into the pipeline, then sends plain impressions for
                // every visible non-video item, so each start call reports them again.
                if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                    Rect rect = new Rect();
                    this.horizontalRecyclerView.getGlobalVisibleRect(rect);

                    if(scrollPublisher != null)
                        scrollPublisher.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));

                    for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++){

                        if(this.horizontalRecyclerView.getAdapter() == null)
                            return;
                        // Skips -1, positions past the item count and video items, and moves on to
                        // the next position.
                        if(i == -1 || this.horizontalRecyclerView.getAdapter().getItemCount() <=  i || this.horizontalRecyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST)
                            continue;

                        // Without a visit listener the whole loop ends here, after the range was
                        // already pushed.
                        if (visitListener == null)
                            return;

                        if (this.widgetToRender != null) {
                            if (this.widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                                String recommendationWidgetId = "";
                                String sku = "";
                                String transactionId = "";
                                String id = "";
                                WidgetDataItems dataItems = null;
                                if (i != -1 && sliderList != null && sliderList.size() > i)
                                    dataItems = sliderList.get(i);
                                if (dataItems != null) {
                                    recommendationWidgetId = dataItems.getRecommendationWidgetId();
                                    sku = dataItems.getSku();
                                    if (dataItems != null && dataItems.getId() != null) {
                                        id = dataItems.getId();
                                    }
                                    if (recommendationWidgetId != null && !"".equalsIgnoreCase(recommendationWidgetId.trim())) {
                                        sku = recommendationWidgetId;
                                    }
                                }
                                if (dataItems != null) {
                                    transactionId = dataItems.getTransactionId();
                                }

                                JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();
                                visitListener.onViewedOrClicked("adplatform:impressions",
                                        new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(recommendationWidgetId) ? sku : recommendationWidgetId, sku, widgetToRender.getSectionPosition(), i,
                                                transactionId, dataItems != null && dataItems.getWidgetDataItemParams() != null ? dataItems.getWidgetDataItemParams().getCategories() : "", trackingJsonObj, dataItems));
                                // The NYKAA store also sends "home:impressions" on the
                                // "app-homepage" page, as onViewAttachedToWindow does.
                                if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType))
                                    visitListener.onViewedOrClicked("home:impressions",
                                            new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(recommendationWidgetId) ? sku : recommendationWidgetId, sku, widgetToRender.getSectionPosition(), i,
                                                    transactionId, dataItems != null && dataItems.getWidgetDataItemParams() != null ? dataItems.getWidgetDataItemParams().getCategories() : "", trackingJsonObj, dataItems));
                            } else {
                                WidgetDataItems dataItems = null;
                                if (i != -1 && sliderList != null && sliderList.size() > i) {
                                    dataItems = sliderList.get(i);
                                }
                                String id = (dataItems != null ? dataItems.getId() : "");
                                String transactionId = (dataItems != null && dataItems.getTransactionId() != null ? dataItems.getTransactionId() : "");
                                String tileId = dataItems != null && dataItems.getWidgetDataItemParams() != null ? dataItems.getWidgetDataItemParams().getTileId() : "";
                                tileId = tileId != null ? tileId : "";
                                JSONObject trackingJsonObj = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();
                                visitListener.onViewedOrClicked("adplatform:impressions",
                                        new NdnImpressionTrackingData(widgetToRender, id, tileId,
                                                widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i,
                                                transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "" , trackingJsonObj, dataItems));
                                if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType))
                                    visitListener.onViewedOrClicked("home:impressions",
                                            new NdnImpressionTrackingData(widgetToRender, id, tileId,
                                                    widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i,
                                                    transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingJsonObj, dataItems));
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    @Override
    public void stop() {
        // Clearing the marks lets the pipeline report the same positions again as viewable on the
        // next emission.
        if(viewableImpressionPosList != null && viewableImpressionPosList.size() > 0)
            viewableImpressionPosList.clear();
    }

    public void updateAdapter(WidgetToRender widgetToRender) {
        try {


            // Takes the widget, turns viewable impressions back on, and reads border color,
            // add-to-bag flag and items. It rebinds nothing itself; notifyHorizontalList does
            // that.
            this.widgetToRender = widgetToRender;
            this.isAdapterAttacheToWindow = true;
            // Without data parameters the previous border color and add-to-bag flag are kept.
            if(widgetToRender.getWidgetDataParameters() != null) {
                this.borderColor = widgetToRender.getWidgetDataParameters().getImageBorderColor();
                this.isAddToBag = widgetToRender.getWidgetDataParameters().isAddToBagButton();
            }

            // The widget's child list is used as is, so its order is the adapter order.
            this.sliderList = widgetToRender.getChildrenListToShowAsOneWidget();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            e.printStackTrace();
        }
    }

    void notifyHorizontalList() {
        try {
            // Rebinds every item; an exception is logged and printed, not rethrown.
            notifyDataSetChanged();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            e.printStackTrace();
        }
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        // Receives errors caught in binding, attach callbacks, start, updates and color parsing.
        this.errorLogListener = errorLogListener;
    }

    /**
     * When Horizontal RecyclerView is Visible
     * To enable viewable Impressions for horizontal widgets.
     */
    public void adapterAttachedToWindow() {
        isAdapterAttacheToWindow = true;
    }

    /**
     * When Horizontal RecyclerView is not Visible
     * To disable viewable Impressions for horizontal widgets.
     */
    void removeViewableImpressionPosList() {
        // Turns the pipeline filter and start off and forgets every marked position, so items
        // report again once adapterAttachedToWindow or updateAdapter turns it back on.
        isAdapterAttacheToWindow = false;
        if (viewableImpressionPosList != null) {
            viewableImpressionPosList.clear();
        }
    }

    public void setProductWishList(ArrayList<String> productWishList) {
        // Keeps the caller's list itself, so wishlist changes made here and by the caller are seen
        // by both.
        this.productWishList = productWishList;
    }

    public void recycle() {
        // Recycling the adapter only turns off and clears viewable impressions.
        removeViewableImpressionPosList();
    }
}
