/*
 * Turns a relative path plus a base-URL tag into a Uri.Builder, and fills caller-owned parameter
 * maps for requests. Most tags share the host from the API_BASE_URL manifest meta-data and differ
 * only in a path prefix placed after the authority; one tag uses a fixed http host and one uses
 * the path alone. The parameter helpers add common or gateway header values, the user's pro and
 * group values from SharedPreferences, and per-URL extras from remote config.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.net.Uri;
import android.text.TextUtils;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseUrlProvider implements UrlParamsProvider {
    private Context context;
    /**
     * Process-wide instance, made on the first getInstance call; later calls ignore their context
     * argument.
     */
    private static BaseUrlProvider INSTANCE;
    private static final String TAG = "com.fsn.nykaa.nykaanetwork.c";

    public static BaseUrlProvider getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new BaseUrlProvider(context.getApplicationContext());
        return INSTANCE;
    }

    private BaseUrlProvider(Context context) {
        this.context = context;
    }

    /**
     * Sets the server's scheme and authority, read from the API_BASE_URL meta-data of the manifest
     * (e.g. "http://127.0.0.1:8080"), followed by pathPrefix, on the given builder.
     */
    public static Uri.Builder onServer(Context context, Uri.Builder builder, String pathPrefix) {
        Uri server = Uri.EMPTY;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            server = Uri.parse(metaData.getString("API_BASE_URL"));
        } catch (Exception e) {
            Logger.logVerbose(TAG, "no API_BASE_URL meta-data: " + e);
        }
        return builder.scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority() + pathPrefix);
    }

    @Override
    public void appendUserParams(HashMap parameters,SharedPreferences sharedPref) {
        // Adds pro=true only when the stored flag is "1" in any case, and adds customer_group_id
        // only when the stored id is neither empty nor the literal text null; VolleyRequestManager
        // repeats the same checks inline.
        String proCustomer = sharedPref.getString(VolleyRequestManager.PREF_KEY_PRO_CUSTOMER, "");
        String groupId = sharedPref.getString(VolleyRequestManager.PREF_KEY_GROUP_ID, "");
        if (!TextUtils.isEmpty(proCustomer) && proCustomer.equalsIgnoreCase("1")) {
            parameters.put("pro", "true");
        }
        if (!TextUtils.isEmpty(groupId) && !TextUtils.equals(groupId, "null"))
            parameters.put("customer_group_id", groupId);
    }


    @Override
    public Uri.Builder buildBaseUrl(String url, String baseUrlRequestTag) {
        // Switching on a null tag throws NullPointerException, and any unlisted tag returns null;
        // VolleyRequestManager uses the result without a check, so the tag must be one of these
        // cases.
        switch (baseUrlRequestTag) {
            case "credit_base_url":
                return buildCreditUrl(url);
            case "search_base_url":
                return buildSearchBaseUrl(url);
            case "home_call_url":
                return buildWidgetsUrl(url);
            case "nykaa_base_url":
                return buildNykaaBaseUrl(url);
            case "www.mocky.io":
                return buildMockyUrl(url);
            case "api_gateway_url":
                return buildApiGatewayUrl(url);
            case "host_api_url":
                return buildHostApiUrl(url);
            case "empty_base_url":
                // No scheme or host is set and the url becomes the whole path, so it must already
                // be a complete address.
                return new Uri.Builder().encodedPath(url);
        }
        return null;
    }

    @Override
    public void appendHeaderParams(HashMap params, String baseUrlRequestTag) {
        // Gateway calls get camel-case keys (appVersion, deviceType, domain); every other tag
        // falls through to appendCommonParams, which uses app_version, domain, customer_type and
        // store instead.
        if("api_gateway_url".equalsIgnoreCase(baseUrlRequestTag)) {
            String appVersionName = getAppVersionName();
            if (appVersionName != null)
                params.put("appVersion", appVersionName);
            params.put("deviceType", "ANDROID");
            params.put("domain", "storeD");
        }else
            appendCommonParams(params);
    }

    @Override
    public void appendFirebaseParams(String url, HashMap response) {
        try {
            // Each remote-config key is a URL fragment mapped to a parameter map. The first key
            // contained in url has its map merged into response, overwriting equal keys, and the
            // loop stops there. When several keys match, the one used depends on the
            // ConcurrentHashMap's iteration order.
            ConcurrentHashMap params = RemoteConfigManager.getApiParams();
            Iterator iter = params.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (url.contains(key)) {
                    HashMap backendParams = (HashMap) params.get(key);
                    response.putAll((Map) params.get(key));
                    Logger.logVerbose(TAG, "Appending params - " + backendParams.toString() + "  in URL " + url);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logVerbose(TAG, "appendFirebaseParamsIfApplicable() - " + url + ex.getMessage());
        }
    }

    @Override
    public void appendCommonParams(HashMap parameters) {
        String appVersionName = getAppVersionName();
        if (appVersionName != null)
            parameters.put("app_version", appVersionName);


        SharedPreferences sharedPref = NKUtils.getUserPrefs(context);
        SharedPreferences prefs = NKUtils.getImpersonationPrefs(context);


        String group = sharedPref.getString("com.fsn.nykaa.model.objects.User.group", "");
        // When the impersonation flag is set, customer_type and store take the stored user group,
        // which is empty text if none was saved; otherwise both take AppConfig.appType. domain is
        // the same in both branches.
        if (prefs.getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
            parameters.put("domain", "storeD");
            String groupName = group;
            parameters.put("customer_type", groupName);
            parameters.put("store", groupName);

        } else {
            parameters.put("domain", "storeD");
            String appTypeName = AppConfig.appType;
            parameters.put("customer_type", appTypeName);
            parameters.put("store", appTypeName);
        }
    }

    public String getAppVersionName() {   // app's version name, or null if unavailable
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionName : null;
    }


    private Uri.Builder buildWidgetsUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "").encodedPath(url);
        builder.appendQueryParameter("app_version_android", getAppVersionName());
        return builder;
    }

    private Uri.Builder buildCreditUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "").encodedPath(url);
        return builder;

    }

    public Uri.Builder buildSearchBaseUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "/app-api/aggregator/v1").encodedPath(url).encodedPath(url);
        Logger.logVerbose(TAG, " getBaseUrl =  "+ builder.toString());
        return builder;
    }

    private Uri.Builder buildNykaaBaseUrl(String url) {

        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "/app-api/index.php").encodedPath(url);
        Logger.logVerbose(TAG, " getBaseUrl =  "+ builder);
        return builder;
    }

    private Uri.Builder buildHostApiUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "").encodedPath(url);
        return builder;
    }


    private Uri.Builder buildApiGatewayUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        onServer(context, builder, "").encodedPath(url);
        return builder;
    }

    private Uri.Builder buildMockyUrl(String url) {
        Uri.Builder builder = new Uri.Builder();
        // Ignores API_BASE_URL and always targets a fixed host over plain http.
        builder.scheme("http").encodedAuthority("www.mocky.io").encodedPath(url);
        return builder;
    }


}
