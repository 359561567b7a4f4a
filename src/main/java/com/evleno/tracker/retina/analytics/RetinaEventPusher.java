/*
 * Turns app analytics events (JSON objects) into HTTP batches. didReceiveEvent stamps session
 * fields on a single-thread executor and pushes each event into a PublishSubject, whose buffer
 * closes on a time or count limit and posts the batch to completeUrl; didReceiveAbEvent posts one
 * event at once instead. A batch that fails, or whose response status is not "200", is written to
 * one of two local tables (batched rows or individual rows), and a repeating interval drains both
 * tables on two more single-thread executors, deleting rows on success and updating or dropping
 * them on failure. Nothing is sent until didAppResume subscribes the buffer and the interval;
 * didAppPause disposes them and stores events still waiting in eventJsonLocalList.
 * didReceiveRetinaConfig reapplies limits, session lengths and exclusion rules through
 * initConfigValues, restarts the buffer or the interval when their timing changes, and can
 * schedule a periodic WorkManager job for stored rows.
 */
package com.evleno.tracker.retina.analytics;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.api.RetinaApiCallInterface;
import com.evleno.tracker.retina.api.RetinaEnvironment;
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient;
import com.evleno.tracker.retina.config.RetinaAttribute;
import com.evleno.tracker.retina.config.RetinaClientAppConfig;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.config.RetinaConfigExcludeEventPojo;
import com.evleno.tracker.retina.config.RetinaExcludeEventAttribute;
import com.evleno.tracker.retina.config.RetinaExcludeEventVersionCondition;
import com.evleno.tracker.retina.config.RetinaRemoteConfig;
import com.evleno.tracker.retina.retina_db.RetinaApiErrorLogEntity;
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper;
import com.evleno.tracker.retina.retina_db.RetinaIndividualEventEntity;
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity;
import com.evleno.tracker.retina.utils.RetinaApiCallFailure;
import com.evleno.tracker.retina.utils.RetinaApiFailureUtil;
import com.evleno.tracker.retina.utils.RetinaEventTimeBatcher;
import com.evleno.tracker.retina.utils.RetinaUtil;
import com.evleno.tracker.retina.utils.Store;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the whole event path for one app process: the constructor only prepares state, and the
 * public lifecycle calls (didAppResume, didAppPause, onClearRetinaDisposable) decide when the Rx
 * pipelines run.
 */
public  class RetinaEventPusher {

    /**
     * Longest time in seconds a buffer window in processEventHandling stays open; starts at 20 and
     * is replaced only by a positive config value.
     */
    private int bufferTimeInSecond;
    /**
     * Number of events that closes a buffer window early; starts at 60, so with the defaults a
     * batch goes out after 20 seconds or at the 60th event, whichever comes first.
     */
    private int bufferCountForEvent;

    /**
     * Page size for the non-413 query on the batched table; also passed to the background job as
     * "dataFetchLimitFromDb".
     */
    private int dataFetchLimitFromDb;
    /**
     * Retry ceiling handed to every table query and to the background job as "retryCount"; it only
     * changes when config supplies a positive value.
     */
    private int databaseMaxRetryCount;

    /**
     * Repeat interval in hours for the periodic work request; it is read only when the job is
     * first scheduled.
     */
    private int backgroundJobDurationInHr;

    /**
     * Gate checked inside both receive methods; when false, events are discarded without any log.
     */
    private boolean isTrackingEnable;
    /**
     * Gates insertIntoTable, the interval in startDbProcessing (which covers both tables) and the
     * error-log replay five seconds after construction.
     */
    private boolean isDatabaseEnable;

    /**
     * Set the first time the stored-event count is pushed, so initConfigValues does that at most
     * once per instance even when config arrives many times.
     */
    private boolean isDbEventCountLoggedInFirebaseOnAppLaunch;

    /**
     * Full endpoint that every post uses, including posts of rows read back from the tables.
     */
    private String completeUrl;
    private String baseUrl;

    /**
     * Lazily computed once by checkIfEventIsExcludedV2 and then reused for every exclusion check
     * in this instance.
     */
    private Double deviceHashValue;

    /**
     * Version string copied into each table row's extra params, used by the version exclusion
     * rules and sent in common fields of live batches.
     */
    private String appVersion = "";

    /**
     * Idle gap limit: a gap strictly larger, in whole minutes, starts a new session in
     * checkAndAddSessionDataInPojo.
     */
    private int sessionExpireInMinutes = 30; // default value 30 minutes
    /**
     * Session age limit: reaching this many whole hours since lastSessionStartTime starts a new
     * session.
     */
    private int sessionMaxDurationInHours = 12; // default value 12 hours

    /**
     * Epoch milliseconds of the current session start. If it stays 0, hours since start are about
     * the hours since 1970, far above the limit, so the first event opens a new session.
     */
    private long lastSessionStartTime = 0;

    /**
     * Checked by both retinaNonFatalLogger overloads and copied to dbWrapper and to the background
     * job's input data, so one config flag silences every diagnostic log path.
     */
    private boolean isFirebaseNonFatalLoggingEnabled;

    /**
     * Supplies the store type that ends the endpoint path for both live posts and the background
     * job.
     */
    private Store store;

    /**
     * Gson from the Retrofit client; used to serialize responses back to text for the status check
     * and to parse remote config and stored error logs.
     */
    private Gson gson;
    /**
     * Null or empty until restored from shared preferences on the first event or replaced when a
     * new session starts; every event gets its current value.
     */
    private String sessionId;

    /**
     * Keeps the time of the last stamped event; the idle gap is measured against it before the
     * current event's time is saved.
     */
    private final RetinaEventTimeBatcher retinaEventTimeBatcher;

    /*DB functionality*/

    private RetinaDbWrapper dbWrapper;
    /**
     * May be null in the code paths that check it; session handling then falls back to in-memory
     * values.
     */
    Context appContext;

    /**
     * Last applied remote config; an incoming config equal to it is ignored entirely.
     */
    private RetinaRemoteConfig retinaDefaultRemoteConfig;

    /**
     * Period of the table-draining interval in seconds; defaults to 10 and changes only through a
     * positive, different config value.
     */
    private int dbEventProcessTimeInSecond;
    /**
     * Set after the first scheduling so the periodic job is enqueued at most once per instance.
     */
    private boolean isWorkManagerInitiated;

    /**
     * Holds the table-draining interval; cleared on pause and before the interval is restarted
     * with a new period.
     */
    private final CompositeDisposable dbProcessIntervalDisposable;

    /**
     * Maps event name to its exclusion rule. It is a synchronized map because initConfigValues
     * rebuilds it on the caller's thread while receive methods read it on the event executor.
     */
    private Map<String, RetinaConfigExcludeEventPojo> eventExclusionMap;

    /**
     * Single thread for both receive methods, so session counters are stamped in arrival order
     * without extra locking.
     */
    private final ExecutorService retinaEventPusherExecutor;
    /**
     * Single thread that reads the batched table and handles its post results, so reads, deletes
     * and retry updates on that table never overlap each other.
     */
    private final ExecutorService retinaDbEventPusherExecutor;
    /**
     * Single thread for the individual table, kept apart from the batched table so one table's
     * slow query does not delay the other.
     */
    private final ExecutorService retinaIndividualDbEventPusherExecutor;

    /* DB end */

    private final CompositeDisposable disposables;
    /**
     * Holds posts of rows read from the batched table.
     */
    private final CompositeDisposable dataBaseDisposable;
    /**
     * Holds the new-session AB trigger, live AB posts and posts of individual-table rows, so
     * pausing cancels all three.
     */
    private final CompositeDisposable abConfigDisposable;
    /**
     * Holds the one-shot error-log replay timer from the constructor.
     */
    private final CompositeDisposable timerDisposable;
    /**
     * Holds the short timers that re-emit pending events after a resubscription.
     */
    private final CompositeDisposable rePublishDisposables;

    /**
     * Entry point of the live buffer. A PublishSubject delivers only to current subscribers, so
     * anything emitted while no buffer is subscribed is lost, which is why eventJsonLocalList and
     * rePublishEventDueToLateListen exist.
     */
    private final PublishSubject<JSONObject> publisher;

    /*api interface*/
    private final RetinaApiCallInterface retinaApiCallInterface;
    /**
     * Mirror of events already published but not yet taken by a buffer window. Events are added on
     * the main thread after publishing, the list is cleared when a window emits, refilled if an
     * in-flight post is cancelled, stored on pause and re-emitted on resume or restart.
     */
    private final ArrayList<JSONObject> eventJsonLocalList;
    /**
     * Provides the HTTP interceptors and the user-data callback used when a session rolls over.
     */
    private final Retina.RetinaResourceProviders resourceProvides;

    /**
     * Counts resumes up to 2 and is sent in every request's common fields.
     */
    private volatile int appResumeCount;

    /* DB items */

    private int databaseClearDays = 30;

    /**
     * Cursor for the non-413 query on the batched table; set to the id of the last fetched row and
     * reset to 0 when a page comes back empty.
     */
    private int dbDataProcessedLastIndex; /* keep track of last id that is being processed, initial value is 0*/

    /**
     * Cursor passed to the single-row 413 query; it moves to the id of each row fetched.
     */
    private int dbDataProcessedLastIndexForStatus413; // for API status 413

    /**
     * Cursor for 413 rows of the individual table, advanced to the id of the last row fetched.
     */
    private int dbDataProcessedLastIndexForIndividualStatus413; // for Individual API status 413

    /**
     * Starts at 0, so the first positive config value always differs and triggers the cutoff
     * calculation.
     */
    private int maxDayToHoldAndProcessDbData;

    /**
     * Cutoff compared with each stored row's hit-recorded time when a post fails; it holds epoch
     * seconds with three decimals (milliseconds divided by 1000), not milliseconds.
     */
    private double maxTimeInMillisToHoldAndProcessDbData;

    /**
     * Row limit for the non-413 query on the individual table; starts at 1 and changes only when
     * config is positive.
     */
    private int dbFetchLimitForIndividualEvent;

    /**
     * Passed to the non-413 individual query even while still 0 and set to the id of the last row
     * fetched.
     */
    private int dbIndividualDataProcessedLastIndex; /* keep track of last id that is being processed, initial value is 0*/

    /**
     * When false, individual rows are neither written nor drained, and failed AB events are not
     * stored.
     */
    private boolean isIndividualEventDbProcessingEnabled;

    /**
     * Counts page_load events in the current session; written to shared preferences on each
     * increment and restored with the session.
     */
    volatile private long sessionPageId = 0L;
    /**
     * Saved to shared preferences only in didAppPause, so after a process death without a pause
     * the restored value can lag behind.
     */
    volatile private long sessionEventId = 0L; // reset for each session and within a session all events have count of one increment

    public RetinaEventPusher(
            Context appContext,
            RetinaClientAppConfig retinaClientAppConfig,
            Retina.RetinaResourceProviders retinaResourceProviders) {
        // The constructor fills defaults first, then overwrites them through initConfigValues with
        // a fresh RetinaRemoteConfig; numeric defaults here survive only where that config value
        // is not positive.
        this.resourceProvides = retinaResourceProviders;
        this.bufferTimeInSecond = 20;
        this.bufferCountForEvent = 60;
        this.dataFetchLimitFromDb = 100;
        this.databaseMaxRetryCount = 5;
        this.isDatabaseEnable = true;
        this.dbEventProcessTimeInSecond = 10;
        this.backgroundJobDurationInHr = 6;
        this.isTrackingEnable = true;
        this.dbFetchLimitForIndividualEvent = 1;
        this.isFirebaseNonFatalLoggingEnabled = true;
        this.isIndividualEventDbProcessingEnabled = true;

        // Store and baseUrl are set before initConfigValues runs, because it may schedule the
        // background job whose input data uses both.
        this.store = retinaClientAppConfig.getStore();
        // Must exist before initConfigValues, which clears and refills it.
        this.eventExclusionMap = Collections.synchronizedMap(new HashMap<>());
        // Each executor is single-threaded, so tasks submitted to it run one at a time in
        // submission order.
        this.retinaEventPusherExecutor = Executors.newSingleThreadExecutor();

        this.retinaDbEventPusherExecutor = Executors.newSingleThreadExecutor();
        this.retinaIndividualDbEventPusherExecutor = Executors.newSingleThreadExecutor();

        this.dbProcessIntervalDisposable = new CompositeDisposable();

        this.disposables = new CompositeDisposable();
        this.timerDisposable = new CompositeDisposable();
        this.abConfigDisposable = new CompositeDisposable();
        this.dataBaseDisposable = new CompositeDisposable();
        this.rePublishDisposables = new CompositeDisposable();
        // The subject is created here but has no subscriber until processEventHandling runs from
        // didAppResume or a config restart.
        this.publisher = PublishSubject.create();

        this.appContext = appContext;

        retinaEventTimeBatcher = new RetinaEventTimeBatcher(appContext);

        // With no environment in the client config, the fixed impression URL constant is used.
        if (retinaClientAppConfig.getEnvironmentType() != null) {
            this.baseUrl = retinaClientAppConfig.getEnvironmentType().baseUrlForImpression(appContext);
        } else {
            this.baseUrl = RetinaEnvironment.BASE_URL_IMPRESSION;
        }

        // A default-constructed config; its values go through the same positive-value checks in
        // initConfigValues as any remote config.
        this.retinaDefaultRemoteConfig = new RetinaRemoteConfig();

        // Created before initConfigValues so the logging flag reaches it and the one-time
        // stored-event count can be pushed; resetRetryCountAndDeleteOldDbEventOnAppLaunch also
        // depends on it.
        this.dbWrapper = new RetinaDbWrapper(appContext);

        // Set some default configurations from "RetinaRemoteConfig" class
        initConfigValues(retinaDefaultRemoteConfig);

        // The app version is read after initConfigValues, which does not use it; rows written
        // later pick up this value.
        RetinaCommonConfig retinaCommonConfig = retinaClientAppConfig.getRetinaCommonConfig();
        if (retinaCommonConfig != null) {
            appVersion = retinaCommonConfig.getAppVersion();
        }

        // Built by plain concatenation, so baseUrl must end with the path separator for the path
        // to come out right.
        this.completeUrl = baseUrl + "v1/events/" + store.getStoreType();

        // Retrofit gets baseUrl, but every post passes completeUrl explicitly, so the request goes
        // to that full URL.
        retinaApiCallInterface = RetinaRetrofitApiClient.
                getApiCallInterface(RetinaRetrofitApiClient.getRetrofit(baseUrl,retinaResourceProviders.getClientInterceptorsProvider()));

        this.gson = RetinaRetrofitApiClient.provideGson();

        this.eventJsonLocalList = new ArrayList<>();

        // Runs synchronously on the constructing thread, before any event can be stored: it purges
        // rows older than databaseClearDays from both tables and resets retry counts.
        resetRetryCountAndDeleteOldDbEventOnAppLaunch();

        //previous error log fetched from db once after 5 seconds and being sent to firebase
        timerDisposable.add(Flowable.timer(5, TimeUnit.SECONDS)
                .filter(l -> isDatabaseEnable)
                .subscribe(l -> {
                    // Replays failure records stored earlier: each row with data is parsed, given
                    // its recorded time, sent to the failure logger and deleted; rows without data
                    // stay in the table.
                    List<RetinaApiErrorLogEntity> allErrorLogRowFromDb = dbWrapper.getAllErrorLogRowFromDb();
                    if (allErrorLogRowFromDb.size() > 0){
                        for (int i = 0; i<allErrorLogRowFromDb.size(); i++ ){
                            if(allErrorLogRowFromDb.get(i).getErrorLogData() != null){
                                RetinaApiCallFailure retinaApiCallFailure = gson.fromJson(allErrorLogRowFromDb.get(i).getErrorLogData(), RetinaApiCallFailure.class);
                                retinaApiCallFailure.setErrorRecordTime(allErrorLogRowFromDb.get(i).getErrorRecordedAt());
                                RetinaUtil.retinaApiFailureLogger(retinaApiCallFailure);
                                dbWrapper.deleteRetinaErrorLogFromDb(allErrorLogRowFromDb.get(i));
                            }
                        }
                    }
                }));

        // Initially check if error handler is set or not, and if RxJavaPlugins lockdown is active or not.
        // If error handler is null and lockdown is inactive then only attach RxJavaPlugins error handler.
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            // A handler is installed only when none exists and plugins are not locked, so a
            // handler set by the host app is kept. An UndeliverableException is unwrapped so the
            // log shows the real cause.
            RxJavaPlugins.setErrorHandler(e -> {

                Throwable exception = e;
                if (exception instanceof UndeliverableException) {
                    exception = e.getCause();
                }
                retinaNonFatalLogger("Undeliverable exception received, " + exception);
            });
        }

    }

    /**
     * Used only when appContext is null: the new session gets a local UUID and start time that are
     * never written to shared preferences.
     */
    private void addFallbackSessionValues(long currentTime) {
        lastSessionStartTime = currentTime;
        sessionId = RetinaUtil.getUUID();
    }

    /**
     * Turns a day count into the cutoff stored in maxTimeInMillisToHoldAndProcessDbData; a
     * non-positive count becomes 10 days.
     */
    private void calculateMaxTimeInMillisToHoldAndProcessDbData(int maxNumberOfDaysToProcessDbData){
        if(maxNumberOfDaysToProcessDbData <= 0){
            maxNumberOfDaysToProcessDbData = 10;
        }

        Date currentDate = new Date();

        // Subtracts calendar days from now; for 20 days that is usually 1,728,000,000 ms earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        if(maxNumberOfDaysToProcessDbData > 0){
            calendar.add(Calendar.DATE, -maxNumberOfDaysToProcessDbData);
        }

        // Converts milliseconds to seconds with three decimals, rounding down; for example
        // 1,234,567 ms becomes 1234.567. Stored rows keep their hit time in the same scale, so the
        // comparison in the failure handlers works.
        maxTimeInMillisToHoldAndProcessDbData = Double.parseDouble(String.valueOf(BigDecimal.valueOf(calendar.getTimeInMillis()).divide(BigDecimal.valueOf(1000),3, RoundingMode.DOWN)));
    }

    // Session logic starts
    private void checkAndAddSessionDataInPojo(JSONObject json) {
        // checking that sessionId is empty or not, if empty then fetching session start time from shared pref and comparing with current time.
        try {
            // Restoring from shared preferences happens only when no session id is held in memory,
            // which is the first event of the process. Counters are zeroed first so a failed read
            // leaves them at 0 rather than stale.
            if (RetinaUtil.isEmpty(sessionId)){
                sessionPageId = 0L;
                sessionEventId = 0L;

                if (appContext != null) {
                    sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id");
                    try {
                        // If the long read throws, the start time is taken from a second key
                        // stored as text and parsed, so a type mismatch in preferences does not
                        // leave the start time at 0.
                        lastSessionStartTime = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_start_time"); // fetching as long value
                    }catch (Exception ex){
                        retinaNonFatalLogger("Session logic exception when sessionId was empty and processed lastSessionStartTimeInStr, msg- "+ex.getLocalizedMessage());
                        // fallback logic in case long value is not retrieved successfully
                        String lastSessionStartTimeInStr = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_start_time_v2"); // taking long as string to avoid cast exception
                        lastSessionStartTime = RetinaUtil.getLongFromString(lastSessionStartTimeInStr);
                    }
                    try {
                        // Page and event counters have no fallback: a failed read leaves them at 0
                        // for the restored session.
                        sessionPageId = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_page_id");
                    }catch (Exception ex){
                        retinaNonFatalLogger("Session logic exception when sessionPageId was empty , msg- "+ex.getLocalizedMessage());
                        // no fall back logic required
                    }
                    try{
                        sessionEventId = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_event_id");
                    }catch (Exception ex){
                        retinaNonFatalLogger("Session logic exception when sessionEventId was empty , msg- "+ex.getLocalizedMessage());
                        // no fall back logic required
                    }
                }
            }
        }catch (Exception e) {
            String exceptionMsg = "Session logic exception when sessionId was empty, msg- "+e.getLocalizedMessage();
            retinaNonFatalLogger(exceptionMsg);
        }

        // getting event type, e.g. page_load, ab_config
        /*
         Caution start!/ Start code changes here with caution as any issue here will lead to overall data for null sessions.
        * */
        try {
            String eventType = json.optString("event_name"); // event name in pojo
            try{
                long currentTime = System.currentTimeMillis();

                // Both gaps use integer division, so partial units are dropped: with the default
                // 30, a gap of 30 min 59 s gives 30 and keeps the session, while 31 min 0 s gives
                // 31 and starts a new one. The current time is saved only after this check, so the
                // gap is measured against the previous event.
                int durationFromLastEventTime = (int) ((currentTime - retinaEventTimeBatcher.getLastSavedEventTime()) / (1000 * 60));
                // With the default 12 hours, a session started 11 h 59 min ago gives 11 and
                // continues; at 12 h 0 min it gives 12 and rolls over.
                int sessionDurationInHours = (int) ((currentTime - lastSessionStartTime) / (1000 * 60 * 60));

                if (durationFromLastEventTime > sessionExpireInMinutes || sessionDurationInHours >= sessionMaxDurationInHours) {
                    // After the util call, the id is read back from the "retina_sdk_session_id"
                    // preference; with no context, a local UUID is used instead.
                    RetinaUtil.createRetinaSessionData(appContext, currentTime);
                    sessionPageId = 0L;
                    sessionEventId = 0L;
                    if (appContext != null) {
                        lastSessionStartTime = currentTime;
                        sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id");
                    } else {
                        addFallbackSessionValues(currentTime);
                    }

                    // Asks the host for a fresh AB event on an I/O thread whenever a session
                    // starts, except when the event causing the rollover is itself the a_b_config
                    // event.
                    abConfigDisposable.add(Flowable.fromCallable(
                                    () -> {
                                        if (!RetinaEventTypes.a_b_config.name().equalsIgnoreCase(eventType)) {
                                            resourceProvides.getUserDataProviders().triggerAbEventForANewRetinaSession();
                                        }
                                        return true;
                                    }
                            )
                                    .subscribeOn(Schedulers.io())
                                    .subscribe());
                }
                 /*
                  Saving event time.
                  */
                retinaEventTimeBatcher.addEventTime(currentTime);
            }catch (Exception e){
                String msg = "Session logic exception for sessionId:" + sessionId + " ,msg:" + e.getLocalizedMessage() +",cause:"+e.getCause();
                retinaNonFatalLogger(msg);
            }

            /* incrementing pageId, if event is of Page Load */
            if (RetinaEventTypes.page_load.name().equalsIgnoreCase(eventType)) {
                sessionPageId++;
                try{
                    RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_page_id", sessionPageId);
                }catch (Exception ex){
                    retinaNonFatalLogger("Session logic exception when sessionPageId was saved, msg- "+ex.getLocalizedMessage());
                }
            }

            /* "sessionEventId" - incremented for every event within a session.*/
            sessionEventId++;
        }catch (Exception e){
            String msg = "Session, sessionEventId/sessionPageId increment Failed, sessionEventId:" + sessionEventId + ", sessionPageId:"+sessionPageId+" ,msg:" + e.getLocalizedMessage() +",cause:"+e.getCause();
            retinaNonFatalLogger(msg);
        }

        /*
         Caution end!/ End code changes here with caution as any issue here will lead to overall data for null sessions.
         * */

        try {
            // Fields are written last so every event carries whatever values stand, even when an
            // earlier block logged an exception.
            json.put("session_id", sessionId);
            json.put("session_page_id", sessionPageId);
            json.put("session_event_id", sessionEventId);
        } catch (JSONException e) {
            retinaNonFatalLogger(e);
        }

    }
    // Session logic ends

    private boolean checkAppVersionConditions(String appVersion, RetinaExcludeEventVersionCondition retinaExcludeEventVersionCondition) {
            // Returns true when the version rule lets the exclusion apply. A missing rule or
            // missing app version means no restriction.
            if (retinaExcludeEventVersionCondition == null || appVersion == null) {
                return true;
            }

            List<String> specificVersions = retinaExcludeEventVersionCondition.getSpecificVersions();

            if (specificVersions != null && !specificVersions.isEmpty()) {
                // A non-empty specific-version list decides alone and ignores the range. Matching
                // is exact string equality, so with ["3.1","3.2"] the app version "3.1.0" does not
                // match.
                return specificVersions.contains(appVersion);
            }

            String greaterThanEqualTo = retinaExcludeEventVersionCondition.getGreaterThanEqualTo();
            String lessThanEqualTo = retinaExcludeEventVersionCondition.getLessThanEqualTo();

            // With neither bound set, the version rule places no limit.
            if (RetinaUtil.isEmpty(lessThanEqualTo) && RetinaUtil.isEmpty(greaterThanEqualTo)) {
                return true;
            }

            // Split on a literal dot, so "2.10.1" becomes ["2","10","1"] for component-wise
            // comparison by RetinaUtil.
            String[] appVersionComponents = appVersion.split("\\.");

            if (!RetinaUtil.isEmpty(lessThanEqualTo)) {
                String[] lessThanVersionComponents = lessThanEqualTo.split("\\.");
                // Upper bound is checked first and rejects at once; the lower bound, if present,
                // decides the result, otherwise passing the upper bound is enough.
                if (RetinaUtil.compareVersionComponents(appVersionComponents, lessThanVersionComponents) > 0) {
                    return false;
                }
            }

            if (!RetinaUtil.isEmpty(greaterThanEqualTo)) {
                String[] greaterThanVersionComponents = greaterThanEqualTo.split("\\.");
                return RetinaUtil.compareVersionComponents(appVersionComponents,greaterThanVersionComponents) >= 0;
            }

            return true;
    }

    /**
     * The version rule must pass before attribute groups are examined; a version mismatch means
     * the event is not excluded.
     */
    private boolean checkAttributeAndAppVersionCondition(RetinaConfigExcludeEventPojo retinaConfigExcludeEventPojo, JSONObject eventJson) {
        boolean isAttributeConditionMatched;

        if(checkAppVersionConditions(appVersion,retinaConfigExcludeEventPojo.getExcludeEventVersionCondition())){
            isAttributeConditionMatched = isAttributeConditionsValid(retinaConfigExcludeEventPojo,eventJson);
        }else {
            isAttributeConditionMatched = false;
        }
        return  isAttributeConditionMatched;
    }

    /**
     * An event is excluded only when a rule exists for its exact name, the device falls inside the
     * blocking share, and both version and attribute conditions match.
     */
    private boolean checkIfEventIsExcludedV2(String eventName, JSONObject eventJson) {

        if(eventExclusionMap == null || eventExclusionMap.isEmpty()) return false;

        RetinaConfigExcludeEventPojo retinaConfigExcludeEventPojo = eventExclusionMap.get(eventName);

        if(retinaConfigExcludeEventPojo == null) return false;

        Double blockingPercentage = retinaConfigExcludeEventPojo.getBlockingPercentage();

        // A missing or NaN percentage applies the rule to every device.
        if (blockingPercentage == null || blockingPercentage.isNaN()) return checkAttributeAndAppVersionCondition(retinaConfigExcludeEventPojo,eventJson); // if blockingPercentage is not set then only app version and attribute conditions are checked

        if(deviceHashValue == null){
            deviceHashValue = RetinaUtil.generateDeterministicDeviceHash(appContext); // generating device deterministic hash value here only
        }

        // With percentage 30, a device hash of 12.5 goes on to the conditions, while a hash of 45
        // is never excluded by this rule.
        return (deviceHashValue <= blockingPercentage) ? checkAttributeAndAppVersionCondition(retinaConfigExcludeEventPojo,eventJson) : false;

    }

    /**
     * Builds the live payload: an object with "common_fields" (first flag false and retry count 0)
     * and an "events" array. Any exception returns null, and callers then store the events instead
     * of posting.
     */
    private String generateRequestBody(List<JSONObject> abConfigEventsList){

        JSONObject jsonObject = new JSONObject();
        try{

            JSONArray jsonElements = new JSONArray(abConfigEventsList);
            String currentVisitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(false, appVersion, 0, appResumeCount, currentVisitorId));
            jsonObject.put("events", jsonElements);
            return jsonObject.toString();
        }catch (Exception e){
            retinaNonFatalLogger("GenerateRequestBody exception- "+e.getLocalizedMessage()+",cause"+e.getCause());
            return null;
        }
    }

    /**
     * Builds a payload from individual rows, skipping rows with empty JSON. It returns null when
     * no row is usable or any row fails to parse, and the caller then updates or deletes those
     * rows without posting.
     */
    private String generateRequestBodyFromIndividualEvents(List<RetinaIndividualEventEntity> listRetinaIndividualEntity){

        List<JSONObject> jsonObjectList = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();

        try{

            for (RetinaIndividualEventEntity retinaEntity : listRetinaIndividualEntity){
                String retinaIndividualEventJson = retinaEntity.getRetinaIndividualEventJson();

                if(!RetinaUtil.isEmpty(retinaIndividualEventJson)){
                    jsonObjectList.add(new JSONObject(retinaIndividualEventJson));
                }
            }

            if(jsonObjectList.size() == 0){
                return null;
            }

            JSONArray jsonArray = new JSONArray(jsonObjectList);

            int retryCount = 0;
            String appVersion = "";

            // App version and retry count in the common fields come from the last row only, so a
            // batch mixing versions reports the last row's version.
            if(listRetinaIndividualEntity.size() > 0 && listRetinaIndividualEntity.get(listRetinaIndividualEntity.size() - 1) != null){
                String extraParams = listRetinaIndividualEntity.get(listRetinaIndividualEntity.size() - 1).getRetinaIndividualEventExtraParams();
                if(extraParams != null && extraParams.trim().length() > 0){
                    JSONObject jsonExtraParams = new JSONObject(extraParams);
                    appVersion = jsonExtraParams.optString("app_version");
                }
                retryCount = listRetinaIndividualEntity.get(listRetinaIndividualEntity.size() - 1).getRetinaIndividualEventRetryCount();
            }
            String currentVisitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(true, appVersion, retryCount, appResumeCount, currentVisitorId));
            jsonObject.put("events", jsonArray);
            return jsonObject.toString();
        }catch (Exception e){
            retinaNonFatalLogger("exception in generateRequestBodyFromIndividualEvents for db event- "+e.getLocalizedMessage() +",cause-"+e.getCause());
            return null;
        }
    }

    /**
     * Unlike the individual version, every row is parsed without a blank check, so one row with
     * unreadable JSON makes the whole batch return null, and the caller then only logs and leaves
     * every row untouched.
     */
    private String generateRequestBodyFromStrLIst(List<RetinaSdkEntity> listRetinaEntity){
        List<JSONObject> jsonObjectList = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();

        try{

            for (RetinaSdkEntity retinaEntity : listRetinaEntity){
                jsonObjectList.add(new JSONObject(retinaEntity.getRetinaEventJson()));
            }

            JSONArray jsonArray = new JSONArray(jsonObjectList);

            int retryCount = 0;
            String appVersion = "";

            if(listRetinaEntity.size() > 0 && listRetinaEntity.get(listRetinaEntity.size() - 1) != null){
                String extraParams = listRetinaEntity.get(listRetinaEntity.size() - 1).getExtraParams();
                if(extraParams != null && extraParams.trim().length() > 0){
                    JSONObject jsonExtraParams = new JSONObject(extraParams);
                    appVersion = jsonExtraParams.optString("app_version");
                }
                retryCount = listRetinaEntity.get(listRetinaEntity.size() - 1).getRetryCount();
            }
            String currentVisitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(true, appVersion, retryCount, appResumeCount, currentVisitorId));
            jsonObject.put("events", jsonArray);
            return jsonObject.toString();
        }catch (Exception e){
            retinaNonFatalLogger("exception in generateRequestBody for db event- "+e.getLocalizedMessage() +",cause-"+e.getCause());
            return null;
        }
    }

    /**
     * BUFFER keeps every event when the buffer operator is slower than producers, without a size
     * limit.
     */
    private Flowable<JSONObject> getEventFlowable() {
        return publisher
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * For each row, one older than the cutoff is deleted and logged as dropped; otherwise its
     * retry count and the failure status are written back. For example, with cutoff 1000.000 a row
     * recorded at 999.5 is deleted, while one at 1000.2 is updated.
     */
    private void handlingForFailedDbEventInApiCall(List<RetinaSdkEntity> listRetinaEntity, int statusCode){
        for(int i = 0; i< listRetinaEntity.size(); i++){

            RetinaSdkEntity tempRetinaSdkEntity = listRetinaEntity.get(i);

            if(tempRetinaSdkEntity != null){
                String logMsg = "";
                if(tempRetinaSdkEntity.getHitRecordedAt() < maxTimeInMillisToHoldAndProcessDbData){
                    dbWrapper.deleteRowFromDbById(tempRetinaSdkEntity.getId());

                    logMsg = "db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: "+maxTimeInMillisToHoldAndProcessDbData;
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, logMsg, tempRetinaSdkEntity);
                }else {
                    dbWrapper.updateRetryCountAndStatusCode(tempRetinaSdkEntity.getId(), tempRetinaSdkEntity.getRetryCount(), statusCode);
                }
            }
        }
    }

    /**
     * Same rule as for the batched table, except that a row with no recorded time is always kept
     * and updated, never dropped.
     */
    private void handlingForFailedIndividualDbEvent(List<RetinaIndividualEventEntity> listRetinaEntity, int statusCode){
        for(int i = 0; i< listRetinaEntity.size(); i++){

            RetinaIndividualEventEntity tempRetinaSdkEntity = listRetinaEntity.get(i);

            if(tempRetinaSdkEntity != null){

                String logMsg = "";

                Double hitRecordedAt = tempRetinaSdkEntity.getIndividualEventHitRecordedAt();

                if (hitRecordedAt != null && hitRecordedAt < maxTimeInMillisToHoldAndProcessDbData){
                    dbWrapper.deleteIndividualEventRowFromDbById(tempRetinaSdkEntity.getRetinaIndividualEventId());

                    logMsg = "individual db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: "+maxTimeInMillisToHoldAndProcessDbData;
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, logMsg, tempRetinaSdkEntity);
                }else {
                    dbWrapper.updateIndividualEventRetryCountAndStatusCode(tempRetinaSdkEntity.getRetinaIndividualEventId(), tempRetinaSdkEntity.getRetinaIndividualEventRetryCount(), statusCode);
                }
            }
        }
    }

    /**
     * Applies one config object. Non-positive numbers keep the current value and log it, except
     * dbFetchLimitForIndividualEvent, which is skipped without a log. Booleans are applied as
     * given.
     */
    private void initConfigValues(RetinaRemoteConfig defaultRemoteConfig){

        // initConfig values set

        this.isTrackingEnable = defaultRemoteConfig.isRetinaEnable();

        // The logging flag is applied first, so the invalid-value logs below already follow the
        // new setting.
        this.isFirebaseNonFatalLoggingEnabled = defaultRemoteConfig.isFirebaseNonFatalLoggingEnabled();

        if(dbWrapper != null){
            dbWrapper.setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled);
        }

        if(defaultRemoteConfig.getSessionExpireInMinutes() > 0){
            // Session lengths affect only later events; a session already running is checked
            // against the new limits at its next event.
            if(sessionExpireInMinutes != defaultRemoteConfig.getSessionExpireInMinutes()) {
                sessionExpireInMinutes = defaultRemoteConfig.getSessionExpireInMinutes();
            }
        }else{
            String logMsg = "Invalid Config value, sessionExpireInMinutes is set as- "+defaultRemoteConfig.getSessionExpireInMinutes();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getSessionMaxDurationInHours() > 0){
            if(sessionMaxDurationInHours != defaultRemoteConfig.getSessionMaxDurationInHours()) {
                sessionMaxDurationInHours = defaultRemoteConfig.getSessionMaxDurationInHours();
            }
        }else{
            String logMsg = "Invalid Config value, sessionMaxDurationInHours is set as- "+defaultRemoteConfig.getSessionMaxDurationInHours();
            retinaNonFatalLogger(logMsg);
        }

        List<RetinaConfigExcludeEventPojo> blacklistEvents = defaultRemoteConfig.getBlacklistEvents();

        // The new config's list replaces the old one, so an event it no longer names is kept again.
        eventExclusionMap.clear();
        // Built from the new list alone; if two entries share an event name, the later one wins.
        if(blacklistEvents != null && blacklistEvents.size() > 0){
            for(RetinaConfigExcludeEventPojo event : blacklistEvents){
                eventExclusionMap.put(event.getEventName(),event);
            }
        }

        int dbEventSizeFirebaseLogThreshHold = defaultRemoteConfig.getDbEventSizeFirebaseLogThreshHold();

        // Zero means the count is not pushed and nothing is logged; only a negative value is
        // logged as invalid.
        if (dbEventSizeFirebaseLogThreshHold > 0){
            /* done only once per app launch: the event count saved in db is pushed to firebase */
            if(dbWrapper != null && isFirebaseNonFatalLoggingEnabled && !isDbEventCountLoggedInFirebaseOnAppLaunch){
                isDbEventCountLoggedInFirebaseOnAppLaunch = true;
                dbWrapper.getTotalEventCountSavedInDbAndPushInFirebase(dbEventSizeFirebaseLogThreshHold);
            }
        }else if(dbEventSizeFirebaseLogThreshHold < 0){
            String logMsg = "Invalid Config value, dbEventSizeFirebaseLogThreshHold is set as- "+defaultRemoteConfig.getDbEventSizeFirebaseLogThreshHold();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getBatchTimeInSecond() > 0){
            this.bufferTimeInSecond = defaultRemoteConfig.getBatchTimeInSecond();
        }else{
            String logMsg = "Invalid Config value, batchTimeInSecond is set as- "+defaultRemoteConfig.getBatchTimeInSecond();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getBatchCount() > 0){
            this.bufferCountForEvent = defaultRemoteConfig.getBatchCount();
        }else{
            String logMsg = "Invalid Config value, batchCount is set as- "+defaultRemoteConfig.getBatchCount();
            retinaNonFatalLogger(logMsg);
        }

        // Turning the database off stops new rows from being written and stops both tables from
        // being drained at the next interval tick.
        this.isDatabaseEnable = defaultRemoteConfig.isDbEnable();

        if(defaultRemoteConfig.getDatabaseBatchCount() > 0){
            this.dataFetchLimitFromDb = defaultRemoteConfig.getDatabaseBatchCount();
        }else{
            String logMsg = "Invalid Config value, databaseBatchCount is set as- "+defaultRemoteConfig.getDatabaseBatchCount();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getDatabaseMaxRetry() > 0){
            this.databaseMaxRetryCount = defaultRemoteConfig.getDatabaseMaxRetry();
        }else{
            String logMsg = "Invalid Config value, databaseMaxRetry is set as- "+defaultRemoteConfig.getDatabaseMaxRetry();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getDatabaseClearDays() > 0){
            this.databaseClearDays = defaultRemoteConfig.getDatabaseClearDays();
        }else{
            String logMsg = "Invalid Config value, databaseClearDays is set as- "+defaultRemoteConfig.getDatabaseClearDays();
            retinaNonFatalLogger(logMsg);
        }

        this.isIndividualEventDbProcessingEnabled = defaultRemoteConfig.isIndividualDbProcessingEnable();

        if(defaultRemoteConfig.getDbFetchLimitForIndividualEvent() > 0){
            this.dbFetchLimitForIndividualEvent = defaultRemoteConfig.getDbFetchLimitForIndividualEvent();
        }

        // The cutoff is recalculated only when the day count changes, so it is fixed at the time
        // the value changed rather than moving with the clock.
        if(defaultRemoteConfig.getMaxDaysToProcessDbData() > 0){
            if(maxDayToHoldAndProcessDbData != defaultRemoteConfig.getMaxDaysToProcessDbData()) {
                maxDayToHoldAndProcessDbData = defaultRemoteConfig.getMaxDaysToProcessDbData();
                calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData);
            }
        }else{
            // An invalid value forces 20 days and recalculates the cutoff from the current time on
            // every call that carries the invalid value.
            maxDayToHoldAndProcessDbData = 20;
            calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData); // initializing default value here
            String logMsg = "Invalid Config value, maxDaysToProcessDbData is set as- "+defaultRemoteConfig.getMaxDaysToProcessDbData();
            retinaNonFatalLogger(logMsg);
        }

        if(defaultRemoteConfig.getBackgroundJobDurationInHr() > 0){
            this.backgroundJobDurationInHr = defaultRemoteConfig.getBackgroundJobDurationInHr();
        }else{
            String logMsg = "Invalid Config value, backgroundJobDurationInHr is set as- "+defaultRemoteConfig.getBackgroundJobDurationInHr();
            retinaNonFatalLogger(logMsg);
        }

        // Runs last so the job's input data uses the limits just applied; once scheduled, later
        // config changes do not reschedule it in this instance.
        this.setIfBackgroundJobEnable(defaultRemoteConfig.isWorkerJobEnable());

    }

    /**
     * Writes failed AB events one row each, with retry count 1, the failure status, the hit time
     * and the current app version. Null, empty or nameless events are skipped, and a failure on
     * one row does not stop the rest.
     */
    private void insertIntoIndividualEventTable(ArrayList<JSONObject> eventJsonObjects, int apiFailStatusCode){

        if(!isIndividualEventDbProcessingEnabled || dbWrapper == null) return;

        if (RetinaUtil.isInternalEventsAllowed()) {
            for (int i = 0; i < eventJsonObjects.size(); i++) {
                RetinaIndividualEventEntity retinaIndividualEventEntity = new RetinaIndividualEventEntity();

                JSONObject json = eventJsonObjects.get(i);

                if(json != null){
                    if(json.length() == 0){
                        retinaNonFatalLogger("insertIntoIndividualEventTable, eventJson is Empty");
                        continue;
                    }else {

                        String eventName = json.optString("event_name");

                        if(RetinaUtil.isEmpty(eventName)){
                            String logMsg = "inside insertIntoIndividualEventTable(),eventName empty/null";
                            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, logMsg, json);
                            continue;
                        }

                        try {
                            // The hit time is parsed from text; events without one reach this
                            // point only from the AB path, since didReceiveEvent fills it in.
                            retinaIndividualEventEntity.setIndividualEventHitRecordedAt(RetinaUtil.getDoubleFromString(json.optString("hit_recorded_at")));

                            retinaIndividualEventEntity.setRetinaIndividualEventJson(json.toString());

                            retinaIndividualEventEntity.setStatusCode(apiFailStatusCode);

                            JSONObject jsonElementExtraParams = new JSONObject();
                            jsonElementExtraParams.put("app_version", appVersion);

                            retinaIndividualEventEntity.setRetinaIndividualEventRetryCount(1);

                            retinaIndividualEventEntity.setRetinaIndividualEventExtraParams(jsonElementExtraParams.toString());

                            dbWrapper.insertIndividualEvent(retinaIndividualEventEntity);
                        } catch (Exception ex) {
                            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoIndividualEventTable(), exception- " + ex.getLocalizedMessage(), json);
                        }
                    }
                }else{
                    retinaNonFatalLogger("insertIntoIndividualEventTable, eventJson is null");
                }
            }
        } else {
            // When RetinaUtil.isInternalEventsAllowed() is false, the whole list is logged as
            // dropped by count.
            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "InsertIntoIndividualEventTable, internal event tracking might be block- "+ RetinaUtil.isInternalEventsAllowed(), eventJsonObjects.size());
        }
    }

    /**
     * Writes each event of a failed live batch as its own row in the batched table, tagged with
     * the failure status and app version. It requires isDatabaseEnable, a wrapper and
     * RetinaUtil.isInternalEventsAllowed(); otherwise the events are only logged.
     */
    private void insertIntoTable(List<JSONObject> eventJsonObjects, int apiFailStatusCode) {

        if (isDatabaseEnable && dbWrapper != null && RetinaUtil.isInternalEventsAllowed()) {
            for (int i = 0; i < eventJsonObjects.size(); i++) {
                RetinaSdkEntity retinaSdkEntity = new RetinaSdkEntity();

                JSONObject json = eventJsonObjects.get(i);

                if(json != null){
                    if(json.length() == 0){
                        retinaNonFatalLogger("InsertIntoDB, eventJson is Empty");
                        continue;
                    }else {

                        String eventName = json.optString("event_name");

                        if(RetinaUtil.isEmpty(eventName)){
                            String logMsg = "inside insertIntoTable(),eventName empty/null";
                            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, logMsg, json);
                            continue;
                        }
                        try {
                            retinaSdkEntity.setHitRecordedAt(RetinaUtil.getDoubleFromString(json.optString("hit_recorded_at")));

                            retinaSdkEntity.setRetinaEventJson(json.toString());

                            // Status 0 is used by didAppPause for events that were never posted.
                            retinaSdkEntity.setApiFailStatusCode(apiFailStatusCode);

                            JSONObject jsonElementExtraParams = new JSONObject();
                            jsonElementExtraParams.put("app_version", appVersion);

                            retinaSdkEntity.setExtraParams(jsonElementExtraParams.toString());

                            dbWrapper.insertRetinaEvent(retinaSdkEntity);
                        } catch (Exception ex) {
                            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoTable(), exception- " + ex.getLocalizedMessage() +",cause"+ ex.getCause(), json);
                        }
                    }

                }else{
                    retinaNonFatalLogger("InsertIntoDB, eventJson is null");
                }
            }
        } else {
            retinaNonFatalLogger("InsertIntoDB, inside else, internal event tracking might be block, isDatabaseEnable- "+ isDatabaseEnable+", isDbWrapperNull- "+ (dbWrapper == null) + ", isInternalEventsAllowed-"+ RetinaUtil.isInternalEventsAllowed()+", events- "+eventJsonObjects);
        }

    }
    /*
     * Get data from db and forward data to Retina pipeline
     * */
    private void processDbData() {

        // Called on the batched-table executor at each interval tick. Non-413 rows are paged by
        // cursor; only when that page is empty is one 413 row tried, so 413 rows wait until the
        // other rows run out.
        if (!RetinaUtil.isInternalEventsAllowed() || dbWrapper == null) {
            return;
        }

        /* Considering status code is not 413 */
        List<RetinaSdkEntity> listRetinaEntity;

        // A cursor of 0 uses the query without a cursor argument.
        if (dbDataProcessedLastIndex == 0) {
            listRetinaEntity = dbWrapper.getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount);
        } else {
            listRetinaEntity = dbWrapper.getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex);
        }

        if (listRetinaEntity.size() > 0) {//if any data found, forward data to Retina pipeline
            // The next tick passes the last id of this page; sending happens asynchronously, so
            // the next page may be fetched before this one's result arrives.
            dbDataProcessedLastIndex = listRetinaEntity.get(listRetinaEntity.size() - 1).getId();
            sendDbDataFromDbIntoRetinaPipeline(listRetinaEntity);
        } else {
            // An empty page resets the cursor, so the next tick starts from the beginning again
            // and reaches rows whose retry counts were updated.
            dbDataProcessedLastIndex = 0;

            /*fetching data where status code 413*/
            List<RetinaSdkEntity> listRetinaEntityStatusCode413;

            // The 413 query fetches a single row per tick, with its own cursor.
            listRetinaEntityStatusCode413 = dbWrapper.getRowNotTriedUptoMaxRetryForStatusCodeIs413(1, databaseMaxRetryCount, dbDataProcessedLastIndexForStatus413);

            if (listRetinaEntityStatusCode413.size() > 0) {//if any data found, forward data to Retina pipeline
                dbDataProcessedLastIndexForStatus413 = listRetinaEntityStatusCode413.get(listRetinaEntityStatusCode413.size() - 1).getId();
                sendDbDataFromDbIntoRetinaPipeline(listRetinaEntityStatusCode413);
            }
        }
    }

    /**
     * Subscribes the live buffer. Each window that closes with events clears the mirror on the
     * main thread, then builds and posts the payload on I/O threads. Failures, non-"200" responses
     * and build errors all end in insertIntoTable, so a batch is either accepted or stored.
     */
    private void processEventHandling(){
        Disposable disposable = getEventFlowable()
                .buffer(bufferTimeInSecond, TimeUnit.SECONDS, bufferCountForEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(listJson -> (listJson.size() > 0 && RetinaUtil.isInternalEventsAllowed()))
                .map(listJson -> {
                    if(eventJsonLocalList !=null) eventJsonLocalList.clear();
                    return listJson;
                })
                .observeOn(Schedulers.io())
                .flatMap(listJson -> {
                    String requestString = generateRequestBody(listJson);

                    if(requestString == null){ // events are saved in DB instead of sending an empty body payload
                        insertIntoTable(listJson,RetinaUtil.statusCodeForEmptyPayload);
                        String logMsg = "Empty payload issue for normal api call, event size- "+listJson.size()+", status code - "+RetinaUtil.statusCodeForEmptyPayload+", payload- "+listJson;
                        retinaNonFatalLogger(logMsg);
                        return Flowable.just(JsonNull.INSTANCE);
                    }

                    return retinaApiCallInterface.
                            postSpImpression(completeUrl, requestString)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(element -> {
                                        String response = gson.toJson(element);
                                        JSONObject json = new JSONObject(response);
                                        // The response is re-serialized with Gson and its "status"
                                        // field compared as text; any value other than "200",
                                        // including a missing field, counts as failure and stores
                                        // the batch with that status parsed as an integer.
                                        if (!"200".equals(json.optString("status"))) {
                                            insertIntoTable(listJson, RetinaUtil.getIntFromString(json.optString("status")));

                                            int networkFailureMessageBytes = RetinaUtil.calculateBatchSizeInBytes(listJson);

                                            RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Normal Api call"),
                                                    networkFailureMessageBytes, completeUrl, json, listJson.toString()));

                                        }
                                    })
                                    .doOnCancel(() -> {
                                        // Runs when didAppPause or a config restart disposes the
                                        // stream mid-post, so the batch is stored by the following
                                        // flush instead of being lost.
                                        if (eventJsonLocalList != null) {
                                            eventJsonLocalList.addAll(listJson);
                                        }
                                    })
                                    .onErrorReturn( ex -> {
                                        // The status is taken from the exception, then the batch
                                        // is stored and JsonNull is returned, so one failed post
                                        // does not end the stream.
                                        int apiCallFailureStatusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(ex);
                                        insertIntoTable(listJson, apiCallFailureStatusCode);

                                        int networkFailureMessageBytes = RetinaUtil.calculateBatchSizeInBytes(listJson);

                                        RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Normal Api call")
                                                ,networkFailureMessageBytes, completeUrl, ex, listJson.toString()));

                                        return JsonNull.INSTANCE;
                                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(ex -> JsonNull.INSTANCE)
                .filter(element -> element != JsonNull.INSTANCE)
                .subscribe(mainResponse -> { // response is not used
                        },
                        ex -> {
                            String logMsg = "Api Failed OnError:>>msg-" + ex.getLocalizedMessage()+",cause"+ex.getCause();
                            retinaNonFatalLogger(logMsg);
                        });

        disposables.add(disposable);
    }

    /*
     * Get data from db and forward data to Retina pipeline
     * */
    private void processIndividualDbEvent() {

        // Called on the individual-table executor after each batched-table tick. Non-413 rows take
        // priority; 413 rows are tried only when the non-413 count is zero.
        if (isIndividualEventDbProcessingEnabled) {

            if (!RetinaUtil.isInternalEventsAllowed() || dbWrapper == null) {
                return;
            }

            /* Considering status code is not 413 */
            List<RetinaIndividualEventEntity> listRetinaIndividualEventEntity;

            if(dbWrapper.getTotalNon413IndividualEventCountSavedInDb() > 0){

                // Up to dbFetchLimitForIndividualEvent rows are fetched per tick.
                listRetinaIndividualEventEntity = dbWrapper.getIndividualEventRowNotTriedUpToMaxRetry(dbFetchLimitForIndividualEvent, databaseMaxRetryCount, dbIndividualDataProcessedLastIndex);

                if (listRetinaIndividualEventEntity.size() > 0) {//if any data found, forward data to Retina pipeline
                    dbIndividualDataProcessedLastIndex = listRetinaIndividualEventEntity.get(listRetinaIndividualEventEntity.size() - 1).getRetinaIndividualEventId();
                    processIndividualDbEvent(listRetinaIndividualEventEntity);
                }
            }else{
                if (dbWrapper.individualEventCountWith413StatusFromDB() > 0){

                    // No row limit is passed to the 413 query; its cursor is separate from the
                    // non-413 one.
                    listRetinaIndividualEventEntity = dbWrapper.get413StatusRowNotTriedUpToMaxRetry(databaseMaxRetryCount, dbDataProcessedLastIndexForIndividualStatus413);

                    if (listRetinaIndividualEventEntity.size() > 0) {//if any data found, forward data to Retina pipeline
                        dbDataProcessedLastIndexForIndividualStatus413 = listRetinaIndividualEventEntity.get(listRetinaIndividualEventEntity.size() - 1).getRetinaIndividualEventId();
                        processIndividualDbEvent(listRetinaIndividualEventEntity);
                    }
                }
            }
        }
    }

    /**
     * Posts a one-event list at once, outside the buffer. A build failure, non-"200" response or
     * error stores the event in the individual table rather than the batched one.
     */
    private void processIndividualEvent(ArrayList<JSONObject> abConfigEventsList) {

        Disposable disposable = Flowable.just(abConfigEventsList)
                .filter(listJson -> (listJson.size() > 0))
                .flatMap( listJson -> {

                    String requestString = generateRequestBody(listJson); // Individual event so getting listOfRequestPayload of size 1 only

                    if(requestString == null){ // events are saved in DB instead of sending an empty body payload
                        insertIntoIndividualEventTable(listJson,RetinaUtil.statusCodeForEmptyPayload);

                        String logMsg = "processIndividualEvent fun, ab_config empty body payload- "+ abConfigEventsList;
                        retinaNonFatalLogger(logMsg);
                        return Flowable.just(JsonNull.INSTANCE);
                    }

                    return retinaApiCallInterface.
                            postSpImpression(completeUrl, requestString)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(element -> {
                                        String response = gson.toJson(element);
                                        JSONObject json = new JSONObject(response);
                                        if (!"200".equals(json.optString("status"))) {
                                            insertIntoIndividualEventTable(listJson, RetinaUtil.getIntFromString(json.optString("status")));
                                            RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"AbData Call"),1, completeUrl, json));
                                        }
                                    })
                                    .onErrorReturn(ex -> {
                                        int apiCallFailureStatusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(ex);
                                        insertIntoIndividualEventTable(listJson, apiCallFailureStatusCode);

                                        RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"AbData Call"),1,
                                                completeUrl, ex));
                                        return JsonNull.INSTANCE;
                                    });
                })
                .onErrorReturn(ex -> JsonNull.INSTANCE)
                .filter(element -> element != JsonNull.INSTANCE)
                .subscribe(str -> {
                            // response is not used
                        },
                        ex -> RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "processIndividualEvent()- ab_config event drop failure due to -"+ex.getLocalizedMessage(), (JSONObject) null)
                );

        if (abConfigDisposable != null) {
            abConfigDisposable.add(disposable);
        }
    }

    private void rePublishEventDueToLateListen(ArrayList<JSONObject> localArrayListJson) {

        // Waits 2 ms on the timer's thread before re-emitting, so the events enter the buffer
        // subscribed just before on a separate thread.
        Disposable disposable = Flowable.timer(2, TimeUnit.MILLISECONDS)
                .subscribe(l -> {
                    if (publisher != null) {
                        // Events re-emitted here skip session stamping, exclusion and the mirror
                        // list, since they already carry their session fields.
                        for (int i = 0; i < localArrayListJson.size(); i++) {
                            JSONObject json = localArrayListJson.get(i);
                            if(json != null){
                                publisher.onNext(json);
                            }else{
                                retinaNonFatalLogger("Event json is null inside rePublishEventDueToLateListen()");
                            }
                        }
                    }
                });
        if (rePublishDisposables != null) {
            this.rePublishDisposables.add(disposable);
        }
    }

    /**
     * Runs once from the constructor: it deletes rows older than databaseClearDays from both
     * tables and then resets retry counts through the wrapper with arguments 0 and 1.
     */
    private void resetRetryCountAndDeleteOldDbEventOnAppLaunch(){

        if(databaseClearDays > 0){

            Date currentDate = new Date();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // With the default 30 days, the cutoff is about 2,592,000,000 ms before now, converted
            // to seconds with three decimals like the processing cutoff.
            calendar.add(Calendar.DATE, -databaseClearDays);

            double hitRecordHoldPeriod = Double.parseDouble(String.valueOf(BigDecimal.valueOf(calendar.getTimeInMillis()).divide(BigDecimal.valueOf(1000),3, RoundingMode.DOWN)));

            dbWrapper.deleteOldDataFromDb(hitRecordHoldPeriod);
            dbWrapper.deleteIndividualOldDataFromDb(hitRecordHoldPeriod);
        }
        // Runs even when the clear-day setting is not positive.
        dbWrapper.resetRetryCountForAtLeastOneRetryCount(0, 1);
        dbWrapper.resetIndividualEventRetryForAtLeastOneRetryCount(0, 1);
    }

    /**
     * Every diagnostic in this class passes through this gate or its Throwable overload.
     */
    private void retinaNonFatalLogger(String message) {
        if(isFirebaseNonFatalLoggingEnabled){
            RetinaUtil.retinaNonFatalLogger(message);
        }
    }

    /**
     * Enqueues the background worker: it repeats every backgroundJobDurationInHr hours with a
     * 15-minute flex window, needs a connected network, first runs after 2 minutes and backs off
     * linearly in 2-minute steps.
     */
    private void scheduleBackGroundJobForDbProcessing() {

    Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

    // The worker gets the limits, URL parts and logging flag as input data, since it does not
    // share this object's fields.
    Data.Builder data = new Data.Builder();
        data.putInt("dataFetchLimitFromDb", dataFetchLimitFromDb);
        data.putInt("retryCount", databaseMaxRetryCount);
        data.putString("baseUrl", baseUrl);
        data.putBoolean("isFirebaseNonFatalLoggingEnabled", isFirebaseNonFatalLoggingEnabled);
        data.putString("endPoint", "v1/events/" + store.getStoreType());
        data.putString("wmInitiatedFrom", "Periodic_Work_Manager");

        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.
                        Builder(RetinaSdkWorkerManager.class, backgroundJobDurationInHr, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                2,
                                TimeUnit.MINUTES)
                        .setInitialDelay(2, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .addTag("RetinaSdkWorkManager")
                        .setInputData(data.build())
                        .build();

    // Unique work named after this class, with REPLACE, so enqueuing again replaces any existing
    // periodic job instead of adding a second one.
    WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork(
                    RetinaEventPusher.class.getName(),
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest);
}

    /*
    * Send data from db to Retina pipeline
    * */
    private void sendDbDataFromDbIntoRetinaPipeline(List<RetinaSdkEntity> listRetinaSdkEntity) {

        // Posts one page of batched-table rows. Results are handled on the batched-table executor,
        // so deletes and retry updates run in order with processDbData's queries.
        Disposable disposable = Flowable.just(listRetinaSdkEntity)
                .filter(listJson -> (listJson.size() > 0))
                .flatMap(listJson -> {

                    String requestString = generateRequestBodyFromStrLIst(listJson);

                    // A null payload is only logged; the rows keep their retry count and status
                    // and will be fetched again after the cursor wraps.
                    if(requestString == null){
                        String logMsg = "DB empty body payload issue-"+ listRetinaSdkEntity;
                        retinaNonFatalLogger(logMsg);
                        return Flowable.just(JsonNull.INSTANCE);
                    }

                    return retinaApiCallInterface.
                            postSpImpression(completeUrl, requestString)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.from(retinaDbEventPusherExecutor))
                            .doOnNext(element -> {
                                String response = gson.toJson(element);
                                JSONObject json = new JSONObject(response);
                                // On "200" exactly the rows that were sent are deleted; any other
                                // status goes through per-row retry or expiry handling.
                                if ("200".equals(json.optString("status"))) {
                                    //after success, data delete from db
                                    dbWrapper.deleteGivenRecords(listRetinaSdkEntity);
                                } else {

                                    int statusCode = RetinaUtil.getIntFromString(json.optString("status"));

                                    handlingForFailedDbEventInApiCall(listRetinaSdkEntity, statusCode);

                                    try {
                                        // Logging sits in its own try so a failure to measure or
                                        // report the batch cannot undo the database handling
                                        // above.
                                        int eventBatchSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(listRetinaSdkEntity);

                                        RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Db Data Call"),
                                                eventBatchSizeInBytes, completeUrl, json, listRetinaSdkEntity.toString()));
                                    } catch (Exception ex) {
                                        String logMsg = "DB Api failure exception, statusCode is " + statusCode + ", msg- " + ex.getLocalizedMessage();
                                        retinaNonFatalLogger(logMsg);
                                    }
                                }
                            })
                            .onErrorReturn(ex -> {
                                // A transport error takes the same per-row path as a bad status,
                                // using the code derived from the exception.
                                int apiCallFailureStatusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(ex);

                                handlingForFailedDbEventInApiCall(listRetinaSdkEntity, apiCallFailureStatusCode);

                                try {
                                    int eventBatchSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(listRetinaSdkEntity);
                                    RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Db Data Call"),
                                            eventBatchSizeInBytes, completeUrl, ex, listRetinaSdkEntity.toString()));
                                } catch (Exception e) {
                                    String logMsg = "DB Api failure exception, statusCode is " + apiCallFailureStatusCode + ", msg- " + e.getLocalizedMessage();
                                    retinaNonFatalLogger(logMsg);
                                }

                                return JsonNull.INSTANCE;
                            });
                })
                .onErrorReturn(ex -> JsonNull.INSTANCE)
                .filter(element -> element != JsonNull.INSTANCE)
                .subscribe(str -> {
                        },
                        ex -> {
                            String logMsg = "Api Failed for db events processing, OnError:>>" + ex.getLocalizedMessage()+",cause"+ex.getCause();
                            retinaNonFatalLogger(logMsg);
                        }
                );

        if(dataBaseDisposable != null){
            this.dataBaseDisposable.add(disposable);
        }

    }

    /**
     * Starts the draining loop; the first tick comes one full period after subscription. Each tick
     * drains the batched table, then hands off to the individual-table executor.
     */
    private void startDbProcessing(int processTimeInSecond) {

    Disposable disposable = Flowable.interval(processTimeInSecond, TimeUnit.SECONDS)
            .observeOn(Schedulers.from(retinaDbEventPusherExecutor))
            .filter(num -> isDatabaseEnable)
            .doOnNext(num -> processDbData())
            .observeOn(Schedulers.from(retinaIndividualDbEventPusherExecutor))
            .subscribe(l -> processIndividualDbEvent());

        dbProcessIntervalDisposable.add(disposable);
}

    /**
     * Stops every running stream, stores waiting events and saves the event counter. Composites
     * are cleared, not disposed, so didAppResume can add new subscriptions to them.
     */
    public void didAppPause() {

        if (disposables != null) {
            // Clearing this first fires the cancel hook of any in-flight live post, which refills
            // eventJsonLocalList before the flush below.
            this.disposables.clear();
        }

        if (dbProcessIntervalDisposable != null) {
            this.dbProcessIntervalDisposable.clear();
        }

        if(dataBaseDisposable != null){
            this.dataBaseDisposable.clear();
        }

        if(abConfigDisposable != null){
            this.abConfigDisposable.clear();
        }

        if(rePublishDisposables != null){
            this.rePublishDisposables.clear();
        }

        if(timerDisposable != null){
            // Cancels the five-second error-log replay if the app pauses that early.
            timerDisposable.clear();
        }

        if(dbWrapper != null && eventJsonLocalList != null && !eventJsonLocalList.isEmpty()){
            // Waiting events are stored with status 0 from a copy of the mirror; this goes through
            // insertIntoTable, so nothing is stored when the database is disabled.
            insertIntoTable(new ArrayList<>(eventJsonLocalList), 0);

            try {
                this.eventJsonLocalList.clear();
            }catch (Exception ignored){

            }
        }

        try{
            if (appContext != null) {
                // The page counter is saved on each page_load, but the event counter only here.
                RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_event_id", sessionEventId);
            }
        }catch (Exception ex){
            retinaNonFatalLogger("Session logic exception when sessionEventId was saved in didAppPause, msg- "+ex.getLocalizedMessage());
        }
    }


    /**
     * Must be called for anything to be sent: it subscribes the live buffer, starts the draining
     * interval and re-emits events the last pause left in the mirror.
     */
    public void didAppResume() {
        // Snapshot taken before subscribing, because the new buffer clears the live mirror once a
        // window emits.
        ArrayList<JSONObject> pendingEvents = new ArrayList<>(eventJsonLocalList);
        processEventHandling();
        this.startDbProcessing(dbEventProcessTimeInSecond);
        rePublishEventDueToLateListen(pendingEvents);

        // Caps the resume count at 2, so the third and later resumes all report 2.
        if(appResumeCount<2) {
            ++appResumeCount;
        }
    }

    /**
     * Handles an AB event on the event executor. Unlike didReceiveEvent, it does not reject a
     * missing event_name or fill in hit_recorded_at, and it posts at once rather than through the
     * buffer.
     */
    public void didReceiveAbEvent(JSONObject json){

        retinaEventPusherExecutor.submit(() -> {

            if (json == null) {
                retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Null");
            }else {

                if(json.length() == 0){
                    retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Empty");
                }else if(isTrackingEnable){
                    if (RetinaUtil.isInternalEventsAllowed()) {

                        String eventName = json.optString("event_name");

                        //checking event is excluded or not
                        if (checkIfEventIsExcludedV2(eventName, json)) {
                            return;
                        }

                        checkAndAddSessionDataInPojo(json);

                        ArrayList<JSONObject> abConfigEventsList = new ArrayList<>();
                        abConfigEventsList.add(json);
                        processIndividualEvent(abConfigEventsList);
                    } else {
                        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveAbEvent- tracking might be off, check- isInternalEventsAllowed- "+ RetinaUtil.isInternalEventsAllowed(), (JSONObject) null);
                    }
                }
            }
        });
    }

    /**
     * Validates, filters and stamps one event on the event executor, then publishes it to the
     * buffer. An event sent before didAppResume has subscribed is dropped by the subject, but
     * still lands in the mirror and is stored on pause or re-emitted on resume.
     */
    public void didReceiveEvent(JSONObject json){

        retinaEventPusherExecutor.submit(() -> {

            if (json == null) {
                retinaNonFatalLogger("didReceiveEvent- event payload is Null");
            }else{

                if(json.length() == 0){
                    retinaNonFatalLogger("didReceiveEvent- event payload is Empty");

                }else if(isTrackingEnable){

                    if (RetinaUtil.isInternalEventsAllowed()) {

                        String eventName = json.optString("event_name");

                        if(RetinaUtil.isEmpty(eventName)){
                            String logMsg = "didReceiveEvent- Event Name was empty in event- ";
                            RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, logMsg, json);
                            return;
                        }

                        //checking event is excluded or not
                        if (checkIfEventIsExcludedV2(eventName, json)) {
                            return;
                        }

                        checkAndAddSessionDataInPojo(json);

                        try{
                            // optString yields an empty string for a missing key, which triggers
                            // the fill-in below.
                            String timeStamp = json.optString("hit_recorded_at");

                            if(RetinaUtil.isEmpty(timeStamp)){
                                json.put("hit_recorded_at",RetinaUtil.getTimeStampInMilliSecond());
                                String logMsg = "hit_recorded_at was not added in event- "+json;
                                retinaNonFatalLogger(logMsg);
                            }
                        }catch (Exception e){

                            String logMsg = "didReceiveEvent hit_recorded_at check exception- "+e;
                            retinaNonFatalLogger(logMsg);
                        }

                        try{
                            publisher.onNext(json);
                        }catch (Exception ex){
                            String excep = "didReceiveEvent exception is- "+ ex;
                            retinaNonFatalLogger(excep);
                        }

                        try{
                            // The mirror is updated on the main thread, the same thread that
                            // clears it when a buffer window emits, so the list is only touched
                            // from one thread there.
                            Flowable.just(json)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(objectJson -> {
                                        if(eventJsonLocalList!=null) eventJsonLocalList.add(objectJson);
                                    }, e -> {
                                        String excep = "didReceiveEvent exception is- "+ e.getMessage()+",cause- "+ e.getCause();
                                        retinaNonFatalLogger(excep);
                                    });
                        }catch (Exception ex){
                            String excep = "didReceiveEvent exception is- "+ ex;
                            retinaNonFatalLogger(excep);
                        }

                    } else {
                        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveEvent- tracking might be off, check- isInternalEventsAllowed- "+ RetinaUtil.isInternalEventsAllowed(), json);
                    }
                }
            }
        });
    }

    /**
     * Applies remote config on the caller's thread. An equal config is ignored; a change in batch
     * count or time restarts the live buffer, and a change in the positive table-draining period
     * restarts the interval.
     */
    public void didReceiveRetinaConfig(JSONObject retinaConfigJson){

        if(gson != null && retinaConfigJson != null){

            RetinaRemoteConfig defaultRemoteConfig = gson.fromJson(retinaConfigJson.toString(),RetinaRemoteConfig.class);

            if (!Objects.equals(retinaDefaultRemoteConfig, defaultRemoteConfig)) {

                // Compared against the raw config values; for example current 60 events / 20 s
                // against new 60 / 30 takes the restart branch.
                if(bufferCountForEvent != defaultRemoteConfig.getBatchCount() || bufferTimeInSecond != defaultRemoteConfig.getBatchTimeInSecond()){ // if any change occurred in event config then only below operation will be performed
                    // Disposed before initConfigValues so the cancel hook returns in-flight events
                    // to the mirror before the snapshot below is taken.
                    if(disposables != null){
                        this.disposables.clear();
                    }
                    retinaDefaultRemoteConfig = defaultRemoteConfig;

                    initConfigValues(retinaDefaultRemoteConfig); // updating config values
                    ArrayList<JSONObject> pendingEvents = new ArrayList<>(eventJsonLocalList);
                    processEventHandling();
                    rePublishEventDueToLateListen(pendingEvents);
                }else{ // if any change occurred in other than event config then only below operation will be performed
                    retinaDefaultRemoteConfig = defaultRemoteConfig;
                    initConfigValues(retinaDefaultRemoteConfig);
                }

                try{
                    // A non-positive period is ignored here and the running interval is kept.
                    if(defaultRemoteConfig.getBufferTimeForDbEventInSecond() > 0){
                        if (dbEventProcessTimeInSecond != defaultRemoteConfig.getBufferTimeForDbEventInSecond()){
                            dbEventProcessTimeInSecond = defaultRemoteConfig.getBufferTimeForDbEventInSecond();
                            if(dbProcessIntervalDisposable != null){
                                this.dbProcessIntervalDisposable.clear(); // clearing for DB processing every x seconds
                            }

                            startDbProcessing(dbEventProcessTimeInSecond);

                        }
                    }
                }catch (Exception e){
                    retinaNonFatalLogger(e);
                }
            }
        }
    }

    /**
     * Rule groups are combined with OR and attributes inside a group with AND, compared
     * case-insensitively. For a group {country: IN, os: android} and an event with "in" and
     * "Android", the group matches. A key missing from the event reads as "" and matches only an
     * empty value.
     */
    public boolean isAttributeConditionsValid(RetinaConfigExcludeEventPojo checkForEvent, JSONObject eventObj) {

        List<RetinaExcludeEventAttribute> listExclusionAttributeConditions = checkForEvent.getAttributeList();

        // No groups means the attribute check passes, so exclusion depends only on name, share and
        // version.
        if(listExclusionAttributeConditions == null || listExclusionAttributeConditions.size() == 0) return true;

        for(RetinaExcludeEventAttribute attribute : listExclusionAttributeConditions){

            List<RetinaAttribute> attributesGroup = attribute.getAttributes();

            boolean isCondition = true;

            // A group with a null attribute list counts as matched.
            if(attributesGroup != null){
                for(RetinaAttribute tempAttribute : attributesGroup){

                    String objKey = tempAttribute.getKey();
                    String attrValue = tempAttribute.getValue();
                    String eventVal = eventObj.optString(objKey);

                    if(!attrValue.equalsIgnoreCase(eventVal) ){
                        isCondition = false;
                        break;
                    }
                }
            }

            if(isCondition){
                return true;
            }
        }

        return false;

    }

    /**
     * Cancels the live buffer, table posts, AB posts and the interval. Unlike didAppPause, it
     * leaves the timer and re-emit composites running and does not store the mirror.
     */
    public void onClearRetinaDisposable(){
        if(disposables != null && !disposables.isDisposed()){
            this.disposables.clear();
        }

        if(dataBaseDisposable != null && !dataBaseDisposable.isDisposed()){
            this.dataBaseDisposable.clear();
        }
        if(abConfigDisposable != null && !abConfigDisposable.isDisposed()){
            this.abConfigDisposable.clear();
        }
        if(dbProcessIntervalDisposable != null && !dbProcessIntervalDisposable.isDisposed()){
            this.dbProcessIntervalDisposable.clear();
        }
    }

    /**
     * Turning the job off cancels it by tag on every call. Turning it on schedules only once per
     * instance and only when RetinaUtil.isInternalEventsAllowed() is true, so re-enabling after a
     * cancel does not reschedule until a new instance is created.
     */
    public void setIfBackgroundJobEnable(boolean isBackGroundJobEnable) {

        if(!isBackGroundJobEnable){
            RetinaUtil.cancelWorkManager(appContext, "RetinaSdkWorkManager");
        }else{
            if(!isWorkManagerInitiated && RetinaUtil.isInternalEventsAllowed()){
                scheduleBackGroundJobForDbProcessing();
                isWorkManagerInitiated = true;
            }
        }
    }

    /**
     * Throwable counterpart of the message logger, with the same gate.
     */
    private void retinaNonFatalLogger(Throwable throwable) {
        if(isFirebaseNonFatalLoggingEnabled){
            RetinaUtil.retinaNonFatalLogger(throwable);
        }
    }

    /**
     * Posts rows read from the individual table and handles the result on the individual-table
     * executor. The subscription goes into abConfigDisposable, so pausing cancels these posts too.
     */
    private void processIndividualDbEvent(List<RetinaIndividualEventEntity> listRetinaIndividualEventEntity) {

        Disposable disposable = Flowable.just(listRetinaIndividualEventEntity)
                .filter(listJson -> (listJson != null && listJson.size() > 0))
                .flatMap( listJson -> {

                    String requestString = generateRequestBodyFromIndividualEvents(listJson);

                    // When no payload can be built, rows that still hold JSON get a status update
                    // and retry handling, while rows with empty JSON are deleted since they can
                    // never be sent.
                    if(requestString == null){ // events are updated or deleted in DB instead of sending an empty body payload
                        int statusCode = RetinaUtil.statusCodeForEmptyPayload;

                        for(RetinaIndividualEventEntity tempRetinaIndividualEventEntity : listJson){
                            if(!RetinaUtil.isEmpty(tempRetinaIndividualEventEntity.getRetinaIndividualEventJson())){
                                dbWrapper.updateIndividualEventRetryCountAndStatusCode(tempRetinaIndividualEventEntity.getRetinaIndividualEventId(),
                                        tempRetinaIndividualEventEntity.getRetinaIndividualEventRetryCount(), statusCode);
                            }else{
                                dbWrapper.deleteGivenRetinaIndividualEvent(tempRetinaIndividualEventEntity);
                            }
                        }

                        String logMsg = "Individual DB empty body payload issue, event size- "+listJson.size()+", status code - "+statusCode;
                        retinaNonFatalLogger(logMsg);
                        return Flowable.just(JsonNull.INSTANCE);
                    }

                    return retinaApiCallInterface.
                            postSpImpression(completeUrl, requestString)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.from(retinaIndividualDbEventPusherExecutor))
                                    .doOnNext(element -> {
                                        String response = gson.toJson(element);
                                        JSONObject json = new JSONObject(response);
                                        // On "200" the rows sent are deleted; otherwise each row
                                        // is expired or has its retry count and status updated.
                                        if ("200".equals(json.optString("status"))) {
                                            //after success, data delete from db
                                            dbWrapper.deleteGivenRetinaIndividualEventRecords(listRetinaIndividualEventEntity);
                                        } else {
                                            int statusCode = RetinaUtil.getIntFromString(json.optString("status"));

                                            handlingForFailedIndividualDbEvent(listJson, statusCode);

                                            try {
                                                int eventBatchSizeInBytes = RetinaUtil.calculateIndividualDbBatchSizeInBytes(listJson);
                                                RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Individual Event Db Data Call"),
                                                        eventBatchSizeInBytes, completeUrl, json, listJson.toString()));

                                            } catch (Exception ex) {
                                                String logMsg = "Individual Api failure exception, statusCode is " + statusCode + ", msg-" + ex.getLocalizedMessage();
                                                retinaNonFatalLogger(logMsg);
                                            }
                                        }
                                    })
                                    .onErrorReturn(ex -> {
                                        // Transport errors share the failure path with bad
                                        // statuses, using the code derived from the exception.
                                        int apiFailureCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(ex);

                                        handlingForFailedIndividualDbEvent(listJson, apiFailureCode);

                                        try {
                                            int eventBatchSizeInBytes = RetinaUtil.calculateIndividualDbBatchSizeInBytes(listJson);
                                            RetinaUtil.retinaApiFailureLogger(RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext,"Individual Event Db Data Call"),
                                                    eventBatchSizeInBytes, completeUrl, ex, listJson.toString()));
                                        } catch (Exception e) {
                                            String logMsg = "Individual Api failure exception, statusCode is " + apiFailureCode + ", msg-" + e.getLocalizedMessage();
                                            retinaNonFatalLogger(logMsg);
                                        }
                                        return JsonNull.INSTANCE;
                                    });
                })
                .onErrorReturn(ex -> JsonNull.INSTANCE)
                .filter(element -> element != JsonNull.INSTANCE)
                .subscribe(str -> {
                            // response is not used
                        },
                        ex -> {
                        }
                );

        if (abConfigDisposable != null) {
            abConfigDisposable.add(disposable);
        }
    }

}
