/*
 * Reads and writes the device's security token, security id and device UUID in the API config
 * SharedPreferences. The token and the security id are also mirrored into static AppConfig fields.
 * Reads return "" or a fresh UUID when the context is null. Writes skip a null context or an empty
 * value and use apply(), so the disk write is asynchronous while the AppConfig copy changes at
 * once.
 */
package com.fsn.nykaa.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.nordalia.targetact.client.TargetActClient;

public abstract class SecurityTokenStore {

    /**
     * Reads only SharedPreferences, never the in-memory AppConfig.source copy; getAuthToken adds
     * that fallback.
     */
    public static String getSecToken(Context context) {
        if (context != null) {
            SharedPreferences preference = NKUtils.getApiConfigPrefs(context);
            return preference.getString("Firebase_Sec_Token", "");
        }
        return "";
    }

    /**
     * With a context, the first call generates a UUID and stores it, and later calls return the
     * stored one. With a null context, each call returns a new unsaved UUID, so two calls give
     * different values.
     */
    public static String getDeviceUuid(Context context) {
        if (context != null) {
            SharedPreferences preference = NKUtils.getApiConfigPrefs(context);
            String deviceId = preference.getString("Firebase_UUID_DeviceId", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = NKUtils.generateUuid();
                saveDeviceUuid(context, deviceId);
            }
            return deviceId;
        } else {
            return NKUtils.generateUuid();
        }
    }

    // Falls back to the cached token, then to the Nordalia value.
    public static String getAuthToken(Context context) {
        // Lookup order is the stored token, then the in-memory AppConfig.source, then the engagement client's stored push id,
        // and "" if none is non-empty. Every fallback past the stored token is reported through
        // logTokenEvent on each call.
        String token = getSecToken(context);
        if (TextUtils.isEmpty(token)) {
            token = AppConfig.source;
            if (TextUtils.isEmpty(token)) {
                if (TargetActClient.getInstance().isInitialized() && !TextUtils.isEmpty(TargetActClient.getInstance().getStoredPushRegId())) {
                    logTokenEvent("NordaliaToken");
                    return TargetActClient.getInstance().getStoredPushRegId();
                }
                return "";
            }
            logTokenEvent("Firebase Deprecated Token");
            return token;
        }
        return token;
    }

    /**
     * Records a bare RuntimeException next to the breadcrumb so that each fallback appears as a
     * non-fatal Crashlytics report carrying the caller's stack trace.
     */
    public static void logTokenEvent(String event) {
        CrashlyticsLogger.log("f_Token - : " + event);
        CrashlyticsLogger.recordException(new RuntimeException());
    }

    /**
     * Stores the value under Firebase_Sec_Id and copies it to AppConfig.referrer; nothing in this
     * class reads the stored key back.
     */
    public static void saveSecId(Context context, String secId) {
        if (context != null && !TextUtils.isEmpty(secId)) {
            SharedPreferences.Editor editor = NKUtils.getApiConfigPrefs(context).edit();
            editor.putString("Firebase_Sec_Id", secId);
            editor.apply();
            setCachedSecId(secId);
        }
    }

    /**
     * Updating AppConfig.source here means that, after a save in the same process, getAuthToken's
     * first fallback returns this same token.
     */
    public static void saveSecToken(Context context, String secToken) {
        if (context != null && !TextUtils.isEmpty(secToken)) {
            SharedPreferences.Editor editor = NKUtils.getApiConfigPrefs(context).edit();
            editor.putString("Firebase_Sec_Token", secToken);
            editor.apply();
            setCachedToken(secToken);
        }
    }

    /**
     * Called only by getDeviceUuid, right after it generates an id.
     */
    private static void saveDeviceUuid(Context context, String deviceId) {
        if (context != null && !TextUtils.isEmpty(deviceId)) {
            SharedPreferences.Editor editor = NKUtils.getApiConfigPrefs(context).edit();
            editor.putString("Firebase_UUID_DeviceId", deviceId);
            editor.apply();
        }
    }

    private static void setCachedSecId(String secId) {
        AppConfig.referrer = secId;
    }

    private static void setCachedToken(String secToken) {
        AppConfig.source = secToken;
    }
}
