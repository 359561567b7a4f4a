/*
 * Static helpers over two private SharedPreferences files: one holds a long wait time, the other
 * an int guest-user id. The wait-time methods accept a null context, reading 0 or writing nothing,
 * while setGuestUser needs a non-null context.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ApiPrioritizationPrefs {
    private static String WAIT_TIME = "waitTime";
    public static String GUEST_USER_KEY = "is_guest_user";

    public static long getWaitTime(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.apiPrioritization", Context.MODE_PRIVATE);
            // Yields 0 when no wait time has been stored yet, the same value as for a null
            // context.
            return prefs.getLong(WAIT_TIME, 0);
        }
        return 0;
    }

    public static void setWaitTime(Context context, long waitTime) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.apiPrioritization", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(WAIT_TIME, waitTime);
            // commit writes to disk before returning, unlike the background apply used by
            // setGuestUser.
            editor.commit();
        }
    }

    public static void setGuestUser(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.user_preferences.guestUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(GUEST_USER_KEY, id);
        editor.apply();
    }
}
