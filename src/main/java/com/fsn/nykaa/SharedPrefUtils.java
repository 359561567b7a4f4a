/*
 * Static helpers that read and write user preferences and a remote config store. Getters given a
 * null context return a default without touching preferences, and setters do nothing in that case.
 * The remote config map is saved as one JSON string on a single background thread and read back
 * with Gson. Both of those go through NykaaApplication's static context, so they need its onCreate
 * to have run.
 */
package com.fsn.nykaa;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SharedPrefUtils {

    /**
     * A single worker thread runs saves in submission order, so when saves overlap, the map
     * submitted last is the one left stored.
     */
    private static final ExecutorService REMOTE_CONFIG_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Returns 0 both for a null context and for a value never set, so callers cannot tell the two
     * apart.
     */
    public static long getCacheTime(Context context) {
        SharedPreferences sharedPref = null;

        if (context != null) {
            sharedPref = NKUtils.getUserPrefs(context);
        }

        long cacheTime = 0;

        if (sharedPref != null) {
            cacheTime = sharedPref.getLong("cache_time", 0);
        }
        return cacheTime;
    }

    /**
     * Missing or empty JSON yields a new empty map. Gson turns JSON numbers in an Object-valued
     * map into Double, so {"ttl":30} comes back as 30.0, and callers must cast to match.
     */
    public static HashMap getRemoteConfigStore() {
        final String key = "remote_config_local_store";
        String jsonString = NKUtils.getRemoteConfigPrefs(NykaaApplication.getAppContext())
                .getString(key, "");

        if (TextUtils.isEmpty(jsonString))
            return new HashMap<>();

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> myMap = gson.fromJson(jsonString, type);
        return myMap;
    }

    public static String getSupportOptions(Context context) {
        SharedPreferences sharedPref = null;

        if (context != null) {
            sharedPref = NKUtils.getUserPrefs(context);
        }

        // A null context gives null here, while a context without the key gives an empty string.
        String supportOptions = null;

        if (sharedPref != null) {
            supportOptions = sharedPref.getString("support_options", "");
        }
        return supportOptions;
    }

    public static String getZendeskToken(Context context) {
        SharedPreferences sharedPref = null;

        if (context != null) {
            sharedPref = NKUtils.getUserPrefs(context);
        }

        // Same split as getSupportOptions: null for a null context, an empty string when the key
        // is absent.
        String supportOptions = null;

        if (sharedPref != null) {
            supportOptions = sharedPref.getString("zendesk_token", "");
        }
        return supportOptions;
    }

    public static boolean getVerificationStatus(Context context) {
        SharedPreferences sharedPref = null;

        if (context != null) {
            sharedPref = NKUtils.getUserPrefs(context);
        }

        // False is returned both for a null context and for a status never stored.
        boolean status = false;

        if (sharedPref != null) {
            status = sharedPref.getBoolean("verification_status", false);
        }
        return status;
    }


    public static void setSupportOptions(Context context, String supportOptions) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("support_options", supportOptions);
            editor.apply();
        }
    }

    public static void setZendeskToken(Context context, String supportOptions) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("zendesk_token", supportOptions);
            editor.apply();
        }
    }

    public static void setVerificationStatus(Context context, boolean status) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("verification_status", status);
            editor.apply();
        }
    }

    public static void setHasHelpCenterTickets(Context context, boolean hasTickets) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("has_help_center_tickets", hasTickets);
            editor.apply();
        }
    }

    /**
     * Written to the same user preferences that getCacheTime reads.
     */
    public static void setCacheTime(Context context, long time) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("cache_time", time);
            editor.apply();
        }
    }

    /**
     * apply is reached only after toJson succeeds, so a serialization failure is recorded and the
     * previously stored JSON stays in place.
     */
    private static void saveRemoteConfigStore(Map  configMap) {
        final String key = "remote_config_local_store";
        SharedPreferences.Editor editor = NKUtils.getRemoteConfigPrefs(NykaaApplication.getAppContext())
                .edit();
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(configMap);
            editor.putString(key, jsonString);
            editor.apply();
        } catch (Exception e) {
            CrashlyticsLogger.recordException(new Exception("CDN Shared Pref Save " + e));
        }
    }

    /**
     * Returns at once while the map is serialized later on the worker, so changes made to the map
     * after this call can end up in the saved JSON.
     */
    public static void saveRemoteConfigAsync(Map configMap){
        REMOTE_CONFIG_EXECUTOR.execute(() -> saveRemoteConfigStore(configMap));
    }

    public static void setCacheUse(Context context, boolean use) {
        if (context != null) {
            SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("cache_use", use);
            editor.apply();
        }
    }
}
