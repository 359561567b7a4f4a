/*
 * Fetches the widget sections for one screen through the injected Repository and turns them into
 * NdnRealEstateView instances for callers. initialize registers an observer on the repository's
 * widget LiveData and starts the fetch. processMyResponse either finishes at once or, when the
 * config carries a personalization base URL, starts a second fetch through a lazily built Retrofit
 * interface and finishes in processPersonalizedResponse. Finishing copies the repository's section
 * map and JSON list, drops EMPTY widgets, assigns inventory positions, and reports to the
 * ApiStatusListener or the progress dialog. Listeners must be set before initialize and
 * getSectionView, since both read them only at call time.
 */
package com.evleno.ndn_sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.di.SectionResultDeserializer;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_connection.PersonalizedDataHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.APIStatus;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.NdnRealEstateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NdnComponentManager implements MyLifecycleObserver, NdnSDK.NdnContext {


    private View parentView;
    /**
     * Replaced by the repository's sectionJsonList on each completed fetch and set to null by
     * destroy.
     */
    private List<JSONObject> sections = new ArrayList<>();
    private NdnRealEstateConfig config;
    private ProgressDialog progressDialog;
    private NdnSDK.ApiStatusListener apiStatusListener;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnScrollListener ndnScrollListener;
    private NdnSDK.NdnImpression ndnImpressionListener;
    private NdnSDK.NdnProductWishListListener productWishListListener;

    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    /**
     * Context set through setNdnContextObject; when non-empty it takes priority over the config's
     * own context for the personalized fetch.
     */
    private JSONObject localContextObject = new JSONObject();
    /**
     * Public so the generated members injector can assign it directly; okHttpClient below is
     * filled the same way.
     */
    public Repository repository;
    /**
     * After a fetch this refers to the repository's own map, not a copy, so entries removed in
     * setSectionInventoryIds also disappear from the repository's map.
     */
    private Map<String,SectionResult> sectionResultMap = new HashMap<>();
    public OkHttpClient okHttpClient;
    private int impressionThreshHoldSize;
    /**
     * Maps each inventory id to the position it was first given; the linked map keeps ids in that
     * order. Because inventoryPositions starts at -1, the first id gets 0. The map lives as long
     * as this manager, so a later fetch reuses positions already handed out.
     */
    private HashMap<String,Integer> validInventories = new LinkedHashMap<>();
    private int inventoryPositions = -1;

    private Context context;
    private LifecycleOwner lifecycle;
    private ApiCallInterface personalizedApiCallInterface;


    /**
     * Runs no injection, so repository and okHttpClient stay null on an instance made this way.
     */
    public NdnComponentManager(){

    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    public NdnComponentManager(Context context , LifecycleOwner lifecycle , NdnRealEstateConfig config){
        // Injection has to come first, because it assigns repository, which the following lines
        // use.
        NdnRealEstateHelper.getAppComponent().doInjection(this);
        this.context = context;
        this.lifecycle = lifecycle;
        this.repository.setLifeCycle(lifecycle);
        this.config = config;
        // Registers this object so that onPause and onResume below are driven by the owner's
        // lifecycle.
        registerLifecycle(lifecycle.getLifecycle());
        sectionResultMap = new HashMap<>();
        // A threshold of zero or less in the config falls back to 50; a configured value of 30 is
        // kept as 30.
        impressionThreshHoldSize = (config.getImpressionThreshHoldSize() > 0)?config.getImpressionThreshHoldSize():50;
    }

    @Override
    public void onPause() {
       LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle){
        lifecycle.addObserver(this);
    }

    public Map<String,SectionResult> getSectionResultMap(){
        return sectionResultMap;
    }

    /**
     * Returns null when the id is empty, when destroy has cleared the map, or when no section has
     * that id, for instance an EMPTY widget removed during the fetch. Listeners are copied onto
     * the new view only if they are set at this moment; setting one later does not reach views
     * already built.
     */
    public NdnRealEstateView getSectionView(String sectionId) {
        NdnRealEstateView ndnRealEstateView = null;
        if(!TextUtils.isEmpty(sectionId) && sectionResultMap!=null){
              SectionResult sectionResult = sectionResultMap.get(sectionId);
              if(sectionResult!=null){
                  // This position was assigned by validInventoryIds when the fetch completed.
                  int inventoryPosition = sectionResult.getInventoryPosition();
                  ndnRealEstateView = new NdnRealEstateView(context, parentView, lifecycle, sectionResult, impressionThreshHoldSize, inventoryPosition, widgetSubAdapter,errorLogListener);
                  if (widgetClickListener != null) {
                      ndnRealEstateView.setWidgetClickListener(widgetClickListener);
                  }
                  if (productWishListListener != null) {
                      ndnRealEstateView.setProductWishListListener(productWishListListener);
                  }
                  if (ndnScrollListener != null){
                      ndnRealEstateView.setNdnScrollListener(ndnScrollListener);
                  }
                  if(ndnImpressionListener!=null){
                      ndnRealEstateView.setNdnImpressionListener(ndnImpressionListener);
                  }
                  if(nkRemoteConfigListener!=null){
                      ndnRealEstateView.setNkRemoteConfigListener(nkRemoteConfigListener);
                  }
              }
        }
        return ndnRealEstateView;
    }


    public List<JSONObject> getSections() {
        return sections;
    }

    /**
     * Does nothing without a config. The progress dialog is created here, so when no
     * ApiStatusListener is set, this must run before any success, progress or error callback
     * fires.
     */
    public void initialize() {
        if (config == null) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = NdnUtils.getProgressDialog(context,"Please wait...");
        }

        // Needs the remote config listener to be set beforehand; otherwise the cache lookup is
        // skipped.
        if (context != null && nkRemoteConfigListener != null) {
            NdnNgUtils.INSTANCE.getCacheValue(nkRemoteConfigListener,context);
        }

        if (widgetSubAdapter != null)
            repository.setWidgetSubAdapter(widgetSubAdapter);

        repository.setErrorLogListener(errorLogListener);
        repository.setNkRemoteConfigListener(nkRemoteConfigListener);
        // Responses reach processMyResponse only while the lifecycle owner is active, and the
        // observer is dropped once the owner is destroyed.
        repository.getNdnRealStateWidgetLiveData().observe(lifecycle,
                myResponse -> processMyResponse(myResponse));
        repository.getNdnRealStateWidgets(config);
    }

    /**
     * Any status other than LOADING ends on the same path, not only success: the repository state
     * is copied and onApiFetchSuccessful is called.
     */
    private void processPersonalizedResponse(PersonalizedDataHolder it) {
        if (it.status != APIStatus.LOADING) {
            if(repository!=null){
                sectionResultMap = repository.sectionResultMap;
                setSectionInventoryIds();
                sections = repository.sectionJsonList;
            }
            onApiFetchSuccessful();
        }
    }

    /**
     * LOADING starts the progress signal. SUCCESS with null or zero-size data is reported as a
     * Failure carrying an "Empty Result." exception. ERROR forwards myResponse.error unchanged.
     */
    public void processMyResponse(ApiResponse myResponse) {
        switch (myResponse.status) {
            case LOADING:
                onApiProgressStart();
                break;

            case SUCCESS:
                if (myResponse.data == null) {
                    Exception exception = new Exception("Empty Result.");
                    onError(ApiFailureType.Failure, exception);
                } else {
                    if (myResponse.data.size() == 0) {
                        Exception exception = new Exception("Empty Result.");
                        onError(ApiFailureType.Failure, exception);
                    } else if (config != null && config.getPersonalizationBaseUrl() != null
                            && !"".equalsIgnoreCase(config.getPersonalizationBaseUrl().trim())) {
                        // A personalization base URL that is null, empty or only whitespace counts
                        // as absent, and the plain path in the final else branch runs instead.
                        String baseUrl = config.getPersonalizationBaseUrl();

                        // Built once and then cached, so a later change of the config's base URL
                        // does not rebuild it. Field names use lower_case_with_underscores,
                        // SectionResult goes through SectionResultDeserializer, and lenient
                        // parsing accepts loosely formed JSON. The scalars converter is registered
                        // before Gson, so plain String bodies are handled by it.
                        if (null == personalizedApiCallInterface) {
                            GsonBuilder gsonBuilder = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                            gsonBuilder.registerTypeAdapter(SectionResult.class, new SectionResultDeserializer());
                            Gson gson = gsonBuilder
                                    .setLenient()
                                    .create();
                            personalizedApiCallInterface = new Retrofit.Builder()
                                    .baseUrl(baseUrl)
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create(gson))
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .client(okHttpClient)
                                    .build().create(ApiCallInterface.class);

                        }
                        // Context choice: a non-empty local context object wins, otherwise a
                        // non-empty config context is used; when both are empty the repository
                        // keeps whatever context it already had.
                        if (repository != null) {
                            if (localContextObject != null && localContextObject.length() != 0) {
                                repository.setNdnContextObject(getNdnContextJsonObject());
                            } else if (config.getNdnContext() != null && config.getNdnContext().length() != 0) {
                                repository.setNdnContextObject(config.getNdnContext());
                            }
                            repository.getPersonalizedWidgets(config, personalizedApiCallInterface, 1)
                                    .observe(lifecycle, it -> processPersonalizedResponse(it));
                        }
                    } else {
                        // Without personalization the first response is final, so the same copy
                        // and success steps as in processPersonalizedResponse run here.
                        if(repository!=null){
                            sectionResultMap = repository.sectionResultMap;
                            setSectionInventoryIds();
                            sections = repository.sectionJsonList;
                        }
                        onApiFetchSuccessful();
                    }

                }
                break;

            case ERROR:
                onError(ApiFailureType.Failure, myResponse.error);
                break;
        }

    }

    private JSONObject getNdnContextJsonObject() {
        return localContextObject;
    }

    public void bindNdnRealEstateView(NdnRealEstateView ndnRealEstateView, String test) {
        if(ndnRealEstateView != null){
            ndnRealEstateView.bindAdapter();
        }
    }

    public void bindNdnRealEstateView(NdnRealEstateView ndnRealEstateView) {
        if(ndnRealEstateView != null){
            ndnRealEstateView.bindAdapter();
        }
    }

    public void setApiStatusListener(NdnSDK.ApiStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }

    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        this.widgetSubAdapter = widgetSubAdapter;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setProductWishListListener(NdnSDK.NdnProductWishListListener productWishListListener) {
        this.productWishListListener = productWishListListener;
    }

    public void setConfig(NdnRealEstateConfig config) {
        this.config = config;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * With a listener set, only the listener is told and the progress dialog is left alone;
     * otherwise the dialog created in initialize is dismissed.
     */
    private void onApiFetchSuccessful() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchedSuccessFul();
        } else {
            progressDialog.dismiss();
        }
    }

    private void onApiProgressStart() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchBegin();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Only the Throwable overload of didWidgetListFetchFailed is called here. Without a listener,
     * the failure shows only as the dialog closing.
     */
    private void onError(ApiFailureType type, Throwable e) {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(type, e);
            return;
        }
        progressDialog.dismiss();
    }

    public void setNdnScrollListener(NdnSDK.NdnScrollListener ndnScrollListener) {
        this.ndnScrollListener = ndnScrollListener;
    }

    public void setNdnImpressionListener(NdnSDK.NdnImpression ndnImpressionListener) {
        this.ndnImpressionListener = ndnImpressionListener;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener){
        this.errorLogListener = errorLogListener;
    }

    /**
     * The listener is stored, handed to NdnNgUtils, and also used at once to set the SDK-wide
     * Brotli flag.
     */
    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener){
        this.nkRemoteConfigListener = nkRemoteConfigListener;
        NdnNgUtils.INSTANCE.imageKitConfig(nkRemoteConfigListener);
        try {
            JSONObject obj;
            // Two store types read the JSON stored under "NdnPagination", and one reads the JSON
            // under "ndnConfig". The flag comes from the "br" field, which optBoolean treats as
            // false when it is absent. Any other store type leaves the flag unchanged.
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                obj = new JSONObject(nkRemoteConfigListener.getConfigValue("NdnPagination"));
                NdnSDK.getInstance().enableBrotli(obj.optBoolean("br"));
            }
            else if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                obj = new JSONObject(nkRemoteConfigListener.getConfigValue("ndnConfig"));
                NdnSDK.getInstance().enableBrotli(obj.optBoolean("br"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setNdnContextObject(JSONObject localContextObj) {
        if(localContextObj!=null && repository!=null){
            this.localContextObject = localContextObj;
            repository.setNdnContextObject(this.localContextObject);
        }
        if(localContextObj!=null)
            this.localContextObject = localContextObj;
    }

    /**
     * Uses an explicit iterator because removing entries inside a for-each loop over the map would
     * throw ConcurrentModificationException. Entries that are not EMPTY, including null entries,
     * go on to validInventoryIds, which skips nulls.
     */
    private void setSectionInventoryIds(){
        if(sectionResultMap!=null && !sectionResultMap.isEmpty()){
            Set<Map.Entry<String, SectionResult>> entrySet = sectionResultMap.entrySet();

            Iterator<Map.Entry<String, SectionResult>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, SectionResult> entry = it.next();
                SectionResult entryValue = entry.getValue();
                if(entryValue !=null && entryValue.getWidgetData().getWidgetType() == WidgetType.EMPTY){
                    it.remove();
                }
                else
                    validInventoryIds(entryValue);
            }
        }
    }

    /**
     * Ids are numbered in hash map iteration order. For example, sections with inventory ids A, B,
     * A in that order get positions 0, 1, 0. An id that NdnUtils.isEmpty reports as empty still
     * takes a number in validInventories, but the section's own position is not set.
     */
    private void validInventoryIds(SectionResult sectionResult){
        if(sectionResult!=null && validInventories != null){
            String invId = sectionResult.getInventoryId();
            if(!validInventories.containsKey(invId)){
                validInventories.put(invId,++inventoryPositions);
            }
            if(!NdnUtils.isEmpty(invId)){
                sectionResult.setInventoryPosition(validInventories.get(invId));
            }
        }
    }

    @Override
    public void destroy() {
        if(sectionResultMap!=null)
            sectionResultMap = null;
        if(sections!=null)
            sections =null;
        if(apiStatusListener!=null)
            apiStatusListener = null;
        if(widgetClickListener!=null)
            widgetClickListener = null;
        if(ndnScrollListener!=null)
            ndnScrollListener = null;
        if(config!=null)
            config =null;
    }


}
