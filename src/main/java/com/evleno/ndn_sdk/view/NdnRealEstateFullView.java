/*
 * Shows a page of server-defined widgets in a 12-column grid, fetches them through
 * LandingPageViewModel, and can merge a second, personalized set of widgets into that list before
 * the page is drawn. onCreateView builds the adapter and reads the config, then watches three
 * LiveData streams. The entry-config stream goes to processEntryConfigWg, the style map to
 * setUpBackground, and the widget list to processMyResponse, which may call the personalization
 * API and pass its reply to processPersonalizedResponse. widgetRenderDataList is the one list that
 * every stage changes in place and hands to the adapter. The listener setters can run before
 * onCreateView because they create the adapter when it is missing. Impressions gathered by the
 * visitor are flushed by a timer started in onStart and again in onStop and reloadFragment.
 */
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
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.ApiCallMode;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitParcelable;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitor;
import com.evleno.ndn_sdk.impression_tracking.PostImpressionDataService;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_connection.PersonalizedDataHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.APIStatus;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.NdnWebInterface;
import com.evleno.ndn_sdk.utility.PageTitleInterface;
import com.evleno.ndn_sdk.utility.WidgetLifecycleObserver;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;
import com.evleno.ndn_sdk.view.widgets.NdnEntryConfigPopUpWebView;
import com.evleno.ndn_sdk.viewmodel.LandingPageViewModel;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hosts the widget page and answers toolbar clicks, page-title updates from the adapter, wishlist
 * result callbacks and context updates from the SDK.
 */
public class NdnRealEstateFullView extends Fragment implements View.OnClickListener, PageTitleInterface,
        NdnSDK.NdnProductWidgetWishListListener, NdnSDK.NdnContext {
    /**
     * Passed to the view model in onCreateView and to the adapter by its setter; setting it after
     * onCreateView does not reach the view model.
     */
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private NdnSDK.NdnProductWishListListener productWishListListener;

    /**
     * The config is stored under the "config" argument key, which onCreateView reads back; a
     * fragment made without it falls back to a default homepage config.
     */
    public static NdnRealEstateFullView newInstance(NdnRealEstateConfig config) {
        NdnRealEstateFullView fragment = new NdnRealEstateFullView();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated by the framework through this no-argument constructor, so all setup
     * goes through arguments and setters.
     */
    public NdnRealEstateFullView() {
        // Required empty public constructor
    }

    //UI
    private LinearLayout parent;
    /**
     * Written by setPageTitle, so titles can only be shown after onCreateView has found this view.
     */
    private TextView toolbarTitle;
    /**
     * Supplies the JavaScript interface for entry popups and is handed to the adapter in
     * onCreateView and reloadFragment.
     */
    private NdnSDK.WebInterfaceListener webInterfaceListener;

    // Data
    private String mcId = "";
    /**
     * Size of the visitor map above which the onStart timer flushes impressions early; every place
     * that sets it uses 50 when the config gives zero or less.
     */
    private int impressionThreshHoldSize;
    /**
     * Applied to popup web views only when it is non-blank; it comes from the config in
     * onCreateView and reloadFragment.
     */
    private String userAgent = "";
    /**
     * Filled from the "page_ui_theme" entry of the style map; one theme value switches the grid
     * decorator sizes and the adapter's theme flag.
     */
    private String pageUITheme = "";
    /**
     * An empty object counts as "not set": processMyResponse only prefers it over the config's
     * context when it has at least one key.
     */
    private JSONObject localContextObject = new JSONObject();
    /**
     * Holds how many times each entry popup has been shown, keyed by campaign id.
     */
    private SharedPreferences sharedPreferences;
    private ImageView toolbarBack;
    private LinearLayout toolbarStore;
    private NdnSDK.FullPageToolbarListener fullPageToolbarListener;
    private NdnRealEstateConfig appConfig;
    private NdnSDK.ApiStatusListener apiStatusListener;
    /**
     * Fallback progress indicator used only when no ApiStatusListener is set; it is created in
     * onCreateView, so the progress callbacks must not run before that.
     */
    private ProgressDialog progressDialog;
    /**
     * May already exist when onCreateView runs, because the listener setters create it so they can
     * attach their listeners early.
     */
    private WidgetViewAdapter viewAdapter;
    /**
     * Every place that creates this pool sets view type 23 to keep zero recycled holders, so
     * holders of that type are never kept for reuse.
     */
    private RecyclerView.RecycledViewPool pool;
    /**
     * The single widget list shared by every stage: replaced in processMyResponse, merged in place
     * by parsePersonalizedResponse and given to the adapter by reference.
     */
    private ArrayList<WidgetToRender> widgetRenderDataList;
    private RecyclerView recyclerView;
    private LandingPageViewModel landingPageViewModel;
    private NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Collects visited items; its map is serialized into the impression request and cleared right
     * after each push.
     */
    private NdnVisitor visitor;
    /**
     * Holds the impression timer subscription from onStart; onStop clears it, so each start gets a
     * fresh timer.
     */
    private CompositeDisposable disposable;
    /**
     * In Segregate mode the base widgets are drawn and reported before the personalization call,
     * and the personalized stage does not report success again.
     */
    private ApiCallMode apiCallMode;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    private NdnClientAppConfig clientAppConfig;
    /**
     * Every shown entry popup is added here so onStop can dismiss any that are still showing.
     */
    private ArrayList<Dialog> entryConfigDialogList;
    /**
     * Used to serialize the visitor map and as the Gson converter for the personalization client,
     * and handed to the adapter.
     */
    public Gson gson;
    public OkHttpClient okHttpClient;
    /**
     * Themed by store type in onCreate; onCreateView falls back to the default SDK theme when no
     * store type matched.
     */
    private LayoutInflater localInflater;
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Kept so setItemDecorator can remove the previous decorator before adding a new one;
     * otherwise spacing would stack on every render.
     */
    private NdnHomeGridMarginDecorator homeGridMarginDecorator;
    public ViewModelFactory viewModelFactory;
    /**
     * A new subject is created for each view and given to the adapter.
     */
    private PublishSubject widgetScrollPublisher;


    // Util


    private GridLayoutManager getGridSpannableLayoutManager(final ArrayList<WidgetToRender> widgetRenderDataList) {
        // The grid has 12 columns, and each widget's span is 12 divided by its span count. For
        // example, a span count of 3 gives span 4, so three widgets share a row, and a span count
        // of 5 gives 12 / 5 = 2 by integer division, so six fit in a row. The lookup reads the
        // list passed in, which is either the shared list or a filtered copy. When that list is
        // empty, no lookup is set and every item takes one column; callers install a new manager
        // after data arrives. A failure is logged and null is returned.
        GridLayoutManager gridLayoutManager = null;
        try {
            gridLayoutManager = new GridLayoutManager(getContext(), 12);
            if (widgetRenderDataList != null && widgetRenderDataList.size() > 0) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The grid can ask about positions the captured list no longer has; those
                        // get the full row.
                        if (widgetRenderDataList.size() <= position) return 12;
                        WidgetToRender widgetToRender = widgetRenderDataList.get(position);
                        if (widgetToRender == null) return 12;
                        WidgetType type = widgetToRender.getWidgetType();
                        // A span count of 0 would divide by zero below, so such widgets take the
                        // full row instead.
                        if (widgetRenderDataList.get(position).getSpanCount() == 0)
                            return 12;
                        switch (type) {
                            // These widget types always fill the row, whatever span count they
                            // carry.
                            case CustomHeader:
                            case FullWidthImage:
                            case Banner:
                                return 12;
                            default:
                                return 12 / widgetRenderDataList.get(position).getSpanCount();
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
        return gridLayoutManager;
    }

    private JSONObject getNdnContextJsonObject() {
        // Returns the live object, not a copy.
        return localContextObject;
    }

    //Api Progress Listener Call Back
    private void onApiFetchSuccessful() {
        // Only notifies the listener; with no listener, the progress dialog is dismissed later in
        // widgetRenderedSuccessful instead.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchedSuccessFul();
        }
    }

    private void onApiProgressStart() {
        // Either the host's listener shows progress or the built-in dialog does, never both.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchBegin();
        } else {
            progressDialog.show();
        }
    }

    private void onError(ApiFailureType apiFailureType, Throwable error) {
        // Without a listener the failure is not reported anywhere; the dialog is only closed.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(apiFailureType, error);
        } else {
            progressDialog.dismiss();
        }
    }


    private void processEntryConfigWg(Map<String, SectionResult> sectionResultMap) {
        // Uses only the "entryConfigSection" entry. Each missing piece, an empty link type or
        // "none" ends the method without any effect.
        SectionResult sectionResult = sectionResultMap.get("entryConfigSection");
        if (sectionResult == null) return;
        WidgetData widgetData = sectionResult.getWidgetData();
        if (widgetData == null) return;
        WidgetDataParameters widgetDataParametersObj = widgetData.getWidgetDataParameters();
        if (widgetDataParametersObj == null) return;
        String appLinkType = widgetDataParametersObj.getAppLinkType();
        if (TextUtils.isEmpty(appLinkType)) return;
        if ("none".equalsIgnoreCase(appLinkType)) return;

        String appLink = widgetDataParametersObj.getAppLinkData();
        String campaignId = widgetDataParametersObj.getCampaignId();
        // A missing or unparseable count stays 0, which means the popup is shown on every call
        // with no limit.
        int popUpShowCount = 0;
        if (!TextUtils.isEmpty(widgetDataParametersObj.getPopUpShowCount())) {
            try {
                popUpShowCount = Integer.parseInt(Objects.requireNonNull(widgetDataParametersObj.getPopUpShowCount()));
            } catch (Exception ignored) {
            }

        }
        if ("popup".equalsIgnoreCase(appLinkType)) {
            // The dialog and the preferences both need the activity, so nothing happens while the
            // fragment is detached.
            if (getActivity() == null || !isAdded()) return;
            if (popUpShowCount == 0) {
                showEntryConfigPopDialog(getActivity(), appLink);
            } else {
                sharedPreferences = NdnUtils.getSharePrefObj(getActivity());

                if (sharedPreferences == null) return;
                // The stored count is raised before the dialog opens, so a popup shows at most
                // popUpShowCount times per campaign. For example, with a count of 2, stored values
                // 0 and 1 lead to showing and become 1 and 2; at 2 the check fails and nothing
                // more is shown.
                int popUpShown = sharedPreferences.getInt(campaignId, 0);
                if (popUpShown < popUpShowCount) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    popUpShown++;
                    editor.putInt(campaignId, popUpShown);
                    editor.apply();
                    showEntryConfigPopDialog(getActivity(), appLink);
                }
            }
        } else {
            // Any link type other than "popup" is handed to the host as a widget click carrying
            // the section and inventory details.
            if (widgetClickListener == null) return;
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
            if (sectionResult.getWidgetData() != null) {
                clickedWidgetData.setClickDataJson(sectionResult.getWidgetData().getWidgetDataJsonObject());
            }

            clickedWidgetData.setWidgetParams(widgetDataParametersObj);
            clickedWidgetData.setWidgetDataParamsJson(widgetDataParametersObj.getJsonObject());
            clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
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

    private void processMyResponse(ApiResponse response) {
        // LOADING starts progress, ERROR reports failure, and SUCCESS replaces the list and
        // renders it, either straight away or after asking for personalized widgets. Any exception
        // is logged and printed rather than thrown.
        try {
            switch (response.status) {
                case LOADING:
                    onApiProgressStart();
                    break;
                case SUCCESS:
                    // The list is cleared first so that a reload or retry replaces the widgets
                    // instead of appending to them.
                    if (widgetRenderDataList.size() > 0) {
                        widgetRenderDataList.clear();
                    }
                    widgetRenderDataList.addAll(response.data);
                    // An empty reply is reported as a failure with an "Empty Result." exception
                    // and nothing is drawn.
                    if (widgetRenderDataList.size() == 0) {
                        Exception e = new Exception("Empty Result.");
                        onError(ApiFailureType.Failure, e);
                    } else {
                        // A non-blank personalization base URL selects the two-stage path;
                        // otherwise EMPTY placeholders are stripped and the list is drawn at once.
                        if (appConfig != null && appConfig.getPersonalizationBaseUrl() != null
                                && !"".equalsIgnoreCase(appConfig.getPersonalizationBaseUrl().trim())) {
                            if (ApiCallMode.Segregate.equals(apiCallMode)) {
                                // The copy drops EMPTY placeholders for display while the shared
                                // list keeps them, because parsePersonalizedResponse finds
                                // sections by position in that list.
                                ArrayList<WidgetToRender> temp = (ArrayList<WidgetToRender>) widgetRenderDataList.clone();
                                for (Iterator<WidgetToRender> iterator = temp.iterator(); iterator.hasNext(); ) {
                                    WidgetToRender widgetToRender = iterator.next();
                                    if (widgetToRender != null
                                            && widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                                        iterator.remove();
                                    }
                                }
                                // In Segregate mode success is reported here, before the
                                // personalized call, even when the filtered copy turns out empty.
                                onApiFetchSuccessful();
                                widgetRenderedSuccessful();
                                if (temp.size() > 0) {
                                    setItemDecorator();
                                    viewAdapter.setWidgetToRenderList(temp);
                                    recyclerView.setLayoutManager(getGridSpannableLayoutManager(temp));
                                    viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                                    viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                                    viewAdapter.notifyDataSetChanged();
                                }
                            }
                            //Call Api and respond
                            String personilzedBaseUrl = appConfig.getPersonalizationBaseUrl();
                            // A new client is built for each successful reply, aimed at the
                            // personalization base URL. Retrofit tries converters in the order
                            // added, so plain scalar types go through the scalars converter before
                            // Gson.
                            ApiCallInterface apiCallInterface = new Retrofit.Builder()
                                    .baseUrl(personilzedBaseUrl)
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .client(okHttpClient).build()
                                    .create(ApiCallInterface.class);
                            // The context set through setNdnContextObject wins over the config's
                            // context; if both are empty, no context is set.
                            if (landingPageViewModel != null && localContextObject != null && localContextObject.length() != 0) {
                                landingPageViewModel.setNdnContext(getNdnContextJsonObject());
                            } else if (landingPageViewModel != null && (appConfig.getNdnContext() != null && appConfig.getNdnContext().length() != 0)) {
                                landingPageViewModel.setNdnContext(appConfig.getNdnContext());
                            }
                            // Observing with the view lifecycle owner stops delivery once the view
                            // is destroyed.
                            landingPageViewModel.getPersonalizedWidgets(appConfig, apiCallInterface, 1)
                                    .observe(getViewLifecycleOwner(), this::processPersonalizedResponse);
                        } else {

                            // The non-personalized path filters the shared list in place.
                            for (Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator(); iterator.hasNext(); ) {
                                WidgetToRender widgetToRender = iterator.next();
                                if (widgetToRender != null
                                        && widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                                    iterator.remove();
                                }
                            }
                            if (widgetRenderDataList.size() == 0) {
                                Exception e = new Exception("Empty Result.");
                                onError(ApiFailureType.Failure, e);
                                // Leaves the switch, so nothing is drawn when every widget was an
                                // EMPTY placeholder.
                                break;
                            }
                            onApiFetchSuccessful();
                            widgetRenderedSuccessful();
                            setItemDecorator();
                            viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                            viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                            viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                            recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                            viewAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case ERROR:
                    onError(ApiFailureType.Failure, response.error);
                    break;
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }

    }

    private void processPersonalizedResponse(PersonalizedDataHolder response) {
        // Only SUCCESS and ERROR are handled; any other status is ignored. On SUCCESS the merge
        // runs through an Observable on the main thread. Its errors go to the failure branch,
        // which still draws the unpersonalized widgets when any remain.
        try {
            if (response.status == APIStatus.SUCCESS) {
                Observable.fromCallable(
                        () -> parsePersonalizedResponse(response)
                ).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(widgetToRenderArrayList -> {
                            // The emitted list is widgetRenderDataList itself, so checking the
                            // field is the same as checking the result.
                            if (widgetRenderDataList.size() == 0) {
                                Exception e = new Exception("Empty Result.");
                                onError(ApiFailureType.Failure, e);
                            } else {
                                // Segregate mode already reported success in processMyResponse.
                                if (!ApiCallMode.Segregate.equals(apiCallMode)) {
                                    onApiFetchSuccessful();
                                    widgetRenderedSuccessful();
                                }
                                setItemDecorator();
                                viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                                viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                                viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                                recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                                viewAdapter.notifyDataSetChanged();
                            }
                        }, throwable -> {
                            // In Segregate mode the EMPTY placeholders are not removed, so they
                            // count toward the size check below; that mode's base widgets are
                            // already on screen.
                            if (!ApiCallMode.Segregate.equals(apiCallMode)) {
                                for (Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator(); iterator.hasNext(); ) {
                                    WidgetToRender widgetToRender = iterator.next();
                                    if (widgetToRender != null
                                            && widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                                        iterator.remove();
                                    }
                                }
                            }

                            // When base widgets remain, the host gets PersonalizeFailure and,
                            // outside Segregate mode, the base widgets are still drawn. Only an
                            // empty list produces a plain Failure.
                            if (widgetRenderDataList.size() > 0) {
                                onError(ApiFailureType.PersonalizeFailure, throwable);
                                if (!ApiCallMode.Segregate.equals(apiCallMode)) {
                                    onApiFetchSuccessful();
                                    widgetRenderedSuccessful();
                                    setItemDecorator();
                                    viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                                    viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                                    viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                                    recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                                    viewAdapter.notifyDataSetChanged();
                                }
                            } else {
                                onError(ApiFailureType.Failure, throwable);
                            }
                        });
            } else if (response.status == APIStatus.ERROR) {
                // Same fallback as the error branch of the Observable, driven by an error status
                // from the view model instead of a thrown error.
                if (!ApiCallMode.Segregate.equals(apiCallMode)) {
                    for (Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator(); iterator.hasNext(); ) {
                        WidgetToRender widgetToRender = iterator.next();
                        if (widgetToRender != null
                                && widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                            iterator.remove();
                        }
                    }
                }
                if (widgetRenderDataList.size() > 0) {
                    onError(ApiFailureType.PersonalizeFailure, response.error);
                    if (!ApiCallMode.Segregate.equals(apiCallMode)) {
                        onApiFetchSuccessful();
                        widgetRenderedSuccessful();
                        setItemDecorator();
                        viewAdapter.setSectionMap(landingPageViewModel.getSectionMap());
                        viewAdapter.isNykaaV2Theme("nykaav2".equalsIgnoreCase(pageUITheme));
                        viewAdapter.setWidgetToRenderList(widgetRenderDataList);
                        recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
                        viewAdapter.notifyDataSetChanged();
                    }
                } else {
                    onError(ApiFailureType.Failure, response.error);
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }

    }

    private void pushImpressionDataToPipeLine() {

        // The client config is loaded lazily because onCreate may have run before the SDK had one.
        if (clientAppConfig == null) {
            clientAppConfig = NdnSDK.getInstance().getClientConfig();
        }
        if ((clientAppConfig != null && clientAppConfig.getIsTrackingDisable())) {
            return;
        }
        Intent serviceIntent1 = new Intent();
        // With no appConfig, only this visitor map is sent.
        serviceIntent1.putExtra("visitorMap", gson.toJson(visitor.getVisitedMap()));

        if (appConfig != null) {
            // Missing config values are sent as empty strings, so the service always receives
            // every key.
            serviceIntent1.putExtra("clientAppSessionId", (appConfig.getSessionId() != null) ? appConfig.getSessionId() : "");
            // A non-blank value from setMcId overrides the config's mcId.
            if (mcId != null && !"".equalsIgnoreCase(mcId.trim())) {
                serviceIntent1.putExtra("clientMcId", mcId);
            } else {
                serviceIntent1.putExtra("clientMcId", (appConfig.getMcId() != null) ? appConfig.getMcId() : "");
            }
            serviceIntent1.putExtra("appVersion", (appConfig.getAppVersion() != null) ? appConfig.getAppVersion() : "");
            serviceIntent1.putExtra("customerId", (appConfig.getCustomerId() != null) ? appConfig.getCustomerId() : "");
            serviceIntent1.putExtra("deviceId", (appConfig.getDeviceId() != null) ? appConfig.getDeviceId() : "");
            serviceIntent1.putExtra("osVersion", (appConfig.getOsVersion() != null) ? appConfig.getOsVersion() : "");
            serviceIntent1.putExtra("osName", (appConfig.getOsName() != null) ? appConfig.getOsName() : "");
            serviceIntent1.putExtra("deviceManufacturer", (appConfig.getDeviceManufacturer() != null) ? appConfig.getDeviceManufacturer() : "");
            // An empty store type in the config falls back to the SDK-wide store type.
            if (appConfig.getStoreType() != null && !"".equalsIgnoreCase(appConfig.getStoreType())) {
                serviceIntent1.putExtra("storeType", appConfig.getStoreType());
            } else {
                serviceIntent1.putExtra("storeType", NdnEnvironment.STORE_TYPE);
            }
            serviceIntent1.putExtra("clientPageData", (appConfig.getPageData() != null) ? appConfig.getPageData() : "");
        }
        PostImpressionDataService.enqueueWork(getActivity(), serviceIntent1);
    }

    /**
     * Does nothing while detached, because the decorator needs the activity.
     */
    private void setItemDecorator() {
        if (getActivity() == null) return;
        // These size values pass straight to NdnHomeGridMarginDecorator; the special theme uses 20
        // and 1, other themes 15 and 0.67.
        float height = (float) 0.67;

        // The old decorator is removed first; otherwise each render would add another one and the
        // spacing would grow.
        if (homeGridMarginDecorator != null && recyclerView != null) {
            recyclerView.removeItemDecoration(homeGridMarginDecorator);
        }
        if ("nykaav2".equalsIgnoreCase(pageUITheme)) {
            height = 1;
            homeGridMarginDecorator = new NdnHomeGridMarginDecorator(
                    getActivity(),
                    20,
                    height,
                    errorLogListener);
        } else {
            homeGridMarginDecorator = new NdnHomeGridMarginDecorator(
                    getActivity(),
                    15,
                    height,
                    errorLogListener);
        }
        if (recyclerView != null) {
            recyclerView.addItemDecoration(homeGridMarginDecorator);
        }
    }

    /**
     * Inverts a width-to-height ratio; zero, negative and NaN values all fail the check and become
     * 1. For example, 2.0 returns 0.5 and -3 returns 1.
     */
    private float getHeightToWidthAspectRatio(float heightWidthAspectRatio) {
        float ratio = heightWidthAspectRatio;
        if (!(ratio > 0)) {
            ratio = 1;
        }
        return 1 / ratio;
    }

    /**
     * Applies the background chosen by the "hpBkgType" entry: none, a solid color, a two-color
     * gradient, a bundled tiled pattern for certain stores, or a remote image. The theme is
     * recorded before any early return, so it updates even when the background does not change.
     */
    private void setUpBackground(Map<String, String> viewStyleMap) {
        pageUITheme = viewStyleMap.get("page_ui_theme");
        if ("none".equalsIgnoreCase(viewStyleMap.get("hpBkgType"))) {
            return;
        }
        if ("color".equalsIgnoreCase(viewStyleMap.get("hpBkgType"))) {
            String bkgColor = viewStyleMap.get("hpBkgColor");
            // A blank or unparseable color leaves the current background as it is, because parse
            // errors are ignored.
            if (bkgColor != null && !"".equalsIgnoreCase(bkgColor.trim())) {
                try {
                    int bkColor = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgColor.trim()));
                    parent.setBackgroundColor(bkColor);
                } catch (Exception ignored) {
                }
            }
        } else if ("color_gradient".equalsIgnoreCase(viewStyleMap.get("hpBkgType"))) {
            // Both gradient ends start transparent, so a missing or bad color fades into
            // transparency.
            int start = getResources().getColor(R.color.ndn_transparent);
            int end = getResources().getColor(R.color.ndn_transparent);
            String viewBkgColor = viewStyleMap.get("hpBkgColor");
            if (viewBkgColor != null && !"".equalsIgnoreCase(viewBkgColor.trim())) {
                try {
                    start = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(viewBkgColor.trim()));
                } catch (Exception ignored) {
                }
            }
            String viewBkgColorEnd = viewStyleMap.get("hpBkgColorEnd");
            if (viewBkgColorEnd != null && !"".equalsIgnoreCase(viewBkgColorEnd.trim())) {
                try {
                    end = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(viewBkgColorEnd.trim()));
                } catch (Exception ignored) {
                }
            }

            int degreeInt = NdnUtils.getIntFromString(viewStyleMap.get("hpBkgColorDegree"));

            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            // Degrees are matched in steps of 45. Any other value, including 0, keeps TOP_BOTTOM;
            // for example, "90" gives RIGHT_LEFT and "100" gives TOP_BOTTOM.
            switch (degreeInt) {
                case 45:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 90:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 135:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 225:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 270:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 315:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
            }
            int[] colors = {start, end};
            GradientDrawable gd = new GradientDrawable(orientation, colors);
            parent.setBackground(gd);

        } else {
            // The two pattern types are honored only for one store type; for other stores they
            // fall through to the image branch.
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                    && "pattern1".equalsIgnoreCase(viewStyleMap.get("hpBkgType"))) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.ndn_beauty_home_bg);
                if (bitmapDrawable != null) {
                    // Repeating on both axes tiles the pattern over the whole page instead of
                    // stretching it.
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    parent.setBackground(bitmapDrawable);
                }
            } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                    && "pattern2".equalsIgnoreCase(viewStyleMap.get("hpBkgType"))) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.ndn_beauty_home_pattern_two);
                if (bitmapDrawable != null) {
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    parent.setBackground(bitmapDrawable);
                }
            } else {
                String bkgImageUrl = viewStyleMap.get("hpBkgImageUrl");

                // Nothing changes when the image URL is empty.
                if (!TextUtils.isEmpty(bkgImageUrl)) {
                    int imageHorizontalPercentage = NdnUtils.getIntFromString(viewStyleMap.get("imageHorizontalPercentage"));
                    // A missing or non-positive percentage means the image spans the full width.
                    if (imageHorizontalPercentage <= 0) {
                        imageHorizontalPercentage = 100;
                    }
                    float widgetHeightToWidthRatio = 1;
                    float aspectRatio = NdnUtils.getFloatFromString(viewStyleMap.get("image_aspect_ratio"));
                    if (aspectRatio != 0) {
                        widgetHeightToWidthRatio = getHeightToWidthAspectRatio(aspectRatio);
                    }
                    // Width is a share of the full screen width, not of this view. For example,
                    // 1080 px at 50 percent gives 540 px, and the height follows from the inverted
                    // aspect ratio.
                    int viewWidth = Resources.getSystem().getDisplayMetrics().widthPixels * imageHorizontalPercentage / 100;
                    int heightCal = NdnImageLoader.getViewHeight(viewWidth, widgetHeightToWidthRatio);

                    // Vertical tiling is on only when the value is "true", ignoring case; anything
                    // else, or no value, turns it off.
                    String verticalRepeat = !TextUtils.isEmpty(viewStyleMap.get("imageVerticalRepeat")) ? viewStyleMap.get("imageVerticalRepeat") : "false";

                    // Copied into locals so the anonymous target can read them, since Java
                    // requires captured locals to be effectively final.
                    int finalImageHorizontalPercentage1 = imageHorizontalPercentage;
                    String finalVerticalRepeat = verticalRepeat;
                    Glide.with(this)
                            .load(viewStyleMap.get("hpBkgImageUrl"))
                            .apply(new RequestOptions()
                                    .override(viewWidth, heightCal)
                            )
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(
                                        @NonNull Drawable resource,
                                        Transition<? super Drawable> transition
                                ) {
                                    // Tile modes exist only on BitmapDrawable, hence the cast.
                                    // Horizontal tiling is used only when the image is narrower
                                    // than the screen.
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    if (finalImageHorizontalPercentage1 < 100) {
                                        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                                    }
                                    if ("true".equalsIgnoreCase(finalVerticalRepeat)) {
                                        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                                    }
                                    parent.setBackground(bitmapDrawable);
                                }
                            });
                }
            }
        }

    }

    private void showEntryConfigPopDialog(Context context, String appLink) {
        // The dialog cannot be cancelled, so it closes only through the close button or the web
        // view's back-key handling below.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ndn_entry_config_popup_layout);
        LinearLayout close = dialog.findViewById(R.id.close_dialog);
        NdnEntryConfigPopUpWebView configPopUpWebView = dialog.findViewById(R.id.web_view);
        // The user agent is replaced only when a non-blank one was configured.
        if (configPopUpWebView.webView != null) {
            if (configPopUpWebView.webView.getSettings() != null
                    && userAgent != null
                    && !"".equalsIgnoreCase(userAgent.trim())) {
                configPopUpWebView.webView.getSettings().setUserAgentString(userAgent);
            }
            // The page's JavaScript sees an object named "AndroidFunction": the host's interface
            // if one is given, otherwise a default one that routes clicks to widgetClickListener.
            if (webInterfaceListener != null && webInterfaceListener.getWebInterface() != null) {
                configPopUpWebView.webView.addJavascriptInterface(webInterfaceListener.getWebInterface(), "AndroidFunction");
            } else {
                NdnWebInterface ndnWebInterface = new NdnWebInterface();
                ndnWebInterface.setClickInterface(widgetClickListener);
                configPopUpWebView.webView.addJavascriptInterface(ndnWebInterface, "AndroidFunction");
            }
            configPopUpWebView.webView.setOnKeyListener(
                    (v, keyCode, event) -> {
                        // Only the key-down event is handled, so one back press is not processed
                        // twice. Back first walks the web history and closes the dialog only when
                        // there is none.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            WebView wb = (WebView) v;
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (wb.canGoBack()) {
                                    wb.goBack();
                                    return true;
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }
                        return false;
                    });
        }
        configPopUpWebView.load(appLink);

        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Tracked so onStop can dismiss the popup; the list is created on first use.
        if (entryConfigDialogList == null) {
            entryConfigDialogList = new ArrayList<>();
        }
        entryConfigDialogList.add(dialog);
    }

    private void widgetRenderedSuccessful() {
        // Ends progress, either through the listener or by closing the fallback dialog.
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetRendered();
        } else {
            progressDialog.dismiss();
        }
    }

    // Action: 1 = add, 2 = remove; status: 1 = success, 2 = failure
    @Override
    public void ndnAddToWishListFailure(int productId, String price, int position) {
        // All four wishlist callbacks are dropped while no adapter exists; productId, price and
        // position reach the adapter unchanged.
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1, 2, productId, price, position);
        }
    }

    @Override
    public void ndnAddToWishListSuccess(int productId, String price, int position) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(1, 1, productId, price, position);
        }
    }

    @Override
    public void ndnRemoveFromWishListFailure(int productId, String price, int position) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(2, 2, productId, price, position);
        }
    }

    @Override
    public void ndnRemoveFromWishListSuccess(int productId, String price, int position) {
        if (viewAdapter != null) {
            viewAdapter.ndnAddToWishListStatusListener(2, 1, productId, price, position);
        }
    }


    @Override
    public void onClick(View v) {
        // Back finishes the hosting activity and then notifies the listener; the store button only
        // notifies the listener.
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            if (fullPageToolbarListener != null) {
                fullPageToolbarListener.didOnBackBtnClick();
            }
        } else if (id == R.id.toolbar_store) {
            if (fullPageToolbarListener != null) {
                fullPageToolbarListener.didOnStoreClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a themed inflater by store type; an unknown store leaves it null, and onCreateView
        // then uses the default theme.
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkFashionTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkInternationalFashionTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkBeautyTheme));
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkMenTheme));
        }

        // Created here rather than in onStart so the timer subscription always has a container to
        // join.
        disposable = new CompositeDisposable();
        getLifecycle().addObserver(new WidgetLifecycleObserver());
        // This replaces RxJava's process-wide error handler, so undeliverable errors from any
        // stream are printed instead of reaching the default handler, which would crash the app.
        RxJavaPlugins.setErrorHandler(throwable -> System.out.println("Impression Undeliverable exception Fragment: " + throwable.toString()));
        clientAppConfig = NdnSDK.getInstance().getClientConfig();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved state may hold NdnVisitParcelable objects, which need this class loader to be
        // read back.
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(NdnVisitParcelable.class.getClassLoader());
        }

        // Runs before the adapter and view model are set up below, since they read gson and
        // viewModelFactory.
        NdnRealEstateHelper.getAppComponent().doInjection(this);


        widgetScrollPublisher = PublishSubject.create();
        if (localInflater == null) {
            localInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.NdnSdkDefaultTheme));
        }
        View homeWidgetFragmentView = localInflater.inflate(R.layout.ndn_fragment_with_toolbar_layout, container, false);
        parent = homeWidgetFragmentView.findViewById(R.id.parent);
        toolbarTitle = homeWidgetFragmentView.findViewById(R.id.page_title);
        toolbarBack = homeWidgetFragmentView.findViewById(R.id.toolbar_back);
        toolbarBack.setOnClickListener(this);
        toolbarStore = homeWidgetFragmentView.findViewById(R.id.toolbar_store);
        toolbarStore.setOnClickListener(this);
        recyclerView = homeWidgetFragmentView.findViewById(R.id.recyclerView);
        Bundle bundle;
        bundle = getArguments();
        // Only a config passed in the arguments sets apiCallMode; the default config leaves it
        // null, which acts as non-Segregate mode.
        if (bundle != null && bundle.containsKey("config") && bundle.get("config") != null) {
            appConfig = (NdnRealEstateConfig) bundle.getSerializable("config");
            if (appConfig != null) {
                apiCallMode = appConfig.getApiCallMode();
            }
        } else {
            // The default config requests a homepage chosen by store type, with page section "*".
            String pageType = NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                    ? "app-homepage" : "nf-app-homepage";
            NdnRealEstateConfig.RealEstateConfigBuilder builder = new NdnRealEstateConfig.RealEstateConfigBuilder(pageType);
            builder.setPageSection("*");
            appConfig = builder.build();
        }
        impressionThreshHoldSize = appConfig != null && appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        // A pool and adapter created earlier by a setter are reused here, keeping any listeners
        // already attached to them.
        if (viewAdapter == null) {
            if (pool == null) {
                pool = new RecyclerView.RecycledViewPool();
                pool.setMaxRecycledViews(23, 0);
            }
            viewAdapter = new WidgetViewAdapter(pool);
        }
        Rect bounds = new Rect();
        viewAdapter.setGson(gson);
        viewAdapter.setVisibleRect(bounds);
        viewAdapter.setPublisher(widgetScrollPublisher);
        viewAdapter.setPageTitleInterface(this);
        viewAdapter.setLifeCycle(this);
        viewAdapter.setApiProgressInterface(apiStatusListener);
        viewAdapter.setWebInterfaceObj(webInterfaceListener);
        // RecyclerView rejects a stable-id change once the adapter has observers, so it is set
        // only before the adapter is first attached.
        if (!viewAdapter.hasObservers()) {
            viewAdapter.setHasStableIds(true);
        }
        visitor = NdnVisitor.getInstance(NdnVisitor.NDN_SDK_PAGE_TRACKING);
        viewAdapter.setVisitListener(visitor);
        if (nkRemoteConfigListener != null) {
            viewAdapter.setNkRemoteConfigListener(nkRemoteConfigListener);
        }
        viewAdapter.setPageType(appConfig.getPageType());
        userAgent = appConfig.getUserAgent();
        viewAdapter.setUserAgent(userAgent);
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(23, 0);
        }
        recyclerView.setRecycledViewPool(pool);
        try {
            // The list is usually empty here, so this first manager has no span lookup; a proper
            // one is installed once data arrives.
            recyclerView.setLayoutManager(getGridSpannableLayoutManager(widgetRenderDataList));
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }

        recyclerView.setAdapter(viewAdapter);
        // Created after the adapter is attached, but before the fetch below can report LOADING.
        progressDialog = NdnUtils.getProgressDialog(getContext(), "Please wait...");
        // Scoped to this fragment, so the view model outlives configuration changes while the view
        // does not.
        landingPageViewModel = new ViewModelProvider(this, viewModelFactory).get(LandingPageViewModel.class);
        landingPageViewModel.setClientWidgetToRenderListener(widgetSubAdapter);
        landingPageViewModel.setNkRemoteConfigListener(nkRemoteConfigListener);
        // Observers are registered before the fetch starts; the landing request is made once per
        // call to getLandingWidgetFromApi.
        landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), this::processEntryConfigWg);
        landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), this::setUpBackground);
        landingPageViewModel.getLandingWidgetFromApi(appConfig, 1).observe(getViewLifecycleOwner(),
                this::processMyResponse);
        return homeWidgetFragmentView;
    }

    @Override
    public void onStart() {
        // A tick counter s is emitted every 2 s starting at 0. Tick 0 never flushes. For example,
        // with a threshold of 50, a map of 51 entries flushes at the next tick. Tick 10, about 22
        // s in, flushes even one entry, and so does every tenth tick after it. Each onStart starts
        // a new timer because onStop clears the old one.
        super.onStart();
        // Every 2 seconds, flush impressions once the threshold is crossed or every 10th tick
        Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> {
                    return visitor != null && s > 0
                            && (visitor.getVisitedMap().size() > impressionThreshHoldSize
                            || (s % 10 == 0 && visitor.getVisitedMap().size() > 0));
                })
                .doOnError(e -> {
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onStop can stop the timer; otherwise it would keep flushing
                        // while the fragment is stopped.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Long s) {
                        // The map is cleared right after the push so the next tick does not resend
                        // the same entries.
                        pushImpressionDataToPipeLine();
                        visitor.clearHashMap();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Impressions are pushed on stop only while a network is connected; otherwise they stay in
        // the map for a later flush.
        if (visitor != null && visitor.getVisitedMap().size() > 0 && NdnUtils.isNetworkConnected(getContext())) {
            pushImpressionDataToPipeLine();
            visitor.clearHashMap();
        }
        if (disposable != null) {
            disposable.clear();
        }
        // Open popups are closed on stop but kept in the list.
        if (entryConfigDialogList != null) {
            for (Dialog dialog : entryConfigDialogList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

    }


    /**
     * Merges personalized widgets, keyed by section position, into the shared list in place and
     * then removes all EMPTY placeholders. Keys of -1 and empty lists are skipped, and each scan
     * starts at previousPos. With "partial", placeholders of the section are overwritten in order
     * and the extra widgets are inserted after them. For example, sections [1,2,2,3] with three
     * section-2 widgets become [1,A,B,C,3], and the next scan starts at index 4. With "full", all
     * widgets go in before the first match, so [1,2,3] with [A,B] becomes [1,A,B,2,3] before EMPTY
     * entries are removed.
     */
    public ArrayList<WidgetToRender> parsePersonalizedResponse(PersonalizedDataHolder response) {

        if (response.data != null && response.data.size() > 0) {
            int previousPos = 0;
            for (Map.Entry<Integer, ArrayList<WidgetToRender>> entry : response.data.entrySet()) {
                ArrayList<WidgetToRender> iterator = entry.getValue();
                int sectionPosition = entry.getKey();
                if (sectionPosition == -1 || iterator == null || iterator.size() <= 0) {
                    continue;
                }
                int count = 0;
                for (int i = previousPos; i < widgetRenderDataList.size(); i++) {
                    // count holds how many earlier-section items were passed, so previousPos can
                    // skip them on the next key.
                    if (widgetRenderDataList.get(i).getSectionPosition() < sectionPosition) {
                        count++;
                    } else if (widgetRenderDataList.get(i).getSectionPosition() == sectionPosition) {
                        String personalizationType = widgetRenderDataList.get(i).getPersonalizationValue();
                        if ("partial".equalsIgnoreCase(personalizationType)) {

                            int j = 0;
                            for (j = 0; j < iterator.size(); j++) {
                                // Overwriting stops when the list ends or the next item belongs to
                                // another section; the remaining widgets are then inserted.
                                if (i <= widgetRenderDataList.size() - 1 && widgetRenderDataList.get(i).getSectionPosition() == sectionPosition) {
                                    widgetRenderDataList.set(i, iterator.get(j));
                                } else {
                                    break;
                                }
                                i++;
                            }
                            for (; j < iterator.size(); j++) {
                                // Inserting stops at the first personalized widget that claims a
                                // different section.
                                if (iterator.get(j).getSectionPosition() == sectionPosition) {
                                    widgetRenderDataList.add(i, iterator.get(j));
                                    i++;
                                } else {
                                    break;
                                }
                            }

                            previousPos = j + count;
                            break;
                        } else if ("full".equalsIgnoreCase(personalizationType)) {
                            // A full merge inserts before the placeholders, which stay in the list
                            // until the EMPTY cleanup at the end removes them.
                            widgetRenderDataList.addAll(i, iterator);
                            previousPos = i + iterator.size() - 1;
                        }
                        break;
                    }
                }

            }
        }
        // The cleanup also runs when response.data is empty, so the list comes back free of EMPTY
        // entries either way.
        for (Iterator<WidgetToRender> iterator = widgetRenderDataList.iterator(); iterator.hasNext(); ) {
            WidgetToRender widgetToRender = iterator.next();
            if (widgetToRender != null
                    && widgetToRender.getWidgetType() == WidgetType.EMPTY) {
                iterator.remove();
            }
        }
        return widgetRenderDataList;
    }

    @Override
    public void setPageTitle(String title) {
        // A null title is ignored; any other title updates the toolbar and is forwarded to the
        // host.
        if (title != null) {
            toolbarTitle.setText(title);
            if (fullPageToolbarListener != null) {
                fullPageToolbarListener.setPageTitle(title);
            }
        }
    }


    public void reloadFragment(NdnRealEstateConfig config) {
        // Impressions are pushed before the config is swapped, so they carry the earlier config's
        // session and page values.
        if (visitor != null && visitor.getVisitedMap().size() > 0 && NdnUtils.isNetworkConnected(getContext())) {
            pushImpressionDataToPipeLine();
            visitor.clearHashMap();
        }
        // A null config only flushes impressions and leaves the page as it is.
        if (config != null) {
            appConfig = config;
            apiCallMode = appConfig.getApiCallMode();
            impressionThreshHoldSize = appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;
            userAgent = config.getUserAgent();
            viewAdapter.setUserAgent(userAgent);
            viewAdapter.setPageType(appConfig.getPageType());
            viewAdapter.setWebInterfaceObj(webInterfaceListener);
            // Old observers are removed first so one reply does not reach the handlers twice. The
            // view must exist, since getViewLifecycleOwner is used.
            landingPageViewModel.getEntryConfigWidgetLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getAppConfigLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), this::processEntryConfigWg);
            landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), this::setUpBackground);
            // The reply replaces the current widgets, because processMyResponse clears the list
            // before adding.
            landingPageViewModel.getLandingWidgetFromApi(appConfig, 1).observe(getViewLifecycleOwner(),
                    this::processMyResponse);
        }

    }

    public void retry() {
        // Repeats the fetch with the current config and re-registers the observers, without
        // flushing impressions or changing listeners.
        if (appConfig != null) {
            impressionThreshHoldSize = appConfig.getImpressionThreshHoldSize() > 0 ? appConfig.getImpressionThreshHoldSize() : 50;
            landingPageViewModel.getEntryConfigWidgetLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getAppConfigLiveData().removeObservers(getViewLifecycleOwner());
            landingPageViewModel.getEntryConfigWidgetLiveData().observe(getViewLifecycleOwner(), this::processEntryConfigWg);
            landingPageViewModel.getAppConfigLiveData().observe(getViewLifecycleOwner(), this::setUpBackground);
            landingPageViewModel.getLandingWidgetFromApi(appConfig, 1).observe(getViewLifecycleOwner(),
                    this::processMyResponse);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Scrolling is skipped when nothing has been loaded.
            if (widgetRenderDataList != null && widgetRenderDataList.size() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    public void setMcId(String mcId) {
        // Overrides the config's mcId in impression payloads when non-blank.
        this.mcId = mcId;
    }

    public void setFullPageToolbarListener(NdnSDK.FullPageToolbarListener fullPageToolbarListener) {
        this.fullPageToolbarListener = fullPageToolbarListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        // Creates the list, pool and adapter if they are missing, so the listener can be attached
        // before onCreateView. It is also used for entry-config clicks and by the popup's default
        // JavaScript interface.
        this.widgetClickListener = widgetClickListener;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(23, 0);
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(pool);
            viewAdapter.setOnClick(widgetClickListener);
        } else {
            viewAdapter.setOnClick(widgetClickListener);
        }
    }

    public void setApiProgressDialogStatusListener(NdnSDK.ApiStatusListener apiStatusListener) {
        // Read at each progress callback to choose between itself and the fallback dialog. The
        // adapter receives it only in onCreateView, so it should be set before then.
        this.apiStatusListener = apiStatusListener;
    }

    public void setProductWishListListener(NdnSDK.NdnProductWishListListener productWishListListener) {
        // Like the other setters, it creates the adapter when needed so the listener is in place
        // before the view exists.
        this.productWishListListener = productWishListListener;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(23, 0);
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(pool);
        }
        viewAdapter.setProductWishListListener(productWishListListener);
    }

    @Override
    public void setNdnContextObject(JSONObject contextObject) {
        if (contextObject != null) {
            if (landingPageViewModel != null) {
                localContextObject = contextObject;
                landingPageViewModel.setNdnContext(contextObject);
            }
        }
        if (contextObject != null) {
            localContextObject = contextObject;
        }
    }

    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        // Passes the listener to the image settings, then reads a JSON value named by store type
        // and turns Brotli on when its "br" field is true. The flag is off when the field is
        // absent. Stores not named here skip that step. A missing or bad value is printed and
        // ignored.
        this.nkRemoteConfigListener = nkRemoteConfigListener;

        NdnNgUtils ndnNgUtils = NdnNgUtils.INSTANCE;
        ndnNgUtils.imageKitConfig(nkRemoteConfigListener);
        try {
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ||
                    NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                final String paginationObject = "NdnPagination";
                JSONObject object = new JSONObject(nkRemoteConfigListener.getConfigValue(paginationObject));
                NdnSDK.getInstance().enableBrotli(object.optBoolean("br"));
            } else if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                final String ndnConfigObject = "ndnConfig";
                JSONObject object = new JSONObject(nkRemoteConfigListener.getConfigValue(ndnConfigObject));
                NdnSDK.getInstance().enableBrotli(object.optBoolean("br"));
            }
        } catch (Exception x) {
            x.printStackTrace();
        }

        // The view model exists only after onCreateView; the adapter receives this listener in
        // onCreateView.
        if (landingPageViewModel != null) {
            landingPageViewModel.setNkRemoteConfigListener(nkRemoteConfigListener);
        }
    }

    public void setWebInterfaceListener(NdnSDK.WebInterfaceListener webInterfaceListener) {
        this.webInterfaceListener = webInterfaceListener;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        // When null, errors caught in this class are dropped instead of logged.
        this.errorLogListener = errorLogListener;
    }

    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        // The adapter receives it at once, creating the adapter if needed; the view model gets it
        // only in onCreateView.
        this.widgetSubAdapter = widgetSubAdapter;
        if (widgetRenderDataList == null) {
            widgetRenderDataList = new ArrayList<>();
        }
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(23, 0);
        }
        if (viewAdapter == null) {
            viewAdapter = new WidgetViewAdapter(pool);
            viewAdapter.setWidgetSubAdapter(widgetSubAdapter);
        } else {
            viewAdapter.setWidgetSubAdapter(widgetSubAdapter);
        }
    }
}
