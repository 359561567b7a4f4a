package com.fsn.nykaa.analytics.nykaatracking;

import android.content.Context;
import android.os.Build;

import com.evleno.tracker.retina.utils.RetinaUtil;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton that gathers device details and keeps the name of the most recently tracked event. The
 * track methods only fill these fields.
 */
public class NykaaTracking {

    /**
     * NykaaTracking is a singleton,
     * only one object of this class is created
     */
    private static NykaaTracking instance;

    /**
     * Context given when the instance was created
     */
    private Context appContext;

    /**
     * These are all the parameters which are common for all the event
     */
    private String platform, appVersion, osCodename, osVersion, deviceModel, packageName, deviceId, deviceManufacturer, environment;
    /**
     * These parameters are common among all the events of this session
     */
    private String sessionId;

    /**
     * These are unique for each event
     */
    private String eventName;

    /**
     * Error logs include eventName, which is whatever the latest track call stored, not
     * necessarily the event that failed.
     */
    private TrackingResponseHandler responseListener = new TrackingResponseHandler() {
        @Override
        public void handleError(ErrorDetails error) {
            Logger.logInfo("NykaaTrackingError", String.valueOf(error.getStatusCode()) + error.getMessage() + error.getData() + eventName + error.getType());
        }

        @Override
        public void handleSuccess(Object response) {
            Logger.logInfo("NykaaTrackingSuccess", response.toString());
        }
    };

    /**
     * Constructor with context as parameter
     */
    private NykaaTracking(Context context) {
        this.appContext = context;
    }

    /**
     * @param context
     * @return A single instance of NykaaTracking class
     */
    public static synchronized NykaaTracking getInstance(Context context) {
        // Synchronized so two threads cannot both see null and create two instances. The context
        // passed on later calls is ignored.
        if (instance == null) {
            instance = new NykaaTracking(context);
        }
        return instance;
    }

    /**
     * Collects all the basic information of the device being used
     */
    private void collectDeviceInfo() {
        // Re-read on every tracked event, so changes to these preferences show up on the next
        // event.
        deviceId = AppPreferences.getGoogleAdvId(appContext);
        platform = "Android";
        appVersion = "3.8.3";
        sessionId = AppPreferences.getAdobeSessionId(appContext);
        deviceModel = Build.MODEL;
        deviceManufacturer = Build.MANUFACTURER;
        // Android OS code name, looked up from the field whose value matches the SDK level
        osCodename = findOsCodename();
        osVersion = Build.VERSION.RELEASE;
        packageName = appContext.getApplicationContext().getPackageName();
        environment = "prod";
    }

    private static String findOsCodename() {
        try {
            return RetinaUtil.getOsName();
        } catch (IllegalStateException e) {
            return "";
        }
    }

    /**
     * Collects the device information and stores the event name
     * when the list of event data is not empty
     *
     * @param name   Name of the event
     * @param params Event data in a list
     */
    public void trackListEvent(String name, ArrayList params) {
        // A null or empty list does nothing. Device info is not refreshed and eventName keeps its
        // previous value.
        if (params != null && !params.isEmpty()) {
            collectDeviceInfo();
            eventName = name;
        }
    }

    /**
     * Collects the device information and stores the event name
     * when the map of event data is not empty
     *
     * @param name   Name of the event
     * @param params Event data in a Map
     */
    public void trackMapEvent(String name, HashMap params) {
        // Same rule as the list variant: a null or empty map leaves all state unchanged.
        if (params != null && !params.isEmpty()) {
            collectDeviceInfo();
            eventName = name;
        }
    }


}
