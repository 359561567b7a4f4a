/*
 * Binds a horizontal list of group-widget items, either recommendation products or product-list
 * tiles, into view holders and reports their impressions and clicks. updateAdapter supplies the
 * widget and item list and reads the first child's border colour and item type. That type then
 * selects the recommendation path or the product-list path in binding, impression and click code
 * alike. Visible position ranges from scrolling, start() and an outer scroll hook feed a
 * PublishSubject that is debounced and checked against viewableImpressionPosList, so a position
 * yields one "impressionsv2" event until stop() or removeViewableImpressionPosList clears the
 * list. Attach callbacks and start() emit "impressions" events directly, and clicks build a
 * ClickedWidgetData for the client listener and may also emit a click-tracking event.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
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
import com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * This adapter is responsible for creating horizontal group widgets.
 */
public class HorizontalGroupProductListAdapter extends RecyclerView.Adapter<com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder> implements NdnSlideListDecorInterface, MyLifecycleObserver {

    /**
     * Set by updateAdapter and read by binding, tracking and click code; every impression path
     * checks it for null before reporting anything.
     */
    private WidgetToRender widgetToRender;
    /**
     * Items indexed by adapter position; getItemCount returns its size, or 0 when it is null. Most
     * lookups guard the index with size() > i before reading an item.
     */
    private List<WidgetItemImage> sliderList;
    /**
     * attach and detach always set both flags together; start() reports impressions only while
     * both are true.
     */
    private boolean isActive, isOnStart;
    private String borderColor;
    /**
     * The layout resource inflated for every item; it is also returned as the view type, so all
     * items share one type.
     */
    private int layoutId;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnRecyclerVisitListener visitListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Child item type of the first child. When it equals the RECOMMENDATION_WIDGET name, compared
     * trimmed and case-insensitively, the recommendation path is taken everywhere. It stays null
     * until updateAdapter finds a first child with item params, and it keeps its last value if a
     * later update has no such child.
     */
    private String widgetTypeOfFistGroupWidgetChild = null;
    /**
     * Section results keyed by inventory id; used only to enrich the click data in
     * sendClickedDataToClientApp.
     */
    private Map<String, SectionResult> sectionMap;
    /**
     * Captured in onAttachedToRecyclerView, and only when that RecyclerView uses a
     * LinearLayoutManager; start() does nothing while it is null.
     */
    private RecyclerView groupProductRecyclerView;
    /**
     * rvRect is refilled with the RecyclerView's global visible rectangle just before each pair is
     * published, and the debounced mapper measures each item's width visibility against it. The
     * parent rectangle comes from setParentRect and bounds the height-visibility percentages.
     */
    private Rect rvRect, parentRectOfHorizontalRecyclerView;
    /**
     * Gate for the debounced impression stream and the outer scroll hook.
     * removeViewableImpressionPosList clears it, and adapterAttachedToWindow or updateAdapter sets
     * it again.
     */
    private boolean isAdapterAttacheToWindow=true;
    /**
     * viewWidth is the width actually given to each item view; itemWidth is the width the caller
     * asked for, where 0 means viewWidth is derived from the screen width.
     */
    private int viewWidth, itemWidth;
    /**
     * Supplies a placeholder per position for image loading; the constructor assigns a new
     * instance again.
     */
    private NdnPlaceholderHandler placeholderHandler = new NdnPlaceholderHandler();
    /**
     * Carries (first, last) visible position pairs into the debounced pipeline that the
     * constructor subscribes to.
     */
    private PublishSubject<Pair<Integer, Integer>> scrollPublisher = PublishSubject.create();

    /**
     * Positions the debounced stream has already recorded as at least half visible. A recorded
     * position is not reported again until the list is cleared.
     */
    private ArrayList<Integer> viewableImpressionPosList =new ArrayList<>();
    /**
     * Whether recommendation items show their add-to-bag control; updateAdapter sets it from its
     * visibility argument.
     */
    private boolean isAddToBagVisible;
    /**
     * Compared with "app-homepage" to decide whether an extra "home:impressions" event is sent.
     */
    private String pageType;

    /**
     * The view is the horizontal RecyclerView whose layout manager turns positions into item views
     * inside the mapper. The lambda captures it, and no field stores it.
     */
    public HorizontalGroupProductListAdapter(final RecyclerView view) {
        rvRect = new Rect();
        placeholderHandler = new NdnPlaceholderHandler();
        // Pairs of (first, last) visible positions arrive here from onScrolled, start() and
        // updateGroupWidgetPublisherOnScrollingWidgetViewAdapter. The first lambda passes a pair
        // unless both of its ends are already recorded, and only while isAdapterAttacheToWindow
        // is true.
        getTaggedHorizontalScrollPublisher()
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(posPair-> isAdapterAttacheToWindow && (!viewableImpressionPosList.contains(posPair.first) || !viewableImpressionPosList.contains(posPair.second)))
                .map(posPair -> {
                    // If nothing qualifies, the returned list is empty. The consumer's check on
                    // -1 then drops it.
                    int startPosition = posPair.first;
                    // After observeOn, the mapper and consumer run on the main thread, so
                    // findViewByPosition and the shared position list are used there.
                    int endPosition = posPair.second;
                    int firstVisibleItem = -1; // Here, -1 indicates no visible items
                    int lastVisibleItem = Integer.MIN_VALUE; // Here, Int_MIN indicates no visible items
                    // Holds only the positions added during this pass, in ascending order. The
                    // consumer reports this list, not the two tracked bounds.
                    List<Integer> newlyViewablePosList = new ArrayList<>();
                    // Computed once per pair, so the whole range passes or fails the parent check
                    // together; below 50 no position is recorded in this pass.
                    int parentRectVisibilityPer = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, view); // Visibility of the recyclerview inside its parent

                    // The range includes both ends; a pair (2, 4) checks positions 2, 3 and 4.
                    for (int i = startPosition; i <= endPosition; i++) {
                        // Returns null for positions no longer laid out, for example after more
                        // scrolling during the debounce second. Those positions are skipped and
                        // can qualify in a later pass.
                        View itemView = view.getLayoutManager().findViewByPosition(i);
                        if (itemView != null) {
                            // Compute the current item visibility percent on screen
                            int itemWidthVisibilityPer = NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView);

                            // Both thresholds are inclusive: an item exactly half visible in
                            // width, inside a parent exactly half visible, is recorded.
                            if (parentRectVisibilityPer >= 50 &&
                                    itemWidthVisibilityPer >= 50 &&
                                    !viewableImpressionPosList.contains(i)) {
                                // Recording the position here in the mapper, before the consumer
                                // runs, is what stops a later pair from reporting the same
                                // position again.
                                viewableImpressionPosList.add(i);
                                newlyViewablePosList.add(i);
                                if (i > lastVisibleItem) {
                                    lastVisibleItem = i;
                                }
                                // Positions are scanned in ascending order, so the first
                                // qualifying index is the smallest and the last one kept is the
                                // largest. The consumer below reports only the positions newly
                                // recorded here. For example, with 2, 3 and 4 on screen, 3
                                // already recorded and 2 and 4 newly qualifying, positions 2 and
                                // 4 are reported.
                                if (firstVisibleItem == -1) {
                                    firstVisibleItem = i;
                                }
                            }
                        }
                        // The list is returned on the final iteration. The fallback below is
                        // reached only when startPosition is greater than endPosition and the loop
                        // body never runs.
                        if (i == endPosition) {
                            return newlyViewablePosList;
                        }
                    }
                    return newlyViewablePosList;
                }).subscribe(viewablePosList -> {
            // An empty list gives -1 for both bounds, and the check below rejects it.
            int startPos = viewablePosList.isEmpty() ? -1 : viewablePosList.get(0);
            int endPos = viewablePosList.isEmpty() ? -1 : viewablePosList.get(viewablePosList.size() - 1);

            // Check valid
                if(startPos != -1 && endPos != -1) {
                    // With no listener or widget, the positions stay recorded but nothing is sent,
                    // so they are not reported later unless the list is cleared.
                    if (visitListener != null && widgetToRender != null) {
                        for (int i : viewablePosList) {
                            if (i != -1) {
                                // Recommendation items prefer productWid as the id and also as the
                                // sku when it is non-blank; otherwise getSku is used.
                                if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())) {
                                    WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                                    String productWid = widgetItemImage != null ? widgetItemImage.getProductWid() : "";
                                    // Example: a productWid of two spaces is non-empty but blank
                                    // after trim, so sku falls back to getSku(). The id passed
                                    // below is still that productWid, because TextUtils.isEmpty
                                    // does not trim.
                                    String sku = widgetItemImage != null ? ((!TextUtils.isEmpty(productWid) && !"".equalsIgnoreCase(productWid.trim())) ? productWid : widgetItemImage.getSku()) : "";
                                    String transactionID = widgetItemImage != null ? widgetItemImage.getTransactionId() : "";
                                    JSONObject trackingParams = widgetItemImage != null ? widgetItemImage.getTrackingParam() : new JSONObject();
                                    // Sends the v2 impression with the item's list position, the
                                    // widget's section position and the widget's categories, or an
                                    // empty string when it has no item params.
                                    visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                                } else {
                                    // Product-list items: the id is the wid of the first product,
                                    // and the tile id comes from the list data params. Missing
                                    // pieces become empty strings or an empty JSONObject.
                                    WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                                    String productId = widgetItemImage != null && widgetItemImage.getProductItemList() != null && widgetItemImage.getProductItemList().size() > 0 && widgetItemImage.getProductItemList().get(0) != null ? widgetItemImage.getProductItemList().get(0).getWid() : "";
                                    String tileId = widgetItemImage != null && widgetItemImage.getProductListDataParams() != null ? widgetItemImage.getProductListDataParams().getTileId() : "";
                                    String transactionID = widgetItemImage != null && widgetItemImage.getTransactionId() != null ? widgetItemImage.getTransactionId() : "";
                                    JSONObject trackingParams = widgetItemImage != null ? widgetItemImage.getTrackingParam(): new JSONObject();

                                    visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, productId, tileId, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null,widgetItemImage));

                                }
                            }
                        }
                    }
                }
        });
    }

    /**
     * LATEST keeps only the newest pair when downstream falls behind. The constructor's debounce
     * then forwards a pair only after one second passes with no newer pair.
     */
    private Flowable<Pair<Integer, Integer>> getTaggedHorizontalScrollPublisher() {
        return scrollPublisher.toFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * Get padding index of right side
     */
    @Override
    public int rightPadding(int colCount, int parentWidth) {
        // This adapter gives the decorator no left or right padding and no inter-item padding; top
        // padding and background colour are delegated to SlideListDecorHelper with this adapter as
        // the decor interface.
        return 0;
    }

    /**
     * Get padding index of left side
     */
    @Override
    public int leftPadding(int colCount, int parentWidth) {
        return 0;
    }

    /**
     * Get padding index of top side
     */
    @Override
    public int topPadding(int colCount, int parentWidth) {
        return SlideListDecorHelper.getTopPadding(this, colCount, parentWidth);
    }

    /**
     * Get background color of slide view
     */
    @Override
    public int getBackgroundColor(int colCount, int parentWidth) {
        return SlideListDecorHelper.getBackgroundColor(this, colCount, parentWidth);
    }

    /**
     * Get inter item padding
     */
    @Override
    public int interItemPadding(int value, int davity) {
        // Ignores both arguments and always returns 0.
        return 0;
    }

    /**
     * Activity lifecycle callback onResume
     */
    @Override
    public void onResume() {
        // Delegates to LifecycleDispatcher with this adapter, which registerLifecycle adds as an
        // observer.
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Activity lifecycle callback onPause
     */
    @Override
    public void onPause() {
        // Pause is delegated the same way as resume.
        LifecycleDispatcher.dispatchPause(this);
    }

    /**
     * Utility method to stop
     */
    @Override
    public void stop() {
        // Clearing lets the debounced stream report every position again the next time it
        // qualifies.
        if (viewableImpressionPosList!=null && viewableImpressionPosList.size()>0) {
            viewableImpressionPosList.clear();
        }
    }

    /**
     * Utility method to start
     */
    @Override
    public void start() {
        // Any exception during the walk goes to errorLogListener when one is set and is otherwise
        // dropped.
        try {
            if (groupProductRecyclerView != null) {
                // Runs only after attach(true, true) has set both flags. With any layout manager
                // other than a LinearLayoutManager, the method does nothing.
                if (isActive && isOnStart && groupProductRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) groupProductRecyclerView.getLayoutManager();
                    if(llm==null){
                        return;
                    }

                    // Check the visibility whenever recyclerview becomes visible
                    int firstVisibleItemPos = llm.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = llm.findLastVisibleItemPosition();
                    // The layout manager reports -1 when no item is laid out; nothing is published
                    // or reported then.
                    if (firstVisibleItemPos == -1 || lastVisibleItemPos == -1) {
                        return;
                    }
                    // Filled before publishing, so the debounced mapper measures against the
                    // current rectangle.
                    groupProductRecyclerView.getGlobalVisibleRect(rvRect);
                    if (scrollPublisher != null) {
                        // Besides feeding the debounced v2 path, start() reports every position
                        // from first to last visible at once in the loop below. That loop applies
                        // no 50 percent test and does not check recorded positions, so each
                        // start() call reports them again.
                        scrollPublisher.onNext(Pair.create(firstVisibleItemPos, lastVisibleItemPos));
                    }
                    for (int i = firstVisibleItemPos; i <= lastVisibleItemPos; i++) {
                        // Checked on each iteration; once the RecyclerView has no adapter, the
                        // method returns without reporting the rest.
                        if (groupProductRecyclerView.getAdapter() == null) {
                            return;
                        }
                        if (visitListener != null && widgetToRender != null) {
                            if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())) {
                                WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                                String productWid = widgetItemImage != null ? widgetItemImage.getProductWid() : "";
                                String sku = widgetItemImage != null ? ((!TextUtils.isEmpty(productWid) && !"".equalsIgnoreCase(productWid.trim())) ? productWid : widgetItemImage.getSku()) : "";
                                String transactionID = widgetItemImage != null ? widgetItemImage.getTransactionId() : "";
                                JSONObject trackingParams = widgetItemImage != null ? widgetItemImage.getTrackingParam() : new JSONObject();
                                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                                // An extra "home:impressions" event with the same data is sent
                                // only for one specific Store constant, and only when pageType is
                                // "app-homepage".
                                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())&&"app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));

                                }
                            } else {
                                // Uses the same id, tile id and transaction fallbacks as the
                                // product-list branch of the debounced consumer, sent under the
                                // "adplatform:impressions" name.
                                WidgetItemImage widgetItemImage = i != -1 && sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                                String productId = (i != -1) && widgetItemImage != null && widgetItemImage.getProductItemList() != null && widgetItemImage.getProductItemList().size() > 0 && widgetItemImage.getProductItemList().get(0) != null ? widgetItemImage.getProductItemList().get(0).getWid() : "";
                                String tileId = i != -1 && widgetItemImage != null && widgetItemImage.getProductListDataParams() != null ? widgetItemImage.getProductListDataParams().getTileId() : "";
                                String transactionID = (i != -1) && widgetItemImage != null && widgetItemImage.getTransactionId() != null ? widgetItemImage.getTransactionId() : "";
                                JSONObject trackingParams = i != -1 && widgetItemImage != null? widgetItemImage.getTrackingParam(): new JSONObject();

                                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, productId, tileId, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())&&"app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, productId, tileId, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));

                                }
                            }
                        }

                    }
                }
            }

        }catch (Exception e){
            if(errorLogListener!=null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Utility method to destroy
     */
    @Override
    public void destroy() {

    }

    /**
     * Utility method to attach isActive isOnStart
     *
     * @param isActive
     * @param isOnStart
     */
    public void attach(boolean isActive, boolean isOnStart) {
        // Only stores the flags; start() reads them later, so this must run before start() for
        // start() to report.
        this.isActive = isActive;
        this.isOnStart = isOnStart;


    }

    /**
     * Utility method to detached isActive isOnStart
     *
     * @param isActive
     * @param isOnStart
     */
    public void detach(boolean isActive, boolean isOnStart) {
        // Stores the flags like attach; passing false for either one stops start() from reporting.
        this.isActive = isActive;
        this.isOnStart = isOnStart;

    }

    /**
     * Reopens the gate that removeViewableImpressionPosList closed.
     */
    public void adapterAttachedToWindow() {
        isAdapterAttacheToWindow = true;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener){
        this.errorLogListener=errorLogListener;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Utility method to register lifecycle
     *
     * @param lifecycle
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    /**
     * Bounding rectangle of the enclosing view. The mapper and
     * updateGroupWidgetPublisherOnScrollingWidgetViewAdapter measure the list's height visibility
     * against it.
     */
    public void setParentRect(Rect rect) {
        this.parentRectOfHorizontalRecyclerView = rect;
    }

    public void setLifeCycle(LifecycleOwner lifeCycle) {
        // A null owner is ignored; otherwise this adapter is added as an observer of the owner's
        // lifecycle.
        if (lifeCycle != null) {
            registerLifecycle(lifeCycle.getLifecycle());
        }
    }

    /**
     * Must be called before binding, because onBindViewHolder reads viewWidth. Zero derives the
     * width from the screen; any other value is used as it is.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Example: setItemWidth(0) on a display 1080 pixels wide gives viewWidth 1080 / 3.5 = 308.
        if(itemWidth==0) {
            setViewWidth();
        }else {
            this.viewWidth=itemWidth;
        }
    }

    public int getItemWidth(){
        // Uses the system display metrics rather than the list's own width. The int cast
        // truncates, so 720 / 2.2 = 327.27 gives 327.
        int width= Resources.getSystem().getDisplayMetrics().widthPixels;
        return (int) (width/getDivider());

    }

    public double getDivider() {
        // Widths of 720 pixels or less divide by 2.2, and wider ones by 3.5; a width of exactly
        // 720 uses 2.2.
        return Resources.getSystem().getDisplayMetrics().widthPixels<=720?2.2:3.5;
    }

    /**
     * Reads the screen width at call time; a later change in display width has no effect until
     * this is called again.
     */
    public void setViewWidth() {
        this.viewWidth=getItemWidth();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // Only a LinearLayoutManager is handled. With any other manager no scroll listener is
            // added and groupProductRecyclerView stays unset, so start() does nothing.
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.groupProductRecyclerView = recyclerView;
                groupProductRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if(linearLayoutManager==null){
                            return;
                        }
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) {
                            return;
                        }
                        // Updates the shared rectangle that the mapper reads after the debounce.
                        recyclerView.getGlobalVisibleRect(rvRect);

                        // Every scroll callback publishes a pair. Because of the one-second
                        // debounce, only the last pair before scrolling pauses is evaluated.
                        scrollPublisher.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));

                    }

                });
            }
        }catch (Exception e){
            if(errorLogListener!=null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @NonNull
    @Override
    public com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layoutId must be set with setLayoutId before the first holder is created; viewType is
        // not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder(itemView);
    }





    /**
     * Replaces the data and calls notifyDataSetChanged, so every item rebinds. It reopens the
     * impression gate but keeps the recorded positions, so positions already reported stay
     * suppressed.
     */
    public void updateAdapter(WidgetToRender widgetToRender, List<WidgetItemImage> sliderList, boolean visibility) {
        try {
            isAdapterAttacheToWindow=true;
            isAddToBagVisible=visibility;
            this.widgetToRender = widgetToRender;
            this.sliderList = sliderList;

            //get Child Widget Image Border color.
            if (widgetToRender.getChildrenListToShowAsOneWidget().size() > 0 && widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams() != null) {
                borderColor = widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams().getImageBorderColor();
                widgetTypeOfFistGroupWidgetChild = widgetToRender.getChildrenListToShowAsOneWidget().get(0).getChildItemType();
            }
            notifyDataSetChanged();
        }catch (Exception e){
            if(errorLogListener!=null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Closes the gate and forgets the recorded positions; the filter then drops pairs still
     * waiting in the debounce.
     */
    public void removeViewableImpressionPosList() {
        isAdapterAttacheToWindow=false;
        if (viewableImpressionPosList != null) {
            viewableImpressionPosList.clear();
        }
    }


    //On scrolling inner widget, if group widget is visible
    public void updateGroupWidgetPublisherOnScrollingWidgetViewAdapter(RecyclerView horizontalRecyclerView) {
        // Lets an enclosing scroller push this horizontal list's current range into the debounced
        // stream. It publishes only while the gate is open and the parent rectangle shows at least
        // half the list's height.
        try {
            if (isAdapterAttacheToWindow && horizontalRecyclerView != null && horizontalRecyclerView.getLayoutManager() != null && horizontalRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Uses getItemHeightPercent here, while the mapper uses getItemHeightPercent2;
                // both measure against parentRectOfHorizontalRecyclerView.
                int parentVisibilityPercentage = NdnUtils.getItemHeightPercent(parentRectOfHorizontalRecyclerView, horizontalRecyclerView);
                if (parentVisibilityPercentage >= 50) {
                    LinearLayoutManager llm = (LinearLayoutManager) horizontalRecyclerView.getLayoutManager();
                    int firstVisibleItemPos = llm.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = llm.findLastVisibleItemPosition();
                    if (firstVisibleItemPos == -1 || lastVisibleItemPos == -1) {
                        return;
                    }
                    horizontalRecyclerView.getGlobalVisibleRect(rvRect);
                    scrollPublisher.onNext(Pair.create(firstVisibleItemPos, lastVisibleItemPos));
                }
            }
        }catch (Exception e){
            // Exceptions here go only to NdnUtils.logError, not to errorLogListener as in the
            // other methods.
            NdnUtils.logError(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder holder, int position) {
        // Any exception while binding is logged, and the holder stays partly bound.
        try {
            //Setting width of Group Widget Item View
            if(itemWidth==0) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, RecyclerView.LayoutParams.MATCH_PARENT));
            }else {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth<=0?RecyclerView.LayoutParams.MATCH_PARENT:viewWidth, RecyclerView.LayoutParams.MATCH_PARENT));
            }

            // Set on click listener
            // sendClickedDataToClientApp reports the click to the client app.
            holder.itemView.setOnClickListener(v -> sendClickedDataToClientApp(widgetToRender, position, false));

            if (holder.imageCardView != null) {
                // A blank or unparsable colour uses the ndn_beauty_image_border_color resource,
                // and a parse failure is also sent to errorLogListener.
                if (!TextUtils.isEmpty(borderColor) && !"".equalsIgnoreCase(borderColor.trim())) {
                    try {
                        holder.imageCardView.setCardBackgroundColor(Color.parseColor(borderColor));
                    } catch (Exception e) {
                        holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                        if(errorLogListener!=null){
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                } else {
                    holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                }
            }

            if (holder.image != null) {
                String imageUrl="";
                // Default height-to-width ratio, kept when no item data or image source is found.
                float ratioVal=0.5f;
                if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())){
                    // The add-to-bag control shows only for recommendation items, and only when
                    // updateAdapter got true. Its click passes true, so the click data marks the
                    // add-to-bag button.
                    if(isAddToBagVisible) {
                    holder.addToBagContainer.setVisibility(View.VISIBLE);
                    holder.addToBagContainer.setOnClickListener(v -> sendClickedDataToClientApp(widgetToRender, position, true));
                    }
                    else {
                        holder.addToBagContainer.setVisibility(View.GONE);
                    }
                    if (sliderList.size() > position && sliderList.get(position) != null) {
                        imageUrl = sliderList.get(position).getImageUrl();
                        // Recommendation items use this fixed ratio instead of a ratio from the
                        // image source.
                        ratioVal = 1.3333334f;
                    }

                } else {

                    // Product-list items take the URL and ratio from the first product's image
                    // source. Any missing link leaves the empty URL and the 0.5 default.
                    if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getProductItemList() != null && sliderList.get(position).getProductItemList().size() > 0 && sliderList.get(position).getProductItemList().get(0) != null && sliderList.get(position).getProductItemList().get(0).getSource() != null) {
                        ImageSource imageSource = sliderList.get(position).getProductItemList().get(0).getSource();

                        imageUrl=imageSource.getImageUrl();
                        ratioVal=imageSource.getHeightToWidthAspectRatio();
                    }

                    if(holder.ndnExplorePlayIcon!=null){
                        // The play icon shows only when the item's list data params ask for the
                        // video icon; a missing item hides it.
                        holder.ndnExplorePlayIcon.setVisibility(sliderList!= null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getProductListDataParams() != null && sliderList.get(position).getProductListDataParams().isShowVideoIcon()?View.VISIBLE:View.GONE);
                    }
                }

                holder.image.layout(0, 0, 0, 0);
                holder.image.setHeightRatio(ratioVal);
                // The load size is derived from NdnImageLoader's width for argument 1 and the same
                // ratio used for the view's height.
                int imageViewWidth = NdnImageLoader.getViewWidth(1);
                int imageViewHeight = NdnImageLoader.getViewHeight(imageViewWidth, ratioVal);

                // A null URL skips loading; an empty URL is still passed on to the loader.
                if (imageUrl != null)
                    NdnImageLoader.getInstance().load(holder.image, imageViewWidth, imageViewHeight, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
            }

            if (holder.textLayout != null && holder.textContainer != null) {

                String appTxtAlignment="";
                // Alignment values other than "right", "center" and "left", including an empty
                // one, leave the gravity as the inflated or recycled layout had it.
                if(widgetToRender.getWidgetDataParameters()!=null) {
                    appTxtAlignment = widgetToRender.getWidgetDataParameters().getContentAlignment();
                }
                if("right".equals(appTxtAlignment)){
                    holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                }else if("center".equals(appTxtAlignment)){
                    holder.textLayout.setGravity(Gravity.CENTER);
                }else if("left".equals(appTxtAlignment)){
                    holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }


                // Text-area position comes from the first child's item params, and is empty when
                // any link in that chain is missing.
                final String appTxtAreaPosition  = widgetToRender.getChildrenListToShowAsOneWidget() != null && widgetToRender.getChildrenListToShowAsOneWidget().size() > 0 && widgetToRender.getChildrenListToShowAsOneWidget().get(0) != null && widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams() != null ? widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams().getTextAreaPositionInGrid() : "";
                // Hide the text area when its position is "none" on the default theme
                if ("none".equalsIgnoreCase(appTxtAreaPosition) && widgetToRender.getWidgetTheme() == WidgetTheme.Default) {
                    holder.textContainer.setVisibility(View.GONE);
                }
                else {
                    String title = "";
                    String subTitle = "";
                    String titleForOrder = "";
                    String titleForDiscount = "";
                    Spannable finalTitle;
                    // Prices and discount stay 0 when the item is missing, so a missing
                    // recommendation item shows a plain price of 0.
                    int discountedPrice=0;
                    int actualPrice=0;
                    int discountPercent=0;

                    if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())){
                        if (sliderList.size() > position && sliderList.get(position) != null) {
                            title = sliderList.get(position).getTitle();
                            subTitle=sliderList.get(position).getSubTitle();
                            discountedPrice = sliderList.get(position).getDiscountedPrice();
                            discountPercent = sliderList.get(position).getDiscount();
                            actualPrice = sliderList.get(position).getPrice();
                        }
                        holder.textLayout.setTitle(title);
                        holder.textLayout.setSubTitle(subTitle);
                        holder.textLayout.setSubTitleMaxLine(1);
                        StyleSpan  b = new StyleSpan(Typeface.BOLD);
                        // With no discount, only the actual price is shown, in bold.
                        if (discountPercent == 0){
                            String mrpText = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol)+actualPrice + "";
                            final SpannableString strPrice = new SpannableString(mrpText);
                            strPrice.setSpan(b, 0, mrpText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.textLayout.setDescription(strPrice);
                        }

                        else{
                            // Discounted layout: the price, then two spaces and the struck-through
                            // actual price, then two spaces and the percent text.
                            String priceText = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol)+discountedPrice;
                            String mrpText ="  "+holder.itemView.getContext().getString(R.string.ndn_rupee_symbol)+actualPrice;
                            String discountPercentText = "  " + discountPercent + "% Off" ;
                            final SpannableString strPrice = new SpannableString(priceText+mrpText+discountPercentText);
                            // len is the length of the whole text, so bold covers all three parts.
                            int len = priceText.length()+mrpText.length()+discountPercentText.length();
                            strPrice.setSpan(b, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Starting at priceText.length()+2 skips mrpText's two leading spaces.
                            // Example, if the rupee symbol is one character: a price of 400 gives
                            // 4 characters and an actual price of 500 gives a 6-character mrpText,
                            // so the shrink, strike and grey spans cover indices 6 to 10.
                            strPrice.setSpan(new RelativeSizeSpan(0.9f), priceText.length()+2, priceText.length()+mrpText.length(),0);
                            strPrice.setSpan(new StrikethroughSpan(), priceText.length()+2, priceText.length()+mrpText.length(), 0);
                            // The percent text, including its two leading spaces, is shrunk to 90
                            // percent.
                            strPrice.setSpan(new RelativeSizeSpan(0.9f), priceText.length()+mrpText.length(), len,0);
                            // The grey resource colour is turned into a hex string with a "#"
                            // prefix and parsed back before use.
                            strPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_warm_grey)))), priceText.length()+2, priceText.length()+mrpText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.textLayout.setDescription(strPrice);

                        }
                        if (holder.tagTextCard !=null) {
                            // A blank tag text hides the tag card, so a recycled holder does not
                            // keep an earlier item's tag.
                            if (!TextUtils.isEmpty((sliderList.get(position).getTagText()))&& !"".equalsIgnoreCase(sliderList.get(position).getTagText().trim())) {
                                holder.tagTextCard.setVisibility(View.VISIBLE);
                                // The background and text colours are used directly as int colours
                                // from the item.
                                holder.tagTextCard.setCardBackgroundColor(sliderList.get(position).getTagTextBgColor());
                                holder.tag_text.setText(sliderList.get(position).getTagText());
                                holder.tag_text.setTextColor(sliderList.get(position).getTagTextColor());
                            } else {
                                holder.tagTextCard.setVisibility(View.GONE);
                            }
                        }

                    }
                    else {
                        if (sliderList.size() > position && sliderList.get(position) != null) {
                            if (sliderList.get(position).getProductListDataParams() != null) {
                                titleForOrder = sliderList.get(position).getProductListDataParams().getTitleOrder();
                                title = sliderList.get(position).getProductListDataParams().getTitle();
                                subTitle = sliderList.get(position).getProductListDataParams().getSubTitle();
                                titleForDiscount = sliderList.get(position).getProductListDataParams().getTitleDiscount();
                            }
                            // setDescription fills the description line from the item's data
                            // params before the titles are set.
                            setDescription(widgetToRender.getWidgetTheme(), holder, sliderList.get(position));
                        }
                        // When order, discount and title are all non-empty, they are joined with
                        // one space, discount first only for order "title_discount". Example:
                        // title "Lip Tint", discount "20% off" and that order give "20% off Lip
                        // Tint". titleForDiscount is passed to getColoredSpannableString with the
                        // colour chosen by store type.
                        if (!TextUtils.isEmpty(titleForOrder) && !TextUtils.isEmpty(titleForDiscount) && !TextUtils.isEmpty(title)) {
                            String finalText = "";
                            if ("title_discount".equalsIgnoreCase(titleForOrder)) {
                                finalText = titleForDiscount + " " + title;
                            } else {
                                finalText = title + " " + titleForDiscount;
                            }

                            // Colour choice: ndn_red_pink for the first Store constant checked,
                            // ndn_blue_color_men for MEN, and ndn_black for any other store type.
                            finalTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), finalText, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, titleForDiscount);
                        } else if (!TextUtils.isEmpty(titleForDiscount) && !"".equalsIgnoreCase(titleForDiscount.trim())) {
                            finalTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), titleForDiscount, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, titleForDiscount);
                        } else if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                            finalTitle = new SpannableString(title);
                        } else {
                            finalTitle = new SpannableString("");
                        }
                        holder.textLayout.setTitle(finalTitle);
                        holder.textLayout.setSubTitle(subTitle);
                        holder.textLayout.setSubTitleMaxLine(2);
                    }

                    //Set Content View
                    holder.textContainer.setVisibility(holder.textLayout.hasText() ? View.VISIBLE : View.GONE);
                    // The padding, colour and background steps below run only when the text layout
                    // has text.
                    if (holder.textLayout.hasText()) {
                        // Only the padding call falls under this if; the colour and background
                        // code below runs for every store type.
                        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())||NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
                            holder.textContainer.setPadding(5,0,5,0);
                        //set text color
                        String appTextColor="";
                        if(widgetToRender.getWidgetDataParameters()!=null){
                            appTextColor=widgetToRender.getWidgetDataParameters().getAppTitleTextColor();
                        }
                        // setTextColor also reads the first child's theme string from
                        // widgetToRender, so updateAdapter must have run.
                        setTextColor(widgetToRender.getWidgetTheme(), holder, appTextColor);
                        //Set Background
                        if (holder.textContainer instanceof CardView) {

                            // Alpha is floor(opacity × 256) clamped to 0..255: opacity 0.5 gives
                            // 128, 1.0 gives 256 and is clamped to 255, and a negative value gives
                            // 0.
                            int textContainerColorFromRes = 0;
                            // FASHION and INTERNATIONAL_FASHION use ndn_white_transparent, other
                            // store types ndn_white_transparent_beauty. Only the red, green and
                            // blue parts are kept; alpha comes from the opacity.
                            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())||
                                    NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                                textContainerColorFromRes = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent);
                            else
                                textContainerColorFromRes = ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty);

                            //current backgroundColor
                            ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) Math.floor(widgetToRender.getWidgetDataParameters().getTextBackgroundOpacity() * 256.0))),
                                    Color.red(textContainerColorFromRes),
                                    Color.green(textContainerColorFromRes),
                                    Color.blue(textContainerColorFromRes)));

                        } else {
                            // Containers that are not cards lose their background entirely.
                            holder.textContainer.setBackground(null);
                        }
                    }
                }
            }
        }catch (Exception e){
            if(errorLogListener!=null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }

    }

    /**
     * Sets only the description line. Nothing changes when the theme or item is null or the item
     * has no list data params, so the holder keeps its earlier description.
     */
    private void setDescription(WidgetTheme widgetTheme, com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder holder, WidgetItemImage imageItem) {
        if (widgetTheme == null || imageItem == null) {
            return;
        }

        if (imageItem.getProductListDataParams() != null) {
            // For these two store types, an empty sub-description leaves the previous description
            // in place.
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                if(!TextUtils.isEmpty(imageItem.getProductListDataParams().getSubDescription())){
                    holder.textLayout.setDescription(imageItem.getProductListDataParams().getSubDescription());
                }

            } else {
                // The NewAbroadWidget theme uses the sub-description as it is. Other themes prefer
                // the highlighted description, underlined over its full length, and otherwise use
                // the sub-description.
                if(widgetTheme==WidgetTheme.NewAbroadWidget){
                    holder.textLayout.setDescription(imageItem.getProductListDataParams().getSubDescription());
                }else {
                    if (!TextUtils.isEmpty(imageItem.getProductListDataParams().getHighlightedDescription())) {
                        SpannableString description = new SpannableString(imageItem.getProductListDataParams().getHighlightedDescription());
                        description.setSpan(new UnderlineSpan(), 0, imageItem.getProductListDataParams().getHighlightedDescription().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.textLayout.setDescription(description);
                    } else {
                        holder.textLayout.setDescription(imageItem.getProductListDataParams().getSubDescription());
                    }
                }
            }
        }
    }

    /**
     * Chooses the text colour in priority order. A first-child theme of "new_abroad_widget" or
     * "explore_widget", or the NewAbroadWidget theme, gives white. The two matching store types
     * use the layout's default colour. Otherwise the app title colour is used when it parses, and
     * the default when it does not.
     */
    private void setTextColor(WidgetTheme widgetTheme,com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder holder, String appTxtColor) {
        if (widgetTheme == null||holder.textLayout==null) {
            return;
        }

        String appMediaLayout=widgetToRender.getChildrenListToShowAsOneWidget() != null && widgetToRender.getChildrenListToShowAsOneWidget().size() > 0 && widgetToRender.getChildrenListToShowAsOneWidget().get(0) != null && widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams() != null ? widgetToRender.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams().getTheme() : "";

        if (!TextUtils.isEmpty(appMediaLayout) && ("new_abroad_widget".equalsIgnoreCase(appMediaLayout)||"explore_widget".equalsIgnoreCase(appMediaLayout))) {
            holder.textLayout.setColorFromResource(R.color.ndn_white);
        } else if (widgetTheme == WidgetTheme.NewAbroadWidget) {
                holder.textLayout.setColorFromResource(R.color.ndn_white);
        } else {
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                holder.textLayout.setDefaultColor();
            } else {

                if (!TextUtils.isEmpty(appTxtColor) && !"".equalsIgnoreCase(appTxtColor.trim())) {

                    try {
                            //Prefix the color with '#' when it is missing
                            appTxtColor = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(appTxtColor);
                            holder.textLayout.setColor(Color.parseColor(appTxtColor));
                    }catch (Exception e){
                        // An unparsable colour falls back to the default colour, and the exception
                        // goes to errorLogListener when one is set.
                        holder.textLayout.setDefaultColor();
                        if(errorLogListener!=null){
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                } else {
                    holder.textLayout.setDefaultColor();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type gives every item the same type.
        return layoutId;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // -1 is returned while the holder has no adapter position; nothing is reported then.
        int i=holder.getAdapterPosition();
        // Reports "adplatform:impressions" each time a holder is attached, with no visibility
        // threshold and no use of the recorded list. An item scrolled off and back on is reported
        // again.
        if (i != -1 && visitListener != null && widgetToRender != null) {
            if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())) {
                WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                String productWid = widgetItemImage != null ? widgetItemImage.getProductWid() : "";
                String sku = widgetItemImage != null ? ((!TextUtils.isEmpty(productWid) && !"".equalsIgnoreCase(productWid.trim())) ? productWid : widgetItemImage.getSku()) : "";
                String transactionID = widgetItemImage != null ? widgetItemImage.getTransactionId() : "";
                JSONObject trackingParams = widgetItemImage != null ? widgetItemImage.getTrackingParam() : new JSONObject();
                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())&&"app-homepage".equals(pageType)) {
                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));

                }
            } else {
                // Uses the same product-list fallbacks as start(), but reads straight from
                // sliderList at position i.
                WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > i ? sliderList.get(i) : null;
                String productId = (i != -1) && sliderList != null && sliderList.size() > i && sliderList.get(i) != null && sliderList.get(i).getProductItemList() != null && sliderList.get(i).getProductItemList().size() > 0 && sliderList.get(i).getProductItemList().get(0) != null ? sliderList.get(i).getProductItemList().get(0).getWid() : "";
                String tileId = (i != -1) && sliderList != null && sliderList.size() > i && sliderList.get(i) != null && sliderList.get(i).getProductListDataParams() != null ? sliderList.get(i).getProductListDataParams().getTileId() : "";
                String transactionID = (i != -1) && sliderList != null && sliderList.size() > i && sliderList.get(i) != null && sliderList.get(i).getTransactionId() != null ? sliderList.get(i).getTransactionId() : "";
                JSONObject trackingParams = sliderList != null && sliderList.size() > i && sliderList.get(i) != null ? sliderList.get(i).getTrackingParam() : new JSONObject();
                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, productId, tileId, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())&&"app-homepage".equals(pageType)) {
                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, productId, tileId, widgetToRender.getSectionPosition(), i, transactionID, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));

                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull com.evleno.ndn_sdk.view.view_holders.NdnGroupProductListViewHolder holder) {
        // Pairs with the image load in onBindViewHolder; only holders that have an image view are
        // cleared.
        if (holder.image != null) {
            NdnImageLoader.getInstance().clear(holder.image);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return sliderList != null ? sliderList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids; RecyclerView uses them only when stable ids are enabled.
        return position;
    }

    /**
     * Builds ClickedWidgetData from the widget, the section result for its inventory id and the
     * clicked item, then hands it to widgetClickListener. After that it sends "adplatform:clicks"
     * for some child types when the main item, not add-to-bag, was clicked.
     */
    private void sendClickedDataToClientApp(final WidgetToRender widget, int position, boolean isAddToBagClicked) {
        // Send the click event to the widget click listener if it is set
        if (widgetClickListener != null && widget != null) {
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            // The lookup key is the widget's inventory id; a null or empty map gives no section
            // result.
            SectionResult sectionResult = sectionMap != null && sectionMap.size() > 0 ? sectionMap.get(widget.getInventoryId()) : null;
            if (sectionResult != null) {
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
            }
            JsonObject sectionItemsJson = null;
            // Starts as the widget's own value and is replaced by the section result's position
            // when one is found.
            int sectionPositionInActualApiData = widget.getSectionPositionOfApiData();

            if (sectionResult != null) {
                sectionPositionInActualApiData = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                // Raw item JSON is taken from the first widget data item's items at the clicked
                // position, and only when that index exists.
                if (sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getWidgetDataItems() != null && sectionResult.getWidgetData().getWidgetDataItems().size() > 0 && sectionResult.getWidgetData().getWidgetDataItems().get(0) != null && position!=-1 && sectionResult.getWidgetData().getWidgetDataItems().get(0).getItems() != null && sectionResult.getWidgetData().getWidgetDataItems().get(0).getItems().size() > position) {
                    sectionItemsJson = sectionResult.getWidgetData().getWidgetDataItems().get(0).getItems().get(position).getWidgetItemImageJson();
                }
            }
            clickedWidgetData.setInventoryId(widget.getInventoryId());
            clickedWidgetData.setInventoryName(widget.getInventoryName());
            clickedWidgetData.setInventoryPageType(widget.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(widget.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(widget.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(widget.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widget.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(widget.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(widget.getWidgetType().getWidgetTypeName());
            clickedWidgetData.setWidgetParams(widget.getWidgetDataParameters());
            if (widget.getWidgetDataParameters() != null) {
                clickedWidgetData.setWidgetDataParamsJson(widget.getWidgetDataParameters().getJsonObject());
            }
            clickedWidgetData.setSectionPosition(widget.getSectionPosition());
            // Positive values are shifted down by one: 3 becomes 2, while 0 and negative values
            // pass through unchanged.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionInActualApiData > 0 ? sectionPositionInActualApiData - 1 : sectionPositionInActualApiData);
            clickedWidgetData.setViewElementType(isAddToBagClicked?ClickedWidgetData.ViewElementType.AddToBagButton:ClickedWidgetData.ViewElementType.Widget);
            String widgetChildType = "", transactionID="";
            if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                // Recommendation clicks get new item params that link by product id using
                // productWid; other items pass their list data params as they are.
                if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())) {
                    WidgetDataItemParams dataItemParams = new WidgetDataItemParams();
                    dataItemParams.setAppLinkData(sliderList.get(position).getProductWid());
                    dataItemParams.setAppLinkType("product_id");
                    clickedWidgetData.setWidgetItemParams(dataItemParams);
                } else {
                    clickedWidgetData.setWidgetItemParams(sliderList.get(position).getProductListDataParams());
                }
                if(sliderList.get(position).getProductListDataParams()!=null){
                    clickedWidgetData.setWidgetItemParamsJson(sliderList.get(position).getProductListDataParams().getJsonObject());
                }
                transactionID = sliderList.get(position).getTransactionId() != null ? sliderList.get(position).getTransactionId() : "";
                clickedWidgetData.setTransactionId(transactionID);
                // The item's child widget type chooses the click-tracking case below; it stays
                // empty when the item is missing.
                widgetChildType = sliderList.get(position).getChildrenWidgetType();
                clickedWidgetData.setChildItemType(widgetChildType);
            }
            clickedWidgetData.setItemInSectionPosition(position);
            clickedWidgetData.setClickedPosition(position);
            clickedWidgetData.setClickDataJson(sectionItemsJson);
            widgetClickListener.didClickOnWidget(clickedWidgetData);

            // Click tracking
            String widgetTypeOfLinkedWidget = widgetChildType;
            // No click is tracked for add-to-bag clicks, when there is no visit listener, or when
            // the child type is empty. Types other than the four listed cases send nothing.
            if (!TextUtils.isEmpty(widgetTypeOfLinkedWidget) && visitListener != null && !isAddToBagClicked) {
                switch (widgetTypeOfLinkedWidget) {
                    case "BANNER":
                    case "TEXT_ONLY":
                    case "CAROUSEL_CHILD":
                        // Banner, text-only and carousel-child clicks use the product-list ids:
                        // first product wid and tile id, each empty when missing.
                        WidgetItemImage widgetItemImage = sliderList != null && sliderList.size() > position ? sliderList.get(position) : null;
                        String productId = sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getProductItemList() != null && sliderList.get(position).getProductItemList().size() > 0 && sliderList.get(position).getProductItemList().get(0) != null ? sliderList.get(position).getProductItemList().get(0).getWid() : "";
                        String tileId = sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getProductListDataParams() != null ? sliderList.get(position).getProductListDataParams().getTileId() : "";
                        JSONObject trackingParams ;
                        if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                            trackingParams = sliderList.get(position).getTrackingParam();
                        } else {
                            trackingParams = new JSONObject();
                        }

                        visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widget, productId, tileId, widget.getSectionPosition(), position, transactionID, widget.getWidgetDataItemParam() != null ? widget.getWidgetDataItemParam().getCategories() : "", trackingParams, null, widgetItemImage));
                        break;

                    // PRODUCT_WIDGET clicks are tracked only on the recommendation path, with the
                    // same productWid-or-sku ids as its impressions.
                    case "PRODUCT_WIDGET":
                            if (widgetTypeOfFistGroupWidgetChild != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetTypeOfFistGroupWidgetChild.trim())) {
                                WidgetItemImage widgetItemImageData = sliderList != null && sliderList.size() > position ? sliderList.get(position) : null;
                                String productWid = sliderList != null && sliderList.size() > position && sliderList.get(position) != null ? sliderList.get(position).getProductWid() : "";
                                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                                    sliderList.get(position).getId();
                                }
                                String sku = sliderList != null && sliderList.size() > position && sliderList.get(position) != null ? ((!TextUtils.isEmpty(productWid) && !"".equalsIgnoreCase(productWid.trim())) ? productWid : sliderList.get(position).getSku()) : "";
                                String transactionIDData = sliderList != null && sliderList.size() > position && sliderList.get(position) != null ? sliderList.get(position).getTransactionId() : "";
                                JSONObject trackParams;
                                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                                    trackParams = sliderList.get(position).getTrackingParam();
                                } else {
                                    trackParams = new JSONObject();
                                }
                                visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widget, TextUtils.isEmpty(productWid) ? sku : productWid, sku, widget.getSectionPosition(), position, transactionIDData, widget.getWidgetDataItemParam() != null ? widget.getWidgetDataItemParam().getCategories() : "", trackParams, null, widgetItemImageData));
                            }
                        break;
                }
            }

        } else {
            // Without a click listener or widget, only a stack trace is printed; no click data or
            // tracking event is sent.
            Exception e=new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            e.printStackTrace();
        }
    }

}
