package com.nordalia.targetact.client.pushamplify;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The device id used for PushAmplify messages, and the record of which PushAmplify notifications
 * this device has already shown. Both are kept in the app's preferences.
 */
public class PushAmplifyUtils {

    private static final String PREFS = "__nordalia_pa";
    private static final String KEY_DEVICE_ID = "pa_device_id";
    private static final String KEY_SHOWN = "pa_shown_notifs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored device id, or "" before fetchDeviceId has created one. */
    public static String getDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    /** The stored device id, created and stored on first use. */
    public static synchronized String fetchDeviceId(Context context) {
        String deviceId = getDeviceId(context);
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static boolean isNotificationShown(Context context, String notifId) {
        return prefs(context).getStringSet(KEY_SHOWN, new HashSet<String>()).contains(notifId);
    }

    public static synchronized void markNotificationShown(Context context, String notifId) {
        Set<String> shown = new HashSet<>(prefs(context).getStringSet(KEY_SHOWN, new HashSet<String>()));
        shown.add(notifId);
        prefs(context).edit().putStringSet(KEY_SHOWN, shown).apply();
    }
}
