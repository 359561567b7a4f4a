/*
 * Shows a widget's child items as horizontal ViewPager2 pages with a page indicator, advances the
 * pages on a timer and reports impressions to a visit listener. Page selections, timer advances,
 * new data and re-attach all push the current position into scrollPublisher. A subscription built
 * in init debounces these positions by one second and turns a position that holds while the view
 * is at least half visible into one viewable impression. The view is its own LifecycleOwner:
 * window attach and start() move it to STARTED, and detach and stop() move it to STOPPED. The
 * timer's LiveData observer only runs while the view is STARTED. The visit listener and page type
 * must be set before setCarousalData for the first page's impression to be sent.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicator;
import com.evleno.ndn_sdk.view.adapter.ViewPagerForCarouselAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements LifecycleOwner so LiveData can be observed against this view's own attach and start
 * state, and MyLifecycleObserver so it can be added to a host Lifecycle in registerLifecycle.
 */
public class NdnCarouselView extends LinearLayout implements LifecycleOwner, MyLifecycleObserver {
    /**
     * Created once in init and disposed only by destroy, so after destroy this view never reports
     * another viewable impression.
     */
    private Disposable throttleDisposable;
    /**
     * Holds only the auto-advance interval; setTimer clears it before adding a new one, so at most
     * one timer runs at a time.
     */
    private CompositeDisposable disposable;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; together with isOnStart it gates
     * both timer ticks and viewable impressions.
     */
    boolean isActive;
    boolean isOnStart;
    /**
     * Current page, or -1 before any data and after clearDisposable;
     * updateCarouselPublisherFromWidgetAdapter re-publishes it only when it is not -1.
     */
    int selectedPos = -1;
    int timer;
    NdnPageIndicator recyclerIndicator;

    public ViewPagerForCarouselAdapter carouselAdapter;
    private List<WidgetDataItems> carousalList;
    /**
     * Holds at most one position, the last one reported as viewable, because it is cleared before
     * each add. That page is skipped only while it is the latest report, so leaving it and coming
     * back reports it again.
     */
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    public ViewPager2 view_pager;
    /**
     * Carries timer ticks from the interval thread to the main thread; the observer ignores the
     * tick value itself.
     */
    private MutableLiveData<Long> carouselIndicatorNotifyLiveData;
    WidgetToRender widgetToRenderObj;
    PublishSubject scrollPublisher;
    String pageType;


    /**
     * Viewport of the scrolling parent; while it is null the visibility percentage stays 0 and no
     * viewable impression fires.
     */
    private Rect parentRectOfCarousel;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;
    private LifecycleRegistry mLifecycleRegistry;

    public NdnCarouselView(Context context) {
        super(context);
        init();
    }

    public NdnCarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NdnCarouselView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all four constructors: inflates the layout, wires the adapter, then sets up the
     * viewable pipeline, the timer observer and the page callback.
     */
    private void init() {
        disposable = new CompositeDisposable();
        carouselIndicatorNotifyLiveData = new MutableLiveData<>();
        View v = View.inflate(getContext(), R.layout.ndn_carousel_banner_widget_layout, this);
        scrollPublisher = PublishSubject.create();
        view_pager = v.findViewById(R.id.view_pager);
        recyclerIndicator = v.findViewById(R.id.page_indicator);
        carouselAdapter = new ViewPagerForCarouselAdapter();
        view_pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one neighbouring page on each side laid out.
        view_pager.setOffscreenPageLimit(1);
        view_pager.setAdapter(carouselAdapter);

        // Reports a viewable impression once a page stays at least half visible
        throttleDisposable = getCarouselScrollPublisher()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter( item->{
                    // Because of the debounce, only a position that stays unchanged for one second
                    // reaches this filter; swiping 0 → 1 → 2 within a second evaluates only 2. It
                    // drops -1, the position already recorded, and any position while the view is
                    // detached or stopped.
                    if (item != -1) {
                        if (!viewableImpressionPosList.contains(item)) {
                            return isActive && isOnStart;
                        }
                    }
                    return false;
                })
                .map(item->{
                    // Stays 0 when no parent rect is set, which fails the 50 percent check below.
                    int itemHeightPercent = 0;
                    if (parentRectOfCarousel != null)
                        itemHeightPercent = NdnUtils.getItemHeightPercent(parentRectOfCarousel, this);
                    // If getItemHeightPercent returns 60, the position is recorded and passed on.
                    // If it returns 40, the item maps to -1 and is not recorded, so a later
                    // emission of the same position is checked again.
                    if (itemHeightPercent >= 50) {
                        if (!viewableImpressionPosList.contains(item)) {
                            viewableImpressionPosList.clear();
                            viewableImpressionPosList.add(item);
                            return item;
                        }
                    }
                    return -1;
                })
                .subscribe(item->{
                    // The position must still index the current list, which setCarousalData may
                    // replace during the one-second delay.
                    if (item != -1 && visitListener != null && widgetToRenderObj != null && carousalList != null && carousalList.size() > item) {
                        // Video items never produce a viewable impression from this view.
                        if (carousalList.get(item).getWidgetDataItemParams() != null && !"video".equalsIgnoreCase(carousalList.get(item).getWidgetDataItemParams().getAd_type())) {
                            JSONObject trackingParam;
                            String categories = "";
                            String tileId = "";
                            WidgetDataItems dataItem = carousalList.get(item);
                            String transactionId = "";
                            trackingParam = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                            if (dataItem != null && dataItem.getWidgetDataItemParams() != null) {
                                categories = dataItem.getWidgetDataItemParams().getCategories();
                                tileId = dataItem.getWidgetDataItemParams().getTileId();
                                transactionId = dataItem.getTransactionId();
                            }
                            // Uses the impressionsv2 event name, separate from the per-selection
                            // event sent in onPageSelected.
                            visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRenderObj, carousalList.get(item).getId(), tileId, widgetToRenderObj.getSectionPosition(), item, transactionId, categories, trackingParam, dataItem));
                        }
                    }
                },e->{

                });

        // Because this view is the owner, ticks reach the observer only while its own registry is
        // STARTED; after a stop, only the latest pending tick is delivered on the next start.
        carouselIndicatorNotifyLiveData.observe(this, t -> {
            // Advances one page and wraps. With 4 pages, page 2 → 3 and page 3 → 0; with no
            // adapter it goes to 0.
            if (view_pager.getAdapter() != null && view_pager.getCurrentItem() < view_pager.getAdapter().getItemCount() - 1) {
                selectedPos = view_pager.getCurrentItem() + 1;
            } else {
                selectedPos = 0;
            }

            if (selectedPos != -1) {
                if (view_pager.getCurrentItem() != selectedPos) {
                    // setCurrentItem also triggers onPageSelected, which publishes the same
                    // position again; the debounce collapses the two emissions.
                    view_pager.setCurrentItem(selectedPos);
                    scrollPublisher.onNext(selectedPos);
                }
            }
        });


        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The indicator follows getCurrentItem rather than the callback's position
                // argument.
                recyclerIndicator.setSelectedPosition(view_pager.getCurrentItem());
                selectedPos = position;
                scrollPublisher.onNext(position);
                // The position is already published at this point. A video item returns here
                // without a per-selection impression, and the viewable path skips it as well.
                if (carousalList != null && carousalList.size() > position) {
                    if (carousalList.get(position).getWidgetDataItemParams() != null && "video".equalsIgnoreCase(carousalList.get(position).getWidgetDataItemParams().getAd_type())) {
                        return;
                    }
                }
                if (visitListener != null) {
                    if (widgetToRenderObj != null) {
                        String tileId = "";
                        String transactionId = "";
                        String itemId = "";
                        // A position outside the current list gives a null item, and the event is
                        // then sent with empty ids and a new empty JSONObject.
                        WidgetDataItems dataItem = position !=-1 && carousalList != null && carousalList.size() > position ? carousalList.get(position):null;
                        JSONObject trackingParam;
                        String categories = "";
                        itemId = dataItem != null ? dataItem.getId() : "";
                        transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                        tileId = dataItem !=null &&dataItem.getWidgetDataItemParams()!=null? dataItem.getWidgetDataItemParams().getTileId(): "";
                        trackingParam = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                        categories = dataItem !=null && dataItem.getWidgetDataItemParams()!=null?dataItem.getWidgetDataItemParams().getCategories():categories;



                        // Sent on every selection, including a return to a page already seen,
                        // unlike the viewable path.
                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRenderObj, itemId, tileId, widgetToRenderObj.getSectionPosition(), position, transactionId, categories, trackingParam, dataItem));
                        // A second event is sent only when the configured store type matches the
                        // one Store constant checked here and the page type equals the homepage
                        // value.
                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                            visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRenderObj, itemId, tileId, widgetToRenderObj.getSectionPosition(), position, transactionId, categories, trackingParam, dataItem));
                        }
                    }
                }
            }

        });
    }


    /**
     * Returns 0, fully transparent as an ARGB int, when the parameters or the color are missing or
     * Color.parseColor rejects the text.
     */
    private int getSectionBgColor(WidgetToRender widgetToRender) {
        if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor())) {
            try {
                return Color.parseColor(widgetToRender.getWidgetDataParameters().getSectionBgColor());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Styles the indicator strip from the widget parameters. Any type other than the two handled
     * here leaves the background as it was.
     */
    private void setIndicatorBackgroundColor(NdnPageIndicator pageIndicator, WidgetToRender widgetToRender) {
        if (widgetToRender.getWidgetDataParameters() != null) {
            String appBkgType = widgetToRender.getWidgetDataParameters().getAppBkgType();
            // The gradient type is matched ignoring case; the plain "color" type below must match
            // exactly.
            if ("color_gradient".equalsIgnoreCase(appBkgType)) {
                String appBkgColor = widgetToRender.getWidgetDataParameters().getSectionBgColor();
                String appBkgColorEnd = widgetToRender.getWidgetDataParameters().getAppBkgColorEnd();
                String appBkgColorDegree = widgetToRender.getWidgetDataParameters().getAppBkgColorDegree();
                // An end that is blank or fails to parse stays 0, i.e. transparent, so the
                // gradient then fades from or to nothing.
                int colorInt = 0;
                int colorIntEnd = 0;
                if (appBkgColor != null && !"".equalsIgnoreCase(appBkgColor.trim()))
                    try {
                        colorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(appBkgColor.trim()));
                    } catch (Exception e) {
                    }
                if (appBkgColorEnd != null && !"".equalsIgnoreCase(appBkgColorEnd.trim()))
                    try {
                        colorIntEnd = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(appBkgColorEnd.trim()));
                    } catch (Exception e) {
                    }
                int[] intArray = {colorInt, colorIntEnd};
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                // Only the exact string "90" switches to RIGHT_LEFT; any other degree, including
                // null, keeps LEFT_RIGHT.
                if ("90".equalsIgnoreCase(appBkgColorDegree))
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                GradientDrawable gradientDrawable = new GradientDrawable(orientation, intArray);

                pageIndicator.setBackground(gradientDrawable);
            } else if ("color".equals(appBkgType)) {
                try {
                    // If parsing fails, the previous background stays in place.
                    pageIndicator.setBackgroundColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(widgetToRender.getWidgetDataParameters().getSectionBgColor())));
                } catch (Exception e) {
                }
            }


        }
    }


    /**
     * Stops auto-advance and forgets the selection and the viewable record, but keeps the viewable
     * subscription alive. The view can therefore be reused after new data and a new setTimer call.
     */
    public void clearDisposable() {
        selectedPos = -1;
        removeViewableImpressionPosList();
        if (disposable != null)
            disposable.clear();
    }


    /**
     * Unlike clearDisposable, this also disposes the viewable subscription, which is never
     * recreated.
     */
    @Override
    public void destroy() {
        isActive = false;
        isOnStart = false;
        if (disposable != null)
            disposable.clear();
        if (throttleDisposable != null && !throttleDisposable.isDisposed())
            throttleDisposable.dispose();
    }

    /**
     * Each call wraps the subject in a new Flowable; LATEST keeps only the newest position if the
     * consumer lags.
     */
    public Flowable<Integer> getCarouselScrollPublisher() {
        return scrollPublisher.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        // Moves this view's registry to STARTED so the timer observer receives ticks. The
        // re-publish then lets a page that is already showing be checked for a viewable impression
        // again.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        updateCarouselPublisherFromWidgetAdapter();
        if (carouselAdapter != null)
            carouselAdapter.attach(isActive, isOnStart);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        // ON_STOP makes the LiveData observer inactive. Unlike stop(), this does not clear the
        // viewable record.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (carouselAdapter != null)
            carouselAdapter.detach(isActive, isOnStart);
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(NdnCarouselView.this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(NdnCarouselView.this);
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        // Adds this view as an observer of the host lifecycle; setLifeCycle calls it with the
        // owner's lifecycle.
        lifecycle.addObserver(this);
    }

    public void removeViewableImpressionPosList() {
        if (viewableImpressionPosList != null) viewableImpressionPosList.clear();
    }

    public void setCarousalData(WidgetToRender widgetToRender) {
        widgetToRenderObj = widgetToRender;
        // The same list the adapter renders, used here for video checks and impression data.
        carousalList = widgetToRender.getChildrenListToShowAsOneWidget();
        setIndicatorBackgroundColor(recyclerIndicator, widgetToRender);
        carouselAdapter.setCarousalData(widgetToRender);
        carouselAdapter.notifyCarousalList();

        // The indicator is hidden only when there is exactly one child; zero or several children
        // keep it visible.
        recyclerIndicator.setVisibility(widgetToRender.getChildrenListToShowAsOneWidget().size() == 1 ? GONE : VISIBLE);
        recyclerIndicator.updateIndicatorCount(widgetToRender.getChildrenListToShowAsOneWidget().size());


        if (carousalList != null && carousalList.size() > 0) {
            selectedPos = 0;
            // A video first item returns before publishing, so neither impression path sees
            // position 0 now. selectedPos is still 0, so a later attach or start re-publishes it.
            if (carousalList.get(selectedPos).getWidgetDataItemParams() != null && "video".equalsIgnoreCase(carousalList.get(selectedPos).getWidgetDataItemParams().getAd_type())) {
                return;
            }
            if (scrollPublisher != null)
                scrollPublisher.onNext(selectedPos);
            if (visitListener != null) {
                WidgetDataItems dataItem = carousalList!=null && carousalList.size()>0?carousalList.get(selectedPos):null;
                String tileId = "";
                String transactionId = "";
                String itemId = "0";
                JSONObject trackingParam;
                String categories = "";
                itemId = dataItem != null ? dataItem.getId() : "";
                transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                tileId = dataItem !=null &&dataItem.getWidgetDataItemParams()!=null? dataItem.getWidgetDataItemParams().getTileId(): "";
                trackingParam = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                categories = dataItem !=null && dataItem.getWidgetDataItemParams()!=null?dataItem.getWidgetDataItemParams().getCategories():categories;


                // The position argument is always 0 here, matching selectedPos.
                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, itemId, tileId, widgetToRender.getSectionPosition(), 0, transactionId, categories, trackingParam, dataItem));
                if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, itemId, tileId, widgetToRender.getSectionPosition(), 0, transactionId, categories, trackingParam, dataItem));
                }
            }
        }
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
        if (carouselAdapter != null)
            carouselAdapter.setErrorLogListener(errorLogListener);
    }

    public void setLifeCycle(LifecycleOwner owner) {
        registerLifecycle(owner.getLifecycle());
        if (carouselAdapter != null)
            carouselAdapter.setLifeCycle(owner);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
        if (carouselAdapter != null)
            carouselAdapter.setPageType(pageType);
    }


    public void setParentRect(Rect parentRect) {
        this.parentRectOfCarousel = parentRect;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        if(carouselAdapter != null)
            carouselAdapter.setSectionMap(sectionMap);
    }

    /**
     * With timer 3000, ticks arrive about every 3 s starting 3 s after the call. Ticks while
     * stopped or detached are filtered out, but the interval keeps counting. observeOn moves
     * delivery to the main thread, where LiveData.setValue must be called.
     */
    public void setTimer(int timer) {
        this.timer = timer;
        // Clearing first makes repeated calls replace the timer rather than stack timers.
        disposable.clear();
        disposable.add((Disposable) Observable.interval( timer, TimeUnit.MILLISECONDS)
                .filter( canEmit -> {
                    return isOnStart && isActive;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        carouselIndicatorNotifyLiveData.setValue(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface videoWidgetControlInterface) {
        if (carouselAdapter != null)
            carouselAdapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
        if (carouselAdapter != null)
            carouselAdapter.setVisitorListener(visitListener);
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener clickListener) {
        if (carouselAdapter != null)
            carouselAdapter.setWidgetClickListener(clickListener);
    }

    @Override
    public void start() {
        // Sets the flag before ON_START and the re-publish, so the republished position passes the
        // viewable filter.
        isOnStart = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        updateCarouselPublisherFromWidgetAdapter();
    }

    @Override
    public void stop() {
        // Clearing the record lets the current page be reported as viewable again after the next
        // start.
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (viewableImpressionPosList != null && viewableImpressionPosList.size() > 0)
            viewableImpressionPosList.clear();
    }

    /**
     * Re-sends the current page into the viewable pipeline; does nothing when no page is selected.
     */
    public void updateCarouselPublisherFromWidgetAdapter() {
        if (scrollPublisher != null) {
            if (selectedPos != -1) {
                scrollPublisher.onNext(selectedPos);
            }
        }
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // Created on first use so every caller, including the LiveData observe call in init, gets
        // the same registry.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }
}
