/*
 * A horizontal ViewPager2 carousel of widget items, with an optional page indicator, timed
 * auto-advance and two kinds of impression reporting to an NdnRecyclerVisitListener. Page
 * selections from a swipe, an auto-advance or the first data bind are pushed into a
 * PublishSubject. A one-second debounced subscription turns them into "adplatform:impressionsv2"
 * events, but only while the view is attached, the host is started and at least half of the view
 * is visible. Selections also fire immediate "adplatform:impressions" events. The view is its own
 * LifecycleOwner, so the auto-advance LiveData only delivers between the ON_START and ON_STOP
 * events it sends itself. setLifeCycle, setTimer, setRecyclerViewPool, setPageType,
 * setVisitListener and setNkRemoteConfigListener must run before setCarousalData, because
 * setCarousalData reads the values they store.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2;
import com.evleno.ndn_sdk.view.adapter.ViewPagerForCarouselV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements LifecycleOwner so that carouselIndicatorNotifyLiveData can be observed with the view
 * itself as owner, and MyLifecycleObserver so that the host lifecycle can drive start, stop and
 * destroy.
 */
public class NdnCarouselViewV2 extends LinearLayout implements LifecycleOwner, MyLifecycleObserver {
    /**
     * Holds the auto-advance timer subscription; setTimer and clearDisposable clear it, which
     * stops auto-advance until setTimer is called again.
     */
    private CompositeDisposable disposable;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; both the timer ticks and the
     * viewable-impression filter require it.
     */
    private boolean isActive;
    /**
     * True between start and stop; gates the timer ticks and viewable impressions together with
     * isActive.
     */
    boolean isOnStart;
    public ViewPager2 view_pager;
    public ViewPagerForCarouselV2Adapter carouselAdapter;
    /**
     * Receives selected page positions from onPageSelected, the auto-advance observer,
     * setCarousalData and updateCarouselPublisherFromWidgetAdapter.
     */
    private PublishSubject scrollPublisher;
    /**
     * Bridges timer ticks from the Rx interval to the main-thread page advance; LiveData delivers
     * them only while this view's own lifecycle is at least STARTED.
     */
    private MutableLiveData<Long> carouselIndicatorNotifyLiveData;
    /**
     * -1 means no page is known yet; updateCarouselPublisherFromWidgetAdapter does not replay it
     * in that state.
     */
    private int selectedPos = -1;
    /**
     * Auto-advance interval in milliseconds; setCarousalData also passes it to the indicator, so
     * setTimer must come first.
     */
    private int timer;
    private NdnRecyclerVisitListener visitListener;
    private WidgetToRender widgetToRenderObj;
    private NdnPageIndicatorCarouselV2 recyclerIndicatorV2;
    private LifecycleOwner lifecycle;
    RecyclerView.RecycledViewPool pool;
    private LifecycleRegistry mLifecycleRegistry;
    NdnSDK.NdnErrorLogger errorLogListener;
    private String pageType = "";
    private LinearLayout e2eParent;
    private List<WidgetDataItems> carousalList;
    /**
     * Holds at most one position, the last one reported as viewable, because the pipeline clears
     * it before each add; it is emptied on stop and clearDisposable so that a page is counted
     * again after the host returns.
     */
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    /**
     * Subscription of the debounced viewable-impression pipeline, created once in init and
     * disposed only in destroy.
     */
    private Disposable throttleDisposable;
    /**
     * Without a parent rect the visibility percentage is taken as 0, so no viewable impression is
     * ever reported.
     */
    private Rect parentRectOfCarousel;
    private Gson gson;
    /**
     * Set from remote config; when true, setCarousalData also sends "adplatform:impressions" for
     * the first item.
     */
    private boolean oldImpression = false;

    /**
     * Each constructor runs init, so views inflated from XML and views built in code get the same
     * wiring.
     */
    public NdnCarouselViewV2(Context context) {
        super(context);
        init();
    }

    /**
     * Reads an indicator style object into string entries: "indicator_type" is always present and
     * falls back to "bar" when blank, while width and height are added only when
     * NdnUtils.getIntFromString gives a non-zero value for their "app" field. For example, if that
     * value is 8 for width and 0 for height, the map holds the type and "indicator_width" = "8"
     * only, and the caller keeps its default height.
     */
    private Map<String,String> getIndicatorTypeWidthHeight(JSONObject indicatorObj){
        Map<String, String> map = new HashMap<>();
        String indicatorType = indicatorObj.optString("type");
        // optString never returns null, so trim is safe here.
        map.put("indicator_type", TextUtils.isEmpty(indicatorType.trim())? "bar" : indicatorType);
        JSONObject dimension = indicatorObj.optJSONObject("size");
        if(dimension != null){
            JSONObject indicatorWidth = dimension.optJSONObject("width");
            if(indicatorWidth != null){
                String widthPx = indicatorWidth.optString("app");
                if(NdnUtils.getIntFromString(widthPx) != 0){
                    map.put("indicator_width", String.valueOf(NdnUtils.getIntFromString(widthPx)));
                }
            }
            JSONObject indicatorHeight = dimension.optJSONObject("height");
            if(indicatorHeight != null){
                String heightPx = indicatorHeight.optString("app");
                if(NdnUtils.getIntFromString(heightPx) != 0){
                    map.put("indicator_height", String.valueOf(NdnUtils.getIntFromString(heightPx)));
                }
            }
        }
        return map;
    }

    /**
     * Inflates the layout into this view, sets up the ViewPager2 and adapter, then starts three
     * flows: the debounced viewable-impression pipeline, the auto-advance observer and the
     * page-change callback.
     */
    private void init() {
        disposable = new CompositeDisposable();
        carouselIndicatorNotifyLiveData = new MutableLiveData<>();
        View view = View.inflate(getContext(), R.layout.ndn_carousel_banner_v2_widget_layout, this);
        scrollPublisher = PublishSubject.create();

        view_pager = view.findViewById(R.id.view_pager);
        e2eParent = view.findViewById(R.id.e2e_parent);
        recyclerIndicatorV2 = view.findViewById(R.id.page_indicator_v2);
        carouselAdapter = new ViewPagerForCarouselV2Adapter();

        view_pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one neighbouring page built on each side of the current one.
        view_pager.setOffscreenPageLimit(1);
        view_pager.setAdapter(carouselAdapter);

        // The one-second debounce means only a position that stays selected for a full second is
        // checked. A position already in viewableImpressionPosList, the -1 sentinel, or any
        // position received while detached or stopped is dropped. Because the list is replaced
        // rather than appended, showing 0 then 1 then 0 again reports 0 twice, while 0 followed by
        // 0 reports it once.
        throttleDisposable = getCarouselScrollPublisher()
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(position -> (position != -1 && !viewableImpressionPosList.contains(position) && isActive && isOnStart))
                .map(position -> {
                    // Measures this view against the parent rect; below 50 percent the position is
                    // mapped to -1 and the subscriber ignores it.
                    int percentage = (parentRectOfCarousel != null) ? NdnUtils.getItemHeightPercent(parentRectOfCarousel, this) : 0;
                    if (percentage >= 50 && !viewableImpressionPosList.contains(position)) {
                        // Clearing before the add keeps only the latest viewable position, which
                        // is what lets a page count again after the user has moved away from it.
                        viewableImpressionPosList.clear();
                        viewableImpressionPosList.add(position);
                        return position;
                    }
                    return -1;
                })
                .subscribe(position -> {
                    // The size check guards against a position left over from an older, longer
                    // item list after setCarousalData has replaced it.
                    if (position != -1 && visitListener != null && widgetToRenderObj != null) {
                        if (carousalList != null && carousalList.size() > position) {
                            WidgetDataItems widgetDataItem = carousalList.get(position);
                            // Each null widgetDataItem field falls back to an empty string or
                            // empty JSONObject, so the event is still sent with partial data.
                            JSONObject trackingParam = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                            visitListener.onViewedOrClicked(

                                    "adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(
                                            widgetToRenderObj,
                                            widgetDataItem != null ? widgetDataItem.getId() : "",
                                            widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null ? widgetDataItem.getWidgetDataItemParams().getTileId() : "",
                                            widgetToRenderObj.getSectionPosition(),
                                            position,
                                            widgetDataItem != null ? widgetDataItem.getTransactionId() : "",
                                            (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) ? widgetDataItem.getWidgetDataItemParams().getCategories() : "",
                                            trackingParam,
                                            widgetDataItem
                                            ));
                        }
                    }
                });

        // Runs on each timer tick: the pager moves to the next page, or wraps to 0 from the last
        // page or when there is no adapter. With 3 items and the current item at 2, 2 < 2 is
        // false, so page 0 is selected.
        carouselIndicatorNotifyLiveData.observe(this, time -> {
            if (this.view_pager.getAdapter() != null && this.view_pager.getCurrentItem() < this.view_pager.getAdapter().getItemCount() - 1) {
                this.selectedPos = this.view_pager.getCurrentItem() + 1;
            } else {
                this.selectedPos = 0;
            }
            // setCurrentItem also triggers onPageSelected, which sends the immediate impression;
            // the extra onNext below feeds the debounced pipeline directly.
            this.view_pager.setCurrentItem(selectedPos);
            this.scrollPublisher.onNext(selectedPos);
        });

        // Handles swipes and programmatic page changes: it syncs the indicator, records the
        // position, then reports impressions unless the item is a video.
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The indicator is GONE for single-item or indicator-less carousels, so it is
                // updated only when shown.
                if(recyclerIndicatorV2 != null && recyclerIndicatorV2.getVisibility() == View.VISIBLE){
                    recyclerIndicatorV2.setSelectedPosition(view_pager.getCurrentItem(), false);
                }
                // Stored before the video check so that replays after start or reattach use the
                // true current page, including video pages.
                selectedPos = position;
                // Impressions are not tracked here for video items
                if (carousalList != null && carousalList.size() > position && carousalList.get(position).getWidgetDataItemParams() != null
                        && "video".equalsIgnoreCase(carousalList.get(position).getWidgetDataItemParams().getAd_type())) {
                    return;
                }
                // Feeds the debounced viewable pipeline; the event below fires on every selection
                // without de-duplication.
                scrollPublisher.onNext(position);
                if (visitListener != null && widgetToRenderObj != null) {
                    // Falls back to null when the list is missing or shorter than position, and
                    // the event is then built from empty fields.
                    WidgetDataItems widgetDataItem = position != -1 && carousalList != null && carousalList.size() > position ? carousalList.get(position) : null;
                    visitListener.onViewedOrClicked(
                            "adplatform:impressions",
                            new NdnImpressionTrackingData(
                                    widgetToRenderObj,
                                    widgetDataItem != null ? widgetDataItem.getId() : "",
                                    widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null ? widgetDataItem.getWidgetDataItemParams().getTileId() : "",
                                    widgetToRenderObj.getSectionPosition(),
                                    position,
                                    widgetDataItem != null ? widgetDataItem.getTransactionId() : "",
                                    (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) ? widgetDataItem.getWidgetDataItemParams().getCategories() : "",
                                    widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject(),
                                    widgetDataItem
                            ));
                    // The extra "home:impressions" event is sent only for one store type and only
                    // when the page type is "app-homepage".
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                        visitListener.onViewedOrClicked(
                                "home:impressions",
                                new NdnImpressionTrackingData(
                                        widgetToRenderObj,
                                        widgetDataItem != null ? widgetDataItem.getId() : "",
                                        widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null ? widgetDataItem.getWidgetDataItemParams().getTileId() : "",
                                        widgetToRenderObj.getSectionPosition(),
                                        position,
                                        widgetDataItem != null ? widgetDataItem.getTransactionId() : "",
                                        (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) ? widgetDataItem.getWidgetDataItemParams().getCategories() : "",
                                        widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject(),
                                        widgetDataItem
                                ));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Resets the view for reuse with new data: it forgets the selected page and the viewable
     * history, stops the auto-advance timer, removes the indicator background, and moves the
     * indicator to -1 before recycling it. The debounced impression subscription is left running.
     */
    public void clearDisposable() {
        selectedPos = -1;
        removeViewableImpressionPosList();
        // Clearing, unlike disposing, keeps the container usable, so setTimer can add a new
        // interval afterwards.
        if (disposable != null)
            disposable.clear();
        if (e2eParent != null) {
            e2eParent.setBackground(null);
        }

        if(recyclerIndicatorV2 != null){
            // selectedPos is -1 at this point, so the indicator is given no selection before it is
            // recycled.
            recyclerIndicatorV2.setSelectedPosition(selectedPos, false);
            recyclerIndicatorV2.recycleIndicator();
        }
    }


    /**
     * Stops both subscriptions. The impression pipeline is disposed for good, because only init
     * creates it, so after destroy this instance sends no further "adplatform:impressionsv2"
     * events.
     */
    @Override
    public void destroy() {
        isActive = false;
        isOnStart = false;
        if (disposable != null) {
            disposable.clear();
        }
        // The isDisposed check makes repeated destroy calls harmless.
        if (throttleDisposable != null && !throttleDisposable.isDisposed()) {
            throttleDisposable.dispose();
        }
    }

    /**
     * Each call wraps the same subject in a new Flowable; LATEST keeps only the newest position if
     * a subscriber falls behind.
     */
    public Flowable<Integer> getCarouselScrollPublisher() {
        return scrollPublisher.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    /**
     * Marks the view as attached, moves its own lifecycle to STARTED so the auto-advance LiveData
     * can deliver, and replays the current page so it can be checked for a viewable impression
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        // Without this event the observer registered in init never receives timer values, because
        // LiveData only delivers to owners that are at least STARTED.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        updateCarouselPublisherFromWidgetAdapter();
        if (carouselAdapter != null) {
            carouselAdapter.attach(isActive, isOnStart);
        }
    }

    /**
     * Moving to ON_STOP pauses LiveData delivery, and isActive false makes both the timer filter
     * and the impression filter drop their values until the view is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (carouselAdapter != null) {
            carouselAdapter.detach(isActive, isOnStart);
        }
    }

    /**
     * Pause and resume are handed to LifecycleDispatcher with this view as argument.
     */
    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Subscribes this view to the host lifecycle given by setLifeCycle.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * The null check only guards the field, which is created at construction.
     */
    public void removeViewableImpressionPosList() {
        if (viewableImpressionPosList != null)
            viewableImpressionPosList.clear();
    }

    /**
     * Binds a widget: it stores the item list, hands the widget to the adapter, styles and sizes
     * the indicator from the widget's style JSON, then selects page 0 and reports its impressions.
     * A null widget changes nothing.
     */
    public void setCarousalData(WidgetToRender widget) {
        if (widget != null) {
            this.widgetToRenderObj = widget;
            this.carousalList = widget.getChildrenListToShowAsOneWidget();
            // The adapter is given the whole widget, while carousalList here is used for indicator
            // counts and impression lookups.
            carouselAdapter.setCarousalData(widget);
            // The indicator is shown only when the widget's position-indicator parameter equals
            // "on", ignoring case; otherwise it is hidden in the else branch.
            if(widget.getWidgetDataParameters() != null && "on".equalsIgnoreCase(widget.getWidgetDataParameters().getPositionIndicator())) {
                JSONObject clStyleObj = widget.getWidgetDataParameters().getClPositionStyleJson();
                // Defaults used when the style JSON gives nothing: a 24 by 2 dp bar with fixed
                // base and highlight colours.
                int heightDpIndicator = 2, widthDpIndicator = 24;
                String startColorString = "#D8D8D8";
                String endColorString = "#000f1d";
                String indicatorType = "bar";
                try{
                    if(clStyleObj != null){

                        // Only the top padding is read; it becomes the indicator's top margin
                        // after dp-to-px conversion, and a missing "top" gives a margin of 0.
                        JSONObject padding = clStyleObj.optJSONObject("padding");
                        if(padding != null) {
                            JSONObject top = padding.optJSONObject("top");
                            int topPadding = top != null ? NdnUtils.getIntFromString(top.optString("app")) : 0;
                            setIndicatorPadding(NdnUtils.convertDpToPx(topPadding));
                        }
                        // When "indicatorBkg" is present, both colours are taken from it and
                        // replace the defaults together.
                        JSONObject indicatorBkg = clStyleObj.optJSONObject("indicatorBkg");
                        if(indicatorBkg != null){
                            startColorString = indicatorBkg.optString("baseColour");
                            endColorString = indicatorBkg.optString("highlightColour");
                        }
                        // Edge-to-edge indicator style takes priority over the regular one
                        JSONObject edgeIndicator = clStyleObj.optJSONObject("edgeToEdgeIndicator");
                        JSONObject indicator = clStyleObj.optJSONObject("indicator");
                        // getIndicatorTypeWidthHeight is called once for each value read, and a
                        // missing width or height key falls back through orDefaultString to the
                        // default set above.
                        if(edgeIndicator != null){
                            indicatorType = (String) getIndicatorTypeWidthHeight(edgeIndicator).get("indicator_type");
                            widthDpIndicator = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(edgeIndicator).get("indicator_width"), String.valueOf(widthDpIndicator)));
                            heightDpIndicator = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(edgeIndicator).get("indicator_height"), String.valueOf(heightDpIndicator)));
                        }else if(indicator != null){
                            indicatorType = (String) getIndicatorTypeWidthHeight(indicator).get("indicator_type");
                            widthDpIndicator = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(indicator).get("indicator_width"), String.valueOf(widthDpIndicator)));
                            heightDpIndicator = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(indicator).get("indicator_height"), String.valueOf(heightDpIndicator)));
                        }
                    }
                }catch (Exception e){
                    // An exception stops parsing midway; values assigned before it are kept and
                    // the rest stay at their defaults.
                    e.printStackTrace();
                }

                // Sizes are converted from dp to px only after parsing, so the JSON values are
                // read as dp.
                int heightPx = NdnUtils.convertDpToPx(heightDpIndicator);
                int widthPx = NdnUtils.convertDpToPx(widthDpIndicator);

                if(carousalList != null && carousalList.size() > 0) {
                    // With exactly one item the indicator is hidden, so the styling below runs
                    // only for two or more items.
                    recyclerIndicatorV2.setVisibility(carousalList.size() !=1 ? VISIBLE : GONE);
                    if(recyclerIndicatorV2.getVisibility() == View.VISIBLE){
                        setIndicatorBackgroundColor(e2eParent, widget);
                        recyclerIndicatorV2.setV2IndicatorColorAndType(indicatorType, startColorString, endColorString, widthPx, heightPx);
                        recyclerIndicatorV2.setLifeCycle(lifecycle);
                        // The indicator reads timer and pool as they stand now, so setTimer and
                        // setRecyclerViewPool have to be called before this method.
                        recyclerIndicatorV2.setTimer(timer);
                        // The shared RecycledViewPool from setRecyclerViewPool is passed along
                        // with the count and type.
                        recyclerIndicatorV2.updateIndicatorCount(carousalList.size(), indicatorType, pool);
                    }
                }
            }
            else{
                // Hides the indicator when the position-indicator flag is not "on" or the widget
                // has no data parameters.
                recyclerIndicatorV2.setVisibility(GONE);
            }
            // Any non-empty list starts at page 0, whatever page was shown for the previous data.
            if (carousalList != null && carousalList.size() > 0) {
                selectedPos = 0;
                // For a video first item no impression is sent and nothing is pushed to the
                // pipeline, which matches how onPageSelected skips video pages.
                if (carousalList.get(0).getWidgetDataItemParams() != null && "video".equalsIgnoreCase(carousalList.get(0).getWidgetDataItemParams().getAd_type())) {
                    return;
                }
                // Pushes page 0 into the debounced pipeline; the viewable check still needs the
                // view to be attached and started.
                if (scrollPublisher != null)
                    scrollPublisher.onNext(0);

                // Both events are built from widget instead of widgetToRenderObj; the two refer to
                // the same object at this point.
                if (visitListener != null) {
                    WidgetDataItems widgetDataItem = carousalList != null && carousalList.size() > 0 ? carousalList.get(0) : null;
                    JSONObject trackingParam = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                    // Same store and page-type condition as in onPageSelected, so the first item
                    // gets "home:impressions" before any swipe.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                        visitListener.onViewedOrClicked(
                                "home:impressions",
                                new NdnImpressionTrackingData(
                                        widget,
                                        widgetDataItem != null ? widgetDataItem.getId() : "",
                                        widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null ? widgetDataItem.getWidgetDataItemParams().getTileId() : "",
                                        widget.getSectionPosition(),
                                        0,
                                        widgetDataItem != null ? widgetDataItem.getTransactionId() : "",
                                        (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) ? widgetDataItem.getWidgetDataItemParams().getCategories() : "",
                                        trackingParam,
                                        widgetDataItem
                                ));
                    }
                    // The first-item "adplatform:impressions" event is sent only when remote
                    // config enabled oldImpression, so setNkRemoteConfigListener must run before
                    // this method.
                    if (oldImpression) {
                        visitListener.onViewedOrClicked(
                                "adplatform:impressions",
                                new NdnImpressionTrackingData(
                                        widget,
                                        widgetDataItem != null ? widgetDataItem.getId() : "",
                                        widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null ? widgetDataItem.getWidgetDataItemParams().getTileId() : "",
                                        widget.getSectionPosition(),
                                        0,
                                        widgetDataItem != null ? widgetDataItem.getTransactionId() : "",
                                        (widgetDataItem != null && widgetDataItem.getWidgetDataItemParams() != null) ? widgetDataItem.getWidgetDataItemParams().getCategories() : "",
                                        trackingParam,
                                        widgetDataItem
                                ));
                    }
                }
            }
        }
    }

    /**
     * Paints the indicator container's background, but only when the section background colour is
     * non-empty. Any background type other than "color" or "color_gradient" leaves the background
     * unchanged.
     */
    private void setIndicatorBackgroundColor(LinearLayout linearLayout, WidgetToRender widgetToRender) {
        if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor())) {
            String colorType = widgetToRender.getWidgetDataParameters().getAppBkgType();
            // A colour that fails to parse is reported to errorLogListener, if one is set, and the
            // background is left unchanged.
            if ("color".equals(colorType)) {
                try {
                    linearLayout.setBackgroundColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(widgetToRender.getWidgetDataParameters().getSectionBgColor())));
                } catch (Exception e) {
                    if (errorLogListener != null) errorLogListener.ndnErrorLog(e);
                }
            } else if ("color_gradient".equals(colorType)) {
                String startColorAppBkg = widgetToRender.getWidgetDataParameters().getSectionBgColor();
                String endColorAppBkg = widgetToRender.getWidgetDataParameters().getAppBkgColorEnd();
                String appBkgColorDegree = widgetToRender.getWidgetDataParameters().getAppBkgColorDegree();

                int mStartColorInt = 0;
                if (!TextUtils.isEmpty(startColorAppBkg) && !"".equalsIgnoreCase(startColorAppBkg.trim())) {
                    try {
                        mStartColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(startColorAppBkg.trim()));
                    } catch (Exception e) {
                        // do nothing
                    }
                }

                int mEndColorInt = 0;
                if (!TextUtils.isEmpty(endColorAppBkg) && !"".equalsIgnoreCase(endColorAppBkg.trim())) {
                    try {
                        mEndColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(endColorAppBkg.trim()));
                    } catch (Exception e) {
                        // do nothing
                    }
                }

                // The section background colour is the start of the gradient and the app
                // background end colour is its end.
                int[] colors = {mStartColorInt, mEndColorInt};

                // Only the exact string "90" flips the gradient to run right to left; any other or
                // missing degree runs left to right.
                GradientDrawable.Orientation orientation = "90".equalsIgnoreCase(appBkgColorDegree) ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT;
                GradientDrawable g = new GradientDrawable(orientation, colors);

                linearLayout.setBackground(g);
            }
        }
    }


    /**
     * Kept locally for colour parse errors and also passed to the adapter for its own errors.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
        if (carouselAdapter != null) {
            carouselAdapter.setErrorLogListener(errorLogListener);
        }
    }

    public void setGson(Gson gson) {
        this.gson = gson;
        if (carouselAdapter != null) {
            carouselAdapter.setGson(gson);
        }
    }

    /**
     * The value is used as the indicator's top margin in pixels; the other margins are set to 0.
     * The layout params are cast to LinearLayout.LayoutParams.
     */
    public void setIndicatorPadding(int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) recyclerIndicatorV2.getLayoutParams();
        marginLayoutParams.setMargins(0, i, 0, 0);
        recyclerIndicatorV2.setLayoutParams(marginLayoutParams);
    }

    /**
     * Stores the host owner for the indicator, subscribes this view to the host lifecycle, and
     * passes the owner to the adapter. It has to run before setCarousalData, because the indicator
     * is handed this field there.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            registerLifecycle(lifecycle.getLifecycle());
        }
        if (carouselAdapter != null) {
            carouselAdapter.setLifeCycle(lifecycle);
        }
    }

    /**
     * Reads the "enabled" flag that sets oldImpression; a config without that field sets it to
     * false. A null listener does nothing, and unparsable JSON leaves the flag as it was.
     */
    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        if (nkRemoteConfigListener != null && carouselAdapter != null) {
            carouselAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);
            try {
                // For the fashion store type the flag is nested under "ndn_impression" inside the
                // "ndnConfig" value; for other store types "ndn_impression" is its own config
                // value.
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                    String configVal = nkRemoteConfigListener.getConfigValue("ndnConfig");
                    JSONObject config = new JSONObject(configVal);
                    JSONObject impressionConfig = config.optJSONObject("ndn_impression");
                    if (impressionConfig != null && impressionConfig.length()!=-1) {
                        oldImpression = impressionConfig.optBoolean("enabled", false);
                    }
                } else {
                    String configVal = nkRemoteConfigListener.getConfigValue("ndn_impression");
                    JSONObject config = new JSONObject(configVal);
                    if (config.length()!=-1) {
                        oldImpression = config.optBoolean("enabled", false);
                    }
                }
            } catch (Exception e) {
                // A missing or malformed config leaves oldImpression unchanged
            }
        }
    }

    /**
     * Compared against "app-homepage" when deciding on "home:impressions" events, and passed to
     * the adapter as well.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
        if (carouselAdapter != null) {
            carouselAdapter.setPageType(pageType);
        }
    }

    /**
     * Used as the reference rectangle for the 50 percent visibility test in the debounced
     * pipeline.
     */
    public void setParentRect(Rect parentRect) {
        this.parentRectOfCarousel = parentRect;
    }

    /**
     * Stored only; setCarousalData passes it to the indicator, so it must be set before that call.
     */
    public void setRecyclerViewPool(RecyclerView.RecycledViewPool pool) {
        this.pool = pool;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        carouselAdapter.setSectionMap(sectionMap);
    }

    /**
     * Replaces any earlier timer, because the container is cleared first, so repeated calls never
     * stack intervals. The interval runs on the Rx computation scheduler; ticks received while the
     * view is stopped or detached are dropped, and the rest are moved to the main thread and
     * posted to the LiveData that advances the page.
     */
    public void setTimer(int milliSeconds) {
        this.timer = milliSeconds;
        disposable.clear();
        // The first tick comes one full interval after subscription, not immediately.
        disposable.add((Disposable) Observable.interval(timer, TimeUnit.MILLISECONDS)
                .filter(ignored -> this.isOnStart && this.isActive)
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
                    // The raw DisposableObserver hands over an Object; the cast picks the Long
                    // overload, which is the more specific match.
                    @Override
                    public void onNext(@NonNull Object o) {
                        onNext((Long) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // setValue needs the main thread, which the observeOn above ensures.
                    public void onNext(@NonNull Long o) {
                        carouselIndicatorNotifyLiveData.setValue(o);
                    }
                }));
    }

    /**
     * Forwarded to the adapter only; this view does not use it.
     */
    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface videoWidgetInterface) {
        if (carouselAdapter != null) {
            carouselAdapter.setVideoWidgetControlInterface(videoWidgetInterface);
        }
    }

    /**
     * Kept for the impressions this view sends itself and also given to the adapter.
     */
    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
        carouselAdapter.setVisitorListener(visitListener);
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        carouselAdapter.setWidgetClickListener(widgetClickListener);
    }

    /**
     * Called when the host starts: marks the view as started, moves its own lifecycle to STARTED
     * and replays the current page so it can be counted as viewable again.
     */
    @Override
    public void start() {
        isOnStart = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        updateCarouselPublisherFromWidgetAdapter();
    }

    /**
     * Clearing the viewable history here is what allows the same page to be reported again after
     * the host restarts.
     */
    @Override
    public void stop() {
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if(viewableImpressionPosList != null && viewableImpressionPosList.size() > 0) {
            viewableImpressionPosList.clear();
        }
    }

    /**
     * Replays the stored page into the pipeline; it has no effect before a page is known.
     */
    public void updateCarouselPublisherFromWidgetAdapter() {
        if (scrollPublisher != null && selectedPos != -1) scrollPublisher.onNext(selectedPos);
    }

    /**
     * Created lazily because init calls observe with this view as owner, and observe asks for the
     * lifecycle before any other code has needed it.
     */
    @Override
    @NonNull
    public LifecycleRegistry getLifecycle() {
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }

    /**
     * Four-argument form for API 21 and above; like the other constructors, it runs init.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnCarouselViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Three-argument constructor, used when a default style attribute is supplied.
     */
    public NdnCarouselViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public NdnCarouselViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
