/*
 * Renders one real-estate section as widgets in a 12-column grid inside a FrameLayout, and sends
 * impression data about those widgets. During construction it inflates a RecyclerView, wires a
 * WidgetViewAdapter, a shared NdnVisitor and an optional parent scroll handler, then fetches the
 * section through the injected Repository. The fetched items go into widgetRenderDataList, a
 * single list shared by the span lookup and the adapter. bindAdapter must run afterwards to
 * install the span lookup and hand that list to the adapter. Lifecycle start and stop run an Rx
 * interval that batches visitor impressions and enqueues them to PostImpressionDataService; tab
 * clicks splice items into the same list.
 */
package com.evleno.ndn_sdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitor;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.APIStatus;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnParentViewScrollHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NdnRealEstateView extends FrameLayout implements MyLifecycleObserver, NdnSDK.NdnProductWidgetWishListListener, TabResponseHandlingInterface {
    //region Declaration
    Context context;
    LayoutInflater localInflater;
    private RecyclerView recyclerView;
    private WidgetViewAdapter viewAdapter;
    /**
     * The same list instance is read by the span lookup and the adapter. processMyResponse and
     * getTabClickResponse change its contents in place and never replace it, so those readers stay
     * in step.
     */
    private ArrayList<WidgetToRender> widgetRenderDataList;
    private NdnVisitor visitor;
    public Gson gson;
    public Repository repository;
    private PublishSubject widgetScrollPublisher;
    /**
     * When this is null or blank, pushImpressionDataToPipeLine sends the config's mcId instead.
     */
    private String mcId = "";
    private CompositeDisposable disposable;

    /**
     * Stays 50 unless the constructor gets a positive value. In start, pending impressions are
     * pushed early once the visited map grows past this size.
     */
    private int impressionThreshHoldSize = 50;

    private NdnClientAppConfig clientAppConfig;


    private NdnParentViewScrollHandler ndnParentViewScrollHandler;
    /**
     * One-shot flag: set by the first onScrolled and never reset, so the explicit visibility check
     * runs at most once per view.
     */
    private boolean didHybridPageScrollingParentPublisherTriggered;
    private View parentView;
    LifecycleOwner lifecycle;

    /**
     * Replaced by the repository's map after each successful response that leaves at least one
     * widget, then given to the adapter.
     */
    private Map<String, SectionResult> sectionResultMap = new HashMap<>();
    /**
     * Running counter for widgets that have no adapter position yet (-1). It is never reset, so
     * later responses continue numbering from where earlier ones stopped.
     */
    private int actualAdapterPosition = 0;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private SectionResult sectionResult;
    private int sectionPos;
    NdnHomeGridMarginDecorator homeGridMarginDecorator;
    /**
     * Dismissed by onError and widgetRenderedSuccessful only when no apiStatusListener is set.
     */
    private ProgressDialog progressDialog;
    private NdnSDK.ApiStatusListener apiStatusListener;
    private NdnSDK.NdnImpression ndnImpressionListener;
    private NdnSDK.NdnErrorLogger errorLogListener;

    NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;

    /**
     * Read only when building the impression intent. When it is null, the intent carries only
     * visitorMap.
     */
    NdnRealEstateConfig realEstateWidgetConfig;

    private TabResponseHandlingInterface tabResponseHandlingInterface;

    //endregion

    //region Constructor
    public NdnRealEstateView(Context context, View parentView, LifecycleOwner lifecycleOwner, SectionResult sectionResult, int impressionThreshHoldSize, int sectionPos, NdnSDK.WidgetSubAdapter widgetSubAdapter, NdnSDK.NdnErrorLogger errorLogger) {
        super(context);
        // The fields are assigned before initialize because initialize reads parentView,
        // sectionResult, lifecycle and widgetSubAdapter. For the same reason, the observer is
        // registered before the fetch happens.
        this.parentView = parentView;
        this.disposable = new CompositeDisposable();
        clientAppConfig = NdnSDK.getInstance().getClientConfig();
        this.lifecycle = lifecycleOwner;
        this.sectionPos = sectionPos;
        this.sectionResult = sectionResult;
        this.widgetSubAdapter = widgetSubAdapter;
        this.errorLogListener = errorLogger;
        // Example: passing 0 or -5 keeps the default 50, while passing 30 stores 30.
        this.impressionThreshHoldSize = impressionThreshHoldSize <= 0 ? this.impressionThreshHoldSize : impressionThreshHoldSize;
        this.registerLifecycle(lifecycleOwner.getLifecycle());
        initialize(context, null);
    }

    public NdnRealEstateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Used for XML inflation. parentView, sectionResult and lifecycle stay null here, so
        // initialize skips the section fetch and the parent scroll wiring, and the adapter
        // receives a null lifecycle.
        super(context, attrs, defStyleAttr);
        this.disposable = new CompositeDisposable();
        initialize(context, attrs);
    }

    public NdnRealEstateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNdnScrollListener(NdnSDK.NdnScrollListener ndnScrollListener) {
        // Has an effect only if initialize found the RecyclerView and created the adapter.
        if (viewAdapter != null)
            viewAdapter.setNdnScrollListener(ndnScrollListener);
    }

    //endregion

    //region Initialization
    private void initialize(Context context, AttributeSet attrs) {
        this.context = context;
        // Injection must come first, because gson and repository are used further down in this
        // method.
        NdnRealEstateHelper.getAppComponent().doInjection(this);

        // The theme is applied to the incoming context before inflation, so the layout resolves
        // its attributes against the theme for the current STORE_TYPE.
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()))
            context.setTheme(R.style.NdnSdkFashionTheme);
        else if (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
            context.setTheme(R.style.NdnSdkInternationalFashionTheme);
        else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()))
            context.setTheme(R.style.NdnSdkBeautyTheme);
        else if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))
            context.setTheme(R.style.NdnSdkMenTheme);
        else
            //default store type
            context.setTheme(R.style.NdnSdkDefaultTheme);

        if (context != null && nkRemoteConfigListener != null)
            NdnNgUtils.INSTANCE.getCacheValue(nkRemoteConfigListener, context);

        localInflater = LayoutInflater.from(context);
        // The layout is inflated with this view as its parent, so the RecyclerView becomes a child
        // of this FrameLayout.
        localInflater.inflate(R.layout.ndn_landing_fragment_layout, this);
        widgetScrollPublisher = PublishSubject.create();
        recyclerView = findViewById(R.id.recyclerView);

        widgetRenderDataList = new ArrayList<>();

        // If the layout has no recyclerView id, no adapter, visitor or fetch is set up. The public
        // setters null-check viewAdapter for this reason.
        if (recyclerView != null) {
            try {
                // The list is still empty here, so no span lookup is installed and each item takes
                // the default 1 of 12 columns. bindAdapter later replaces this manager.
                recyclerView.setLayoutManager(getGridSpannableLayoutManager(context, widgetRenderDataList));
            } catch (Exception e) {
                if (errorLogListener != null)
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }

            progressDialog = NdnUtils.getProgressDialog(getContext(), "Please wait...");
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            // View type 23 gets a pool capacity of zero, so views of that type are never kept for
            // recycling.
            viewPool.setMaxRecycledViews(23, 0);
            viewAdapter = new WidgetViewAdapter(viewPool);
            tabResponseHandlingInterface = this;
            viewAdapter.setTabResponseHandlingInterface(this);
            Rect rect = new Rect();
            viewAdapter.setVisibleRect(rect);
            viewAdapter.setPublisher(widgetScrollPublisher);
            viewAdapter.setLifeCycle(lifecycle);
            viewAdapter.setApiProgressInterface(apiStatusListener);
            viewAdapter.setGson(gson);
            viewAdapter.setErrorLogListener(errorLogListener);
            recyclerView.setRecycledViewPool(viewPool);

            // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so this
            // check has to happen before setAdapter attaches the RecyclerView as an observer.
            if (!viewAdapter.hasObservers()) {
                viewAdapter.setHasStableIds(true);
            }
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setRecycledViewPool(viewPool);
                recyclerView.setAdapter(viewAdapter);
                checkScrollListener(recyclerView);
            }

            // NdnVisitor.getInstance returns a shared instance for this tracking key. Its visited
            // map is what start and stop push and clear.
            visitor = NdnVisitor.getInstance(NdnVisitor.NDN_SDK_COMPONENT_VIEW_TRACKING);
            if (ndnImpressionListener != null)
                visitor.setImpressionInterface(ndnImpressionListener);

            // Parent scroll tracking is wired only when the first constructor supplied a
            // parentView.
            if (parentView != null) {
                if (ndnParentViewScrollHandler == null)
                    ndnParentViewScrollHandler = new NdnParentViewScrollHandler();
                ndnParentViewScrollHandler.setRequiredDataForScrollHandling(lifecycle, getRootView(), ndnImpressionListener, viewAdapter);
                ndnParentViewScrollHandler.setParentView(parentView);
                visitor.setParentScroll(ndnParentViewScrollHandler);
            }

            viewAdapter.setVisitListener(visitor);
            if (nkRemoteConfigListener != null && viewAdapter != null)
                viewAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);
            // The fetch runs synchronously during construction. Its widgets land in
            // widgetRenderDataList, but the adapter does not get them until bindAdapter is called.
            if (sectionResult != null) {
                viewAdapter.setWidgetSubAdapter(widgetSubAdapter);
                repository.setLifeCycle(lifecycle);
                repository.setNkRemoteConfigListener(nkRemoteConfigListener);
                repository.setWidgetSubAdapter(widgetSubAdapter);
                repository.setErrorLogListener(errorLogListener);

                ApiResponse apiResponse = repository.getNdnRealEstateComponent(sectionResult, sectionPos);
                processMyResponse(apiResponse);
            }
        }
    }
    //endregion

    //region Error and Success listener
    private void onError(ApiFailureType apiFailureType, Throwable e) {
        // With a listener the failure is reported to it, and the listener then owns the progress
        // feedback. Without one, the dialog is simply dismissed.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(apiFailureType, e);
        } else {
            progressDialog.dismiss();
        }
    }

    private void processMyResponse(ApiResponse apiResponse) {
        // A non-SUCCESS status leaves the previous widgets untouched. Any exception, including a
        // null apiResponse, is caught and logged rather than thrown to the constructor.
        try {
            if (apiResponse.status == APIStatus.SUCCESS) {
                // The list is cleared and refilled in place instead of being reassigned, because
                // the span lookup and the adapter hold this exact instance.
                if (widgetRenderDataList.size() > 0)
                    widgetRenderDataList.clear();
                if (apiResponse.data != null && !apiResponse.data.isEmpty())
                    this.widgetRenderDataList.addAll(apiResponse.data);

                removeEmptyWidgetsFromList();

                // An all-empty response leaves the old section map and decoration as they were.
                if (widgetRenderDataList.size() > 0) {
                    if (repository != null)
                        this.sectionResultMap = repository.sectionResultMap;

                    viewAdapter.setSectionMap(sectionResultMap);
                    setItemDecorator();

                }
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }

    }

    private void widgetRenderedSuccessful() {
        // Mirrors onError: either the listener is told or the dialog is dismissed.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetRendered();
        } else {
            progressDialog.dismiss();
        }
    }
    //endregion

    //region OnWishListener
    // action: 1 = add, 2 = remove; status: 1 = success, 2 = failure
    @Override
    public void ndnRemoveFromWishListSuccess(int sectionPosition, String pageSlug, int productId) {
        if (viewAdapter != null) {
            // sectionPosition, pageSlug and productId pass through unchanged, so the adapter can
            // locate the product card whose wishlist state changed.
            viewAdapter.ndnAddToWishListStatusListener(2, 1, sectionPosition, pageSlug, productId);
        }
    }

    @Override
    public void ndnRemoveFromWishListFailure(int sectionPosition, String pageSlug, int productId) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(2, 2, sectionPosition, pageSlug, productId);
        }
    }

    @Override
    public void ndnAddToWishListSuccess(int sectionPosition, String pageSlug, int productId) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1, 1, sectionPosition, pageSlug, productId);
        }
    }

    @Override
    public void ndnAddToWishListFailure(int sectionPosition, String pageSlug, int productId) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1, 2, sectionPosition, pageSlug, productId);
        }
    }
    //endregion

    //region Grid Methods
    private GridLayoutManager getGridSpannableLayoutManager(Context context, ArrayList<WidgetToRender> widgetModelArrayList) {
        // The grid has 12 columns. A widget with spanCount n takes 12 / n columns using integer
        // division. spanCount 3 gives 4 columns (three per row), and spanCount 5 gives 2 columns,
        // so six such widgets fit in a row rather than five.
        GridLayoutManager layoutManager = null;
        try {
            layoutManager = new GridLayoutManager(context, 12);
            // The lookup is installed only if the list is non-empty when the manager is built.
            // After that it reads the live list, so later tab insertions are sized correctly
            // without rebuilding the manager.
            if (widgetModelArrayList != null && widgetModelArrayList.size() > 0)
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        // Positions beyond the list, null entries and a spanCount of 0 all fall
                        // back to full width. The zero check also prevents dividing by zero below.
                        if (widgetModelArrayList.size() <= position)
                            return 12;

                        WidgetToRender widgetModel = widgetModelArrayList.get(position);

                        if (widgetModel == null)
                            return 12;

                        if (widgetModelArrayList.get(position).getSpanCount() == 0)
                            return 12;

                        switch (widgetModel.getWidgetType()) {
                            // Header, banner and full-width image widgets always fill the row,
                            // whatever their spanCount.
                            case CustomHeader:
                            case Banner:
                            case FullWidthImage:
                                return 12;

                            default:
                                return (12 / widgetModelArrayList.get(position).getSpanCount());
                        }
                    }
                });
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));

            e.printStackTrace();
        }
        return layoutManager;
    }
    private void checkScrollListener(RecyclerView recyclerView) {
        // The first scroll event triggers the parent handler's visibility check explicitly, so
        // widgets already on screen are checked once content is laid out inside the parent.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!didHybridPageScrollingParentPublisherTriggered) {
                    didHybridPageScrollingParentPublisherTriggered = true;
                    if (ndnParentViewScrollHandler != null && parentView != null) {
                        ndnParentViewScrollHandler.triggerVisibilityCheckExplicitlyOnceViewRendered();
                    }
                }
            }
        });
    }

    //endregion

    //region Tab Response
    @Override
    public void getTabClickResponse(int currentTabId, int currentTabPosition, List<WidgetDataItems> widgetDataItems, String widgetKey, int oldItemSize) {
        // Removes the previous tab's items, which sit right after the tab header, then inserts the
        // new ones. Example: tab at 4 with oldItemSize 3 removes index 5 three times, which drops
        // the original items 5, 6 and 7. Six new items then fill 5 to 10, and impressions for 5
        // through 10 (4 + 6) are cleared so they can be counted again.
        try {
            // remove item first on the basis of oldItemSize
            for (int i = 0; i < oldItemSize; i++) {
                // The same index is removed each time because every removal shifts the next item
                // into it. This guard stops early if fewer items remain than oldItemSize.
                if (widgetRenderDataList.size() > currentTabPosition + 1) {
                    widgetRenderDataList.remove(currentTabPosition + 1);
                    if (viewAdapter != null)
                        viewAdapter.notifyItemRemoved(currentTabPosition + 1);
                }
            }

            if (widgetDataItems != null) {
                // The notification below assumes that this helper places widgetDataItems.size()
                // entries starting directly after the tab position.
                NdnUtils.addColGridV2IntoWidgetRenderList(currentTabPosition, widgetDataItems, widgetRenderDataList);

                if (viewAdapter != null) {
                    viewAdapter.clearViewableImpressionPosListForTabbedGrid(currentTabPosition + 1, (currentTabPosition + widgetDataItems.size()));
                    viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                    viewAdapter.notifyItemRangeInserted(currentTabPosition + 1, widgetDataItems.size());
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));


            e.printStackTrace();
        }

    }
    //endregion

    //region initLifeCycle
    public void initLifecycle(LifecycleOwner lifecycle) {
        // For views built from XML. It stores the owner and registers for lifecycle callbacks, but
        // it does not pass the owner to the adapter, which got the lifecycle present during
        // initialize.
        this.lifecycle = lifecycle;
        registerLifecycle(lifecycle.getLifecycle());
    }
    //endregion


    //region Lifecycle Method
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }
    //endregion

    //region Impression Data
    private void setItemDecorator() {
        // The previous decorator is removed first, so repeated successful responses do not stack
        // extra margins on the items.
        if (homeGridMarginDecorator != null && recyclerView != null)
            recyclerView.removeItemDecoration(homeGridMarginDecorator);
        homeGridMarginDecorator = new NdnHomeGridMarginDecorator(getContext(), 15, 0.67f, errorLogListener);
        if (recyclerView != null)
            recyclerView.addItemDecoration(homeGridMarginDecorator);
    }

    private void pushImpressionDataToPipeLine() {
        // The client config is fetched lazily when it is still missing. If tracking is disabled,
        // nothing is sent, and the caller still clears the visited map afterwards.
        if (clientAppConfig == null)
            clientAppConfig = NdnSDK.getInstance().getClientConfig();

        if (clientAppConfig != null && clientAppConfig.getIsTrackingDisable())
            return;

        Intent ndnPostUrlServiceIntent = new Intent();
        // The visited map is serialized with the injected Gson. Every extra taken from the config
        // has a null fallback of an empty string, except storeType.
        ndnPostUrlServiceIntent.putExtra("visitorMap", gson.toJson(visitor.getVisitedMap()));

        if (realEstateWidgetConfig != null) {
            ndnPostUrlServiceIntent.putExtra("clientAppSessionId", ((realEstateWidgetConfig.getSessionId() != null) ? realEstateWidgetConfig.getSessionId() : ""));
            // A non-blank mcId set through setMcId takes precedence over the config's mcId.
            if (mcId == null || "".equalsIgnoreCase(mcId.trim()))
                ndnPostUrlServiceIntent.putExtra("clientMcId", ((realEstateWidgetConfig.getMcId() != null) ? realEstateWidgetConfig.getMcId() : ""));
            else {
                ndnPostUrlServiceIntent.putExtra("clientMcId", mcId);
            }
            ndnPostUrlServiceIntent.putExtra("appVersion", ((realEstateWidgetConfig.getAppVersion() != null) ? realEstateWidgetConfig.getAppVersion() : ""));
            ndnPostUrlServiceIntent.putExtra("customerId", ((realEstateWidgetConfig.getCustomerId() != null) ? realEstateWidgetConfig.getCustomerId() : ""));
            ndnPostUrlServiceIntent.putExtra("deviceId", ((realEstateWidgetConfig.getDeviceId() != null) ? realEstateWidgetConfig.getDeviceId() : ""));
            ndnPostUrlServiceIntent.putExtra("osVersion", ((realEstateWidgetConfig.getOsVersion() != null) ? realEstateWidgetConfig.getOsVersion() : ""));
            ndnPostUrlServiceIntent.putExtra("osName", ((realEstateWidgetConfig.getOsName() != null) ? realEstateWidgetConfig.getOsName() : ""));
            ndnPostUrlServiceIntent.putExtra("deviceManufacturer", ((realEstateWidgetConfig.getDeviceManufacturer() != null) ? realEstateWidgetConfig.getDeviceManufacturer() : ""));
            // A null or empty config store type falls back to the build-wide
            // NdnEnvironment.STORE_TYPE.
            if (realEstateWidgetConfig.getStoreType() != null && !("".equalsIgnoreCase(realEstateWidgetConfig.getStoreType())))
                ndnPostUrlServiceIntent.putExtra("storeType", realEstateWidgetConfig.getStoreType());
            else
                ndnPostUrlServiceIntent.putExtra("storeType", NdnEnvironment.STORE_TYPE);
            ndnPostUrlServiceIntent.putExtra("clientPageData", ((realEstateWidgetConfig.getPageData() != null) ? realEstateWidgetConfig.getPageData() : ""));
        }
        // PostImpressionDataService.enqueueWork performs the upload as queued background work
        // instead of on this view's thread.
        PostImpressionDataService.enqueueWork(getContext(), ndnPostUrlServiceIntent);
    }

    /**
     * Widgets of type EMPTY are removed through iterator.remove, which avoids a
     * ConcurrentModificationException. Null entries are skipped and kept. When a parent scroll
     * handler exists, unnumbered widgets get sequential positions. Example: [A(-1), EMPTY, B(-1)]
     * with the counter at 0 becomes [A(0), B(1)], leaving the counter at 2.
     */
    private void removeEmptyWidgetsFromList() {
        if (widgetRenderDataList.size() > 0) {
            Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator();
            while (iterator.hasNext()) {
                WidgetToRender widgetModel = iterator.next();
                if (widgetModel == null)
                    continue;
                if (widgetModel.getWidgetType() == WidgetType.EMPTY)
                    iterator.remove();
                else if (ndnParentViewScrollHandler != null && widgetModel.getActualAdapterPosition() == -1)
                    widgetModel.setActualAdapterPosition(actualAdapterPosition++);
            }
        }
    }
    //endregion

    //region Public Method
    /*
    Applies the grid layout manager and hands the current widget list to the adapter.
  */
    public void bindAdapter() {
        // Does nothing while the list is empty. After a successful fetch, rebuilding the manager
        // installs the span lookup that initialize could not.
        try {
            if (widgetRenderDataList != null && widgetRenderDataList.size() > 0) {
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(getGridSpannableLayoutManager(getContext(), widgetRenderDataList));
                    if (viewAdapter != null) {
                        viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                        viewAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Calling smoothScrollToPosition(0) on an empty list is avoided by this check.
            if (widgetRenderDataList != null && widgetRenderDataList.size() > 0)
                this.recyclerView.smoothScrollToPosition(0);
        }

    }
    //endregion


    public void setApiStatusListener(NdnSDK.ApiStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public void setNdnImpressionListener(NdnSDK.NdnImpression ndnImpressionListener) {
        // The listener is pushed to the existing visitor and scroll handler, because initialize
        // ran before this setter could be called.
        this.ndnImpressionListener = ndnImpressionListener;
        if (visitor != null)
            visitor.setImpressionInterface(ndnImpressionListener);
        if (this.ndnParentViewScrollHandler != null)
            this.ndnParentViewScrollHandler.setNdnImpressionListener(this.ndnImpressionListener);
    }

    public void setNestedScrolling(boolean nestedScrollingEnabled) {
        if (recyclerView != null)
            recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
    }

    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        // The repository received its config listener during initialize, so a listener set here
        // reaches only the adapter, the image config and the Brotli flag.
        this.nkRemoteConfigListener = nkRemoteConfigListener;
        if (viewAdapter != null)
            viewAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);

        NdnNgUtils.INSTANCE.imageKitConfig(nkRemoteConfigListener);

        try {
            // The Brotli flag comes from the "br" key of a store-specific remote JSON config, and
            // optBoolean yields false when the key is absent. Parse errors or a null listener are
            // caught here and leave the flag unchanged.
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())){

                JSONObject ndnConfig= new JSONObject(nkRemoteConfigListener.getConfigValue("NdnPagination"));
                Boolean brotli=ndnConfig.optBoolean("br");
                NdnSDK.getInstance().enableBrotli(brotli);
            }else if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())){
                JSONObject ndnConfig= new JSONObject(nkRemoteConfigListener.getConfigValue("ndnConfig"));
                Boolean brotli=ndnConfig.optBoolean("br");
                NdnSDK.getInstance().enableBrotli(brotli);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setProductWishListListener(NdnSDK.NdnProductWishListListener ndnProductWishListListener) {
        if (viewAdapter != null)
            viewAdapter.setProductWishListListener(ndnProductWishListListener);
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener onClick) {
        if (viewAdapter != null)
            viewAdapter.setOnClick(onClick);
    }

    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        this.widgetSubAdapter = widgetSubAdapter;
        if (viewAdapter != null)
            viewAdapter.setWidgetSubAdapter(widgetSubAdapter);
    }

    public float getHeightToWidthAspectRatio(float originalHeightToWidthAspectRatio) {
        // Inverts the ratio and treats non-positive input as 1. For example, 0.5 returns 2.0,
        // while 0 or -3 returns 1.0.
        float heightToWidthAspectRatio = 1 / (originalHeightToWidthAspectRatio > 0 ? originalHeightToWidthAspectRatio : 1);
        return heightToWidthAspectRatio;
    }


    //region On Lifecycle Event
    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void start() {
        // every 2 seconds, push impressions once the threshold is exceeded or on every 10th tick
        Observable.interval(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(aLong -> (visitor != null) && (aLong > 0) && ((visitor.getVisitedMap().size() > impressionThreshHoldSize) || (((aLong % 10) == 0) && (visitor.getVisitedMap().size() > 0)))).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // The subscription is added to the composite so that stop can cancel this
                // interval.
                disposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                pushImpressionDataToPipeLine();
                // The map is cleared after each push, so the same impressions are not sent again
                // on the next tick.
                visitor.clearHashMap();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void stop() {
        // clear disposes the running interval but keeps the composite usable, so a later start can
        // add a new one.
        if (disposable != null)
            disposable.clear();
        // Remaining impressions are flushed only when the network is connected. Otherwise they
        // stay in the visited map for a later push.
        if (visitor != null && visitor.getVisitedMap().size() > 0 && NdnUtils.isNetworkConnected(getContext())) {
            pushImpressionDataToPipeLine();
            visitor.clearHashMap();
        }
    }

    @Override
    public void destroy() {

    }
    //endregion
}
