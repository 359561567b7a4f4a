/*
 * Collects analytics events, adds session fields, drops events that remote rules exclude, and
 * sends them in batches to one HTTP endpoint. Events that fail to send are kept in a local
 * database and retried later. didReceiveEvent runs on a single-thread coroutine scope and appends
 * to eventJsonLocalList. A full buffer, or a tick of the batch timer, publishes the list through
 * publisher. processEventHandling then fills the batch with stored rows up to the byte budget and
 * posts it. A response whose status is "200" deletes the stored rows it carried; any other outcome
 * stores the live events and updates or deletes those rows. Stored rows also go out through a DB
 * interval timer and a periodic WorkManager job. didAppResume must run before batches are
 * published, because it is what subscribes the send pipeline and starts the timers; didAppPause
 * stops them and flushes the buffer directly.
 */
package com.evleno.tracker.retina.analytics

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.evleno.tracker.retina.Retina
import com.evleno.tracker.retina.api.RetinaApiCallInterface
import com.evleno.tracker.retina.api.RetinaEnvironment
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaCommonConfig
import com.evleno.tracker.retina.config.RetinaConfigExcludeEventPojo
import com.evleno.tracker.retina.config.RetinaExcludeEventVersionCondition
import com.evleno.tracker.retina.config.RetinaRemoteConfig
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.RetinaApiFailureUtil
import com.evleno.tracker.retina.utils.RetinaEventTimeBatcher
import com.evleno.tracker.retina.utils.RetinaUtil
import com.evleno.tracker.retina.utils.Store
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Holds all per-process tracking state. appContext can be replaced through setAppContext, while
 * retinaClientAppConfig is read only by the field initializers and init.
 */
internal class RetinaEventPusherV2 constructor(
    private var appContext: Context,
    retinaClientAppConfig: RetinaClientAppConfig,
    private val resourceProvides: Retina.RetinaResourceProviders,
) {

    /**
     * storeType from this store is the last path segment of both the live endpoint and the
     * endpoint handed to the background job.
     */
    private val store: Store = retinaClientAppConfig.store
    /**
     * Byte limit for the real-time events in one batch. initConfigValues replaces it with the
     * configured size minus the common-field size, and the DB top-up methods subtract
     * commonFieldSizeInBytes from it to get the room left for events.
     */
    private var batchSizeLimitInBytes = RetinaUtil.maxPayloadSizeLimitInBytes
    /**
     * Keyed by event name. initConfigValues rewrites it, and checkIfEventIsExcludedV2 reads it on
     * the event thread, so it is wrapped as a synchronized map.
     */
    private val eventExclusionMap: MutableMap<String, RetinaConfigExcludeEventPojo> = Collections.synchronizedMap(HashMap())
    /**
     * Epoch milliseconds when the current session began; checked against sessionMaxDurationInHours
     * and restored from shared preferences when sessionId is empty.
     */
    private var lastSessionStartTime: Long = 0
    /**
     * Null or empty means the session has not been loaded in this process yet, which makes the
     * next event restore it from shared preferences.
     */
    private var sessionId: String? = null

    /**
     * Counts page_load events in the session and is written to preferences on every increment.
     */
    @Volatile
    private var sessionPageId: Long = 0

    /**
     * Counts every event in the session; written to preferences only in didAppPause, so a restart
     * restores the last value saved there.
     */
    @Volatile
    private var sessionEventId: Long = 0

    /**
     * Raised by didAppResume but never past 2, and passed into every common-fields block.
     */
    @Volatile
    private var appResumeCount: Int = 0

    private var baseUrl: String
    private val dbWrapper: RetinaDbWrapper

    /**
     * The config applied last; didReceiveRetinaConfig re-applies only when an incoming config is
     * not equal to it.
     */
    private var retinaDefaultRemoteConfig: RetinaRemoteConfig
    /**
     * When false, didReceiveEvent drops events without logging.
     */
    internal var isTrackingEnable: Boolean
    internal var isFirebaseNonFatalLoggingEnabled: Boolean
    /**
     * Filled from retinaCommonConfig after initConfigValues; it goes into live common fields and
     * into each stored row's extraParams, from which DB batches read it back.
     */
    private var appVersion: String = ""
    /**
     * An event that comes more than this many whole minutes after the previous event starts a new
     * session.
     */
    private var sessionExpireInMinutes: Int = 30//default value
    /**
     * An event that comes at least this many whole hours after the session start begins a new
     * session.
     */
    private var sessionMaxDurationInHours: Int = 12//default value

    /**
     * Response handling, request building, DB reads and writes and timer work are observed on this
     * one thread, so they run one at a time.
     */
    private val retinaGeneralExecutor = Executors.newSingleThreadExecutor()
    /**
     * Backs retinaScope, so the buffer, its byte total and the session counters are changed by one
     * thread in launch order.
     */
    private val retinaEventProcessExecutor = Executors.newSingleThreadExecutor()

    /**
     * Launches that name no dispatcher run on the single event-process thread, so event handling
     * keeps the order in which it was launched.
     */
    private val retinaScope by lazy {
        CoroutineScope(retinaEventProcessExecutor.asCoroutineDispatcher())
    }

    /**
     * Interval of the running batch timer. It is zero only until initConfigValues sets it to
     * appLaunchBatchTime; the timer's first tick switches it to eventProcessingBatchTime.
     */
    internal var bufferTimeInSecond: Int = 0//default
    /**
     * Buffer size that triggers a publish. It starts at appLaunchBatchCount and becomes
     * eventProcessingBatchCount after the first timer tick.
     */
    internal var bufferCountForEvent: Int = 0//default

    /**
     * Steady-state interval and count from config, accepted only when positive.
     */
    internal var eventProcessingBatchTime: Int = 20//default
    internal var eventProcessingBatchCount: Int = 100//default

    /**
     * With these values the first batch goes out after 5 seconds or 20 events, rather than after
     * 20 seconds or 100 events.
     */
    private var appLaunchBatchTime: Int = 5//default
    private var appLaunchBatchCount: Int = 20//default


    //DB releated param
    private var isDbEventCountLoggedInFirebaseOnAppLaunch = false
    /**
     * When false, insertIntoTable stores nothing, DB timer ticks are skipped and the startup
     * error-log replay does not run.
     */
    private var isDatabaseEnable: Boolean
    /**
     * Passed as the retry limit to every DB page read and to the background job.
     */
    private var databaseMaxRetryCount: Int = 5//default
    /**
     * Number of rows read per page from the database.
     */
    private var dataFetchLimitFromDb: Int = 100//default
    /**
     * Id of the last stored row handed out. Zero makes the next read start from the first eligible
     * row, and a non-zero value makes it continue after this id.
     */
    private var dbDataProcessedLastIndex: Int = 0
    /**
     * Decides whether didAppResume and didReceiveRetinaConfig run the periodic DB send.
     */
    private var isDbProcessEnableViaSeparateTimer: Boolean
    /**
     * When false, both top-up methods return their input unchanged, so live batches carry no
     * stored rows.
     */
    private var isExtraDbProcessEnabledWithApiCall: Boolean
    /**
     * Seconds between DB sends; only didReceiveRetinaConfig changes it.
     */
    private var dbEventProcessTimeInSecond: Int = 10//default
    /**
     * On launch, rows whose hit time is older than this many days are deleted.
     */
    private var databaseClearDays: Int = 30//default days
    private var backgroundJobDurationInHr: Int = 6//default hr
    /**
     * Makes setIfBackgroundJobEnable schedule the periodic job at most once per instance.
     */
    private var isWorkManagerInitiated: Boolean = false
    /**
     * Stored rows older than this many days are deleted instead of retried after a failed send.
     */
    private var maxDayToHoldAndProcessDbData: Int
    /**
     * Cutoff in epoch seconds with millisecond fractions, compared against each row's
     * hitRecordedAt; it is recomputed only when maxDayToHoldAndProcessDbData changes.
     */
    private var maxTimeInMillisToHoldAndProcessDbData: Double = 0.0

    /**
     * Byte size of the first common-fields block built; later blocks are not measured again.
     */
    private var commonFieldSizeInBytes: Int = 0
    /**
     * Sum of the sizes of the events now in eventJsonLocalList; reset to 0 whenever the list is
     * published or flushed.
     */
    internal var totalBatchSizeInBytes: Int = 0

    /**
     * Computed on the first exclusion check that has a blocking percentage, then reused; a null
     * result is retried on the next check.
     */
    private var deviceHashValue: Double? = null

    /**
     * Stores the time of the last event, which is the basis of the inactivity check; being lazy,
     * it keeps the context it was first built with.
     */
    private val retinaEventTimeBatcher: RetinaEventTimeBatcher by lazy { RetinaEventTimeBatcher(appContext) }

    private val retinaCommonConfig: RetinaCommonConfig? = retinaClientAppConfig.retinaCommonConfig

    /**
     * baseUrl plus "v1/events/" plus the store type; every live and DB batch is posted here.
     */
    private val completeUrl: String
    private val retinaApiCallInterface: RetinaApiCallInterface

    /**
     * disposables holds the send pipeline, timerDisposable the startup error-log timer,
     * batchTimeDisposables the batch interval, dbProcessIntervalDisposable the DB interval,
     * abConfigDisposable the A/B triggers, and dataBaseDisposable the one-shot DB sends.
     */
    private val disposables: CompositeDisposable
    /**
     * Kept so pause and resume can tell whether the pipeline is still subscribed.
     */
    private var eventPipelineDisposable: Disposable? = null
    private val timerDisposable: CompositeDisposable
    internal val batchTimeDisposables: CompositeDisposable
    private val dbProcessIntervalDisposable: CompositeDisposable
    private val abConfigDisposable: CompositeDisposable
    private val dataBaseDisposable: CompositeDisposable
    /**
     * Each item is the byte total of a batch paired with its events.
     */
    internal val publisher: PublishSubject<Pair<Int, List<JSONObject>>>
    private val gson: Gson
    /**
     * Buffer of events waiting to be published; it is copied and cleared on each publish.
     */
    internal val eventJsonLocalList = ArrayList<JSONObject>()

    init {

        // All six are overwritten from the default config by initConfigValues a few lines below.
        isTrackingEnable = true
        isFirebaseNonFatalLoggingEnabled = true
        maxDayToHoldAndProcessDbData = 0
        isDatabaseEnable = true
        isDbProcessEnableViaSeparateTimer = true
        isExtraDbProcessEnabledWithApiCall = true

        // An environment that returns null falls back to the default impression base URL.
        baseUrl = retinaClientAppConfig.environmentType?.baseUrlForImpression(appContext) ?: RetinaEnvironment.BASE_URL_IMPRESSION
        dbWrapper = RetinaDbWrapper(appContext)

        retinaDefaultRemoteConfig = RetinaRemoteConfig()
        // dbWrapper must already exist here, because initConfigValues calls it and may schedule
        // the background job using baseUrl and store. commonFieldSizeInBytes is still 0 at this
        // point, so a configured batch size of 50000 gives a limit of 49000.
        initConfigValues(retinaDefaultRemoteConfig)

        appVersion = retinaCommonConfig?.appVersion ?: ""
        // Plain concatenation, so baseUrl has to end with a slash.
        completeUrl = baseUrl + "v1/events/" + store.storeType
        retinaApiCallInterface = RetinaRetrofitApiClient.getApiCallInterface(
            RetinaRetrofitApiClient.getRetrofit(baseUrl, resourceProvides.clientInterceptorsProvider)
        )
        disposables = CompositeDisposable()
        timerDisposable = CompositeDisposable()
        batchTimeDisposables = CompositeDisposable()
        dbProcessIntervalDisposable = CompositeDisposable()
        abConfigDisposable = CompositeDisposable()
        dataBaseDisposable = CompositeDisposable()
        publisher = PublishSubject.create()
        gson = RetinaRetrofitApiClient.provideGson()
        // Runs on the general executor rather than the event thread. Building common fields here
        // measures commonFieldSizeInBytes early; after 500 ms the old rows are cleared and retry
        // counts reset.
        retinaScope.launch(retinaGeneralExecutor.asCoroutineDispatcher()) {
            getCommonField()
            delay(500)
            resetRetryCountAndDeleteOldDbEventOnAppLaunch()
        }
        // Runs once, 5 seconds after creation, and only if the database is enabled at that moment.
        // It replays each stored network-failure record to the failure logger.
        timerDisposable.add(Flowable.timer(5, TimeUnit.SECONDS).filter { isDatabaseEnable }.subscribe {
            val allErrorLogData = dbWrapper.getAllErrorLogRowFromDb()
            if (allErrorLogData.isNotEmpty()) {
                for (index in allErrorLogData.indices) {
                    if (allErrorLogData[index].errorLogData != null) {
                        val networkCallFailureCauseLog = gson.fromJson(
                            allErrorLogData[index].errorLogData, RetinaApiCallFailure::class.java
                        )
                        networkCallFailureCauseLog.errorRecordTime = allErrorLogData[index].errorRecordedAt
                        RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                        // A row is deleted only after it has been logged; rows with null
                        // errorLogData are left in place.
                        dbWrapper.deleteRetinaErrorLogFromDb(allErrorLogData[index])
                    }

                }
            }
        })

        // A global RxJava handler is installed only when none exists and the plugins are not
        // locked. It logs every error it receives as a non-fatal.
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            RxJavaPlugins.setErrorHandler { e ->
                if (e is UndeliverableException) {
                    retinaNonFatalLogger("Undeliverable exception received, ${e.localizedMessage}")
                } else {
                    retinaNonFatalLogger(e)
                }
            }
        }
    }

    private fun addFallbackSessionValues(sessionTimeStamp: Long) {
        lastSessionStartTime = sessionTimeStamp
        sessionId = RetinaUtil.getUUID()
    }

    /**
     * Takes now minus the given number of days and converts it to seconds with three decimals,
     * truncated. For example, 123456 ms becomes "123.456" and then 123.456.
     */
    private fun calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, -maxDayToHoldAndProcessDbData)
        maxTimeInMillisToHoldAndProcessDbData = BigDecimal.valueOf(calendar.timeInMillis)
            .divide(BigDecimal.valueOf(1000), 3, RoundingMode.DOWN).toString().toDouble()
    }


    /**
     * Adds the event to the running total and reports true at or over the limit. With a limit of
     * 49000, a total of 48500 plus a 600-byte event gives 49100 and true; the caller then
     * publishes the list including that event, so a batch can pass the limit by one event.
     */
    internal fun calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(event: JSONObject): Boolean {
        totalBatchSizeInBytes += RetinaUtil.calculateJsonSizeInBytes(event)
        return totalBatchSizeInBytes >= batchSizeLimitInBytes//Check here for size exceed
    }

    /**
     * Loads the session from preferences if needed, starts a new session on expiry, bumps the
     * counters, and writes session_id, session_page_id and session_event_id into the event itself.
     * The caller measures the event's size afterwards, so these fields are counted.
     */
    internal fun checkAndAddSessionDataInPojo(eventObj: JSONObject) {
        try {
            // The counters are zeroed first, so a failed preference read leaves them at 0 instead
            // of at stale values.
            if (RetinaUtil.isEmpty(sessionId)) {
                sessionPageId = 0
                sessionEventId = 0
                sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id")
                try {
                    // If the long start-time key cannot be read, the start time is parsed from the
                    // string key with the _v2 suffix.
                    lastSessionStartTime = RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext, "retina_sdk_session_start_time"
                    ).toLong()
                } catch (e: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionId was empty and processed lastSessionStartTimeInStr, msg- ${e.localizedMessage}")
                    lastSessionStartTime = RetinaUtil.getLongFromString(
                        RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_start_time_v2")
                    )
                }

                try {

                    sessionPageId = RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext, "retina_sdk_session_page_id"
                    ).toLong()
                } catch (e: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionPageId was empty , msg- ${e.localizedMessage}")
                }
                try {
                    sessionEventId = RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext, "retina_sdk_session_event_id"
                    ).toLong()
                } catch (e: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionEventId was empty , msg- ${e.localizedMessage}")
                }
            }
        } catch (e: Exception) {
            retinaNonFatalLogger("Session logic exception when sessionId was empty, msg- ${e.localizedMessage}")
        }

        try {
            val eventName = eventObj.optString("event_name")

            try {
                val currentSystemDate = System.currentTimeMillis()
                val lastSavedEventTime = retinaEventTimeBatcher.getLastSavedEventTime()
                // Whole minutes and hours, by integer division: a gap of 30 min 59 s counts as 30
                // and does not pass the default 30, while 31 minutes does. A session started 11 h
                // 59 min ago counts as 11 and is still under 12.
                val sessionExpiryTimeDifferenceInMin = ((currentSystemDate - lastSavedEventTime) / (1000 * 60)).toInt()
                val sessionStartDifferenceInHour = ((currentSystemDate - lastSessionStartTime) / (1000 * 60 * 60)).toInt()
                //Session expires after inactivity or when it exceeds the max duration
                if (sessionExpiryTimeDifferenceInMin > sessionExpireInMinutes || sessionStartDifferenceInHour >= sessionMaxDurationInHours) {
                    // The new id and start time are written to preferences, and sessionId is read
                    // back from there instead of being generated here.
                    RetinaUtil.createRetinaSessionData(appContext, currentSystemDate)
                    sessionPageId = 0
                    sessionEventId = 0
                    lastSessionStartTime = currentSystemDate

                    sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id")

                    // Runs on the io scheduler. An incoming a_b_config event does not trigger
                    // another one, so the A/B event is requested only for other events that open a
                    // session.
                    abConfigDisposable.add(Flowable.fromCallable {
                        if (!RetinaEventTypes.a_b_config.name.equals(eventName, ignoreCase = true)) {
                            //To show ab_config when new session is started
                            resourceProvides.userDataProviders.triggerAbEventForANewRetinaSession()
                        }
                        true
                    }.subscribeOn(Schedulers.io()).subscribe())
                }
                // Recorded for every event, so the next inactivity gap is measured from this
                // event.
                retinaEventTimeBatcher.addEventTime(currentSystemDate)

            } catch (e: Exception) {
                retinaNonFatalLogger("Session logic exception for sessionId:$sessionId ,msg:${e.localizedMessage},cause:${e.cause}")
            }

            //Increase sessionPageId if eventName is page_load
            if (RetinaEventTypes.page_load.name.equals(eventName, ignoreCase = true)) {
                // The incremented value is saved with apply after every page_load, so it outlives
                // the process.
                sessionPageId += 1
                try {
                    RetinaUtil.saveWithApplyRetinaDataInPref(
                        appContext, "retina_sdk_session_page_id", sessionPageId
                    )
                } catch (e: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionPageId was saved, msg- ${e.localizedMessage}")
                }

            }
            //Increase sessionEventId for every event
            sessionEventId += 1

        } catch (e: Exception) {
            retinaNonFatalLogger(
                "Session, sessionEventId/sessionPageId increment Failed, sessionEventId:$sessionEventId, sessionPageId:$sessionPageId ,msg:${e.localizedMessage},cause:${e.cause}"
            )
        }

        try {
            // This changes the caller's JSONObject in place.
            eventObj.put("session_id", sessionId)
            eventObj.put("session_page_id", sessionPageId)
            eventObj.put("session_event_id", sessionEventId)
        } catch (e: JSONException) {
            retinaNonFatalLogger(e)
        }
    }

    /**
     * Returns true when the version rule matches, which lets the exclusion go ahead. A missing
     * rule or version matches. A non-empty specificVersions list is checked by exact string
     * membership alone, and the bounds are ignored. When neither bound is set, the rule matches.
     */
    private fun checkAppVersionConditions(
        currentAppVersion: String?, excludeEventVersionCondition: RetinaExcludeEventVersionCondition?
    ): Boolean {
        if (excludeEventVersionCondition == null || currentAppVersion == null) {
            return true
        }
        val specificVersions = excludeEventVersionCondition.specificVersions
        if (specificVersions != null && specificVersions.isNotEmpty()) {
            return specificVersions.contains(currentAppVersion)
        }

        val greaterThanEqualTo = excludeEventVersionCondition.greaterThanEqualTo
        val lessThanEqualTo = excludeEventVersionCondition.lessThanEqualTo

        if (RetinaUtil.isEmpty(lessThanEqualTo) && RetinaUtil.isEmpty(greaterThanEqualTo)) {
            return true
        }

        // "5.2.1" splits into ["5", "2", "1"]. A compareVersionComponents result of 0 or less is
        // taken as "at most the bound", and 0 or more as "at least the bound".
        val currentAppVersionComponent =
            currentAppVersion.split(".").toTypedArray()

        // When both bounds are set, the version must satisfy both of them.
        if (!RetinaUtil.isEmpty(lessThanEqualTo)) {
            val lessThanEqualToComponent =
                lessThanEqualTo?.split(".")?.toTypedArray()
            val isConditionSatisfied =
                RetinaUtil.compareVersionComponents(currentAppVersionComponent, lessThanEqualToComponent) <= 0
            if (!isConditionSatisfied) {
                return false
            }

        }
        if (!RetinaUtil.isEmpty(greaterThanEqualTo)) {

            val greaterThanEqualToComponent =
                greaterThanEqualTo?.split(".")?.toTypedArray()
            val isConditionSatisfied =
                RetinaUtil.compareVersionComponents(currentAppVersionComponent, greaterThanEqualToComponent) >= 0
            if (!isConditionSatisfied) {
                return false
            }
        }
        return true
    }

    /**
     * An exclusion applies only when both the version rule and the attribute groups match.
     */
    private fun checkAttributeAndAppVersionCondition(
        excludeEventPojo: RetinaConfigExcludeEventPojo, eventJson: JSONObject
    ): Boolean {
        return if (checkAppVersionConditions(appVersion, excludeEventPojo.excludeEventVersionCondition)) {
            isAttributeConditionsValid(excludeEventPojo, eventJson)
        } else false
    }

    /**
     * Used by DB-only sends. The event budget is the limit minus the common-field size. Under the
     * budget, one more page is read, cut down until the combined size fits, and appended. Over the
     * budget, the given rows are halved instead. Exactly at the budget, nothing changes.
     */
    private fun checkDbPayloadSizeAndAddOrRemoveDbEventAsRequired(
        retinaSdkEvents: MutableList<RetinaSdkEntity>,
    ): List<RetinaSdkEntity> {
        if (!isExtraDbProcessEnabledWithApiCall) {
            return retinaSdkEvents
        }
        var events = retinaSdkEvents
        val batchSize = RetinaUtil.calculateDbBatchSizeInBytes(retinaSdkEvents)
        val maxEventListSizeInBytes = batchSizeLimitInBytes - commonFieldSizeInBytes
        if (batchSize < maxEventListSizeInBytes) {
            // Reading the page moves dbDataProcessedLastIndex past it, and the trimming below can
            // move it back.
            val data = fetchDbEvents(dataFetchLimitFromDb)
            val dbBatchSize = RetinaUtil.calculateDbBatchSizeInBytes(data) + batchSize
            val addDbEvents =
                removeDbEventsIfPayloadSizeInBytesExceeds(dbBatchSize, maxEventListSizeInBytes, data)
            if (addDbEvents.isNotEmpty()) {
                events.addAll(addDbEvents)
            }
        } else if (batchSize > maxEventListSizeInBytes) {
            // For example, with a 48000 budget, eight 10000-byte rows are halved to four totalling
            // 40000.
            events = removeDbEventsIfPayloadSizeInBytesExceeds(batchSize, maxEventListSizeInBytes, events)
        }
        return events
    }

    /**
     * Looks up the rule by event name; no rule means the event is kept. With a blocking
     * percentage, only devices whose hash is at most the percentage are subject to the rule: a
     * threshold of 30.0 and a hash of 12.5 go on to the conditions, while a hash of 45 keeps the
     * event. A NaN or missing percentage applies the conditions to every device.
     */
    internal fun checkIfEventIsExcludedV2(eventName: String, eventJson: JSONObject): Boolean {
        if (eventExclusionMap.isNotEmpty()) {
            val excludeEventMapPojo = eventExclusionMap[eventName] ?: return false
            val threshHold = excludeEventMapPojo.blockingPercentage
            if (threshHold != null && !threshHold.isNaN()) {
                if (deviceHashValue == null) {
                    deviceHashValue = RetinaUtil.generateDeterministicDeviceHash(appContext)
                }
                return if (deviceHashValue != null && deviceHashValue!! <= threshHold) {
                    checkAttributeAndAppVersionCondition(excludeEventMapPojo, eventJson)
                } else false
            } else {
                return checkAttributeAndAppVersionCondition(excludeEventMapPojo, eventJson)
            }
        }
        return false
    }

    /**
     * Tops up a live batch with stored rows until the event budget is reached. It returns the
     * merged JSON list together with the rows used, so the caller can delete those rows on success
     * or update them on failure.
     */
    private fun checkRealTimePayloadSizeAndAddDbEvent(
        realTimeBatchSizeInBytes: Int, listToPublish: List<JSONObject>
    ): Pair<List<JSONObject>, List<RetinaSdkEntity>> {
        if (!isExtraDbProcessEnabledWithApiCall) {
            return Pair(listToPublish, arrayListOf())
        }
        val updatedList = ArrayList<JSONObject>()
        updatedList.addAll(listToPublish)
        val listDbEvent = ArrayList<RetinaSdkEntity>()
        var updatedBatchSizeInBytes = realTimeBatchSizeInBytes
        val maxEventListSizeInBytes = batchSizeLimitInBytes - commonFieldSizeInBytes
        // Each pass reads the next page; the loop ends on an empty page, a parse error, a page
        // that yields nothing, or a full budget.
        while (updatedBatchSizeInBytes < maxEventListSizeInBytes) {
            // A per-page list of parsed rows; it shadows the field of the same name and leaves the
            // buffer alone.
            val eventJsonLocalList = arrayListOf<JSONObject>()
            var dbData = fetchDbEvents(dataFetchLimitFromDb)
            if (dbData.isEmpty()) {
                break
            }
            try {
                for (index in dbData.indices) {
                    val retinaSdkEntity = dbData[index]
                    val dbEvent: String? = retinaSdkEntity.retinaEventJson
                    if (!RetinaUtil.isEmpty(dbEvent)) {
                        // Rows saved without a size are measured from their JSON here.
                        var eventBatchSizeInBytes = retinaSdkEntity.eventSizeInBytes
                        if (eventBatchSizeInBytes <= 0) {
                            eventBatchSizeInBytes = RetinaUtil.calculateBatchSizeInBytes(dbEvent)
                        }
                        if (eventBatchSizeInBytes > 0) {
                            updatedBatchSizeInBytes += eventBatchSizeInBytes
                            if (updatedBatchSizeInBytes > maxEventListSizeInBytes) {
                                // The cursor moves back to just before the row that did not fit,
                                // so the next read can return that row again.
                                dbDataProcessedLastIndex = retinaSdkEntity.id.minus(1)
                                // Only the rows before the one that overflowed are kept from this
                                // page.
                                if (index > 0) {
                                    // Keep only the events that still fit in the payload
                                    dbData = dbData.subList(0, index).toMutableList()
                                    break
                                }
                                // The first row of a page is deleted only if it overflows an
                                // otherwise empty batch, since such a row cannot fit even alone.
                                // If the batch already holds events, the row stays stored for a
                                // later send.
                                if (updatedList.isEmpty() && listDbEvent.isEmpty()) {
                                    dbWrapper.deleteRowFromDbById(retinaSdkEntity.id)
                                    RetinaUtil.retinaLogForEventDropped(
                                        isFirebaseNonFatalLoggingEnabled,
                                        "db event drop/deleted as there is no real time event and first single db event breaching maxAllowedEventsSizeInBytes: $maxEventListSizeInBytes , event size: ${retinaSdkEntity.eventSizeInBytes}",
                                        retinaSdkEntity.toString()
                                    )
                                }
                                // Emptying the page makes the check below end the loop without
                                // adding anything from it.
                                dbData.clear()
                                break
                            }
                            eventJsonLocalList.add(JSONObject(dbEvent))
                        }
                    }
                }
            } catch (e: Exception) {
                break
            }

            if (dbData.isEmpty() || eventJsonLocalList.isEmpty()) {
                break
            }
            updatedList.addAll(eventJsonLocalList)
            listDbEvent.addAll(dbData)
            // The loop also stops once the budget is reached exactly.
            if (updatedBatchSizeInBytes >= maxEventListSizeInBytes) {
                break
            }
        }
        return Pair(updatedList, listDbEvent)
    }

    /**
     * A cursor of 0 reads from the start; any other value reads rows after that id. The cursor is
     * then set to the last row's id, or to 0 when the page is empty, so the next read after an
     * empty page starts over.
     */
    private fun fetchDbEvents(dataFetchLimitFromDb: Int): MutableList<RetinaSdkEntity> {
        val dbData: MutableList<RetinaSdkEntity> = if (dbDataProcessedLastIndex == 0)
            dbWrapper.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount)
        else
            dbWrapper.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)

        val listSizeExclusive = dbData.size
        dbDataProcessedLastIndex = if (listSizeExclusive > 0) dbData[listSizeExclusive - 1].id else 0
        return dbData
    }

    /**
     * Returns null for a null or empty list, or when building fails. Otherwise the body is an
     * object with common_fields and an events array.
     */
    private fun generateRequestBody(jsonObjectList: List<JSONObject>?): String? {
        var providedBody: String? = null
        if (jsonObjectList?.isNotEmpty() == true) {
            val jsonObject = JSONObject()
            try {
                // Live batches use a fresh common block, with the same field values that
                // getCommonField passes every time.
                val commonFields = getCommonField()
                jsonObject.put("common_fields", commonFields)
                val jsonEventArrayObj = JSONArray(jsonObjectList)
                jsonObject.put("events", jsonEventArrayObj)
                providedBody = jsonObject.toString()
            } catch (e: Exception) {
                retinaNonFatalLogger("GenerateRequestBody exception- ${e.localizedMessage},cause${e.cause}")
            }
        }
        return providedBody
    }

    /**
     * Builds the body for stored rows. Common fields are marked with true, and the app version and
     * retry count are taken from the last row in the list, so a batch that mixes versions reports
     * only the last one. It returns null when no row is parsed or building throws.
     */
    private fun generateRequestBodyFromDbEventList(retinaEntities: List<RetinaSdkEntity>): String? {
        var jsonObjectRequest: String? = null
        if (retinaEntities.isNotEmpty()) {
            val jsonObjectList = ArrayList<JSONObject>()
            val jsonObject = JSONObject()
            try {
                for (sdkEntity in retinaEntities) {
                    if (sdkEntity != null) {
                        jsonObjectList.add(JSONObject(sdkEntity.retinaEventJson))
                    }
                }
                if (jsonObjectList.isEmpty()) {
                    retinaNonFatalLogger("generateRequestBody for db event- jsonObjectList is empty $retinaEntities")
                    return null
                }
                val jsonEventArrayObj = JSONArray(jsonObjectList)
                var retinaAppVersion = ""
                var apiFailStatusCode = 0

                // extraParams is the JSON that insertIntoTable wrote, holding app_version.
                retinaEntities[retinaEntities.size - 1]?.let {
                    val extraParams = it.extraParams
                    if (extraParams != null && extraParams.trim { char -> char <= ' ' }.isNotEmpty()) {
                        retinaAppVersion = JSONObject(extraParams).optString("app_version")
                    }
                    apiFailStatusCode = it.retryCount
                }
                val visitorId = RetinaUtil.getRetinaVisitorId(appContext)
                val commonFields =
                    RetinaUtil.getCommonFieldsV2(true, retinaAppVersion, apiFailStatusCode, appResumeCount, visitorId)
                // commonFieldSizeInBytes is shared with getCommonField; whichever builds common
                // fields first sets it.
                if (commonFieldSizeInBytes == 0) {
                    commonFieldSizeInBytes =
                        RetinaUtil.calculateJsonSizeInBytes(commonFields)
                }
                jsonObject.put("common_fields", commonFields)
                jsonObject.put("events", jsonEventArrayObj)
                jsonObjectRequest = jsonObject.toString()
            } catch (e: Exception) {
                retinaNonFatalLogger("exception in generateRequestBody for db event- ${e.localizedMessage},cause-${e.cause}")
            }
        } else {
            retinaNonFatalLogger("generateRequestBody for db event- retinaEntities is empty ")
        }
        return jsonObjectRequest
    }

    /**
     * Common fields for live batches: flag false, the current app version, 0, the resume count and
     * the visitor id, with an empty string in place of a null id.
     */
    private fun getCommonField(): JSONObject {
        val commonFields = RetinaUtil.getCommonFieldsV2(
            false,
            appVersion,
            0, appResumeCount, RetinaUtil.getRetinaVisitorId(appContext).orEmpty()
        )
        if (commonFieldSizeInBytes == 0) {
            commonFieldSizeInBytes = RetinaUtil.calculateJsonSizeInBytes(commonFields)
        }
        return commonFields
    }

    private fun getEventFlowable(): Flowable<Pair<Int, List<JSONObject>>> {
        // BUFFER queues every published batch without limit until the pipeline takes it.
        return publisher.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * After a failed send, a row whose hit time is older than the hold cutoff is deleted and
     * logged as dropped. Any other row is updated with its current retry count and the new status
     * code; updateRetryCountAndStatusCode decides how the count changes.
     */
    private fun handlingForFailedDbEventInApiCall(retinaEntities: List<RetinaSdkEntity>, statusCOde: Int) {
        var dbData: RetinaSdkEntity?
        for (i in retinaEntities.indices) {
            dbData = retinaEntities[i]
            if (dbData != null) {
                if (dbData.hitRecordedAt < maxTimeInMillisToHoldAndProcessDbData) {
                    dbWrapper.deleteRowFromDbById(dbData.id)
                    RetinaUtil.retinaLogForEventDropped(
                        isFirebaseNonFatalLoggingEnabled,
                        "db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: $maxTimeInMillisToHoldAndProcessDbData",
                        dbData
                    )
                } else {
                    dbWrapper.updateRetryCountAndStatusCode(dbData.id, dbData.retryCount, statusCOde)
                }
            }

        }
    }

    /**
     * Applies a remote config. Boolean flags are copied as they are. Numeric values are taken only
     * when positive; otherwise the old value stays and a non-fatal is logged. The exception is
     * maxDaysToProcessDbData, which falls back to 20 days. The exclusion map is rebuilt from
     * blacklistEvents each time.
     */
    private fun initConfigValues(retinaConfig: RetinaRemoteConfig) {
        isTrackingEnable = retinaConfig.isRetinaEnable
        isFirebaseNonFatalLoggingEnabled = retinaConfig.isFirebaseNonFatalLoggingEnabled
        dbWrapper.setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled)

        if (retinaConfig.sessionExpireInMinutes > 0) {
            if (sessionExpireInMinutes != retinaConfig.sessionExpireInMinutes) {
                sessionExpireInMinutes = retinaConfig.sessionExpireInMinutes
            }
        } else {
            retinaNonFatalLogger("Invalid Config value, sessionExpireInMinutes is set as- ${retinaConfig.sessionExpireInMinutes}")
        }
        if (retinaConfig.sessionMaxDurationInHours > 0) {
            if (sessionMaxDurationInHours != retinaConfig.sessionMaxDurationInHours) {
                sessionMaxDurationInHours = retinaConfig.sessionMaxDurationInHours
            }
        } else {
            retinaNonFatalLogger("Invalid Config value, sessionMaxDurationInHours is set as- ${retinaConfig.sessionMaxDurationInHours}")
        }

        // The new config's rules replace the old ones, so an event it no longer names is kept again.
        eventExclusionMap.clear()
        retinaConfig.blacklistEvents?.let {
            if (it.isNotEmpty()) {
                for (blockedEvent in it) {
                    eventExclusionMap[blockedEvent.eventName] = blockedEvent
                }
            }
        }

        // The stored-event count is sent to the non-fatal log at most once per instance, and only
        // if the threshold is positive and logging is on; a threshold of 0 is ignored without a
        // log.
        val dbEventSizeFirebaseLogThreshHold = retinaConfig.dbEventSizeFirebaseLogThreshHold
        if (dbEventSizeFirebaseLogThreshHold > 0) {
            if (isFirebaseNonFatalLoggingEnabled && !isDbEventCountLoggedInFirebaseOnAppLaunch) {
                isDbEventCountLoggedInFirebaseOnAppLaunch = true
                dbWrapper.getTotalEventCountSavedInDbAndPushInFirebase(dbEventSizeFirebaseLogThreshHold)
            }
        } else if (dbEventSizeFirebaseLogThreshHold < 0) {
            retinaNonFatalLogger("Invalid Config value, dbEventSizeFirebaseLogThreshHold is set as- $dbEventSizeFirebaseLogThreshHold")
        }

        if (retinaConfig.batchTimeInSecond > 0) {
            eventProcessingBatchTime = retinaConfig.batchTimeInSecond
        } else {
            retinaNonFatalLogger("Invalid Config value, batchTimeInSecond is set as- ${retinaConfig.batchTimeInSecond}")
        }
        if (retinaConfig.batchCount > 0) {
            eventProcessingBatchCount = retinaConfig.batchCount
        } else {
            retinaNonFatalLogger("Invalid Config value, batchCount is set as- ${retinaConfig.batchCount}")
        }

        // These are still zero only on the first call, so later configs do not reset the buffer
        // values.
        if (bufferTimeInSecond == 0) {
            bufferTimeInSecond = appLaunchBatchTime//bufferTime for first event when app launched
        }
        if (bufferCountForEvent == 0) {
            bufferCountForEvent = appLaunchBatchCount//bufferCount for first event when app launched
        }
        // With a 50000-byte config, the limit is 50000 - 1000 = 49000 while the common-field size
        // is unknown. Once the size is known, say 1200 bytes, it is 48800.
        if (retinaConfig.batchSizeInBytes > 0) {
            batchSizeLimitInBytes = if (commonFieldSizeInBytes > 0) {
                retinaConfig.batchSizeInBytes - commonFieldSizeInBytes
            } else retinaConfig.batchSizeInBytes - 1000//By default, common field size is 1kb /1000
        } else {
            retinaNonFatalLogger("Invalid Config value, batchSizeLimitInBytes is set as- ${retinaConfig.batchSizeInBytes}")
        }

        isExtraDbProcessEnabledWithApiCall = retinaConfig.isExtraDbProcessEnabledWithApiCall
        isDbProcessEnableViaSeparateTimer = retinaConfig.isDbProcessEnabledViaSeparateTimer
        isDatabaseEnable = retinaConfig.isDbEnable

        if (retinaConfig.databaseBatchCount > 0) {
            dataFetchLimitFromDb = retinaConfig.databaseBatchCount
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseBatchCount is set as- ${retinaConfig.databaseBatchCount}")
        }
        if (retinaConfig.databaseMaxRetry > 0) {
            databaseMaxRetryCount = retinaConfig.databaseMaxRetry
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseMaxRetry is set as- ${retinaConfig.databaseMaxRetry}")
        }
        if (retinaConfig.databaseClearDays > 0) {
            databaseClearDays = retinaConfig.databaseClearDays
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseClearDays is set as- ${retinaConfig.databaseClearDays}")
        }

        // The cutoff is recalculated only when the day count changes, so it stays fixed between
        // configs that keep the same value.
        if (retinaConfig.maxDaysToProcessDbData > 0) {
            if (maxDayToHoldAndProcessDbData != retinaConfig.maxDaysToProcessDbData) {
                maxDayToHoldAndProcessDbData = retinaConfig.maxDaysToProcessDbData
                calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData)
            }
        } else {
            maxDayToHoldAndProcessDbData = 20
            calculateMaxTimeInMillisToHoldAndProcessDbData(20)
            retinaNonFatalLogger("Invalid Config value, maxDaysToProcessDbData is set as- ${retinaConfig.maxDaysToProcessDbData}")
        }

        if (retinaConfig.backgroundJobDurationInHr > 0) {
            backgroundJobDurationInHr = retinaConfig.backgroundJobDurationInHr
        } else {
            retinaNonFatalLogger("Invalid Config value, backgroundJobDurationInHr is set as- ${retinaConfig.backgroundJobDurationInHr}")
        }

        // Cancels or schedules the background job according to the config.
        setIfBackgroundJobEnable(retinaConfig.isWorkerJobEnable)
    }

    /**
     * Stores each event as a row when the database is enabled and internal events are allowed;
     * otherwise the whole list is only logged. Empty events are logged, and events without
     * event_name are logged as dropped. A failure on one event affects only that event.
     */
    internal fun insertIntoTable(eventJsonObjects: List<JSONObject>, apiStatus: Int) {
        if (isDatabaseEnable && RetinaUtil.isInternalEventsAllowed()) {
            for (i in eventJsonObjects.indices) {
                val sdkEntity = RetinaSdkEntity()
                val eventJson: JSONObject? = eventJsonObjects[i]
                if (eventJson != null) {
                    if (eventJson.length() == 0) {
                        retinaNonFatalLogger("InsertIntoDB, eventJson is Empty")
                    } else if (RetinaUtil.isEmpty(eventJson.optString("event_name"))) {
                        RetinaUtil.retinaLogForEventDropped(
                            isFirebaseNonFatalLoggingEnabled,
                            "inside insertIntoTable(),eventName empty/null",
                            eventJson
                        )
                    } else {
                        try {
                            // hit_recorded_at is parsed as a number; the row's hitRecordedAt
                            // drives both the launch cleanup and the hold cutoff.
                            val hitRecorded_at = eventJson.optString("hit_recorded_at")
                            sdkEntity.hitRecordedAt =
                                RetinaUtil.getDoubleFromString(hitRecorded_at)
                            // The caller's JSONObject gets device_database=true before it is
                            // serialized, so a row sent later carries this flag.
                            eventJson.put("device_database", true)
                            val event = eventJson.toString()
                            sdkEntity.retinaEventJson = event
                            //Store the event size in bytes
                            sdkEntity.eventSizeInBytes = RetinaUtil.calculateBatchSizeInBytes(event)
                            sdkEntity.apiFailStatusCode = apiStatus
                            val extraParams = JSONObject()
                            extraParams.put("app_version", appVersion)
                            // generateRequestBodyFromDbEventList reads app_version back from this
                            // JSON.
                            sdkEntity.extraParams = extraParams.toString()
                            dbWrapper.insertRetinaEvent(sdkEntity)
                        } catch (e: Exception) {
                            RetinaUtil.retinaLogForEventDropped(
                                isFirebaseNonFatalLoggingEnabled,
                                "inside insertIntoTable(), exception- ${e.localizedMessage},cause${e.cause}",
                                eventJson
                            )
                        }
                    }
                } else {
                    retinaNonFatalLogger("InsertIntoDB, eventJson is null")
                }
            }
        } else {
            retinaNonFatalLogger(
                "InsertIntoDB, inside else, internal event tracking might be block, isDatabaseEnable- $isDatabaseEnable, isDbWrapperNull- false, isInternalEventsAllowed-${RetinaUtil.isInternalEventsAllowed()}, events- $eventJsonObjects"
            )
        }
    }

    /**
     * Rules are OR'ed across groups and AND'ed within one group. An empty list or an empty group
     * matches. Values are compared without case, and a missing event field is read as "". For
     * example, the group {screen=home, type=tap} matches an event with screen "Home" and type
     * "tap".
     */
    private fun isAttributeConditionsValid(config: RetinaConfigExcludeEventPojo, event: JSONObject): Boolean {
        val attributeList = config.attributeList
        if (attributeList.isNullOrEmpty()) return true
        // An attribute group matches when all of its attributes match the event
        outer@ for (attribute in attributeList) {
            val (retinaAttributes) = attribute
            if (retinaAttributes != null) {
                for (attrribute in retinaAttributes) {
                    val (attributeName, attributeValue) = attrribute
                    // One mismatch rejects this group and moves on to the next.
                    if (!attributeValue.equals(event.optString(attributeName), ignoreCase = true)) {
                        continue@outer
                    }
                }
            }
            return true
        }
        return false
    }


    /**
     * Sends one page of stored rows, plus any top-up, when internal events are allowed.
     */
    private fun processDbData() {
        if (RetinaUtil.isInternalEventsAllowed()) {
            val firstLimitedRow = fetchDbEvents(dataFetchLimitFromDb)
            if (firstLimitedRow.isNotEmpty()) {
                sendDbDataFromDbIntoRetinaPipeline(firstLimitedRow)
            }
        }
    }

    private fun processEventHandling() {
        // Batches from publisher are handled on the general executor. Each one is topped up with
        // stored rows and posted, with the response observed back on that executor. Failures
        // inside a request become JsonNull, so the stream carries on. An error outside a request
        // becomes one JsonNull and completes the stream, after which didAppResume subscribes a new
        // one.
        val disposable =
            getEventFlowable().observeOn(Schedulers.from(retinaGeneralExecutor))
                .filter {
                    // While internal events are blocked, batches are logged as dropped and are not
                    // stored.
                    if (!RetinaUtil.isInternalEventsAllowed()) {
                        if (it.second.isNotEmpty()) {
                            RetinaUtil.retinaLogForEventDropped(
                                isFirebaseNonFatalLoggingEnabled,
                                "isInternalEventsAllowed = false, event size in bytes= ${it.first}",
                                it.second.toString()
                            )
                        }
                        return@filter false
                    }
                    return@filter true
                }.flatMap {
                    val eventObjList = it.second
                    val byteSize = it.first
                    // Reading stored rows moves the cursor even if this send later fails.
                    val dbEventResponse = checkRealTimePayloadSizeAndAddDbEvent(byteSize, eventObjList)
                    val listDbEvent: List<RetinaSdkEntity> = dbEventResponse.second
                    val updatedList: List<JSONObject> = dbEventResponse.first

                    val requestBodyStr = generateRequestBody(updatedList)
                    // Only the live events are stored again here; the stored rows were not sent,
                    // so their state is left unchanged.
                    if (requestBodyStr == null) {
                        val emptyPayloadStatusCode = RetinaUtil.statusCodeForEmptyPayload
                        if (eventObjList.isNotEmpty()) {
                            insertIntoTable(eventObjList, emptyPayloadStatusCode)
                        }
                        if (updatedList.isNotEmpty()) {
                            retinaNonFatalLogger(
                                "Empty payload issue for normal api call, event size- ${updatedList.size}, status code - $emptyPayloadStatusCode, payload- $updatedList"
                            )
                        }
                        Flowable.just<JsonElement>(JsonNull.INSTANCE)//For empty body, we don't need to go further
                    } else retinaApiCallInterface.postSpImpression(completeUrl, requestBodyStr)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.from(retinaGeneralExecutor))
                        .doOnNext { eventResponse: JsonElement ->
                            val json =
                                gson.toJson(eventResponse)
                            val jsonObj = if (json != null) JSONObject(json) else null
                            // The response is serialized to JSON and its status field is compared
                            // as the string "200". On success, live events need no further step
                            // and the rows sent with them are deleted.
                            if ("200" == jsonObj?.optString("status")) {
                                if (listDbEvent.isNotEmpty()) {
                                    dbWrapper.deleteGivenRecords(listDbEvent)//Delete db data if success
                                }
                            } else {
                                // A non-numeric status is turned into an int by getIntFromString
                                // and saved with the re-stored events.
                                val statusCode =
                                    RetinaUtil.getIntFromString(jsonObj?.optString("status"))
                                if (eventObjList.isNotEmpty()) {
                                    insertIntoTable(eventObjList, statusCode)
                                }
                                // The failure log reports the live bytes plus the bytes of the
                                // stored rows.
                                var totalSizeInBytes = byteSize
                                if (listDbEvent.isNotEmpty()) {
                                    handlingForFailedDbEventInApiCall(listDbEvent, statusCode)
                                    totalSizeInBytes += RetinaUtil.calculateDbBatchSizeInBytes(listDbEvent)
                                }
                                val networkCallFailureCauseLog =
                                    if (jsonObj != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                        RetinaUtil.toNetworkMessage(
                                            appContext, "Normal Api call"
                                        ), totalSizeInBytes, completeUrl, jsonObj, eventObjList.toString()
                                    ) else null
                                if (networkCallFailureCauseLog != null) {
                                    RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                                }
                            }
                        }
                        .doOnComplete {
                            retinaScope.launch {
                                // Batch of eventObjList (byteSize bytes) has finished its api call
                            }
                        }
                        .onErrorReturn { throwable: Throwable? ->
                            val statusCode = RetinaApiFailureUtil.getStatusCode(throwable)
                            // A transport or HTTP error takes the same path as a non-200 response,
                            // but the status code comes from the throwable.
                            if (eventObjList.isNotEmpty()) {
                                insertIntoTable(eventObjList, statusCode)
                            }
                            var totalSizeInBytes = byteSize
                            if (listDbEvent.isNotEmpty()) {
                                handlingForFailedDbEventInApiCall(listDbEvent, statusCode)
                                totalSizeInBytes += RetinaUtil.calculateDbBatchSizeInBytes(listDbEvent)
                            }
                            val networkCallFailureCauseLog =
                                if (throwable != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                    RetinaUtil.toNetworkMessage(
                                        appContext, "Normal Api call"
                                    ), totalSizeInBytes, completeUrl, throwable, eventObjList.toString()
                                ) else null
                            if (networkCallFailureCauseLog != null) {
                                RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                            }
                            JsonNull.INSTANCE
                        }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { JsonNull.INSTANCE }.filter { it != JsonNull.INSTANCE }.subscribe({
                }, { throwable ->
                    retinaNonFatalLogger("Api Failed OnError:>>msg-${throwable.localizedMessage},cause${throwable.cause}")
                })
        // The pipeline stays subscribed across pauses. didAppResume rebuilds it once it has ended or been cleared.
        eventPipelineDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Halves the list from the end until it fits, removing the bytes of each dropped half. The
     * cursor is set to the last kept row, so dropped rows come back on a later read. For example,
     * 80000 bytes over eight rows against a 48000 budget drops four rows and leaves 40000.
     */
    private fun removeDbEventsIfPayloadSizeInBytesExceeds(
        eventListSizeInBytes: Int, maxEventListSizeInBytes: Int, retinaSdkEntities: List<RetinaSdkEntity>
    ): MutableList<RetinaSdkEntity> {
        var updatedEventSizeInBytes = eventListSizeInBytes
        var list: MutableList<RetinaSdkEntity> = ArrayList(retinaSdkEntities)
        var lastIndex = retinaSdkEntities.size
        while (updatedEventSizeInBytes > maxEventListSizeInBytes && lastIndex > 0) {
            if (lastIndex <= 1) {
                break
            }
            val halfIndex = lastIndex / 2
            val removedSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(list.subList(halfIndex, lastIndex))
            list = list.subList(0, halfIndex).toMutableList()
            lastIndex = list.size

            // The cursor is updated on every halving, since the rows after it were not sent.
            dbDataProcessedLastIndex = list[lastIndex - 1].id

            updatedEventSizeInBytes -= removedSizeInBytes
        }
        // If even the smallest list is still over budget, it is left out of this batch. Rows that
        // exceed the whole budget on their own are deleted from the database rather than retried.
        if (updatedEventSizeInBytes > maxEventListSizeInBytes && list.isNotEmpty()) {
            // Only one row can remain at this point. The cursor moves to its id, so the next read
            // skips it. The row is deleted only when it alone exceeds the budget; a row that fits
            // alone but not with the other rows stays stored.
            dbDataProcessedLastIndex = list[0].id
            if (RetinaUtil.calculateDbBatchSizeInBytes(list) > maxEventListSizeInBytes) {
                dbWrapper.deleteGivenRecords(list)
            }
            list.clear()
        }
        return list
    }

    private fun removeRealTimeEventsIfPayloadSizeInBytesExceeds(
        eventListSizeInBytes: Int, maxEventListSizeInBytes: Int, retinaEvents: List<JSONObject>
    ): MutableList<JSONObject> {
        var updatedEventSizeInBytes = eventListSizeInBytes
        var list: MutableList<JSONObject> = ArrayList(retinaEvents)
        var lastIndex = retinaEvents.size
        while (updatedEventSizeInBytes > maxEventListSizeInBytes && lastIndex > 0) {
            if (lastIndex <= 1) {
                break
            }
            val halfIndex = lastIndex / 2
            val removedItems = list.subList(halfIndex, lastIndex).toMutableList()
            if (removedItems.isNotEmpty()) {
                insertIntoTable(removedItems, RetinaUtil.statusCodeForSizeExceed)
            }
            list = list.subList(0, halfIndex).toMutableList()
            lastIndex = list.size

            updatedEventSizeInBytes -= RetinaUtil.calculateBatchSizeInBytes(list)
        }
        if (updatedEventSizeInBytes > maxEventListSizeInBytes && retinaEvents.isNotEmpty()) {
            insertIntoTable(list, RetinaUtil.statusCodeForSizeExceed)
            list = ArrayList()
        }
        return list
    }

    /**
     * Runs once at startup on the general executor. It deletes rows older than databaseClearDays,
     * with the cutoff in epoch seconds like hitRecordedAt, and then resets retry counts.
     */
    private fun resetRetryCountAndDeleteOldDbEventOnAppLaunch() {
        //Clear data
        if (databaseClearDays > 0) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DATE, -databaseClearDays)
            val toDbHitRecordedAt = BigDecimal.valueOf(calendar.timeInMillis)
                .divide(BigDecimal.valueOf(1000), 3, RoundingMode.DOWN).toString()
            val hitRecordedAt = toDbHitRecordedAt.toDouble()
            dbWrapper.deleteOldDataFromDb(hitRecordedAt)
        }
        //Reset retry count to 0 to retry on every app launch which were max tried earlier
        dbWrapper.resetRetryCountForAtLeastOneRetryCount(0, 1)
    }

    /**
     * Non-fatals are dropped when the config turns logging off.
     */
    internal fun retinaNonFatalLogger(nonFatalMsg: String) {
        if (isFirebaseNonFatalLoggingEnabled) RetinaUtil.retinaNonFatalLogger(nonFatalMsg)
    }

    /**
     * The job gets the DB page size, retry limit, base URL and endpoint path, so it can post
     * stored rows on its own.
     */
    private fun scheduleBackGroundJobForDbProcessing() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val data = Data.Builder()
        data.putInt("dataFetchLimitFromDb", dataFetchLimitFromDb)
        data.putInt("retryCount", databaseMaxRetryCount)
        data.putString("baseUrl", baseUrl)
        data.putBoolean("isFirebaseNonFatalLoggingEnabled", isFirebaseNonFatalLoggingEnabled)
        data.putString("endPoint", "v1/events/" + store.storeType)
        data.putString("wmInitiatedFrom", "Periodic_Work_Manager")

        // It repeats every backgroundJobDurationInHr hours with a 15-minute flex window, waits 2
        // minutes before the first run, backs off linearly from 2 minutes, and runs only on a
        // connected network.
        val workRequest: WorkRequest = PeriodicWorkRequest.Builder(
            RetinaSdkWorkerManager::class.java, backgroundJobDurationInHr.toLong(), TimeUnit.HOURS, 15, TimeUnit.MINUTES
        ).setBackoffCriteria(
            BackoffPolicy.LINEAR, 2, TimeUnit.MINUTES
        ).setInitialDelay(2, TimeUnit.MINUTES).setConstraints(constraints).addTag("RetinaSdkWorkManager")
            .setInputData(data.build()).build()

        val periodicWorkRequest = workRequest as PeriodicWorkRequest
        val workManager = WorkManager.getInstance(appContext)
        val retinaJobId = RetinaEventPusherV2::class.java.name
        // The unique name is this class's name and REPLACE is used, so a new schedule replaces an
        // existing one; cancellation elsewhere goes by the tag instead.
        workManager.enqueueUniquePeriodicWork(retinaJobId, ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)
    }

    /**
     * Sends one page of stored rows, adjusted to the byte budget. On a "200" status the rows are
     * deleted. A failed response or error updates them, or deletes those past the hold cutoff.
     * didAppPause clears the subscription, which cancels a send still in flight.
     */
    private fun sendDbDataFromDbIntoRetinaPipeline(firstLimitedRow: MutableList<RetinaSdkEntity>) {
        val disposable = Flowable.just(firstLimitedRow).filter { retinaEntities -> retinaEntities.isNotEmpty() }
            .observeOn(Schedulers.from(retinaGeneralExecutor))
            .map { retinaSdkEntities -> checkDbPayloadSizeAndAddOrRemoveDbEventAsRequired(retinaSdkEntities) }
            .flatMap { retinaEntities ->
                val requestBodyStr = generateRequestBodyFromDbEventList(retinaEntities)
                if (requestBodyStr == null) {
                    if (retinaEntities.isNotEmpty()) {
                        retinaNonFatalLogger("DB empty body payload issue-$retinaEntities")
                    }
                    Flowable.just<JsonElement>(JsonNull.INSTANCE) //For empty body, we don't need to go further
                } else retinaApiCallInterface.postSpImpression(completeUrl, requestBodyStr)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.from(retinaGeneralExecutor))
                    .doOnNext { eventResponse: JsonElement ->
                        val json = gson.toJson(eventResponse)
                        val jsonObj = if (json != null) JSONObject(json) else null
                        if ("200" == jsonObj?.optString("status")) {
                            // Only stored rows are in this batch, so success removes all of them.
                            dbWrapper.deleteGivenRecords(retinaEntities) //Delete db data if success
                        } else {
                            val statusCode = RetinaUtil.getIntFromString(
                                jsonObj?.optString("status")
                            )
                            handlingForFailedDbEventInApiCall(retinaEntities, statusCode)
                            try {
                                val totalSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(retinaEntities)
                                val networkCallFailureCauseLog =
                                    if (jsonObj != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                        RetinaUtil.toNetworkMessage(appContext, "Db Data Call"),
                                        totalSizeInBytes,
                                        completeUrl,
                                        jsonObj,
                                        retinaEntities.toString()
                                    ) else null
                                if (networkCallFailureCauseLog != null) {
                                    RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                                }
                            } catch (e: Exception) {
                                retinaNonFatalLogger("DB Api failure exception, statusCode is $statusCode, msg- ${e.localizedMessage}")
                            }
                        }
                    }.onErrorReturn { throwable: Throwable? ->
                        val statusCode = RetinaApiFailureUtil.getStatusCode(throwable)
                        handlingForFailedDbEventInApiCall(retinaEntities, statusCode)
                        try {
                            val totalSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(retinaEntities)
                            val networkCallFailureCauseLog =
                                if (throwable != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                    RetinaUtil.toNetworkMessage(appContext, "Db Data Call"),
                                    totalSizeInBytes,
                                    completeUrl,
                                    throwable,
                                    retinaEntities.toString()
                                ) else null
                            if (networkCallFailureCauseLog != null) {
                                RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                            }
                        } catch (e: Exception) {
                            retinaNonFatalLogger("DB Api failure exception, statusCode is $statusCode, msg- ${e.localizedMessage}")
                        }
                        JsonNull.INSTANCE
                    }
            }.onErrorReturn { JsonNull.INSTANCE }.filter { it != JsonNull.INSTANCE }.subscribe({
            }, { e ->
                retinaNonFatalLogger("Api Failed for db events processing, OnError:>>${e.localizedMessage},cause${e.cause}")
            })
        dataBaseDisposable.add(disposable)
    }

    /**
     * A disabled job is cancelled by tag on every config. An enabled job is scheduled only if this
     * instance has not scheduled it yet and internal events are allowed.
     */
    private fun setIfBackgroundJobEnable(isBackgroundJobEnable: Boolean) {
        if (!isBackgroundJobEnable) {
            RetinaUtil.cancelWorkManager(appContext, "RetinaSdkWorkManager")
        } else if (!isWorkManagerInitiated && RetinaUtil.isInternalEventsAllowed()) {
            scheduleBackGroundJobForDbProcessing()
            isWorkManagerInitiated = true
        }
    }

    /**
     * Ticks every dbEventProcessTimer seconds, the first one after a full interval.
     * isDatabaseEnable is checked on each tick, so turning the database off pauses the sends
     * without stopping the timer.
     */
    private fun startDbProcessingViaSeparateTimer(dbEventProcessTimer: Int) {
        val disposable = Flowable.interval(dbEventProcessTimer.toLong(), TimeUnit.SECONDS)
            .filter { isDatabaseEnable }.observeOn(Schedulers.from(retinaGeneralExecutor)).subscribe {
                processDbData()
            }
        dbProcessIntervalDisposable.add(disposable)
    }

    /**
     * Each tick starts a flush on the event thread, which publishes the buffer if it is not empty.
     * The subscriber then switches to the steady-state values. With the defaults, the first tick
     * comes after 5 seconds, the interval changes from 5 to 20, and the timer is rebuilt, so later
     * ticks come every 20 seconds.
     */
    internal fun startTimerForRealTimeEventProcessing() {
        val disposable =
            Flowable.interval(bufferTimeInSecond.toLong(), TimeUnit.SECONDS)//bufferTimeForBatch
                .observeOn(Schedulers.from(retinaGeneralExecutor)).doOnNext {
                    // The flush runs on the event thread, in order with didReceiveEvent, so no
                    // event is added while the buffer is copied and cleared.
                    retinaScope.launch {
                        // Publish the events collected since the last tick
                        if (eventJsonLocalList.isNotEmpty()) {
                            val listToPublish: List<JSONObject> = ArrayList(eventJsonLocalList)
                            eventJsonLocalList.clear()
                            publisher.onNext(Pair(totalBatchSizeInBytes, listToPublish))
                            totalBatchSizeInBytes = 0
                        }
                    }
                }.subscribe {
                    if (bufferCountForEvent != eventProcessingBatchCount) {
                        bufferCountForEvent = eventProcessingBatchCount
                    }
                    if (bufferTimeInSecond != eventProcessingBatchTime) {
                        bufferTimeInSecond = eventProcessingBatchTime
                        // Clearing removes this timer as well, so only the rebuilt one remains.
                        batchTimeDisposables.clear()
                        startTimerForRealTimeEventProcessing()
                    }
                }
        batchTimeDisposables.add(disposable)
    }

    /**
     * Stops the timers, keeps the send pipeline subscribed, and then sends whatever is pending
     * directly. On failure the events go to the DB, so nothing queued is lost when the app goes
     * to the background.
     */
    fun didAppPause() {
        // A pipeline that is still subscribed is kept, so batches already published can finish.
        // Only an ended pipeline's entry is cleared here.
        if (eventPipelineDisposable?.isDisposed != false) disposables.clear()
        batchTimeDisposables.clear()
        // This also cancels DB sends that are still in flight.
        if (dataBaseDisposable.size() > 0) dataBaseDisposable.clear()
        if (dbProcessIntervalDisposable.size() > 0) dbProcessIntervalDisposable.clear()
        // Queued on the event thread after any pending event launches. The buffer is posted
        // directly, without a DB top-up and without going through the pipeline, and failures are
        // stored. Its subscription is not kept in any composite, so later clears do not cancel it.
        retinaScope.launch {
            totalBatchSizeInBytes = 0
            if (eventJsonLocalList.isNotEmpty()) {
                val eventList: MutableList<JSONObject> = ArrayList(eventJsonLocalList)
                try {
                    eventJsonLocalList.clear()
                } catch (ex: IndexOutOfBoundsException) {
                    retinaNonFatalLogger("IndexOutOfBoundsException while clear the event list, exc- ${ex.localizedMessage}")
                } catch (e: Exception) {
                    retinaNonFatalLogger("Exception while clear the event list, exc- ${e.localizedMessage}")
                }

                // Request building and response handling run on the general executor, just as in
                // the other send paths.
                withContext(retinaGeneralExecutor.asCoroutineDispatcher()) {
                    val requestBodyStr = generateRequestBody(eventList)
                    if (requestBodyStr == null) {
                        val statusCode = RetinaUtil.statusCodeForEmptyPayload
                        insertIntoTable(eventList, statusCode)
                        retinaNonFatalLogger("Empty payload issue for didAppPause event, event size- ${eventList.size}, status code - $statusCode, payload- $eventList")
                    } else {
                        retinaApiCallInterface.postSpImpression(completeUrl, requestBodyStr)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from(retinaGeneralExecutor))
                            .doOnNext { eventResponse: JsonElement ->
                                val json = gson.toJson(eventResponse)
                                val jsonObj = if (json != null) JSONObject(json) else null
                                // Success needs no further step, since no stored rows are in this
                                // batch.
                                if ("200" != jsonObj?.optString("status")) {
                                    val statusCode = RetinaUtil.getIntFromString(
                                        jsonObj?.optString("status")
                                    )
                                    if (eventList.isNotEmpty()) {
                                        insertIntoTable(eventList, statusCode)
                                    }
                                    val networkCallFailureCauseLog =
                                        if (jsonObj != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                            RetinaUtil.toNetworkMessage(
                                                appContext, "Normal Api call"
                                            ),
                                            RetinaUtil.calculateBatchSizeInBytes(requestBodyStr),
                                            completeUrl,
                                            jsonObj,
                                            eventList.toString()
                                        ) else null
                                    if (networkCallFailureCauseLog != null) {
                                        RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                                    }
                                }
                            }.onErrorReturn { throwable: Throwable? ->
                                val statusCode = RetinaApiFailureUtil.getStatusCode(throwable)
                                if (eventList.isNotEmpty()) {
                                    insertIntoTable(eventList, statusCode)
                                }
                                val networkCallFailureCauseLog =
                                    if (throwable != null) RetinaApiFailureUtil.getNetworkCallFailureCause(
                                        RetinaUtil.toNetworkMessage(
                                            appContext, "Normal Api call"
                                        ),
                                        RetinaUtil.calculateBatchSizeInBytes(requestBodyStr),
                                        completeUrl,
                                        throwable,
                                        eventList.toString()
                                    ) else null
                                if (networkCallFailureCauseLog != null) {
                                    RetinaUtil.retinaApiFailureLogger(networkCallFailureCauseLog)
                                }
                                JsonNull.INSTANCE
                            }.filter { jsonElement -> jsonElement != JsonNull.INSTANCE }
                            .subscribe({

                            }, { e ->
                                retinaNonFatalLogger(
                                    "Api Failed for didAppPause onError :>>${e.localizedMessage},cause${e.cause}"
                                )
                            })
                    }
                }
            }
            try {
                // Only the event counter is saved here; the page counter is saved on each
                // page_load.
                RetinaUtil.saveWithApplyRetinaDataInPref(
                    appContext, "retina_sdk_session_event_id", sessionEventId
                )
            } catch (e: Exception) {
                retinaNonFatalLogger("Session logic exception when sessionEventId was saved in didAppPause, msg- ${e.localizedMessage}")
            }
        }
        abConfigDisposable.clear()
        // If the app pauses within 5 seconds of creation, this cancels the startup error-log
        // replay.
        timerDisposable.clear()
    }

    /**
     * Rebuilds the send pipeline if it has ended or was cleared, and restarts the batch timer and,
     * if enabled, the DB timer.
     */
    fun didAppResume() {
        // The pipeline is rebuilt when it was never built, has completed or was cleared; a live
        // one is kept.
        if (eventPipelineDisposable?.isDisposed != false) {
            disposables.clear()
            processEventHandling()
        }
        // Every resume starts a batch timer at the current interval, and didAppPause clears it.
        startTimerForRealTimeEventProcessing()
        if (isDbProcessEnableViaSeparateTimer) {
            val dbEventProcessTimeInSecond = dbEventProcessTimeInSecond
            if (dbEventProcessTimeInSecond > 0) {
                startDbProcessingViaSeparateTimer(dbEventProcessTimeInSecond)
            }
        }
        // The counter takes the values 0, 1 and 2, then stays at 2.
        if (appResumeCount < 2) {
            appResumeCount += 1
        }
    }

    /**
     * Empty and null payloads are logged and dropped; any other payload goes through the normal
     * event path, including the exclusion rules.
     */
    fun didReceiveAbEvent(abConfigJson: JSONObject?) {
        abConfigJson?.let { abConfig ->
            if (abConfig.length() == 0) {
                retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Empty")
            } else {
                didReceiveEvent(abConfig)
            }
        } ?: retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Null")
    }

    /**
     * All work is done in a coroutine on the event thread, in call order. The caller's JSONObject
     * is changed in place with the session fields.
     */
    fun didReceiveEvent(eventJson: JSONObject?) {
        retinaScope.launch {
            // A null event, or one received while tracking is off, is dropped without a log.
            if (eventJson == null || !isTrackingEnable) return@launch
            // Excluded events are checked before any session change, so they do not advance the
            // counters or renew the session.
            if (checkIfEventIsExcludedV2(eventJson.optString("event_name"), eventJson)) return@launch
            checkAndAddSessionDataInPojo(eventJson)
            eventJsonLocalList.add(eventJson)
            // Publish once the batch size limit or the buffer count is reached
            if (calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(eventJson) || eventJsonLocalList.size >= bufferCountForEvent) {
                // For example, with bufferCountForEvent at 20, the 20th buffered event publishes
                // all 20, paired with their byte total, and the total then goes back to 0.
                val listToPublish: List<JSONObject> = ArrayList(eventJsonLocalList)
                eventJsonLocalList.clear()
                publisher.onNext(Pair(totalBatchSizeInBytes, listToPublish))
                totalBatchSizeInBytes = 0
            }
        }
    }

    /**
     * Parses the JSON with Gson and applies it only when it is not equal to the last config. The
     * DB interval is handled here, not in initConfigValues: it is restarted only when its value
     * changes, and stopped when the separate timer is disabled.
     */
    fun didReceiveRetinaConfig(retinaRemoteConfigJson: JSONObject?) {
        retinaRemoteConfigJson?.let {
            val retinaConfig = gson.fromJson(
                retinaRemoteConfigJson.toString(), RetinaRemoteConfig::class.java
            )
            if (retinaDefaultRemoteConfig != retinaConfig) {
                retinaDefaultRemoteConfig = retinaConfig
                initConfigValues(retinaDefaultRemoteConfig)
                try {
                    // A non-positive bufferTimeForDbEventInSecond leaves the existing DB timer
                    // running as it is.
                    if (retinaConfig.isDbProcessEnabledViaSeparateTimer) {
                        if (retinaConfig.bufferTimeForDbEventInSecond > 0) {
                            if (dbEventProcessTimeInSecond != retinaConfig.bufferTimeForDbEventInSecond) {
                                dbEventProcessTimeInSecond = retinaConfig.bufferTimeForDbEventInSecond
                                if (dbProcessIntervalDisposable.size() > 0) dbProcessIntervalDisposable.clear()
                                startDbProcessingViaSeparateTimer(dbEventProcessTimeInSecond)
                            }
                        }
                    } else {
                        // Only the DB interval is stopped; one-shot DB sends and the background
                        // job are left alone.
                        if (dbProcessIntervalDisposable.size() > 0) dbProcessIntervalDisposable.clear()
                    }
                } catch (e: Exception) {
                    retinaNonFatalLogger(e)
                }
            }
        }
    }

    fun getAppContext(): Context {
        return appContext
    }

    /**
     * Clears rather than disposes, so the composites can be reused. The startup timer is not
     * touched. Clearing disposables ends the pipeline, and the next didAppResume rebuilds it.
     */
    fun onClearRetinaDisposable() {
        if (!batchTimeDisposables.isDisposed) {
            batchTimeDisposables.clear()
        }
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        if (!dataBaseDisposable.isDisposed) {
            dataBaseDisposable.clear()
        }
        if (!abConfigDisposable.isDisposed) {
            abConfigDisposable.clear()
        }
        if (!dbProcessIntervalDisposable.isDisposed) {
            dbProcessIntervalDisposable.clear()
        }
    }

    /**
     * Only later uses of appContext see the new value. dbWrapper and an already created
     * retinaEventTimeBatcher keep the context they were built with.
     */
    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    /**
     * Throwable variant of the logger, with the same config gate.
     */
    private fun retinaNonFatalLogger(exception: Throwable) {
        if (isFirebaseNonFatalLoggingEnabled) RetinaUtil.retinaNonFatalLogger(exception)
    }
}
