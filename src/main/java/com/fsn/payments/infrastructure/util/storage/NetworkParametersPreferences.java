/*
 * Stores network settings (app domain, base URL, version code, user agent, timeout, guest and user
 * auth tokens, customer group id, and gzip, log and pro-user flags) in one private
 * SharedPreferences file. Each setter writes a single key with apply, so a value written through
 * any instance is seen at once by getters on any other instance in the same process. Nothing here
 * removes keys, so values persist across restarts until overwritten. Getters never fail for
 * missing keys; each returns a fixed default instead.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class NetworkParametersPreferences {

    private Context context;

    private static final String SHARED_PREFERENCES_NAME =
            "NetworkParametersPreferences";

    /**
     * Every key carries the NetworkParameters prefix and lives in the file named above; renaming a
     * key orphans values already saved under the old name.
     */
    private static final String APP_DOMAIN =
            "NetworkParametersAppDomain";

    private static final String APP_VERSION_CODE =
            "NetworkParametersAppVersionCode";

    private static final String BASE_URL =
            "NetworkParametersBaseUrl";

    private static final String CUSTOMER_GROUP_ID =
            "NetworkParametersCustomerGroupId";

    private static final String GUEST_USER_AUTH_TOKEN =
            "NetworkParametersGuestUserAuthToken";

    private static final String IS_GZIP_ENABLED =
            "NetworkParametersIsGzipEnabled";

    private static final String IS_LOG_ENABLED =
            "NetworkParametersLogsEnabled";

    private static final String IS_PRO_USER =
            "NetworkParametersIsProUser";

    private static final String TIME_OUT =
            "NetworkParametersTimeOut";

    private static final String USER_AGENT =
            "NetworkParametersUserAgent";

    private static final String USER_AUTH_TOKEN =
            "NetworkParametersUserAuthToken";

    public NetworkParametersPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        // getSharedPreferences returns the same cached object for this name within a process, so
        // fetching it on each call is cheap and all instances share state.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getAppDomain() {
        SharedPreferences preferences = getPreferences();
        // Returns the empty string, not null, when no domain was saved; the other string getters
        // follow this, except getUserAgent.
        return preferences.getString(APP_DOMAIN, "");
    }

    public String getAppVersionCode() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(APP_VERSION_CODE, "");
    }

    public String getBaseUrl() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(BASE_URL, "");
    }

    public String getCustomerGroupId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(CUSTOMER_GROUP_ID, "");
    }

    public String getGuestUserAuthToken() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(GUEST_USER_AUTH_TOKEN, "");
    }

    public long getTimeOut() {
        SharedPreferences preferences = getPreferences();
        // 0 means no timeout was saved; the unit is whatever the caller passed to setTimeOut.
        return preferences.getLong(TIME_OUT, 0);
    }

    public String getUserAgent() {
        SharedPreferences preferences = getPreferences();
        // Unlike the other string getters, the default here is null, so callers can tell an unset
        // user agent from an empty one.
        return preferences.getString(USER_AGENT, null);
    }

    public String getUserAuthToken() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(USER_AUTH_TOKEN, "");
    }

    public boolean isGzipEnabled() {
        SharedPreferences preferences = getPreferences();
        // The flags default to false until their setter has been called.
        return preferences.getBoolean(IS_GZIP_ENABLED, false);
    }

    public boolean isLogsEnabled() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(IS_LOG_ENABLED, false);
    }

    public boolean isProUser() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(IS_PRO_USER, false);
    }

    public void setAppDomain(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(APP_DOMAIN, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getter already sees the new value.
        editor.apply();
    }

    public void setAppVersionCode(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(APP_VERSION_CODE, value);
        editor.apply();
    }

    public void setBaseUrl(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(BASE_URL, value);
        editor.apply();
    }

    public void setCustomerGroupId(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(CUSTOMER_GROUP_ID, value);
        editor.apply();
    }

    public void setGuestUserAuthToken(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(GUEST_USER_AUTH_TOKEN, value);
        editor.apply();
    }

    public void setGzipEnabled(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(IS_GZIP_ENABLED, value);
        editor.apply();
    }

    public void setLogsEnabled(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(IS_LOG_ENABLED, value);
        editor.apply();
    }

    public void setProUser(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(IS_PRO_USER, value);
        editor.apply();
    }

    public void setTimeOut(long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(TIME_OUT, value);
        editor.apply();
    }

    public void setUserAgent(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Passing null removes the key, so getUserAgent goes back to returning null.
        editor.putString(USER_AGENT, value);
        editor.apply();
    }

    public void setUserAuthToken(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Passing null removes the key, and getUserAuthToken then returns the empty string.
        editor.putString(USER_AUTH_TOKEN, value);
        editor.apply();
    }
}
