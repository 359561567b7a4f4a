package com.evleno.ndn_sdk.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.di.SectionResultDeserializer;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitParcelable;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitor;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_connection.PersonalizedDataHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.APIStatus;
import com.evleno.ndn_sdk.utility.CarouselWidgetLifecycleObserver;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.NdnParentViewScrollHandler;
import com.evleno.ndn_sdk.utility.NdnTraceMethod;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.NdnWebInterface;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.WidgetLifecycleObserver;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.NdnGridLayoutManagerWrapper;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;
import com.evleno.ndn_sdk.view.widgets.NdnEntryConfigPopUpWebView;
import com.evleno.ndn_sdk.viewmodel.LandingPageViewModel;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NdnRealEstateFragment extends Fragment implements NdnSDK.NdnProductWidgetWishListListener,
        TabResponseHandlingInterface, NdnSDK.NdnContext {

    /**
     * Built on first use by getPool and shared between the adapter and the RecyclerView, so both
     * must get this same instance.
     */
    @Nullable
    private RecyclerView.RecycledViewPool pool;
    private RecyclerView recyclerView;
    private WidgetViewAdapter viewAdapter;
    private NdnHomeGridMarginDecorator homeGridMarginDecorator;
    private FrameLayout parent;
    private ProgressDialog progressDialog;
    private NdnSDK.ApiStatusListener apiStatusListener;
    private NdnSDK.NdnImpression ndnImpressionListener;
    private NdnSDK.WebInterfaceListener webInterfaceListener;
    /**
     * Created in onCreateView and handed to the adapter as its publisher; getWidgetScrollPublisher
     * exposes it as a Flowable that keeps only the latest item, so it must not be called before
     * the view is created.
     */
    private PublishSubject widgetScrollPublisher;
    /**
     * Set by setParentView; when present, onCreateView wires a scroll handler so visibility checks
     * can follow the host's scrolling container.
     */
    private View parentView;
    /**
     * Cached after the first inflate, so a later onCreateView returns the same view and skips all
     * setup.
     */
    private View rootView;

    /**
     * Number of visited entries above which the impression timer pushes data early; defaults to 50
     * when the config gives zero or less.
     */
    private int impressionThreshHoldSize;
    private NdnClientAppConfig clientAppConfig;
    private CompositeDisposable disposable;
    private String userAgent = "";

    NdnParentViewScrollHandler ndnParentViewScrollHandler;
    private NdnVisitor visitor;

    @Inject
    public OkHttpClient okHttpClient;

    /**
     * 1 for the first load, bumped by the scroll listener for each further page; several steps run
     * only when it is 1 (traces, layout manager, progress callbacks).
     */
    private int pageNo = 1;
    private ArrayList<WidgetToRender> widgetRenderDataList;
    /**
     * Section position which, once the last visible widget reaches it, triggers the next page
     * request; computed by calculateIndexFromWhereNextPageCallWillStart.
     */
    private int indexFromWhereWeNeedAnotherApiCall;
    /**
     * Number of sections before the end of the loaded list at which the next page is requested;
     * zero means the request fires only at the last section.
     */
    private int bufferSize = 5;
    /**
     * Maximum number of remaining inventory ids sent per page request; zero or less turns off
     * scroll paging.
     */
    private int pageLimit;
    /**
     * Guards against a second page request while one is in flight; cleared by resetPaginationFlag
     * once the response has been handled.
     */
    private boolean isPaginationCallStarted;
    private ApiCallInterface personalizedApiCallInterface;
    /**
     * Every entry-config popup shown is kept here so onStop can dismiss those still showing.
     */
    private ArrayList<Dialog> entryConfigDialogList;
    /**
     * Section position sent with the next page request: one past the last loaded widget's section.
     */
    private int nextSectionPosToStartFrom;
    /**
     * Ensures the parent scroll handler's explicit visibility check runs only on the first scroll
     * event.
     */
    private boolean didHybridPageScrollingParentPublisherTriggered;
    private SharedPreferences sharedPreferences;
    @Inject
    Repository repository;
    private LandingPageViewModel landingPageViewModel;
    @Inject
    public ViewModelFactory viewModelFactory;
    private String mcId = "";
    private String pageUITheme = "";
    /**
     * Inventory ids not yet loaded, supplied by the view model; each page request takes the first
     * pageLimit of them and they are removed once that page is handled.
     */
    private ArrayList<String> remainingInventoriesIds = new ArrayList<>();
    private NdnRealEstateConfig appConfig;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private Context localContext;
    private LayoutInflater localInflater;
    /**
     * Adapter index where the next batch of inserted items begins; after each notify it equals the
     * list size, and it is reset to 0 whenever the list is replaced or found empty.
     */
    private int previousPageLastModelIndex;
    private TabResponseHandlingInterface tabResponseHandlingInterface;
    private NdnPageRenderingTrace ndnPageRenderingTrace;
    /**
     * Context JSON set by the host; when it is non-empty it is preferred over the config's context
     * before the personalization request.
     */
    private JSONObject localContextObject = new JSONObject();
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    @Inject
    public Gson gson;
    private NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * Maps each inventory id to a sequential position, keyed in the order first seen; neither
     * reloadFragment nor retry clears it, so numbering continues across reloads.
     */
    private HashMap<String, Integer> validInventories = new LinkedHashMap<>();
    /**
     * Last position handed out in validInventories; the first new id gets 0 because of the
     * pre-increment.
     */
    private int inventoryPositions = -1;
    /**
     * Running counter for widgets' actual adapter positions, used only when a parent scroll
     * handler exists.
     */
    private int actualAdapterPosition = 0;
    private NdnSDK.NdnProductWishListListener productWishListListener;

    /**
     * Stores the config in the arguments bundle so it survives fragment recreation; onCreateView
     * reads it back under the same "config" key.
     */
    public static NdnRealEstateFragment newInstance(NdnRealEstateConfig config) {
        NdnRealEstateFragment fragment = new NdnRealEstateFragment();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the paging trigger and next start section from the list. Example with bufferSize 5: if
     * the last widget is in section 12, nextSectionPosToStartFrom becomes 13 and the trigger
     * becomes 7; the loop then scans the newly added widgets and snaps the trigger to the first
     * section at or beyond 7, e.g. 8 if section 7 holds no widget. If the last section is 3, it
     * stays below the buffer and the trigger remains 3. An empty list leaves both values
     * unchanged.
     */
    private void calculateIndexFromWhereNextPageCallWillStart(ArrayList<WidgetToRender> widgetRenderList) {
        if (widgetRenderList.size() > 0) {
            WidgetToRender widgetToRender = widgetRenderList.get(widgetRenderList.size() - 1);
            this.indexFromWhereWeNeedAnotherApiCall = widgetToRender != null ? widgetToRender.getSectionPosition() : 0;
            nextSectionPosToStartFrom = (widgetToRender != null ? widgetToRender.getSectionPosition() : 0)+1;
            if (indexFromWhereWeNeedAnotherApiCall >= bufferSize) {
                indexFromWhereWeNeedAnotherApiCall -= bufferSize;
            }

            // The scan starts at previousPageLastModelIndex so that only widgets from the batch
            // being added are considered; it must run before that index is advanced to the new
            // list size.
            for (int i = previousPageLastModelIndex; i < widgetRenderList.size(); i++) {
                if (i >= 0 && widgetRenderList.get(i).getSectionPosition() >= indexFromWhereWeNeedAnotherApiCall) {
                    indexFromWhereWeNeedAnotherApiCall = widgetRenderList.get(i).getSectionPosition();
                    return;
                }
            }
        }
    }

    /**
     * Attaches one scroll listener that does two jobs: the first scroll triggers the parent
     * handler's visibility check, and every scroll may request the next page when paging is
     * enabled.
     */
    private void checkScrollListener(RecyclerView scrollListener, boolean isPaginationEnabled) {

        try {
            scrollListener
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                            if (!isPaginationEnabled) {
                                return;
                            }

                            // The cast assumes the grid layout manager set in
                            // getGridSpannableLayoutManager; the listener returns when no manager
                            // is set or nothing is visible yet.
                            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager == null) {
                                return;
                            }

                            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            if (lastVisiblePosition < 0) {
                                return;
                            }

                            // A page request fires only when none is in flight, paging has a
                            // positive limit, the last visible index lies within the list, that
                            // widget's section has reached the trigger, and inventory ids remain.
                            if (!isPaginationCallStarted && pageLimit > 0 && widgetRenderDataList.size() > lastVisiblePosition &&
                                    (widgetRenderDataList.get(lastVisiblePosition).getSectionPosition() >= indexFromWhereWeNeedAnotherApiCall) && remainingInventoriesIds != null && remainingInventoriesIds.size() > 0) {
                                // Set before the request so further scroll events cannot start a
                                // duplicate request; resetPaginationFlag clears it after the
                                // response is handled.
                                isPaginationCallStarted = true;

                                // Takes at most pageLimit ids from the front, e.g. limit 3 with
                                // five remaining ids sends the first three joined by commas; the
                                // same slice is removed later by
                                // removeRemainingInvUsedForPaginationRequest.
                                String inven = NdnUtils.getCommaSeperatedStrFromList(remainingInventoriesIds.subList(0, Math.min(remainingInventoriesIds.size(), pageLimit)));
                                pageNo++;

                                // The response goes through processMyResponse like the first page,
                                // but with pageNo above 1 it appends to the list instead of
                                // replacing it.
                                landingPageViewModel.getLandingWidgetFromApi(appConfig, inven, nextSectionPosToStartFrom, pageNo).observe(getViewLifecycleOwner(), NdnRealEstateFragment.this::processMyResponse);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the status listener that the adapter was updated, but only for the first page, so
     * later pages do not repeat the callback.
     */
    private void didViewAdapterGetNotified() {

        if (apiStatusListener != null && pageNo == 1) {
            apiStatusListener.didAdapterGetNotified();
        }
    }

    /**
     * Measures the bundle by writing it into a pooled Parcel and reading the byte count; the
     * parcel is recycled before returning.
     */
    private int getBundleSizeInBytes(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }


    /**
     * Builds a 12-span grid whose span lookup reads the list passed in, so later changes to that
     * same list are seen without rebuilding. A widget with spanCount s between 1 and 12 gets 12 /
     * s spans using integer division: s = 3 gives 4 spans, three per row; s = 5 gives 2. Banner,
     * full-width image and custom header widgets, null entries, out-of-range positions and
     * spanCount values outside 1 to 12 take the full 12 spans.
     */
    private GridLayoutManager getGridSpannableLayoutManager(ArrayList<WidgetToRender> widgetRenderDataList) {
        GridLayoutManager gridLayoutManager = null;
        try {
            gridLayoutManager = new NdnGridLayoutManagerWrapper(getContext(), 12, errorLogListener);
            if (widgetRenderDataList != null && widgetRenderDataList.size() > 0) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int spanSize = 12;
                        if (position >= 0 && widgetRenderDataList.size() > position) {
                            WidgetToRender widgetToRender = widgetRenderDataList.get(position);
                            if (widgetToRender == null) {
                                return 12;
                            }
                            WidgetType widgetType = widgetToRender.getWidgetType();
                            if (widgetToRender.getSpanCount() > 0 && widgetToRender.getSpanCount() <= 12) {
                                switch (widgetType) {
                                    case Banner:
                                    case FullWidthImage:
                                    case CustomHeader:
                                        return spanSize;
                                    default:
                                        spanSize = 12 / widgetToRender.getSpanCount();
                                        break;
                                }
                            }
                        }
                        return spanSize;
                    }
                });
            }
        } catch (Exception e) {
            // If building the manager throws, the error is logged and null is returned, which
            // leaves the RecyclerView without a layout manager.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }

        return gridLayoutManager;
    }

    private JSONObject getNdnContextJsonObject() {
        return localContextObject;
    }

    /**
     * Created once; pool view type 23 is limited to zero recycled views and type 34 to twelve.
     */
    @NonNull
    private RecyclerView.RecycledViewPool getPool() {
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(23, 0);
            pool.setMaxRecycledViews(34, 12);
        }
        return pool;
    }

    /**
     * Fallback used when personalization fails or yields nothing: the base widgets already in the
     * list are rendered unpersonalized. On the first page it reports PersonalizeFailure but still
     * runs the success callbacks, trace and layout setup; an empty list instead reports a plain
     * Failure with an "Empty Result." exception.
     */
    private void notifyAdapterOnPersonalizationErrorCase(Throwable throwable) {
        if (widgetRenderDataList.size() > 0) {
            // Must run before previousPageLastModelIndex is advanced, because the calculation
            // scans from that index.
            calculateIndexFromWhereNextPageCallWillStart(widgetRenderDataList);
            if (pageNo == 1) {
                onError(ApiFailureType.PersonalizeFailure, throwable);
                onApiFetchSuccessful();
                widgetRenderedSuccessful();
                ndnPageRenderingTrace.startTrace(NdnTraceMethod.NdnWidgetsRendering);
                setItemDecorator();
                recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
            }

            removeRemainingInvUsedForPaginationRequest();
            viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
            viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
            viewAdapter.setWidgetToRenderList(widgetRenderDataList);
            // Guards against the list having shrunk below the last notified size, for example
            // after removing empty widgets, which would otherwise give a negative insert count.
            if (previousPageLastModelIndex > widgetRenderDataList.size()) {
                previousPageLastModelIndex = 0;
            }
            // Notifies only the new tail: with 10 items already shown and 16 now in the list,
            // positions 10 to 15 are reported as inserted.
            viewAdapter.notifyItemRangeInserted(previousPageLastModelIndex, widgetRenderDataList.size() - previousPageLastModelIndex);
            previousPageLastModelIndex = widgetRenderDataList.size();
            didViewAdapterGetNotified();
            if (pageNo == 1) {
                ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnWidgetsRendering);
                ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
            }
        } else {
            previousPageLastModelIndex = 0;
            didViewAdapterGetNotified();
            if (pageNo == 1) {
                ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                Exception e = new Exception("Empty Result.");
                onError(ApiFailureType.Failure, e);
            }
        }
        resetPaginationFlag();
    }

    private void onApiFetchSuccessful() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchedSuccessFul();
        }
    }

    /**
     * With no status listener registered, the fragment falls back to its own progress dialog;
     * onError and widgetRenderedSuccessful dismiss it on the same condition.
     */
    private void onApiProgressStart() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchBegin();
        } else {
            progressDialog.show();
        }
    }

    private void onError(ApiFailureType failureType, Throwable throwable) {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(failureType, throwable);
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Splices personalized widgets into widgetRenderDataList in place, keyed by section position;
     * entries keyed -1 or holding no widgets are skipped. Entries are taken in the map's iteration
     * order and each search resumes at previousPosAddedCnt, so a later entry whose section lies
     * before that index is not found. After merging, empty widgets are removed and inventory
     * positions assigned.
     */
    private ArrayList<WidgetToRender> parsePersonalizedResponse(PersonalizedDataHolder holder) throws Exception {
        if (pageNo == 1) {
            ndnPageRenderingTrace.startTrace(NdnTraceMethod.ParsePersonalizedResponseInFrag);
        }
        int previousPosAddedCnt = 0;
        if (holder.data != null && holder.data.size() > 0) {
            Map<Integer, ArrayList<WidgetToRender>> pData = holder.data;
            // The first search starts at the start of the current page's batch, so widgets from
            // earlier pages are not matched again.
            previousPosAddedCnt = previousPageLastModelIndex;
            for (Map.Entry<Integer, ArrayList<WidgetToRender>> entry : pData.entrySet()) {
                ArrayList<WidgetToRender> widgetToRenderArrayList = entry.getValue();
                int position = entry.getKey();
                if (position == -1 || widgetToRenderArrayList == null || widgetToRenderArrayList.size() <= 0) {
                    continue;
                }
                int personalizedResults = 0;
                int lastCount = 0;
                int startIndex = previousPosAddedCnt;
                for (int i = startIndex; i < widgetRenderDataList.size(); i++) {
                    // lastCount counts the widgets of earlier sections passed over since
                    // startIndex; it is added to the result count below to find where the next
                    // search should begin.
                    if (widgetRenderDataList.get(i).getSectionPosition() < position) {
                        lastCount++;
                    } else if (widgetRenderDataList.get(i).getSectionPosition() == position) {
                        String pType = widgetRenderDataList.get(i).getPersonalizationValue();
                        // "partial" replaces the existing widgets of this section one for one,
                        // then inserts any extra personalized items that carry the same section.
                        // Example from startIndex 0 with sections [1, 2, 2, 3] and three items for
                        // section 2: indices 1 and 2 are replaced, the third item is inserted at
                        // 3, giving [1, 2, 2, 2, 3], and the next search starts at 1 + 3 = 4.
                        if ("partial".equalsIgnoreCase(pType)) {
                            // Stops at whichever comes first: personalized items running out, the
                            // list ending, or reaching a widget of another section.
                            while (personalizedResults < widgetToRenderArrayList.size() && i <= widgetRenderDataList.size() - 1 && widgetRenderDataList.get(i).getSectionPosition() == position) {
                                widgetRenderDataList.set(i, widgetToRenderArrayList.get(personalizedResults));
                                i++;
                                personalizedResults++;
                            }
                            while (personalizedResults < widgetToRenderArrayList.size() && widgetToRenderArrayList.get(personalizedResults).getSectionPosition() == position) {
                                widgetRenderDataList.add(i, widgetToRenderArrayList.get(personalizedResults));
                                personalizedResults++;
                                i++;
                            }
                            previousPosAddedCnt = lastCount + personalizedResults;
                            break;
                        } else if ("full".equalsIgnoreCase(pType)) {
                            widgetRenderDataList.addAll(i, widgetToRenderArrayList);
                            previousPosAddedCnt = i + (widgetToRenderArrayList.size() - 1);
                        }
                        // Any other personalization value leaves the list unchanged; either way
                        // the search for this entry ends at the first widget of its section.
                        break;
                    }
                }
            }
        }
        removeEmptyWidgetsFromList();
        if (pageNo == 1) {
            ndnPageRenderingTrace.stopTrace(NdnTraceMethod.ParsePersonalizedResponseInFrag);
        }
        return widgetRenderDataList;
    }

    /**
     * Handles the entry-config section delivered by the view model; it returns early when the
     * section, its data or parameters are missing, or when the link type is empty or "none". A
     * "popup" type shows a web dialog and any other type is passed to the click listener as if the
     * widget had been tapped.
     */
    private void processEntryConfigWg(Map<String, SectionResult> sectionResultMap) {
        SectionResult sectionResult = sectionResultMap.get("entryConfigSection");
        if (sectionResult == null) {
            return;
        }
        WidgetData widgetData = sectionResult.getWidgetData();
        if (widgetData == null) {
            return;
        }

        WidgetDataParameters widgetDataParameters = widgetData.getWidgetDataParameters();
        if (widgetDataParameters == null) {
            return;
        }
        String appLinkType = widgetDataParameters.getAppLinkType();
        if (TextUtils.isEmpty(appLinkType)) {
            return;
        }

        if ("none".equalsIgnoreCase(appLinkType)) {
            return;
        }

        String url = widgetDataParameters.getAppLinkData();
        String campaignId = widgetDataParameters.getCampaignId();
        // A count of 0 means the popup shows on every delivery; a positive count limits how often
        // it shows per campaign id, tracked in shared preferences.
        int popUpShowCount = NdnUtils.getIntFromString(widgetDataParameters.getPopUpShowCount());
        if ("popup".equalsIgnoreCase(appLinkType)) {
            if (getActivity() != null && isAdded()) {
                if (popUpShowCount == 0) {
                    showEntryConfigPopDialog(getActivity(), url);
                } else {
                    sharedPreferences = NdnUtils.getSharePrefObj(getActivity());
                    if (sharedPreferences != null) {
                        int punUpAlreadyShowTimes = sharedPreferences.getInt(campaignId, 0);
                        // The stored count is incremented before showing, so with a limit of 2 the
                        // popup appears on the first two deliveries and never afterwards; a
                        // missing key starts at 0.
                        if (punUpAlreadyShowTimes < popUpShowCount) {
                            final SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt(campaignId, punUpAlreadyShowTimes + 1);
                            editor.apply();
                            showEntryConfigPopDialog(getActivity(), url);
                        }
                    }
                }
            }
        } else {
            if (widgetClickListener == null) {
                return;
            }
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
            if (sectionResult.getWidgetData() != null) {
                clickedWidgetData.setClickDataJson(sectionResult.getWidgetData().getWidgetDataJsonObject());
            }
            clickedWidgetData.setWidgetParams(widgetDataParameters);
            clickedWidgetData.setWidgetDataParamsJson(widgetDataParameters.getJsonObject());
            clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
            // The section position is reduced by one before it is sent to the click listener.
            clickedWidgetData.setSectionPosition(sectionResult.getSectionPosition() - 1);
            clickedWidgetData.setInventoryId(sectionResult.getInventoryId());
            clickedWidgetData.setInventoryName(sectionResult.getInventoryName());
            clickedWidgetData.setInventoryPageType(sectionResult.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(sectionResult.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(sectionResult.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(sectionResult.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widgetData.getWidgetId());
            clickedWidgetData.setWidgetType(widgetData.getWidgetType().getWidgetTypeName());
            widgetClickListener.didClickOnWidget(clickedWidgetData);
        }
    }

    /**
     * Handles each state of a landing-page request for both the first page and later pages. On
     * success the first page replaces the list and later pages append to it; an empty result is
     * reported as a failure. When a personalization base URL is configured, rendering waits for
     * the personalized request; otherwise empty widgets are removed and the new range is shown at
     * once.
     */
    private void processMyResponse(ApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                if (pageNo == 1) {
                    onApiProgressStart();
                }
                break;

            case SUCCESS:
                // Only the first page clears, so a reload or retry replaces the previous content
                // while paged responses accumulate.
                if (widgetRenderDataList.size() > 0 && pageNo == 1) {
                    widgetRenderDataList.clear();
                }
                if (apiResponse.data != null) {
                    widgetRenderDataList.addAll(apiResponse.data);
                }
                if (widgetRenderDataList.size() == 0) {
                    previousPageLastModelIndex = 0;
                    didViewAdapterGetNotified();
                    if (pageNo == 1) {
                        ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                    }
                    Exception e = new Exception("Empty Result.");
                    onError(ApiFailureType.Failure, e);
                } else if (appConfig.getPersonalizationBaseUrl() != null && !"".equalsIgnoreCase(appConfig.getPersonalizationBaseUrl().trim())) {
                    String url = appConfig.getPersonalizationBaseUrl();
                    // The Retrofit interface is built only once; later pages reuse it even if the
                    // base URL in appConfig changes. Its Gson uses snake-case field names, the
                    // custom SectionResult deserializer and lenient parsing, and the scalars
                    // converter is registered first so plain string bodies are handled before
                    // JSON.
                    if (personalizedApiCallInterface == null) {
                        GsonBuilder gsonBuilder = new GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        gsonBuilder.registerTypeAdapter(SectionResult.class, new SectionResultDeserializer());
                        Gson gson = gsonBuilder.setLenient().create();
                        personalizedApiCallInterface = new Retrofit.Builder()
                                .baseUrl(url)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .client(okHttpClient)
                                .build().create(ApiCallInterface.class);
                    }

                    // A non-empty host-supplied context wins over the config's context; if both
                    // are empty, none is set here.
                    if (landingPageViewModel != null && localContextObject != null && !(localContextObject.length() == 0)) {
                        landingPageViewModel.setNdnContext(getNdnContextJsonObject());
                    } else if (landingPageViewModel != null && (appConfig.getNdnContext() != null) && !(appConfig.getNdnContext().length() == 0))
                        landingPageViewModel.setNdnContext(appConfig.getNdnContext());
                    // Rendering continues in processPersonalizedResponse; in this branch the
                    // pagination flag is cleared there rather than here.
                    landingPageViewModel.getPersonalizedWidgets(appConfig, personalizedApiCallInterface, pageNo).observe(getViewLifecycleOwner(), holder -> NdnRealEstateFragment.this.processPersonalizedResponse(holder));

                } else {
                    removeEmptyWidgetsFromList();
                    if (widgetRenderDataList.size() == 0) {
                        previousPageLastModelIndex = 0;
                        didViewAdapterGetNotified();
                        if (pageNo == 1) {
                            ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                        }
                        Exception e = new Exception("Empty Result.");
                        onError(ApiFailureType.Failure, e);
                    } else {
                        calculateIndexFromWhereNextPageCallWillStart(widgetRenderDataList);
                        if (pageNo == 1) {
                            onApiFetchSuccessful();
                            widgetRenderedSuccessful();
                            ndnPageRenderingTrace.startTrace(NdnTraceMethod.NdnWidgetsRendering);
                            setItemDecorator();
                            recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                        }
                        removeRemainingInvUsedForPaginationRequest();

                        viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                        viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                        viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                        // Same tail-only notify as in the personalization paths; it has to follow
                        // setWidgetToRenderList so the adapter already holds the grown list.
                        if (previousPageLastModelIndex > widgetRenderDataList.size()) {
                            previousPageLastModelIndex = 0;
                        }
                        viewAdapter.notifyItemRangeInserted(previousPageLastModelIndex, widgetRenderDataList.size() - previousPageLastModelIndex);
                        previousPageLastModelIndex = widgetRenderDataList.size();
                        didViewAdapterGetNotified();
                        if (pageNo == 1) {
                            ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnWidgetsRendering);
                            ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                        }
                    }
                    resetPaginationFlag();
                }
                break;

            case ERROR:
                didViewAdapterGetNotified();
                if (pageNo == 1) {
                    ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                    onError(ApiFailureType.Failure, apiResponse.error);
                } else if (pageNo > 1) {
                    // After a failed later page, the trigger moves to the last loaded section so
                    // another request is attempted only when the end of the list is visible, and
                    // the ids just requested are dropped so the next request asks for the
                    // following batch.
                    indexFromWhereWeNeedAnotherApiCall = widgetRenderDataList.get(widgetRenderDataList.size() > 0 ? widgetRenderDataList.size() - 1 : 0).getSectionPosition();
                    removeRemainingInvUsedForPaginationRequest();
                }

                resetPaginationFlag();
                break;

            default:
                break;
        }
    }

    /**
     * Runs the merge when personalization succeeds and renders the result; if the merge throws, or
     * the stream completes without a value, the base list is rendered through
     * notifyAdapterOnPersonalizationErrorCase. An ERROR status takes the same fallback; any other
     * status does nothing.
     */
    private void processPersonalizedResponse(PersonalizedDataHolder personalizedDataHolder) {
        APIStatus status = personalizedDataHolder.status;
        if (status == APIStatus.SUCCESS) {
            // Both subscription and observation are on the main thread, so the merge mutates the
            // adapter's list on the UI thread before notifications are sent.
            Observable.fromCallable(() -> parsePersonalizedResponse(personalizedDataHolder))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .switchIfEmpty(observer -> {
                        removeEmptyWidgetsFromList();
                        notifyAdapterOnPersonalizationErrorCase(new Exception("Something went wrong."));
                    }).subscribe(finalData -> {
                if (widgetRenderDataList.size() == 0) {
                    previousPageLastModelIndex = 0;
                    didViewAdapterGetNotified();
                    if (pageNo == 1) {
                        ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                    }
                    Exception e = new Exception("Empty Result.");
                    onError(ApiFailureType.Failure, e);
                } else {
                    // Same render sequence as the non-personalized path: compute the paging
                    // trigger, set up layout on the first page, drop the requested ids, then
                    // notify only the newly added tail.
                    calculateIndexFromWhereNextPageCallWillStart(widgetRenderDataList);
                    if (pageNo == 1) {
                        onApiFetchSuccessful();
                        widgetRenderedSuccessful();
                        ndnPageRenderingTrace.startTrace(NdnTraceMethod.NdnWidgetsRendering);
                        setItemDecorator();
                        recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                    }

                    removeRemainingInvUsedForPaginationRequest();
                    viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                    viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                    viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                    if (previousPageLastModelIndex > widgetRenderDataList.size()) {
                        previousPageLastModelIndex = 0;
                    }
                    viewAdapter.notifyItemRangeInserted(previousPageLastModelIndex, widgetRenderDataList.size() - previousPageLastModelIndex);
                    previousPageLastModelIndex = widgetRenderDataList.size();
                    didViewAdapterGetNotified();
                    if (pageNo == 1) {
                        ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnWidgetsRendering);
                        ndnPageRenderingTrace.stopTrace(NdnTraceMethod.NdnPageLoadProcess);
                    }
                }
                resetPaginationFlag();
            }, throwable -> {
                removeEmptyWidgetsFromList();
                notifyAdapterOnPersonalizationErrorCase(throwable);
            });
        } else if (status == APIStatus.ERROR) {
            removeEmptyWidgetsFromList();
            notifyAdapterOnPersonalizationErrorCase(personalizedDataHolder.error);
        }
    }

    /**
     * Replaces the current contents of the remaining-id list rather than appending, so each view
     * model update is the full set still to load.
     */
    private void processRemainingInventoryIds(ArrayList<String> remainingInventoriesIdsList) {
        if (this.remainingInventoriesIds != null) {
            this.remainingInventoriesIds.clear();
        } else {
            remainingInventoriesIds = new ArrayList<>();
        }
        this.remainingInventoriesIds.addAll(remainingInventoriesIdsList);
    }

    /**
     * Sends the visited map, serialized as JSON, together with session and device fields from the
     * config to PostImpressionDataService; it does nothing when the client config disables
     * tracking. Missing config values are sent as empty strings, and an mcId set on the fragment
     * wins over the config's.
     */
    private void pushImpressionDataToPipeLine() {
        if (clientAppConfig == null) {
            clientAppConfig = NdnSDK.getInstance().getClientConfig();
        }
        if (clientAppConfig != null && clientAppConfig.getIsTrackingDisable()) {
            return;
        }
        Intent serviceIntent = new Intent();
        serviceIntent.putExtra("visitorMap", gson.toJson(visitor.getVisitedMap()));

        if (appConfig != null) {
            serviceIntent.putExtra("clientAppSessionId", appConfig.getSessionId() != null ? appConfig.getSessionId() : "");
            if (mcId == null || "".equalsIgnoreCase(mcId.trim())) {
                serviceIntent.putExtra("clientMcId", (appConfig.getMcId() != null ? appConfig.getMcId() : ""));
            } else {
                serviceIntent.putExtra("clientMcId", mcId);
            }

            serviceIntent.putExtra("appVersion", (appConfig.getAppVersion() != null ? appConfig.getAppVersion() : ""));
            serviceIntent.putExtra("customerId", (appConfig.getCustomerId() != null ? appConfig.getCustomerId() : ""));
            serviceIntent.putExtra("deviceId", (appConfig.getDeviceId() != null ? appConfig.getDeviceId() : ""));
            serviceIntent.putExtra("osVersion", (appConfig.getOsVersion() != null ? appConfig.getOsVersion() : ""));
            serviceIntent.putExtra("osName", (appConfig.getOsName() != null ? appConfig.getOsName() : ""));
            serviceIntent.putExtra("deviceManufacturer", (appConfig.getDeviceManufacturer() != null ? appConfig.getDeviceManufacturer() : ""));

            // A blank store type in the config falls back to the environment's STORE_TYPE.
            if (appConfig.getStoreType() == null || "".equalsIgnoreCase(appConfig.getStoreType().trim())) {
                serviceIntent.putExtra("storeType", NdnEnvironment.STORE_TYPE);
            } else {
                serviceIntent.putExtra("storeType", appConfig.getStoreType());
            }

            serviceIntent.putExtra("clientPageData", appConfig.getPageData() != null ? appConfig.getPageData() : "");
        }

        PostImpressionDataService.enqueueWork(getActivity(), serviceIntent);
    }

    /**
     * Removes EMPTY widgets through the iterator, which is the form that allows removal during
     * iteration, and assigns inventory and adapter positions to every other non-null widget; null
     * entries are kept.
     */
    private void removeEmptyWidgetsFromList() {
        for (Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator(); iterator.hasNext(); ) {
            WidgetToRender widgetToRender = iterator.next();
            if (widgetToRender != null) {
                if (widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                    iterator.remove();
                } else {
                    validInventoryIds(widgetToRender);
                }
            }
        }
    }

    /**
     * After a later page is handled, drops the first pageLimit ids, the same slice the scroll
     * listener sent; removeAll drops every occurrence of those values. It does nothing for page 1,
     * which used no ids from this list.
     */
    private void removeRemainingInvUsedForPaginationRequest() {
        if (pageNo > 1 && remainingInventoriesIds != null && remainingInventoriesIds.size() > 0) {
            try {
                remainingInventoriesIds.removeAll(remainingInventoriesIds.subList(0, Math.min(remainingInventoriesIds.size(), pageLimit)));
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        }
    }

    /**
     * Only later pages set the flag, so only they clear it.
     */
    private void resetPaginationFlag() {
        if (pageNo > 1) {
            isPaginationCallStarted = false;
        }
    }

    /**
     * Removes the previous decorator before adding a new one so margins do not stack across
     * reloads; the theme chooses between two parameter sets for the decorator.
     */
    private void setItemDecorator() {
        if (getActivity() == null) {
            return;
        }
        if (homeGridMarginDecorator != null && recyclerView != null) {
            recyclerView.removeItemDecoration(homeGridMarginDecorator);
        }
        if ("nykaav2".equalsIgnoreCase(pageUITheme)) {
            homeGridMarginDecorator = new NdnHomeGridMarginDecorator(getActivity(), 20, 1f, errorLogListener);
        } else {
            homeGridMarginDecorator = new NdnHomeGridMarginDecorator(getActivity(), 15, 0.67f, errorLogListener);
        }
        if (recyclerView != null) {
            recyclerView.addItemDecoration(homeGridMarginDecorator);
        }
    }

    /**
     * Applies the page theme and background from the view model's config map. hpBkgType "none"
     * keeps the current background; "color" and "color_gradient" parse hex colors, with parse
     * failures ignored; the two pattern types apply tiled bundled drawables only for one store
     * type; otherwise a non-empty image URL is loaded with Glide.
     */
    private void setUpBackground(Map<String, String> map) {
        // The theme is stored before any early return, so it is applied even when the background
        // type is "none"; setItemDecorator and the adapter read it later.
        pageUITheme = map.get("page_ui_theme");
        if ("none".equalsIgnoreCase(map.get("hpBkgType"))) {
            return;
        }

        if ("color".equalsIgnoreCase(map.get("hpBkgType"))) {
            String colorHexCode = map.get("hpBkgColor");
            if (colorHexCode != null && !"".equalsIgnoreCase(colorHexCode.trim())) {
                try {
                    colorHexCode = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorHexCode.trim());
                    int color = Color.parseColor(colorHexCode);
                    parent.setBackgroundColor(color);
                } catch (Exception ignored) {
                }
            }
        } else if ("color_gradient".equalsIgnoreCase(map.get("hpBkgType"))) {
            // Both gradient ends start transparent, so a missing or unparsable color leaves that
            // end transparent.
            int startColor = getResources().getColor(R.color.ndn_transparent);
            int endColor = getResources().getColor(R.color.ndn_transparent);

            String colorHexCode = map.get("hpBkgColor");
            if (colorHexCode != null && !"".equalsIgnoreCase(colorHexCode.trim())) {
                try {
                    colorHexCode = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorHexCode.trim());
                    startColor = Color.parseColor(colorHexCode);
                } catch (Exception ignored) {
                }
            }


            String endColorHexCode = map.get("hpBkgColorEnd");
            if (endColorHexCode != null && !"".equalsIgnoreCase(endColorHexCode.trim())) {
                try {
                    endColorHexCode = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(endColorHexCode.trim());
                    endColor = Color.parseColor(endColorHexCode);
                } catch (Exception ignored) {
                }
            }

            int degrees = NdnUtils.getIntFromString(map.get("hpBkgColorDegree"));
            GradientDrawable.Orientation gradientOrientation;
            // Degrees map to orientations in 45-degree steps, e.g. 90 gives right-to-left; any
            // other value, such as 30 or an unparsable string, falls back to top-to-bottom.
            switch (degrees) {
                case 0:
                default:
                    gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 45:
                    gradientOrientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 90:
                    gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 135:
                    gradientOrientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    gradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 225:
                    gradientOrientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 270:
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 315:
                    gradientOrientation = GradientDrawable.Orientation.TL_BR;
                    break;
            }
            GradientDrawable gradientDrawable = new GradientDrawable(
                    gradientOrientation,
                    new int[]{
                            startColor,
                            endColor
                    });
            parent.setBackground(gradientDrawable);

        } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "pattern1".equalsIgnoreCase(map.get("hpBkgType"))) {
            if (getContext() != null) {
                BitmapDrawable backgroundDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ndn_beauty_home_bg);
                if (backgroundDrawable != null) {
                    backgroundDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    backgroundDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    parent.setBackground(backgroundDrawable);
                }
            }
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "pattern2".equalsIgnoreCase(map.get("hpBkgType"))) {
            if (getContext() != null) {
                BitmapDrawable backgroundDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ndn_beauty_home_pattern_two);
                if (backgroundDrawable != null) {
                    backgroundDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    backgroundDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    parent.setBackground(backgroundDrawable);
                }
            }
        } else if (!TextUtils.isEmpty(map.get("hpBkgImageUrl"))) {
            // Width percentage of the screen the image is scaled to; missing or non-positive
            // values mean 100.
            int percentage = NdnUtils.getIntFromString(map.get("imageHorizontalPercentage"));
            if (percentage <= 0) {
                percentage = 100;
            }
            DisplayMetrics screenSize = Resources.getSystem().getDisplayMetrics();
            int screenWidth = screenSize.widthPixels;
            final int finalPercentage = percentage;
            // Example: on a 1080 px wide screen at 50 percent, the target width is 540 px.
            int targetWidth = (screenWidth * percentage) / 100;
            float aspectRatioWidthHeight = NdnUtils.getFloatFromString(map.get("image_aspect_ratio"));
            // The map gives width over height, which is inverted to height over width, e.g. 2.0
            // becomes 0.5; a zero or unparsable ratio gives 1.
            float targetAspectRatio = aspectRatioWidthHeight != 0f ? getHeightToWidthAspectRatio(NdnUtils.getFloatFromString(map.get("image_aspect_ratio"))) : 1f;
            int targetHeight = NdnImageLoader.getViewHeight(targetWidth, targetAspectRatio);
            final String imageVerticalRepeat = !TextUtils.isEmpty(map.get("imageVerticalRepeat")) ? map.get("imageVerticalRepeat") : "false";
            RequestOptions requestOptions = new RequestOptions().override(targetWidth, targetHeight);

            Glide.with(this)
                    .load(map.get("hpBkgImageUrl"))
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            // An image narrower than the screen is tiled horizontally; vertical
                            // tiling needs the "imageVerticalRepeat" flag to be "true".
                            if (finalPercentage < 100) {
                                bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);

                            }
                            if ("true".equalsIgnoreCase(imageVerticalRepeat)) {
                                bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                            }
                            parent.setBackground(bitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Shows a non-cancelable dialog with a web view for the entry-config URL. The user agent is
     * set when one is configured, the host's web interface is exposed as "AndroidFunction" or a
     * default interface wired to the click listener, and the back key steps back through web
     * history before dismissing. Each dialog is added to entryConfigDialogList so onStop can close
     * it.
     */
    private void showEntryConfigPopDialog(Context context, final String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ndn_entry_config_popup_layout);
        LinearLayout closeDialog = dialog.findViewById(R.id.close_dialog);
        NdnEntryConfigPopUpWebView WebView = dialog.findViewById(R.id.web_view);
        if (WebView.webView != null) {
            if (WebView.webView.getSettings() != null && userAgent != null && !"".equalsIgnoreCase(userAgent.trim())) {
                WebView.webView.getSettings().setUserAgentString(userAgent);
            }
            if (webInterfaceListener != null && webInterfaceListener.getWebInterface() != null) {
                WebView.webView.addJavascriptInterface(webInterfaceListener.getWebInterface(), "AndroidFunction");
            } else {
                NdnWebInterface nwi = new NdnWebInterface();
                nwi.setClickInterface(widgetClickListener);
                WebView.webView.addJavascriptInterface(nwi, "AndroidFunction");
            }
            WebView.webView.setOnKeyListener((v, keyCode, event) -> {
                // Only key-down is handled, so one back press steps back or dismisses once;
                // returning false for other keys lets the web view handle them.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            } else {
                                dialog.dismiss();
                            }
                            break;
                    }
                }

                return false;
            });

        }
        WebView.load(url);
        closeDialog.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        if (entryConfigDialogList == null) {
            entryConfigDialogList = new ArrayList<>();
        }
        entryConfigDialogList.add(dialog);
    }

    /**
     * Gives each inventory id a stable position in first-seen order: ids A, B, A get 0, 1, 0. An
     * empty id still takes a number in the map but is not written to the widget. The actual
     * adapter position is assigned only once per widget, while it is still -1.
     */
    private void validInventoryIds(WidgetToRender widgetToRender) {
        if (ndnParentViewScrollHandler != null && widgetToRender.getActualAdapterPosition() == -1) {
            widgetToRender.setActualAdapterPosition(actualAdapterPosition++);
        }
        if (validInventories != null) {
            String inventoryId = widgetToRender.getInventoryId();
            if (!validInventories.containsKey(inventoryId)) {
                validInventories.put(inventoryId, ++inventoryPositions);
            }
            if (!NdnUtils.isEmpty(inventoryId)) {
                widgetToRender.setInventoryPosition(validInventories.get(inventoryId));
            }
        }
    }

    /**
     * Tells the status listener that rendering finished; without one, the fragment's progress
     * dialog is dismissed instead.
     */
    private void widgetRenderedSuccessful() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetRendered();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Replaces the grid rows below a tab widget when a tab is clicked: it first removes up to
     * alreadyRenderedWidgetJsonArraySize items after widgetPosition, then inserts the new items
     * and notifies the inserted count, measured as the change in list size. Example: tab at 4 with
     * 6 rows shown in a list of 20 removes index 5 six times, notifies removal of 5 to 10, then
     * inserts from 5.
     */
    @Override
    public void getTabClickResponse(int type, int widgetPosition, List<WidgetDataItems> widgetDataItems, String displayColGridLibVersion, int alreadyRenderedWidgetJsonArraySize) {
        try {
            int removedCount = 0;
            for (int i = 0; i < alreadyRenderedWidgetJsonArraySize; i++) {
                // Removing at the same index repeatedly shifts the following rows up; the check
                // stops once nothing remains after the tab.
                if (widgetRenderDataList.size() > widgetPosition + 1) {
                    widgetRenderDataList.remove(widgetPosition + 1);
                    removedCount++;
                }
            }
            if (viewAdapter != null && removedCount > 0) {
                viewAdapter.notifyItemRangeRemoved(widgetPosition + 1, removedCount);
            }

            if (widgetDataItems != null) {
                int sizeBeforeInsert = widgetRenderDataList.size();
                NdnUtils.addColGridV2IntoWidgetRenderList(widgetPosition, widgetDataItems, widgetRenderDataList);
                if (viewAdapter != null) {
                    viewAdapter.clearViewableImpressionPosListForTabbedGrid(widgetPosition + 1, widgetPosition + widgetDataItems.size());
                    viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                    viewAdapter.notifyItemRangeInserted(widgetPosition + 1, widgetRenderDataList.size() - sizeBeforeInsert);
                }
                // Keeps the paging insert index at the end of the list so the next page is not
                // notified over these rows.
                previousPageLastModelIndex = widgetRenderDataList.size();
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    public Flowable<Pair<Integer, Integer>> getWidgetScrollPublisher() {
        return widgetScrollPublisher.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    public WidgetViewAdapter getWidgetViewAdapter() {
        return viewAdapter;
    }

    @Override
    public void ndnAddToWishListFailure(int position, String productId, int type) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1,
                    2,
                    position,
                    productId,
                    type);
        }
    }

    @Override
    public void ndnAddToWishListSuccess(int position, String productId, int type) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1,
                    1,
                    position,
                    productId,
                    type);
        }
    }

    @Override
    public void ndnRemoveFromWishListFailure(int position, String productId, int type) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(2,
                    2,
                    position,
                    productId,
                    type);
        }
    }

    @Override
    public void ndnRemoveFromWishListSuccess(int position, String productId, int type) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(2,
                    1,
                    position,
                    productId,
                    type);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        localContext = context;
    }

    /**
     * Chooses a themed inflater by store type; other store types get the default theme in
     * onCreateView. It also registers the widget lifecycle observers and installs a global RxJava
     * error handler, which replaces any handler set elsewhere in the process and only prints
     * undeliverable errors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkFashionTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkInternationalFashionTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkBeautyTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkMenTheme));
        }
        // Holds the impression timer subscription from onStart; onStop clears it.
        disposable = new CompositeDisposable();
        clientAppConfig = NdnSDK.getInstance().getClientConfig();
        getLifecycle().addObserver(new WidgetLifecycleObserver());
        getLifecycle().addObserver(new CarouselWidgetLifecycleObserver());
        RxJavaPlugins.setErrorHandler(throwable -> {
            NdnUtils.sop("Impression Undeliverable exception Fragment: " + throwable.toString());
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            if (savedInstanceState != null) {
                // Sets the class loader so saved parcelables of NdnVisitParcelable can be read
                // from the bundle.
                savedInstanceState.setClassLoader(NdnVisitParcelable.class.getClassLoader());
            }
            // Injection must happen before gson, okHttpClient and viewModelFactory are used below.
            NdnRealEstateHelper
                    .getAppComponent()
                    .doInjection(this);
            if (localContext != null && nkRemoteConfigListener != null) {
                NdnNgUtils.INSTANCE.getCacheValue(nkRemoteConfigListener, localContext);
            }
            widgetScrollPublisher = PublishSubject.create();
            ndnPageRenderingTrace = NdnPageRenderingTrace.INSTANCE;
            if (pageNo == 1) {
                ndnPageRenderingTrace.startTrace(NdnTraceMethod.NdnPageLoadProcess);
            }
            if (localInflater == null) {
                localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkDefaultTheme));
            }
            rootView = localInflater.inflate(R.layout.ndn_landing_fragment_layout, container, false);
            parent = rootView.findViewById(R.id.parent);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            Bundle bundle = getArguments();
            // Without a config argument, a default config for the "app-homepage" page with page
            // section "*" is built.
            if (bundle != null && bundle.containsKey("config") && bundle.get("config") != null) {
                appConfig = (NdnRealEstateConfig) bundle.getSerializable("config");
            } else {
                NdnRealEstateConfig.RealEstateConfigBuilder homeBuilder = new NdnRealEstateConfig.RealEstateConfigBuilder("app-homepage");
                homeBuilder.setPageSection("*");
                appConfig = homeBuilder.build();
            }
            if (appConfig != null) {
                pageLimit = appConfig.getPageLimit();
            }
            // A buffer of zero is kept as given; only a negative value falls back to 5.
            bufferSize = appConfig != null && appConfig.getBufferSize() >= 0 ? appConfig.getBufferSize() : 5;
            impressionThreshHoldSize = appConfig != null && appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;

            if (widgetRenderDataList == null) {
                widgetRenderDataList = new ArrayList<>();
            }
            try {
                // Installed here with the empty list so the view has a layout manager before data
                // arrives; the first page then replaces it with one built for the loaded list.
                recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
            }

            // The adapter may already exist if a listener setter ran earlier; it is reused so
            // those listeners are kept.
            if (viewAdapter == null) {
                viewAdapter = new WidgetViewAdapter(getPool());
            }
            tabResponseHandlingInterface = this;
            viewAdapter.setTabResponseHandlingInterface(tabResponseHandlingInterface);
            Rect visibleDysplayRect = new Rect();
            viewAdapter.setVisibleRect(visibleDysplayRect);
            viewAdapter.setPublisher(widgetScrollPublisher);
            viewAdapter.setLifeCycle(this);
            viewAdapter.setApiProgressInterface(apiStatusListener);
            viewAdapter.setWebInterfaceObj(webInterfaceListener);
            // RecyclerView refuses to change stable-ID mode once observers are registered, so the
            // flag is set only on an adapter not yet attached.
            if (!viewAdapter.hasObservers())
                viewAdapter.setHasStableIds(true);

            visitor = NdnVisitor.getInstance(NdnVisitor.NDN_SDK_PAGE_TRACKING);

            viewAdapter.setPageType(appConfig.getPageType());

            userAgent = appConfig.getUserAgent();
            viewAdapter.setUserAgent(userAgent);
            viewAdapter.setGson(gson);
            recyclerView.setRecycledViewPool(getPool());
            recyclerView.setAdapter(viewAdapter);
            // With no item animator, range inserts and removals appear immediately.
            recyclerView.setItemAnimator(null);
            viewAdapter.setVisitListener(visitor);

            if (nkRemoteConfigListener != null) {
                viewAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);
            }

            if (ndnImpressionListener != null) {
                visitor.setImpressionInterface(ndnImpressionListener);
            }

            // The parent scroll handler is set up only when the host supplied a parent view
            // through setParentView before this point.
            if (parentView != null) {
                if (ndnParentViewScrollHandler == null) {
                    ndnParentViewScrollHandler = new NdnParentViewScrollHandler();
                }
                ndnParentViewScrollHandler.setRequiredDataForScrollHandling(NdnRealEstateFragment.this, rootView, ndnImpressionListener, viewAdapter);
                visitor.setParentScroll(ndnParentViewScrollHandler);
            }
            // With paging on, all paging state starts fresh for the first page.
            if (appConfig.getIsPaginationEnabled()) {
                pageNo = 1;
                nextSectionPosToStartFrom = 0;
                previousPageLastModelIndex = 0;
                isPaginationCallStarted = false;
                if (remainingInventoriesIds != null && remainingInventoriesIds.size() > 0) {
                    remainingInventoriesIds.clear();
                }
            }
            checkScrollListener(recyclerView, appConfig.getIsPaginationEnabled());
            progressDialog = NdnUtils.getProgressDialog(getContext(), "Please wait...");
            landingPageViewModel = new ViewModelProvider(this, viewModelFactory).get(LandingPageViewModel.class);
            landingPageViewModel.setClientWidgetToRenderListener(widgetSubAdapter);
            landingPageViewModel.setNkRemoteConfigListener(nkRemoteConfigListener);
            landingPageViewModel.setErrorLogListener(errorLogListener);
            // Observers are tied to the view lifecycle, so they stop when the view is destroyed;
            // reloadFragment and retry re-register them on the same owner.
            landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), map -> NdnRealEstateFragment.this.setUpBackground(map));
            landingPageViewModel.getRemainingInventoriesIdsLiveData().observe(getViewLifecycleOwner(), remainingInventoriesIds -> NdnRealEstateFragment.this.processRemainingInventoryIds(remainingInventoriesIds));
            landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), sectionResultMap -> NdnRealEstateFragment.this.processEntryConfigWg(sectionResultMap));
            // The first page request; its LOADING, SUCCESS and ERROR states arrive in
            // processMyResponse.
            landingPageViewModel.getLandingWidgetFromApi(appConfig, pageNo).observe(getViewLifecycleOwner(), this::processMyResponse);
        }
        if (viewAdapter != null) {
            viewAdapter.setErrorLogListener(errorLogListener);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        localContext = null;
    }

    /**
     * Calls super first and then clears the bundle, so this fragment saves no state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Starts a 2-second timer that pushes impressions. A tick passes the filter when the visited
     * map is above the threshold, or on every tenth tick, about every 20 seconds, when the map is
     * non-empty; tick 0 never passes. Example with threshold 50: 51 entries are sent at the next
     * tick, while 10 entries wait for the 20-second mark.
     */
    @Override
    public void onStart() {
        super.onStart();
        Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> {
                    return visitor != null && aLong > 0 && (visitor.getVisitedMap().size() > impressionThreshHoldSize || (aLong % 10 == 0 && visitor.getVisitedMap().size() > 0));
                })
                .doOnError(ignored -> {
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onStop can stop the timer by clearing the composite.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Long ignored) {
                        if (getContext() != null && NdnUtils.isNetworkConnected(getContext())) {
                            pushImpressionDataToPipeLine();
                        }
                        // The map is cleared even when there is no network, so entries collected
                        // while offline are not sent.
                        visitor.clearHashMap();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (visitor != null && visitor.getVisitedMap().size() > 0 && getContext() != null && NdnUtils.isNetworkConnected(getContext())) {
            pushImpressionDataToPipeLine();
            visitor.clearHashMap();
        }
        if (disposable != null) {
            disposable.clear();
        }
        if (entryConfigDialogList != null) {
            for (Dialog dialog : entryConfigDialogList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Flushes impressions, resets all paging state and loads page 1 again, using the new config if
     * one is given. It re-registers the three observers after removing the old ones so each update
     * is handled once. A null config only resets state and sends no request, and the view must
     * exist because getViewLifecycleOwner is used.
     */
    public void reloadFragment(NdnRealEstateConfig appConfig) {
        if (visitor != null && visitor.getVisitedMap().size() > 0 && NdnUtils.isNetworkConnected(getContext())) {
            pushImpressionDataToPipeLine();
            visitor.clearHashMap();
        }
        pageNo = 1;
        previousPageLastModelIndex = 0;
        nextSectionPosToStartFrom = 0;
        isPaginationCallStarted = false;
        if (remainingInventoriesIds != null && remainingInventoriesIds.size() > 0) {
            remainingInventoriesIds.clear();
        }
        if (appConfig != null) {
            this.appConfig = appConfig;
            pageLimit = appConfig.getPageLimit();
            bufferSize = this.appConfig.getBufferSize() >= 0 ? this.appConfig.getBufferSize() : 5;
            this.userAgent = appConfig.getUserAgent();
            impressionThreshHoldSize = appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;
            viewAdapter.setUserAgent(userAgent);
            viewAdapter.setPageType(this.appConfig.getPageType());
            viewAdapter.setWebInterfaceObj(webInterfaceListener);
            landingPageViewModel.getRemainingInventoriesIdsLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getRemainingInventoriesIdsLiveData().observe(getViewLifecycleOwner(), remainingInventoriesIds -> NdnRealEstateFragment.this.processRemainingInventoryIds(remainingInventoriesIds));
            landingPageViewModel.getAppConfigLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), map -> NdnRealEstateFragment.this.setUpBackground(map));
            landingPageViewModel.getEntryConfigWidgetLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), sectionResultMap -> NdnRealEstateFragment.this.processEntryConfigWg(sectionResultMap));
            landingPageViewModel.getLandingWidgetFromApi(this.appConfig, pageNo).observe(getViewLifecycleOwner(), this::processMyResponse);
        }
    }

    /**
     * Like reloadFragment but keeps the current config and does not flush impressions; the first
     * page response replaces the list because pageNo is set back to 1.
     */
    public void retry() {
        pageNo = 1;
        previousPageLastModelIndex = 0;
        nextSectionPosToStartFrom = 0;
        isPaginationCallStarted = false;
        if (remainingInventoriesIds != null && remainingInventoriesIds.size() > 0) {
            remainingInventoriesIds.clear();
        }
        if (appConfig != null) {
            pageLimit = appConfig.getPageLimit();
            bufferSize = this.appConfig.getBufferSize() >= 0 ? this.appConfig.getBufferSize() : 5;
            impressionThreshHoldSize = appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;
            landingPageViewModel.getRemainingInventoriesIdsLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getRemainingInventoriesIdsLiveData().observe(getViewLifecycleOwner(), remainingInventoriesIds -> NdnRealEstateFragment.this.processRemainingInventoryIds(remainingInventoriesIds));
            landingPageViewModel.getAppConfigLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), map -> NdnRealEstateFragment.this.setUpBackground(map));
            landingPageViewModel.getEntryConfigWidgetLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), sectionResultMap -> NdnRealEstateFragment.this.processEntryConfigWg(sectionResultMap));
            landingPageViewModel.getLandingWidgetFromApi(appConfig, pageNo).observe(getViewLifecycleOwner(), NdnRealEstateFragment.this::processMyResponse);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null && widgetRenderDataList != null && widgetRenderDataList.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setApiProgressDialogStatusListener(NdnSDK.ApiStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }

    /**
     * Also forwards the logger to the shared rendering trace, creating the reference early if
     * called before onCreateView.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger ndnErrorLogger) {
        this.errorLogListener = ndnErrorLogger;
        if (ndnPageRenderingTrace == null) {
            ndnPageRenderingTrace = NdnPageRenderingTrace.INSTANCE;
        }
        ndnPageRenderingTrace.setErrorListener(ndnErrorLogger);
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    /**
     * Stores the context and, when the view model already exists, forwards it at once; if not,
     * processMyResponse applies the stored value before the personalization request.
     */
    @Override
    public void setNdnContextObject(JSONObject jsonObject) {
        if (jsonObject != null && landingPageViewModel != null) {
            this.localContextObject = jsonObject;
            landingPageViewModel.setNdnContext(jsonObject);
        }

        if (jsonObject != null) {
            this.localContextObject = jsonObject;
        }
    }

    public void setNdnImpressionListener(NdnSDK.NdnImpression ndnImpressionListener) {
        this.ndnImpressionListener = ndnImpressionListener;
    }

    public void setNdnPageRenderingTraceLogCallback(NdnSDK.NdnPageRenderingTraceLogListener pageRenderingTraceLogListener) {
        if (ndnPageRenderingTrace == null) {
            ndnPageRenderingTrace = NdnPageRenderingTrace.INSTANCE;
        }
        ndnPageRenderingTrace.setPageRenderingLogDataListener(pageRenderingTraceLogListener);
    }

    /**
     * Creates the list and adapter early so the listener can be set before onCreateView, which
     * then reuses this adapter.
     */
    public void setNdnScrollListener(NdnSDK.NdnScrollListener ndnScrollListener) {
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(getPool());
        }
        viewAdapter.setNdnScrollListener(ndnScrollListener);
    }

    public void setNestedScrollingEnabled(boolean scrollingEnable) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(scrollingEnable);
        }
    }



    /**
     * Passes the listener to the adapter, the image configuration and the view model when they
     * exist. For some store types it also reads a JSON config value and passes its "br" flag to
     * the SDK's enableBrotli; a missing or malformed value is caught and only printed.
     */
    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        this.nkRemoteConfigListener = nkRemoteConfigListener;
        if (viewAdapter != null) {
            viewAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);
        }

        NdnNgUtils.INSTANCE.imageKitConfig(nkRemoteConfigListener);

        try {
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                JSONObject ndnPaginationJson = new JSONObject(nkRemoteConfigListener.getConfigValue("NdnPagination"));
                NdnSDK.getInstance().enableBrotli(ndnPaginationJson.optBoolean("br"));
            } else if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                JSONObject ndnPaginationJson = new JSONObject(nkRemoteConfigListener.getConfigValue("ndnConfig"));
                NdnSDK.getInstance().enableBrotli(ndnPaginationJson.optBoolean("br"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (landingPageViewModel != null) {
            landingPageViewModel.setNkRemoteConfigListener(nkRemoteConfigListener);
        }
    }

    /**
     * Must be called before onCreateView for the scroll handler to be wired to the adapter and
     * visitor there.
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
        if (ndnParentViewScrollHandler == null) {
            ndnParentViewScrollHandler = new NdnParentViewScrollHandler();
        }
        ndnParentViewScrollHandler.setParentView(parentView);
    }

    /**
     * Like the other listener setters, creates the list and adapter early so the listener survives
     * until onCreateView attaches the adapter.
     */
    public void setProductWishListListener(NdnSDK.NdnProductWishListListener productWishListListener) {
        this.productWishListListener = productWishListListener;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(getPool());
        }
        viewAdapter.setProductWishListListener(productWishListListener);
    }

    public void setWebInterfaceListener(NdnSDK.WebInterfaceListener webInterfaceListener) {
        this.webInterfaceListener = webInterfaceListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(getPool());
        }
        viewAdapter.setOnClick(widgetClickListener);
    }

    /**
     * Both branches pass the sub-adapter to the adapter; it is also stored so onCreateView can
     * pass it to the view model.
     */
    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter subAdapter) {
        this.widgetSubAdapter = subAdapter;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(getPool());
            viewAdapter.setWidgetSubAdapter(subAdapter);
        } else {
            viewAdapter.setWidgetSubAdapter(subAdapter);
        }
    }

    /**
     * Converts a width-over-height ratio into height-over-width: 1.5 gives about 0.667. Zero,
     * negative values and NaN fail the check and are treated as 1.
     */
    private float getHeightToWidthAspectRatio(float defaultAspectRatio) {
        if (!(defaultAspectRatio > 0f)) {
            defaultAspectRatio = 1f;
        }
        float targetAspectRatio = 1 / defaultAspectRatio;
        return targetAspectRatio;
    }
}
