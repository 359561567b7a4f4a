/*
 * Holds one process-wide set of device facts for batch common fields. initialise() builds it once
 * from the application context, and only the device id and OS name are fixed at that point. Model,
 * OS version, manufacturer and screen size are read from Build or RetinaUtil on every getter call.
 * getInstance() gives null until initialise() has run with a non-null context, so callers must
 * check for null or initialise first.
 */
package com.evleno.tracker.retina.config;

import android.content.Context;
import android.os.Build;

import com.evleno.tracker.retina.utils.RetinaUtil;

/**
 * Device facts sent in every batch's common fields. Fixed facts are read once in initialise();
 * the send time and the network state are read on each call.
 */
public class RetinaDeviceProperties {

    /**
     * The field is volatile so that a thread calling the unsynchronised getInstance() sees the
     * object that initialise() fully built.
     */
    private static volatile RetinaDeviceProperties instance;

    private final Context appContext;
    private final String deviceId;
    private final String osName;

    private RetinaDeviceProperties(Context appContext) {
        this.appContext = appContext;
        this.deviceId = RetinaUtil.getDeviceId(appContext);
        String name;
        // If RetinaUtil.getOsName throws, the name falls back to "Android " plus the release, e.g.
        // "Android 13".
        try {
            name = RetinaUtil.getOsName();
        } catch (Exception e) {
            name = "Android " + Build.VERSION.RELEASE;
        }
        this.osName = name;
    }

    /**
     * Only the first call with a non-null context builds the instance; later calls do nothing.
     * Only the application context is kept, so no activity outlives its screen through this
     * singleton.
     */
    public static synchronized void initialise(Context context) {
        if (instance == null && context != null) {
            instance = new RetinaDeviceProperties(context.getApplicationContext());
        }
    }

    /** Null until initialise() has run. */
    public static RetinaDeviceProperties getInstance() {
        return instance;
    }

    public String getDeviceModelName() {
        return Build.MODEL;
    }

    /**
     * The value is read at call time, so each batch carries its own send moment rather than the
     * time of initialise().
     */
    public double getHitSentAt() {
        return RetinaUtil.getTimeStampInMilliSecond();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsName() {
        return osName;
    }

    public String getDeviceManufacturer() {
        return RetinaUtil.getDeviceManufacturer();
    }

    public int getDeviceScreenWidth() {
        return RetinaUtil.getDeviceWidthInPixels();
    }

    public int getDeviceScreenHeight() {
        return RetinaUtil.getDeviceHeightInPixels();
    }

    public String getPlatform() {
        return "Android";
    }

    /**
     * The network state is read afresh on each call, so it reflects the connection at send time.
     */
    public boolean getNetworkWifi() {
        return RetinaUtil.getWifiConnectedState(appContext);
    }

    public String getWifiNetworkSpeed() {
        return RetinaUtil.getWifiSpeed(appContext);
    }

    public String getNetworkSpeed() {
        return RetinaUtil.getMobileNetworkSpeed(appContext);
    }
}
