/*
 * Builds URLs and queues Volley requests, held in one process-wide instance that shares
 * RequestManager's queue and image loader. Most request methods record the url, context and
 * parameter text on the NykaaResponseListener, add common parameters and remote-config parameters
 * to the caller's map, and then create an ApiRequest with a tag and a no-retry policy. Several
 * methods first look up a stored block response for the URL. When one exists, they pass it to
 * handleResponse and skip the network. The TV methods skip the common parameters and send a
 * NykaaJsonRequest with extra headers instead.
 */
package com.fsn.nykaa.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.nykaatv.NykaaJsonRequest;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NykaaRestClient {

    public static boolean debugEnabled;

    private static NykaaRestClient instance;
    private RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private Context context;

    /**
     * Only the application context is stored, so the singleton never holds the caller's context.
     * The queue and image loader are fetched once and reused by every request.
     */
    private NykaaRestClient(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = RequestManager.getInstance(context).getRequestQueue();
        this.imageLoader = RequestManager.getInstance(this.context).getImageLoader();
    }

    private Uri.Builder getBaseUrlBuilder() {
        // The caller concatenates the string form of this builder with a relative url, as
        // performAuthenticatedRequest does.
        return buildBaseUrl("");
    }

    private Uri.Builder buildBaseUrl(String path) {
        // The builder is returned unbuilt, so callers can still append query parameters.
        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "/app-api/index.php").encodedPath(path);
        Logger.logVerbose("NykaaRestClient", " getBaseUrl =  " + builder);
        return builder;
    }

    /**
     * The method is synchronized so that concurrent first calls create one instance. The application
     * context of the first call is kept, and later arguments are ignored.
     */
    public synchronized static NykaaRestClient getInstance(Context context) {
        if (instance == null) {
            instance = new NykaaRestClient(context);
        }
        return instance;
    }

    // convert Date to String
    public static String formatDate(Date date) {
        // A new formatter per call means this static method shares no SimpleDateFormat state,
        // which is not thread-safe. It uses the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setLenient(false);
        String today = dateFormat.format(date);
        return today;
    }

    private String getAggregatorPath() {
        return "/app-api/aggregator/v1";
    }

    public void postAuthenticated(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        performAuthenticatedRequest(url, params, responseListener, tag, false);
    }

    /**
     * The order is fixed: listener setup, authentication data, common parameters, remote-config
     * parameters, and only then the parameter text. The recorded parameters therefore include
     * everything added. params must be non-null, because User and addCommonParams write into it
     * before the null check.
     */
    private void performAuthenticatedRequest(String url, HashMap params, NykaaResponseListener responseListener, String tag, boolean shouldCache) {
        responseListener.setUrl(url);
        responseListener.setContext(context);
        User.appendAuthenticationData(params, context, tag);

        addCommonParams(params);
        // The base URL without query is used for remote-config matching and for the block-response
        // lookup.
        String baseUrl = getBaseUrlBuilder() + url;
        appendFirebaseParams(baseUrl, params);
        if (params != null) {
            responseListener.setParameters(params.toString());
        }
        ApiRequest request = new ApiRequest(context, Request.Method.POST, getBaseUrlBuilder() + url, params, responseListener, responseListener, shouldCache);
        request.setTag(tag);
        // The 100000 ms timeout with zero retries means one attempt of up to 100 seconds. The
        // multiplier of 1 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));

        // When a stored response exists for this URL, it is delivered at once through
        // handleResponse and nothing is queued.
        JSONObject response = NKUtils.getFireStoreBlockResponse(context, baseUrl);
        if (response != null) {
            request.handleResponse(response);
        } else {
            requestQueue.add(request);
        }
    }

    /**
     * Writes into the caller's map, so params must be non-null. Keys with the same names are
     * overwritten.
     */
    private void addCommonParams(HashMap params) {
        String appVersion = getAppVersion();
        if (appVersion != null) {
            // app_version is left out when getAppVersion returns null.
            params.put("app_version", appVersion);
        }
        SharedPreferences userSRF = NKUtils.getUserPrefs(context);
        SharedPreferences nykaaUtilSRF = NKUtils.getImpersonationPrefs(context);

        String isProCustomer = userSRF.getString("com.fsn.nykaa.model.objects.User.proCustomer", "");
        String groupId = userSRF.getString("com.fsn.nykaa.model.objects.User.groupId", "");
        String groupCode = userSRF.getString("com.fsn.nykaa.model.objects.User.group", "");
        // An impersonated session sends the stored group code as customer_type and store.
        // Otherwise both are AppConfig.appType. domain is the same either way.
        if (nykaaUtilSRF.getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
            params.put("domain", "nykaaD");
            params.put("customer_type", groupCode);
            params.put("store", groupCode);
        } else {
            params.put("domain", "nykaaD");
            params.put("customer_type", AppConfig.appType);
            params.put("store", AppConfig.appType);
        }
        if (!TextUtils.isEmpty(isProCustomer)) {
            // Only a stored value of "1" adds pro=true. "0" or an empty value adds nothing.
            if ("1".equalsIgnoreCase(isProCustomer)) {
                params.put("pro", "true");
            }
        }

        // The literal text "null" is treated like a missing group id.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.equals(groupId, "null")) {
            params.put("customer_group_id", groupId);
        }
    }

    public void postNykaaTv(String url, HashMap params, NykaaResponseListener responseListener, Object data, String tag) {
        requestNykaaTv(Request.Method.POST, url, params, data, responseListener, tag, false);
    }

    public void postWidget(HashMap params, NykaaResponseListener responseListener, String tag) {
        // The listener records "/widget" while the request goes to the aggregator base. No
        // block-response lookup is made and caching is off.
        responseListener.setUrl("/widget");
        responseListener.setContext(context);
        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, getAggregatorPath()).encodedPath("/widget");
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        if (params != null) {
            responseListener.setParameters(params.toString());
        }
        ApiRequest request = new ApiRequest(context, Request.Method.POST, builder.build().toString(), params, responseListener, responseListener, false);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));

        requestQueue.add(request);

    }

    /**
     * Builds the URL without sending anything. The common and remote-config parameters are added
     * to params, which must be non-null, and appear in the query sorted by key.
     */
    public String buildUrl(String url, HashMap params) {
        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "/app-api/index.php").encodedPath(url);
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        if (params != null) {
            appendQueryParams(params, builder);
        }
        return builder.build().toString();
    }

    public void invalidateCache(String url) {
        // Volley cancels every queued request whose tag equals this argument. Cached entries are
        // left untouched.
        this.requestQueue.cancelAll(url);
    }

    public void clearCache() {
        // Empties the whole Volley cache shared by every request on this queue.
        this.requestQueue.getCache().clear();
    }

    // Cancels the requests queued under the tag, as invalidateCache does.
    public void clearCache(String tag) {
        invalidateCache(tag);
    }

    public void removeFromCache(String cacheKey) {
        requestQueue.getCache().remove(cacheKey);
    }

    public void deleteNykaaTv(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        requestNykaaTv(Request.Method.DELETE, url, params, null, responseListener, tag, false);
    }

    public void getWithCache(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        requestWithCache(url, params, responseListener, tag, true);
    }

    /**
     * Uses an empty base path, sends every parameter in the query string with no body, and never
     * checks for a block response.
     */
    public void getApi(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        responseListener.setUrl(url);
        responseListener.setContext(context);

        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "").encodedPath(url);
        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());
        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, false);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));
        this.requestQueue.add(request);
    }

    /**
     * Parameters go into the query string, the body is null, and caching is on. The form content
     * type is set on the request before the block-response lookup.
     */
    public void postFormEncoded(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        responseListener.setUrl(url);
        responseListener.setContext(context);

        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "").encodedPath(url);
        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());
        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, true);
        request.setTag(tag);
        request.setContentType("application/x-www-form-urlencoded");
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));
        JSONObject response = NKUtils.getFireStoreBlockResponse(context, builder.build().toString());
        if (response != null) {
            request.handleResponse(response);
        } else {
            requestQueue.add(request);
        }
    }

    /**
     * Unlike performAuthenticatedRequest, the block-response lookup here uses the full URL
     * including the sorted query.
     */
    private void requestWithCache(String url, HashMap params, NykaaResponseListener responseListener, String tag, boolean shouldCache) {
        responseListener.setUrl(url);
        responseListener.setContext(context);

        Uri.Builder builder = buildBaseUrl(url);
        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());
        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, shouldCache);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));

        JSONObject response = NKUtils.getFireStoreBlockResponse(context, builder.build().toString());
        if (response != null) {
            request.handleResponse(response);
        } else {
            requestQueue.add(request);
        }
    }

    /**
     * The TV path adds no common, authentication or remote-config parameters. Only the caller's
     * params are appended.
     */
    private void requestNykaaTv(int method, String url, HashMap params, Object data, NykaaResponseListener
            responseListener, String tag, boolean shouldCache) {
        responseListener.setUrl(url);
        responseListener.setContext(context);
        Uri.Builder builder = new Uri.Builder();
        if (url.startsWith("http") || url.startsWith("https")) {
            Uri uri = Uri.parse(url);
            builder.scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority());

            if (uri.getEncodedPath() != null) {
                builder.encodedPath(uri.getEncodedPath());
            }

            if (uri.getEncodedQuery() != null) {
                builder.encodedQuery(uri.getEncodedQuery());
            }
        } else {
            // Relative urls are resolved against the server given by BaseUrlProvider with
            // "/api/v2".
            BaseUrlProvider.onServer(context, builder, "/api/v2").encodedPath(url);
        }

        if (params == null) {
            params = new HashMap();
        }

        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());
        String baseUrl = builder.build().toString();

        // data becomes the request body, and is null for GET and DELETE.
        NykaaJsonRequest request = new NykaaJsonRequest(method, baseUrl, data, responseListener, responseListener, shouldCache);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));
        // Headers are added after construction and before the request is queued.
        addNykaaTvHeaders(request);
        this.requestQueue.add(request);
    }

    private void appendQueryParams(HashMap params, Uri.Builder builder) {
        // TreeMap sorts the keys, so the same parameters always give the same URL, which keeps
        // cache keys and block lookups stable. Example: {b=2, a=1} gives "?a=1&b=2". Keys must be
        // non-null, and every key and value must be a String.
        Map<String, String> map = new TreeMap(params);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    // Applies the params of the first remote config entry whose key is contained in the url
    private void appendFirebaseParams(String url, HashMap params) {
        try {
            ConcurrentHashMap<String, HashMap<String, String>> firebaseParams = RemoteConfigManager.getApiParams();
            // ConcurrentHashMap has no fixed iteration order, so when several configured paths
            // occur in the url, which one is applied is not fixed.
            for (String apiPath : firebaseParams.keySet()) {
                if (url.contains(apiPath)) {
                    HashMap<String, String> map = firebaseParams.get(apiPath);
                    // putAll overwrites any common parameter with the same key.
                    params.putAll(firebaseParams.get(apiPath));
                    Logger.logVerbose("NykaaRestClient", "Appending params - " + map.toString() + "  in URL " + url);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logVerbose("NykaaRestClient", "appendFirebaseParamsIfApplicable() - " + url + e.getMessage());
        }
    }

    /**
     * The endpoint is fixed. The url argument is passed to ApiRequest separately and is not part
     * of the request URL. params are sent as the POST body, not the query.
     */
    public void getInventory(String url, String position, NykaaResponseListener responseListener, String tag) {
        String apiUrl = "app-api/dp/inventory/data/json";
        responseListener.setUrl(apiUrl);
        responseListener.setContext(context);
        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "").encodedPath(apiUrl);
        HashMap params = new HashMap();
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        // NKUtils.appendAdpAbParams writes its parameters straight into the query, outside the
        // params map.
        NKUtils.appendAdpAbParams(builder);
        ApiRequest request = new ApiRequest(context, Request.Method.POST, builder.build().toString(), params, responseListener, responseListener, url);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));
        JSONObject response = NKUtils.getFireStoreBlockResponse(context, builder.build().toString());
        if (response != null) {
            request.handleResponse(response);
        } else {
            requestQueue.add(request);
        }
    }

    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void getWidgets(String url, HashMap
            params, NykaaResponseListener responseListener, String tag, String pageType, String pageData, boolean
                                   shouldCache) {
        responseListener.setUrl(url);
        responseListener.setContext(context);

        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "").encodedPath(url);

        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        // These three parameters are appended before the sorted params, so they appear first in
        // the query, ahead of the alphabetical ones.
        builder.appendQueryParameter("app_version_android", getAppVersion());
        builder.appendQueryParameter("page_type", pageType);
        builder.appendQueryParameter("page_data", pageData);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());

        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, shouldCache);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));

        requestQueue.add(request);

    }

    public void getNykaaTv(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        requestNykaaTv(Request.Method.GET, url, params, null, responseListener, tag, false);
    }

    /**
     * Works like getApi, with a caller-chosen cache flag and a block-response lookup on the full
     * URL.
     */
    public void getWithFlag(String url, HashMap params, NykaaResponseListener responseListener, String tag, boolean
            shouldCache) {
        responseListener.setUrl(url);
        responseListener.setContext(context);

        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, "").encodedPath(url);

        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());
        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, shouldCache);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));
        JSONObject response = NKUtils.getFireStoreBlockResponse(context, builder.build().toString());
        if (response != null) {
            request.handleResponse(response);
        } else {
            requestQueue.add(request);
        }
    }

    public void getWithoutCache(String url, HashMap params, NykaaResponseListener responseListener, String tag) {
        requestWithCache(url, params, responseListener, tag, false);
    }

    public void searchList(HashMap params, NykaaResponseListener responseListener, String tag) {
        // The listener records the relative path while the request goes to the aggregator base. No
        // block-response lookup is made and caching is off.
        responseListener.setUrl("/search.list/v2");
        responseListener.setContext(context);

        Uri.Builder builder = new Uri.Builder();
        BaseUrlProvider.onServer(context, builder, getAggregatorPath()).encodedPath("/search.list/v2");
        if (params == null) {
            params = new HashMap();
        }
        addCommonParams(params);
        appendFirebaseParams(builder.toString(), params);
        appendQueryParams(params, builder);
        responseListener.setParameters(params.toString());

        ApiRequest request = new ApiRequest(context, Request.Method.GET, builder.build().toString(), null, responseListener, responseListener, false);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1f));

        requestQueue.add(request);

    }

    /**
     * Returns this package's versionName. It returns null when the package lookup fails, and
     * callers skip the parameter then.
     */
    private String getAppVersion() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;

        try {
            info = manager.getPackageInfo(
                    context.getPackageName(),
                    0
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersion = null;
        if (info != null) {
            appVersion = info.versionName;
        }
        return appVersion;
    }

    private void addNykaaTvHeaders(final NykaaJsonRequest request) {
        if (request != null) {
            // The JSON content type and the API key are added first. User.appendNykaaTVAuthData
            // then adds the user's TV authentication to the same request.
            request.addHeader("Content-Type", "application/json");
            request.addHeader("x-api-key", "YOUR_API_KEY");
            User.appendNykaaTVAuthData(context, request);
        }
    }
}
