/*
 * Background job that takes a JSON map of recorded visits from an intent, turns it into one batch
 * of impression events and posts that batch to the impression endpoint. onCreate injects Gson and
 * OkHttpClient and then builds the Retrofit service and a disposable container from them.
 * onHandleWork parses the visitorMap extra and copies optional client extras into instance fields.
 * It then calls trackHomeImpressions, which builds one event map per non-null visit and passes the
 * list to sendEvent. sendEvent adds getCommonFields, which reads those same instance fields, so
 * the fields have to be set before the send; the network result is discarded.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public  class PostImpressionDataService extends JobIntentService {
    /**
     * Client values copied from intent extras in onHandleWork and read by getCommonFields. Nothing
     * resets them between work items on the same instance, so an extra missing from a later intent
     * keeps the earlier value.
     */
    String clientMcId="",appVersion="",customerId="",environment="";
    String deviceId="",osVersion="",osName="",clientPageData ="",deviceManufacturer="";
    String clientAppSessionId="";
    /**
     * Fixed job id passed to JobIntentService.enqueueWork for every enqueue of this service.
     */
    static final int JOB_ID = 1001;
    String storeType = "";

    Context context;
    /**
     * Gson target type used to parse the visitorMap extra: a HashMap from string keys to
     * NdnVisitParcelable.
     */
    Type type;
    /**
     * Assigned through PostImpressionDataService_MembersInjector and null until injection runs.
     * onCreate needs it before it builds Retrofit.
     */
    @Inject
    Gson gson;
    @Inject
    OkHttpClient okHttpClient;
    /**
     * Built in onCreate against BASE_URL_IMPRESSION; setApiCallInterface can replace it.
     */
    ApiCallInterface apiCallInterface;

    /**
     * Convenience method for enqueuing work; null intents are ignored.
     * <p>
     * The extras of the intent are read in onHandleWork().
     *
     * @param context   context used to enqueue the work
     * @param work      intent carrying the visitor map and client fields
     */
    public static void enqueueWork(Context context, Intent work) {
        if (work != null) {
            enqueueWork(context, PostImpressionDataService.class, JOB_ID, work);
        }
    }

    /**
     * Builds the common_fields object sent once per batch, with keys taken from the
     * ImpressionCommonFields constant names. Before any work has been handled, the client values
     * here are still empty strings.
     */
    public JSONObject getCommonFields() throws JSONException {
        JSONObject commonFieldsObj = new JSONObject();
        commonFieldsObj.put(ImpressionCommonFields.platform.name(), "Android");

        // When there is no application context the vertical key is left out rather than sent
        // empty.
        if (getApplicationContext() != null) {
            commonFieldsObj.put(ImpressionCommonFields.vertical.name(), getApplicationContext().getPackageName());
        }
        commonFieldsObj.put(ImpressionCommonFields.app_version.name(), appVersion);
        commonFieldsObj.put(ImpressionCommonFields.device_model.name(), Build.MODEL);
        commonFieldsObj.put(ImpressionCommonFields.session_id.name(), clientAppSessionId);
        commonFieldsObj.put(ImpressionCommonFields.mc_id.name(), clientMcId);
        commonFieldsObj.put(ImpressionCommonFields.customer_id.name(), customerId);
        commonFieldsObj.put(ImpressionCommonFields.store.name(), storeType);
        // Taken when the batch is sent. Each event carries its own visit timestamp, set in
        // trackHomeImpressions.
        String timeStamp =  NdnUtils.getTimeStampInMilliSecond();
        commonFieldsObj.put(ImpressionCommonFields.timestamp.name(), timeStamp);
        // Any config other than Prod is reported as preprod.
        commonFieldsObj.put(ImpressionCommonFields.environment.name(), NdnEnvironmentConfig.Prod == NdnEnvironment.ENVIRONMENT_CONFIG ? "prod" : "preprod");
        commonFieldsObj.put(ImpressionCommonFields.device_id.name(), deviceId);
        commonFieldsObj.put(ImpressionCommonFields.os_version.name(), osVersion);
        commonFieldsObj.put(ImpressionCommonFields.os_name.name(), osName);
        commonFieldsObj.put(ImpressionCommonFields.device_manufacturer.name(), deviceManufacturer);
        // Hard-coded SDK version string, the same in every batch.
        commonFieldsObj.put(ImpressionCommonFields.sdk_version.name(), "1.7.7");
        return commonFieldsObj;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        type = new TypeToken<HashMap<String, NdnVisitParcelable>>() {
        }.getType();
        // Disposed in onDestroy; sendEvent adds each request subscription to it.
        disposable = new CompositeDisposable();
        // Must come before the Retrofit builder, because the builder reads the injected gson and
        // okHttpClient.
        NdnRealEstateHelper.getAppComponent().doInjection(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NdnEnvironment.BASE_URL_IMPRESSION)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiCallInterface = retrofit.create(ApiCallInterface.class);
        // Global handler for errors RxJava could not deliver; they are only logged
        RxJavaPlugins.setErrorHandler(e -> {
            // Unwraps UndeliverableException so that its cause is logged. Every branch below only
            // returns, so no error is rethrown. The handler applies to the whole process, not just
            // this service.
            Throwable throwable = e;
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();

            }
            NdnUtils.sop("Impression Undeliverable exception received, not sure what to do " + throwable);
            if (throwable instanceof IOException) {
                return;
            }
            if (throwable instanceof InterruptedException) {
                return;
            }
            if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                return;
            }
            if (throwable instanceof IllegalStateException) {
                return;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still in flight when the service stops.
        disposable.dispose();

    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
          // Work is dropped without any report if the visitorMap extra is missing or null.
          if (intent.getExtras() == null || !intent.hasExtra("visitorMap") || intent.getStringExtra("visitorMap") == null) {
            return;
        }
        // Recreated when null so that the parse below always has a target type.
        if (type == null) {
            type = new TypeToken<HashMap<String, NdnVisitParcelable>>() {
            }.getType();
        }
        // Malformed JSON throws JsonSyntaxException from here; the JSON literal null yields null,
        // which is handled next.
        Map<String, NdnVisitParcelable> visitorHashMapData = gson.fromJson(intent.getStringExtra("visitorMap"), type);

        if (visitorHashMapData == null)
            return;
        ConcurrentHashMap<String, NdnVisitParcelable> visitorMap = new ConcurrentHashMap<>(visitorHashMapData);
          // getStringExtra can return null and overwrite the empty default. Android's
          // JSONObject.put removes the key for a null value, so that field is then left out of
          // common_fields.
          if (intent.hasExtra("clientAppSessionId")) {
            clientAppSessionId = intent.getStringExtra("clientAppSessionId");
        }

        if (intent.hasExtra("clientMcId")) {
            clientMcId = intent.getStringExtra("clientMcId");
        }
        if (intent.hasExtra("appVersion")) {
            appVersion = intent.getStringExtra("appVersion");
        }
        if (intent.hasExtra("customerId")) {
            customerId = intent.getStringExtra("customerId");
        }
        if (intent.hasExtra("deviceId")) {
            deviceId = intent.getStringExtra("deviceId");
        }
        if (intent.hasExtra("osVersion")) {
            osVersion = intent.getStringExtra("osVersion");
        }
        if (intent.hasExtra("osName")) {
            osName = intent.getStringExtra("osName");
        }
        if (intent.hasExtra("deviceManufacturer")) {
            deviceManufacturer = intent.getStringExtra("deviceManufacturer");
        }
        if (intent.hasExtra("storeType")) {
            storeType = intent.getStringExtra("storeType");
        }
        // Unlike the other extras, a null clientPageData is reset to an empty string.
        if (intent.hasExtra("clientPageData")) {
            clientPageData = intent.getStringExtra("clientPageData");
            if (clientPageData == null)
                clientPageData = "";
        }

        trackHomeImpressions(visitorMap);


    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }



    CompositeDisposable disposable=null;
    /**
     * Wraps workList as {common_fields, events} and posts it as one string body; two visits, for
     * example, give an events array of length two under a single common_fields. An empty list
     * still posts an empty events array. Results and errors from the call are ignored, and any
     * exception thrown while building the body, such as JSONException, is swallowed.
     */
    public void sendEvent(   ArrayList<ConcurrentHashMap<String,Object>> workList) {

        try {
            JSONObject commonFieldsObj = getCommonFields();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < workList.size(); i++) {
                // Each map becomes one JSON object in the events array.
                JSONObject ndnEvenObj = new JSONObject(workList.get(i));
                jsonArray.put(ndnEvenObj);
            }
            JSONObject ndnEvents = new JSONObject();
            ndnEvents.put("common_fields", commonFieldsObj);
            ndnEvents.put("events", jsonArray);
            String impressionData = ndnEvents.toString();

            apiCallInterface.postImpressionData(impressionData).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            }).subscribe(new Observer<JsonElement>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registered so that onDestroy can cancel the request.
                    disposable.add(d);

                }

                @Override
                public void onNext(JsonElement jsonElement) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Swaps the service that sendEvent posts through.
     */
    public void setApiCallInterface(ApiCallInterface apiCallInterface) {
        this.apiCallInterface = apiCallInterface;
    }

    /**
     * A null argument is ignored and the current instance is kept.
     */
    public void setGson(Gson gson) {
        if (gson != null)
            this.gson = gson;
    }

    /**
     * A null argument is ignored and the current type is kept.
     */
    public void setType(Type type) {
        if (type != null)
            this.type = type;
    }

    /**
     * Maps each non-null visit to a flat event map and sends all of them in one sendEvent call.
     * Visits whose event is adplatform:video carry video fields, and every other visit carries
     * namespace, position, page and widget fields. Null strings are replaced with empty strings
     * because ConcurrentHashMap.put throws on null values.
     */
    public  void trackHomeImpressions(ConcurrentHashMap<String, NdnVisitParcelable> visitMapMainMap) {
        NdnVisitParcelable itemVisit;
        ArrayList<ConcurrentHashMap<String,Object>> workList= new ArrayList<ConcurrentHashMap<String, Object>>();
        synchronized (Collections.unmodifiableMap(visitMapMainMap)) {
            for (Map.Entry<String, NdnVisitParcelable> entry : visitMapMainMap.entrySet()) {
                itemVisit = entry.getValue();
                if (itemVisit == null)
                {
                    continue;
                }
                ConcurrentHashMap<String,Object> ndnEventMap= new ConcurrentHashMap<String,Object>();

                if ("adplatform:video".equals(itemVisit.getEvent())) {
                    // The check is required because a switch on a null String throws
                    // NullPointerException.
                    if (itemVisit.getVideoEvents() != null) {
                        // For example, sound_toggle adds progress, sound state and play mode. A
                        // value not listed adds nothing here, but video_events below still records
                        // it.
                        switch (itemVisit.getVideoEvents())
                        {
                            case "full_video_expand":
                            case "full_video_collapse":
                            case "preview_video_expand":
                            case "preview_video_collapse":
                                ndnEventMap.put("user_view_progress", itemVisit.getUserViewProgress());
                                break;
                            case "sound_toggle":
                                ndnEventMap.put("user_view_progress", itemVisit.getUserViewProgress());
                                ndnEventMap.put("video_sound_state", itemVisit.getVideoSoundState());
                                ndnEventMap.put("video_playmode", itemVisit.getVideoPlayMode());
                                break;

                            case "ad_video_start":
                                ndnEventMap.put("video_playmode", itemVisit.getVideoPlayMode());
                                ndnEventMap.put("video_start_event", itemVisit.getVideoStartEvent());
                                ndnEventMap.put("video_starting_point", itemVisit.getVideoStartingPoint());
                                ndnEventMap.put("video_total_duration", itemVisit.getVideoTotalDuration());
                                break;

                            case "ad_video_viewed":
                                ndnEventMap.put("video_playmode", itemVisit.getVideoPlayMode());
                                ndnEventMap.put("video_start_event", itemVisit.getVideoStartEvent());
                                ndnEventMap.put("video_viewed_event", itemVisit.getVideo_viewed_event());
                                ndnEventMap.put("video_starting_point", itemVisit.getVideoStartingPoint());
                                ndnEventMap.put("video_view_duration", itemVisit.getVideo_view_duration());
                                ndnEventMap.put("user_view_progress", itemVisit.getUserViewProgress());
                                ndnEventMap.put("video_total_duration", itemVisit.getVideoTotalDuration());
                                break;
                        }
                    }



                    // These four URL fields are added to every video event, whatever the switch
                    // chose.
                    ndnEventMap.put("video_events", itemVisit.getVideoEvents() != null ? itemVisit.getVideoEvents() : "");
                    ndnEventMap.put("video_url", itemVisit.getVideoUrl() != null ? itemVisit.getVideoUrl() : "");
                    ndnEventMap.put("full_video_url", itemVisit.getFullVideoUrl() != null ? itemVisit.getFullVideoUrl() : "");
                    ndnEventMap.put("current_video_url", itemVisit.getCurrentVideoUrl() != null ? itemVisit.getCurrentVideoUrl() : "");

                } else {
                    // namespace0 to namespace2 hold page type, page section and child tile id, and
                    // position1 and position2 hold the section index and the index within the
                    // section.
                    ndnEventMap.put("namespace0", itemVisit.getInventoryPageType() != null ? itemVisit.getInventoryPageType() : "");
                    ndnEventMap.put("namespace1", itemVisit.getInventoryPageSection() != null ? itemVisit.getInventoryPageSection() : "");
                    ndnEventMap.put("namespace2", itemVisit.getChildTileId() != null ? itemVisit.getChildTileId() : "");
                    ndnEventMap.put("position1", itemVisit.getSectionIndex() != null ? itemVisit.getSectionIndex() : "");
                    ndnEventMap.put("position2", itemVisit.getItemInSectionIndex() != null ? itemVisit.getItemInSectionIndex() : "");
                    ndnEventMap.put("impressions", itemVisit.getCounter());
                    // Timestamp of this visit, separate from the batch timestamp in common_fields.
                    ndnEventMap.put(ImpressionCommonFields.timestamp.name(), itemVisit.getTimeStamp() != null ? itemVisit.getTimeStamp() : "");
                    ndnEventMap.put("lang", itemVisit.getInventoryLanguage() != null ? itemVisit.getInventoryLanguage() : "");

                    // pageData1 is the same client value for every event in the batch.
                    ndnEventMap.put("pageData1", clientPageData == null ? "" : clientPageData);
                    ndnEventMap.put("pageData2", itemVisit.getInventoryPageData() != null ? itemVisit.getInventoryPageData() : "");
                    ndnEventMap.put("categories", itemVisit.getCategories() != null ? itemVisit.getCategories() : "");


                    ndnEventMap.put("dn_tracking_metadata", itemVisit.getTrackingMetaData() != null ? itemVisit.getTrackingMetaData() : "");
                    ndnEventMap.put("dn_wtype", itemVisit.getDnWType() != null ? itemVisit.getDnWType() : "");
                    ndnEventMap.put("dn_wtype_version", itemVisit.getWidgetVersion() != null ? itemVisit.getWidgetVersion() : "");

                    // brand_ids is left out entirely when null rather than sent empty.
                    if (itemVisit.getDnBrandIds() != null) {
                        ndnEventMap.put("brand_ids", itemVisit.getDnBrandIds());
                    }
                }
                // Fields added to both kinds of event.
                ndnEventMap.put("transaction_id", itemVisit.getTransactionId() != null ? itemVisit.getTransactionId() : "");
                ndnEventMap.put("event", itemVisit.getEvent() != null ? itemVisit.getEvent() : "");
                String adType = itemVisit.getAdType();
                ndnEventMap.put("ad_type", adType != null ? adType : "");
                // The comparison ignores case, so VIDEO also matches.
                if(adType != null && adType.equalsIgnoreCase("video")) {
                    ndnEventMap.put("video_ad_type", itemVisit.getVideoAdType() != null ? itemVisit.getVideoAdType() : "");
                    // Only positive durations are sent. For an ad_video_start or ad_video_viewed
                    // event this overwrites the video_total_duration that the switch set.
                    if (itemVisit.getVideoDuration() > 0.0 ) {
                        ndnEventMap.put("video_total_duration", itemVisit.getVideoDuration());
                    }
                    // For example, 12.5 as a string is stored as the double 12.5, replacing the
                    // string set in the ad_video_viewed case. A value that fails to parse leaves
                    // any earlier entry unchanged.
                    if(!TextUtils.isEmpty( itemVisit.getVideo_view_duration())){
                        try {
                            double video_view_duration = Double.parseDouble(itemVisit.getVideo_view_duration());
                            ndnEventMap.put("video_view_duration", video_view_duration);
                        } catch (Exception e) {}
                    }
                }

                workList.add(ndnEventMap);
            }
        }
        // Called even when no visit produced an event.
        sendEvent(workList);
    }
}
