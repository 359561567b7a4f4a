/*
 * Static helpers for an analytics SDK. They build the JSON block of common app, device and user
 * fields attached to outgoing events, and keep a visitor id and session values in one private
 * SharedPreferences file. They also schedule background upload through WorkManager and a repeating
 * AlarmManager broadcast, and measure payloads in bytes. Collaborators such as the common config,
 * device properties, user data provider, error log listener and tracking status provider are
 * fetched from Retina.getInstance() the first time they are needed and then held in private static
 * fields for the rest of the process. Each error logger catches its own exceptions. The network
 * helpers query ConnectivityManager, WifiManager and TelephonyManager on each call and return
 * short placeholder strings for a null context or a missing connection.
 */
package com.evleno.tracker.retina.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.analytics.RetinaCommonFields;
import com.evleno.tracker.retina.analytics.RetinaSdkAlarmReceiver;
import com.evleno.tracker.retina.analytics.RetinaSdkWorkerManager;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.config.RetinaDeviceProperties;
import com.evleno.tracker.retina.retina_db.RetinaIndividualEventEntity;
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Has only static members, so the cached collaborators below are per process and shared by every
 * caller.
 */
public class RetinaUtil {

    /**
     * Every pref read and write below opens this one file in MODE_PRIVATE, so all keys live side
     * by side in it.
     */
    public static final String RETINA_SDK_PREF_NAME = "com.evleno.retina.sdk.retina_pref";

    /**
     * Key names inside the pref file; renaming one leaves any value saved under the old name
     * unread.
     */
    public static final String KEY_RETINA_VISITOR_ID = "retina_sdk_visitor_id";
    public static final String KEY_RETINA_SDK_SESSION_ID = "retina_sdk_session_id";
    public static final String KEY_RETINA_SDK_SESSION_START_TIME = "retina_sdk_session_start_time";
    /**
     * Holds the same session start time as the key above, but written as a String. It must be read
     * with getRetinaDataFromSharedPref, because SharedPreferences.getLong throws
     * ClassCastException on a value stored as a String.
     */
    public static final String KEY_RETINA_SDK_SESSION_START_TIME_V2 = "retina_sdk_session_start_time_v2";
    public static final String KEY_RETINA_SDK_SESSION_PAGE_ID = "retina_sdk_session_page_id";
    public static final String KEY_RETINA_SDK_SESSION_EVENT_ID = "retina_sdk_session_event_id";
    public static final String KEY_LAST_RETINA_EVENT_TIME = "retina_last_event_time";

    public static final String Key_SDK_Event_Name = "event_name";

    public static final String Key_SDK_Hit_Recorded_At = "hit_recorded_at";

    public static final String Key_Retina_SDK_Config = "personalization_tracking";

    /**
     * Filled lazily in getCommonFields by the first call that finds them, then reused for the rest
     * of the process and not looked up again.
     */
    private static RetinaDeviceProperties retinaDeviceProperties;
    private static RetinaCommonConfig retinaCommonConfig;
    private static Retina.RetinaUserDataProviders userDataProvider;


    /**
     * Shared by all four error loggers and fetched from the SDK singleton on first use.
     */
    private static Retina.RetinaErrorLogListener errorLogListener;

    public static final String RETINA_DB_NAME="RetinaSdkRoomDB";

    public static final String RETINA_SDK_WORKER_TAG="RetinaSdkWorkManager";
    public static final String RETINA_SDK_ONE_TIME_REQUEST_WORKER_TAG="RETINA_SDK_ONE_TIME_REQUEST_WORKER_TAG";

    /**
     * 60,000 ms and 3,600,000 ms.
     */
    public static final long oneMinuteTimeInMilliSec=1000*60;
    public static final long oneHourTimeInMilliSec=1000*60*60;

    /**
     * 200 * 1024 = 204,800 bytes. It is public and not final, so any code can change the limit at
     * runtime.
     */
    public static int maxPayloadSizeLimitInBytes=200*1024;//200KB

    public static int statusCodeForNoInternet =-1;
    public static  int statusCodeForEmptyPayload=9002;
    public static int statusCodeForSizeExceed=9006;
    public static int statusCodeForEventDropped=9001;

    /**
     * Read once from the system display metrics when the class loads; these static finals keep
     * those first values even if the screen later rotates or changes size.
     */
    private static final int widthInPx = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static final int heightInPx = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * Cached by the first isInternalEventsAllowed call that finds a provider.
     */
    private static Retina.ClientTrackingStatusProvider clientTrackingStatusProvider;




    /**
     * Despite its name it returns seconds since the epoch, with milliseconds as three truncated
     * decimals: 12,345 ms becomes 12.345. The division runs in BigDecimal at scale 3 with
     * RoundingMode.DOWN, then passes through getDoubleFromString, which would return 0 if parsing
     * failed.
     */
    public static double getTimeStampInMilliSecond(){
        return getDoubleFromString(String.valueOf(BigDecimal.valueOf(System.currentTimeMillis()).divide(BigDecimal.valueOf(1000),3, RoundingMode.DOWN)));

    }

    /**
     * Enqueues at most one pending upload job. It skips when work with this tag is already running
     * or enqueued, and enqueueUniqueWork with KEEP also leaves any unfinished work under the same
     * unique name untouched. A null context makes the check return false, and the null guard then
     * skips scheduling.
     */
    public static void setWorkManager(Context context){
        // The lookup blocks the calling thread on a Future until WorkManager answers.
        boolean isWorkerExist=isWorkScheduledByGivenTag(context,RETINA_SDK_ONE_TIME_REQUEST_WORKER_TAG);
        if(context!=null && !isWorkerExist) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            Data.Builder dataBuilder=new Data.Builder();
            // Reaches the worker as input data under these exact key names: a fetch limit of 20, a
            // retry count of 5 and an origin label.
            dataBuilder.putInt("dataFetchLimitFromDb",20).putInt("retryCount",5).putString("wmInitiatedFrom","Push_Notification");

            // LINEAR backoff grows the retry delay by 10 s per attempt (10 s, 20 s, 30 s). The
            // first run waits one minute and needs a connected network of any type.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(RetinaSdkWorkerManager.class)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                    .addTag(RETINA_SDK_ONE_TIME_REQUEST_WORKER_TAG)
                    .setInitialDelay(1, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .setInputData(dataBuilder.build())
                    .build();


            // The tag string also serves as the unique work name, so cancelWorkManager with this
            // tag removes the request too.
            WorkManager.getInstance(context).enqueueUniqueWork(RETINA_SDK_ONE_TIME_REQUEST_WORKER_TAG, ExistingWorkPolicy.KEEP,workRequest);
        }
    }

    /**
     * Cancels every request carrying the tag, whatever its state; a null context is not guarded
     * here.
     */
    public static void cancelWorkManager(Context context,String workManagerTag){
        WorkManager.getInstance(context).cancelAllWorkByTag(workManagerTag);
    }

    /**
     * Reads all WorkInfo entries for the tag through a blocking Future.get(); only RUNNING or
     * ENQUEUED entries count. A null context, an empty list, or an interrupted or failed lookup
     * all yield false.
     */
    public static boolean isWorkScheduledByGivenTag(Context mContext, String workTag) {
        boolean isWorkerAlreadyScheduled=false;
        if(mContext!=null) {
            Future<List<WorkInfo>> statuses;
            try {
                statuses = WorkManager.getInstance(mContext).getWorkInfosByTag(workTag);
                List<WorkInfo> workInfoList = statuses.get();
                // Any running or enqueued work info makes the result true
                for (WorkInfo mWorkInfo : workInfoList) {
                    isWorkerAlreadyScheduled=isWorkerAlreadyScheduled || mWorkInfo.getState()== WorkInfo.State.RUNNING || mWorkInfo.getState() == WorkInfo.State.ENQUEUED;
                }
            } catch (ExecutionException | InterruptedException ignored) {

            }
        }

        return isWorkerAlreadyScheduled;
    }

    /**
     * Schedules a repeating RTC broadcast to RetinaSdkAlarmReceiver that first fires two minutes
     * from now and then every (hours + 1) hours. For example, backgroundJobDurationInHr 2 gives 3
     * * 3,600,000 = 10,800,000 ms. The same explicit intent and request code 0 give an equal
     * PendingIntent each time, so AlarmManager replaces the earlier alarm instead of adding one.
     */
    public static void registerAlarmManager(Context context,int backgroundJobDurationInHr) {
        if(context!=null) {

            Intent it = new Intent(context, RetinaSdkAlarmReceiver.class);
            PendingIntent retinaAlarmPendingIntent = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The hour term is multiplied as an int until the final 1000L widens the product to
            // long. RTC alarms do not wake a sleeping device.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + (1000 * 60 * 2), ((backgroundJobDurationInHr + 1)*60*60*1000L), retinaAlarmPendingIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent equal to the one registerAlarmManager uses (same receiver, request
     * code 0 and flags), because AlarmManager.cancel matches by PendingIntent equality; a
     * different intent or code would cancel nothing.
     */
    public static void unRegisterAlarmManager(Context context) {
        if(context!=null) {
            Intent it = new Intent(context, RetinaSdkAlarmReceiver.class);
            PendingIntent retinaAlarmPendingIntent = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(retinaAlarmPendingIntent);
        }
    }

    /**
     * Always makes a fresh random UUID and overwrites any stored visitor id. apply writes to disk
     * asynchronously, but readers in this process see the new value at once.
     */
    public static String createRetinaVisitorId(Context context){
        String visitorId=getUUID();
        saveWithApplyRetinaDataInPref(context,KEY_RETINA_VISITOR_ID,visitorId);
        return visitorId;
    }

    /**
     * Returns the stored id, or creates and stores one when it is missing or blank, so repeated
     * calls give the same id until the prefs are cleared.
     */
    public static String getRetinaVisitorId(Context context){
        String visitorId=getRetinaDataFromSharedPref(context,KEY_RETINA_VISITOR_ID);
        if(isEmpty(visitorId)){
           return createRetinaVisitorId(context);
        }
        return visitorId;
    }

    /**
     * The session id is the visitor id, a dash and the start time: visitor "abc" with start 5000
     * gives "abc-5000". All three writes use commit, so they reach disk before the method returns.
     */
    public static void createRetinaSessionData(Context context, long sessionStartTime){
        String uuid=getRetinaVisitorId(context)+"-"+sessionStartTime;
        saveWithCommitRetinaDataInPref(context,KEY_RETINA_SDK_SESSION_ID,uuid);
        saveWithCommitRetinaDataInPref(context,KEY_RETINA_SDK_SESSION_START_TIME,sessionStartTime);
        // Only the V2 write is guarded. An exception there is reported as non-fatal, and the
        // values already committed stay.
        try{
            saveWithCommitRetinaDataInPref(context,KEY_RETINA_SDK_SESSION_START_TIME_V2,String.valueOf(sessionStartTime));
        }catch (Exception exception){
            retinaNonFatalLogger("Session logic exception in createRetinaSessionData fn, msg"+exception.getLocalizedMessage());
        }

    }

    /**
     * Returns "" for a missing key; a value stored as another type makes getString throw
     * ClassCastException.
     */
    public static String getRetinaDataFromSharedPref(Context context, String key){
        return context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns 0 for a missing key, boxed into a Long.
     */
    public static Long getRetinaLongDataFromSharedPref(Context context, String key){
        return context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * apply queues the disk write and returns immediately; the commit variants below write
     * synchronously on the calling thread.
     */
    public static void saveWithApplyRetinaDataInPref(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(key,value);
        sp.apply();
    }

    public static void saveWithCommitRetinaDataInPref(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(key,value);
        sp.commit();
    }

    public static void saveWithApplyRetinaDataInPref(Context context, String key, long value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).edit();
        sp.putLong(key,value);
        sp.apply();
    }

    public static void saveWithCommitRetinaDataInPref(Context context, String key, long value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(RETINA_SDK_PREF_NAME, Context.MODE_PRIVATE).edit();
        sp.putLong(key,value);
        sp.commit();
    }

    /**
     * Shortcut for a database batch: device fields on, apiCounter 0, and a comma after the origin
     * label. With origin "Push_Notification" and retry count 2, the metadata becomes
     * "Push_Notification,DB_Data:App_Launch,Retried:2".
     */
    public static JSONObject getCommonFields(String appVersion, String initaliteWmFrom,int maxRequestRetryCount,String visitorId) throws Exception {
        return getCommonFields(true,appVersion,maxRequestRetryCount,0,initaliteWmFrom+",",
                visitorId);

    }

    /**
     * Prefixes the metadata with "RetinaPusherV2 " and adds "Normal_Api_Call" when device fields
     * are off. With device fields on, apiCounter 3 and retry count 0, it becomes "RetinaPusherV2
     * DB_Data:F/B-ground".
     */
    public static JSONObject getCommonFieldsV2(boolean isDeviceDatabaseFieldRequired, String appVersion,int maxRequestRetryCount,int apiCounter,String visitorId) throws Exception {
        String metaData="RetinaPusherV2 "+(!isDeviceDatabaseFieldRequired?"Normal_Api_Call":"");
       return getCommonFields(isDeviceDatabaseFieldRequired,appVersion,maxRequestRetryCount,apiCounter,metaData,visitorId);
    }

    /**
     * Starts the metadata as "Normal_Api_Call" when device fields are off, or as "" when they are
     * on; the core method then appends the DB_Data and retry parts.
     */
    public static JSONObject getCommonFields(boolean isDeviceDatabaseFieldRequired, String appVersion,int maxRequestRetryCount,int apiCounter,String visitorId) throws Exception {
        return getCommonFields(isDeviceDatabaseFieldRequired,appVersion,maxRequestRetryCount,apiCounter,
                !isDeviceDatabaseFieldRequired?"Normal_Api_Call":"",visitorId);
    }

    /**
     * Builds a new JSONObject on each call. Platform and metadata are always added, while config,
     * device and user fields are added only when their source is available, so a missing SDK
     * singleton gives a smaller object. Any exception is reported as non-fatal and the partly
     * filled object is still returned.
     */
    public static JSONObject getCommonFields(boolean isDeviceDatabaseFieldRequired, String appVersion,int maxRequestRetryCount,int apiCounter,String metaData,String visitorId) throws Exception {
        JSONObject commonFields = new JSONObject();
        try {
            commonFields.put(RetinaCommonFields.retina_sdk_platform.name(), "Android");
            if (isDeviceDatabaseFieldRequired) {
                commonFields.put(RetinaCommonFields.device_database.name(), true);
                // An apiCounter above 1 picks the "F/B-ground" label, while 0 or 1 picks
                // "App_Launch". A retry count of 0 adds no retry part.
                metaData=metaData+"DB_Data:"+(apiCounter>1?"F/B-ground":"App_Launch");
                if(maxRequestRetryCount>=1){
                    metaData=metaData+",Retried:"+maxRequestRetryCount;
                }
            }
            commonFields.put(RetinaCommonFields.metadata.name(), metaData);
            commonFields.put(RetinaCommonFields.nykaa_visitor_id.name(), visitorId);
            Retina retina = Retina.getInstance();
            // The config object is fetched once and the same instance is reused on later calls.
            if (retina != null && retinaCommonConfig == null) {
                retinaCommonConfig = retina.getRetinaClientConfig().getRetinaCommonConfig();
            }
            if (retinaCommonConfig != null) {
                // A blank appVersion argument falls back to the version held in the config.
                commonFields.put(RetinaCommonFields.app_version.name(), isEmpty(appVersion) ? retinaCommonConfig.getAppVersion() : appVersion);
                commonFields.put(RetinaCommonFields.nykaa_store.name(), retinaCommonConfig.getStore());
                commonFields.put(RetinaCommonFields.nykaa_vertical.name(), retinaCommonConfig.getNykaaVertical());
                commonFields.put(RetinaCommonFields.app_name.name(), retinaCommonConfig.getAppName());
                commonFields.put(RetinaCommonFields.app_build_no.name(), retinaCommonConfig.getAppBuildNo());
                commonFields.put(RetinaCommonFields.app_package_name.name(), retinaCommonConfig.getAppPackageName());
                commonFields.put(RetinaCommonFields.nykaa_environment.name(), retinaCommonConfig.getEnvironment());
                commonFields.put(RetinaCommonFields.nykaa_ndn_sdk_version.name(), retinaCommonConfig.getNykaaNdnSdkVersion());
                commonFields.put(RetinaCommonFields.nykaa_explore_sdk_version.name(), retinaCommonConfig.getNykaaExploreSdkVersion());
                commonFields.put(RetinaCommonFields.nykaa_retina_sdk_version.name(), retinaCommonConfig.getRetinaSdkVersion());
            }
            // If getInstance() returns null, the field stays null and the next call asks again.
            if (retinaDeviceProperties == null) {
                retinaDeviceProperties = RetinaDeviceProperties.getInstance();
            }
            if (retinaDeviceProperties != null) {
                commonFields.put(RetinaCommonFields.device_model_name.name(), retinaDeviceProperties.getDeviceModelName());
                commonFields.put(RetinaCommonFields.hit_sent_at.name(), retinaDeviceProperties.getHitSentAt());
                commonFields.put(RetinaCommonFields.device_id.name(), retinaDeviceProperties.getDeviceId());
                commonFields.put(RetinaCommonFields.device_os_version.name(), retinaDeviceProperties.getOsVersion());
                commonFields.put(RetinaCommonFields.device_os_name.name(), retinaDeviceProperties.getOsName());
                commonFields.put(RetinaCommonFields.device_manufacturer.name(), retinaDeviceProperties.getDeviceManufacturer());
                commonFields.put(RetinaCommonFields.device_screen_width.name(), retinaDeviceProperties.getDeviceScreenWidth());
                commonFields.put(RetinaCommonFields.device_screen_height.name(), retinaDeviceProperties.getDeviceScreenHeight());
                commonFields.put(RetinaCommonFields.nykaa_platform.name(), retinaDeviceProperties.getPlatform());
                commonFields.put(RetinaCommonFields.network_wifi.name(), retinaDeviceProperties.getNetworkWifi());
                // Both branches write the same key: the Wi-Fi speed getter when the device reports
                // Wi-Fi, otherwise the general network speed getter.
                if (retinaDeviceProperties.getNetworkWifi()) {
                    commonFields.put(RetinaCommonFields.network_speed.name(), retinaDeviceProperties.getWifiNetworkSpeed());
                } else {
                    commonFields.put(RetinaCommonFields.network_speed.name(), retinaDeviceProperties.getNetworkSpeed());
                }
            }
            if (retina != null && userDataProvider == null) {
                userDataProvider = retina.getRetinaResourceProviders().getUserDataProviders();
            }
            // Each null id from the provider is written as "", so all five keys are present
            // whenever a provider exists.
            if (userDataProvider != null) {
                String deviceAdvertisingId=userDataProvider.getDeviceAdvertisingId();
                commonFields.put(RetinaCommonFields.device_advertising_id.name(), deviceAdvertisingId!=null?deviceAdvertisingId:"");
                String omnitureMcId=userDataProvider.getMcId();
                commonFields.put(RetinaCommonFields.omniture_mcid.name(),  omnitureMcId!=null?omnitureMcId:"");
                String omnitureSessionId=userDataProvider.getSessionId();
                commonFields.put(RetinaCommonFields.omniture_session_id.name(),omnitureSessionId!=null?omnitureSessionId:"");
                String customerId=userDataProvider.getCustomerId();
                commonFields.put(RetinaCommonFields.nykaa_customer_id.name(), customerId!=null?customerId:"");
                String appInstanceId=userDataProvider.getAppInstanceId();
                commonFields.put(RetinaCommonFields.app_instance_id.name(), appInstanceId!=null?appInstanceId:"");
            }

        } catch (Exception exception) {
            retinaNonFatalLogger("Retina SDK, exception in Get Common Field Function of RetinaUtil- " + exception.getLocalizedMessage() + ",cause-" + exception.getCause());
        }
        return commonFields;
    }

    public static void log(String logMsg) {
    }



    /**
     * A null message is ignored, and any exception, including one thrown by the listener, is
     * swallowed so the caller carries on.
     */
    public static void retinaDroppedEventErrorLogger(String errorMsg) {
        if (errorMsg != null) {
            try {
                // The first call that finds a singleton stores its listener for reuse by all four
                // loggers.
                if (errorLogListener == null) {
                    if (Retina.getInstance() != null) {
                        errorLogListener = Retina.getInstance().getRetinaResourceProviders().getRetinaErrorLogListener();
                    }
                }

                if (errorLogListener != null) {
                    errorLogListener.retinaDroppedEventErrorLogger(new Exception(errorMsg));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses the same lazy listener lookup and swallowing as above, but hands the failure object
     * unchanged to the API error callback.
     */
    public static void retinaApiFailureLogger(RetinaApiCallFailure retinaApiCallFailure) {
        if (retinaApiCallFailure != null) {
            try {
                if (errorLogListener == null) {
                    if (Retina.getInstance() != null) {
                        errorLogListener = Retina.getInstance().getRetinaResourceProviders().getRetinaErrorLogListener();
                    }
                }

                if (errorLogListener != null) {
                    errorLogListener.retinaApiErrorLogger(retinaApiCallFailure);
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Wraps the message in a new Exception prefixed "Retina Sdk-". That exception's stack trace
     * points into this method, not at the original failure.
     */
    public static void retinaNonFatalLogger(String errorMsg) {
        if (errorMsg != null) {
            try {
                if (errorLogListener == null) {
                    if (Retina.getInstance() != null) {
                        errorLogListener = Retina.getInstance().getRetinaResourceProviders().getRetinaErrorLogListener();
                    }
                }

                if (errorLogListener != null) {
                    errorLogListener.retinaErrorLogger(new Exception("Retina Sdk-" + errorMsg));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passes the throwable unchanged, so its own stack trace is kept; null is ignored.
     */
    public static void retinaNonFatalLogger(Throwable throwable) {
        if (throwable != null) {
            try {
                if (errorLogListener == null) {
                    if (Retina.getInstance() != null) {
                        errorLogListener = Retina.getInstance().getRetinaResourceProviders().getRetinaErrorLogListener();
                    }
                }

                if (errorLogListener != null) {
                    errorLogListener.retinaErrorLogger(throwable);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * With a null context, returns a new random UUID that is not saved, so each such call gives a
     * different value.
     */
    public static String getDeviceIdentifier(Context context) {
        String visitorId = context != null ? getRetinaVisitorId(context) : null;
        return isEmpty(visitorId) ? getUUID() : visitorId;
    }

    /**
     * Maps the device identifier to a bucket from 0 to 100. It hashes the identifier's UTF-8 bytes
     * with SHA-256, reads the first 8 bytes little-endian into a long, clears the sign bit and
     * takes the result modulo 101. If the digest began 0x01, 0x02 followed by six zero bytes, the
     * long would be 0x0201 = 513, giving 513 % 101 = 8. The bucket is stable only while the stored
     * visitor id stays the same.
     */
    public static double generateDeterministicDeviceHash(Context context) {
        long absoluteValueLong=0;
        String input = getDeviceIdentifier(context);
        try {
            // Get an instance of the SHA-256 message digest algorithm
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Calculate the hash value for the input string
            byte[] hashBytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            // Convert the hash bytes to a long value
            long hashCode = 0;
            for (int i = 0; i < Math.min(hashBytes.length, 8); i++) {
                // Masking with 0xFF stops a negative byte from sign-extending into the upper bits
                // of the long.
                hashCode |= (long) (hashBytes[i] & 0xFF) << (8 * i);
            }
            // Clear the sign bit to ensure a positive value
            absoluteValueLong = hashCode & Long.MAX_VALUE;
            // The cleared sign bit makes the remainder fall in 0..100, which converts to double
            // exactly.
            return absoluteValueLong%101;
        } catch (NoSuchAlgorithmException e) {
            retinaNonFatalLogger("Hash fetched failed- exception msg "+e.getLocalizedMessage());
        }
        // Reached only when SHA-256 is unavailable, and the value is then still 0.
        return absoluteValueLong;
    }
    public static int getDeviceHeightInPixels() {
        return heightInPx;
    }

    public static int getDeviceWidthInPixels() {
        return widthInPx;
    }

    /**
     * Whitespace-only strings count as empty, which makes every parser below return its default
     * for blank input.
     */
    public static boolean isEmpty(String stringValue) {
        return stringValue == null || stringValue.trim().length() == 0;

    }

    /**
     * Tries an int first, then a float truncated toward zero: "3.9" gives 3 and "-3.9" gives -3.
     * Values beyond the int range take the float path and clamp, so "3000000000" gives
     * Integer.MAX_VALUE. Blank or unparsable input gives 0.
     */
    public static int getIntFromString(String stringValue) {
        if (!isEmpty(stringValue)) {
            try {
                // Trimming lets " 12 " parse as 12.
                return Integer.parseInt(stringValue.trim());

            } catch (NumberFormatException e) {
                try {
                    Float floatValue = Float.parseFloat(stringValue.trim());
                    return floatValue.intValue();
                } catch (NumberFormatException numberFormatException) {
                }
            }
        }

        return 0;
    }

    /**
     * Parses like getIntFromString, but blank or unparsable input gives -1, so callers can tell a
     * failed parse from a parsed 0. A parsed negative value is still returned as is.
     */
    public static int getPosInIntFromString(String stringValue) {
        if (!isEmpty(stringValue)) {
            try {
                return Integer.parseInt(stringValue.trim());

            } catch (NumberFormatException e) {
                try {
                    Float floatValue = Float.parseFloat(stringValue.trim());
                    return floatValue.intValue();
                } catch (NumberFormatException numberFormatException) {
                }
            }
        }

        return -1;
    }

    /**
     * Blank or unparsable input gives 0; exponent forms parse, so "1e3" gives 1000.0.
     */
    public static double getDoubleFromString(String stringValue) {
        if (!isEmpty(stringValue)) {
            try {
                return Double.parseDouble(stringValue.trim());
            } catch (NumberFormatException e) {
                try {
                    Float floatValue = Float.parseFloat(stringValue.trim());
                    return floatValue.doubleValue();
                } catch (NumberFormatException numberFormatException) {
                }

            }
        }

        return 0;

    }

    /**
     * Parses a whole long first, else a float truncated to long: "12.7" gives 12. The float path
     * keeps only about seven significant digits, so "1234567890.5" comes back as 1234567936. Blank
     * or unparsable input gives 0.
     */
    public static long getLongFromString(String stringValue) {
        if (!isEmpty(stringValue)) {
            try {
                return Long.parseLong(stringValue.trim());
            } catch (NumberFormatException e) {
                try {
                    Float floatValue = Float.parseFloat(stringValue.trim());
                    return floatValue.longValue();
                } catch (NumberFormatException numberFormatException) {
                }

            }
        }

        return 0;

    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns the active network's upstream bandwidth estimate as "<n>kbps", for example
     * "5000kbps", and "" for a null context. Any exception, including the NullPointerException
     * raised when there is no active network and the capabilities come back null, yields "?".
     */
    public static String getNetSpeed(Context applicationContext) {
        if (applicationContext == null) {
            return "";
        }
        String netSpeed = "?";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            netSpeed = networkCapabilities.getLinkUpstreamBandwidthKbps() + "kbps"; //Speed
        } catch (Exception ignored) {
        }
        return netSpeed;
    }

    /**
     * Returns WifiInfo.getLinkSpeed, which is in Mbps, as a bare number string. It gives "0" when
     * no connection info is returned and "" for a null context. The WifiManager is taken from the
     * application context.
     */
    public static String getWifiSpeed(Context applicationContext) {
        String speed = "";
        if (applicationContext != null) {
            int linkSpeedInd = 0;
            WifiManager wifiManager = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                linkSpeedInd = wifiInfo.getLinkSpeed();
            }
            speed = linkSpeedInd + "";
        }
        return speed;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, or returns "" for a null context; the lint suppression
     * covers the hardware-id warning for this read.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context applicationContext) {
        return applicationContext != null ? Settings.Secure.getString(applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID) : "";
    }

    /**
     * Uses reflection over the public fields of Build.VERSION_CODES to find the name of the
     * constant equal to the running SDK level. If several constants share that value, the first
     * one found wins, and reflection does not fix field order. When none match it throws
     * IllegalStateException, which callers must handle.
     */
    public static String getOsName() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        throw new IllegalStateException("No VERSION_CODES name for SDK " + Build.VERSION.SDK_INT);
    }

    /**
     * Returns "" for a null context and "-" when no active network is connected. On Wi-Fi it
     * returns the link speed. Any other connected type gives "?" unless it is mobile data; mobile
     * data gives "" without READ_PHONE_STATE, else a generation label from the telephony network
     * type.
     */
    public static String getMobileNetworkSpeed(Context applicationContext) {
        if (applicationContext == null) {
            return "";
        }
        String mobileNetworkSpeed = "-";
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                mobileNetworkSpeed = getWifiSpeed(applicationContext);
            } else {
                mobileNetworkSpeed = "?";
                TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Network type can't be read without the phone state permission
                        mobileNetworkSpeed = "";
                    } else {
                        // Each group of cases below falls through to one label, and unmatched
                        // types give "?".
                        switch (telephonyManager.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                mobileNetworkSpeed = "2G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                mobileNetworkSpeed = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                            case 19: // LTE carrier aggregation (hidden constant)
                                mobileNetworkSpeed = "4G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                mobileNetworkSpeed = "5G";
                                break;

                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            default:
                                mobileNetworkSpeed = "?";

                        }
                    }
                }
            }
        } else {
            mobileNetworkSpeed = "-";
        }
        return mobileNetworkSpeed;
    }

    /**
     * A Wi-Fi network that is still connecting counts here, unlike in getMobileNetworkSpeed, which
     * needs a completed connection.
     */
    public static boolean getWifiConnectedState(Context context){
        boolean isWifi = false;
        if(context!=null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isWifi = activeNetwork != null && activeNetwork.isConnectedOrConnecting() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return isWifi;
    }

    /**
     * Compares two already split version arrays numerically, part by part, so ["1","10"] against
     * ["1","9"] returns 1, where a text compare would not. When all shared parts match, the longer
     * array is greater: ["1","2"] against ["1","2","0"] returns -1. A null array gives 0, and a
     * non-numeric part throws NumberFormatException to the caller.
     */
    public static int compareVersionComponents(String[] versionComponentsInput, String[] versionComponentsConfig) {
        if (versionComponentsInput != null && versionComponentsConfig != null) {
            // Taking the smaller length keeps the loop inside both arrays.
            int maxLength = Math.min(versionComponentsInput.length, versionComponentsConfig.length);
            // Compare the components from the beginning
            for (int i = 0; i < maxLength; i++) {
                int component1 = Integer.parseInt(versionComponentsInput[i]);
                int component2 = Integer.parseInt(versionComponentsConfig[i]);

                if (component1 < component2) {
                    return -1;
                } else if (component1 > component2) {
                    return 1;
                }
            }
            // If the components are equal up to this point, compare the lengths
            if (versionComponentsInput.length < versionComponentsConfig.length) {
                return -1;
            } else if (versionComponentsInput.length > versionComponentsConfig.length) {
                return 1;
            }
        }
        // If the components are equal, return 0
        return 0;
    }

    /**
     * Sums the size each stored entity reports instead of measuring its JSON. Null entities are
     * skipped, null or empty lists give 0, and an exception mid-loop returns the sum so far.
     */
    public static int calculateDbBatchSizeInBytes(List<RetinaSdkEntity> eventList){
        int batchSizeInBytes=0;
        if(eventList==null){
            return batchSizeInBytes;
        }
        if(eventList.isEmpty()){
            return batchSizeInBytes;
        }
        try {
            for (RetinaSdkEntity eventJson : eventList) {
                if (eventJson != null){
                    batchSizeInBytes+=eventJson.getEventSizeInBytes();
                }
            }
        } catch (Exception ignored) {
        }
        return batchSizeInBytes;
    }

    /**
     * Measures each stored JSON string with getBytes() in the default charset, UTF-8 on Android,
     * so a non-ASCII character counts as more than one byte. Null entities and blank payloads add
     * nothing.
     */
    public static int calculateIndividualDbBatchSizeInBytes(List<RetinaIndividualEventEntity> eventList){
        int batchSizeInBytes=0;
        if(eventList==null){
            return batchSizeInBytes;
        }
        if(eventList.isEmpty()){
            return batchSizeInBytes;
        }
        try {
            for (RetinaIndividualEventEntity eventJson : eventList) {
                if (eventJson != null){
                    String payload=eventJson.getRetinaIndividualEventJson();
                    if(!isEmpty(payload)){
                        batchSizeInBytes+=payload.getBytes().length;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return batchSizeInBytes;
    }


    /**
     * Gives the byte length of the object's string form, or 0 for null; each call pays for a full
     * serialisation.
     */
    public static int calculateJsonSizeInBytes(JSONObject eventJson){
        int batchSizeInBytes=0;
        try {
            if (eventJson != null) {
                String eventJsonString = eventJson.toString();
                if(!isEmpty(eventJsonString)) {
                    batchSizeInBytes = eventJsonString.getBytes().length;
                }
            }
        } catch (Exception ignored) {
        }
        return batchSizeInBytes;
    }

    /**
     * Gives the byte length in the default charset; blank input, including whitespace-only
     * strings, counts as 0.
     */
    public static int calculateBatchSizeInBytes(String json){
        int batchSizeInBytes=0;
        try {
            if(!isEmpty(json)) {
                batchSizeInBytes = json.getBytes().length;
            }
        } catch (Exception ignored) {
        }
        return batchSizeInBytes;
    }

    /**
     * Sums each object's serialised byte length, calling toString twice per object: once for the
     * blank check and once to measure.
     */
    public static int calculateBatchSizeInBytes(List<JSONObject> eventList){
        int batchSizeInBytes=0;
        if(eventList==null){
            return batchSizeInBytes;
        }
        if(eventList.isEmpty()){
            return batchSizeInBytes;
        }
        try {
            for (JSONObject eventJson : eventList) {
                if (eventJson != null && !isEmpty(eventJson.toString())){
                    batchSizeInBytes+=eventJson.toString().getBytes().length;
                }
            }
        } catch (Exception ignored) {
        }
        return batchSizeInBytes;
    }

    /**
     * Every overload logs only when enableNfe is true and routes through
     * retinaDroppedEventErrorLogger; this one embeds the payload's whole JSON text in the message.
     */
    public static void retinaLogForEventDropped(boolean enableNfe,String message,JSONObject payload){
        if(enableNfe){
            retinaDroppedEventErrorLogger("Retina Sdk Event Dropped, "+message+", payload- "+payload);
        }
    }

    public static void retinaLogForEventDropped(boolean enableNfe,String message,int payloadSize){
        if(enableNfe){
            retinaDroppedEventErrorLogger("Retina Sdk Event Dropped, "+message+", payload size- "+payloadSize);
        }
    }

    public static void retinaLogForEventDropped(boolean enableNfe,String message,String payload){
        if(enableNfe){
            retinaDroppedEventErrorLogger("Retina Sdk Event Dropped, "+message+", payload- "+payload);
        }
    }

    /**
     * Logs the entity's stored event JSON, or "" for a null entity.
     */
    public static void retinaLogForEventDropped(boolean enableNfe, String message, RetinaSdkEntity payload){
        if(enableNfe){
            retinaDroppedEventErrorLogger("Retina Sdk Event Dropped, "+message+", payload- "+(payload!=null?payload.getRetinaEventJson():""));
        }
    }

    /**
     * Logs only the event's recorded-at timestamp instead of its payload.
     */
    public static void retinaLogForEventDropped(boolean enableNfe, String message, RetinaIndividualEventEntity payload){
        if(enableNfe){
            retinaDroppedEventErrorLogger("Retina Sdk Event Dropped, "+message+", eventTimeStamp- "+(payload!=null?payload.getIndividualEventHitRecordedAt():""));
        }
    }


    /**
     * Returns true when no tracking status provider can be found. Once found, the provider is
     * cached and asked again on each call, so the answer can change between calls.
     */
    public static boolean isInternalEventsAllowed() {
        boolean isAllowed=true;
        if(clientTrackingStatusProvider==null && Retina.getInstance()!=null){
            clientTrackingStatusProvider=Retina.getInstance().getRetinaResourceProviders().getTrackingStatusProvider();
        }
        if(clientTrackingStatusProvider!=null){
            isAllowed=clientTrackingStatusProvider.isClientTrackingEnable();
        }
        return isAllowed;
    }

    /**
     * Returns true only when the active network has a Wi-Fi, cellular or VPN transport; other
     * transports such as Ethernet, or no active network, give false. It checks the transport type,
     * not whether the network has been validated to reach the internet.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected=false;
        if(context!=null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities sInfo = cm.getNetworkCapabilities(
                    cm.getActiveNetwork());
            if(sInfo!=null) {
                if (sInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    isNetworkConnected = true;
                } else if (sInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    isNetworkConnected = true;
                } else if (sInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    isNetworkConnected = true;
                }
            }
        }
        return isNetworkConnected;

    }

    /**
     * Appends " No Internet" only when a context is given and isNetworkConnected returns false:
     * offline, "Upload failed" becomes "Upload failed No Internet". A null context returns the
     * message unchanged.
     */
    public static String toNetworkMessage(Context context,String userMessage){
        return context==null || isNetworkConnected(context)?userMessage:userMessage+" No Internet";
    }
}
