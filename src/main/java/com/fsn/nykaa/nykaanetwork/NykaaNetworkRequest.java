/*
 * Wraps one Volley HTTP call whose outcome reaches a ResponseListener, and can answer from the
 * Volley disk cache first. A caller sets the method, body, params, content type and logging keys
 * through setters, then calls makeRequest. makeRequest either serves a cached body or builds an
 * anonymous Request and queues it, unless a Firestore block rule for the URL is handled locally
 * instead. The request's parseNetworkResponse decompresses and parses the JSON envelope, decides
 * success or failure from its status and success fields, and posts onResponse or onError to the
 * Activity's UI thread itself; Volley's own success delivery only logs and stops bandwidth
 * sampling. Transport failures go through the error listener, which may retry, maps each failure
 * to a numeric ApiError2 and records API health. Special server error codes open the version
 * update or visitor prioritization screens, or store a wait time that later requests announce
 * through headers.
 */
package com.fsn.nykaa.nykaanetwork;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.VersionUpdateActivity;
import com.fsn.nykaa.activities.VisitorPrioritizationActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.security.SecurityTokenStore;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.AppPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state for one call. A retry reuses the same instance by calling makeRequest again,
 * which builds a fresh Volley request from the same fields.
 */
public class NykaaNetworkRequest {

    /**
     * Receives every result. On the network path, parseNetworkResponse runs on Volley's worker
     * thread, while onResponse and onError are posted to the UI thread.
     */
    private ResponseListener callback;
    /**
     * When true, the cache is checked before sending, and each parsed response carries a
     * three-hour cache entry from buildCacheEntry.
     */
    private boolean useCache;
    private String url;
    private Context context;
    private Map params;
    /**
     * Read only by the cache check, which must find it non-null before a cached body is served.
     */
    private Response.Listener listener;
    /**
     * When true, each parsed response wipes all WebView cookies and stores the session cookie it
     * carries.
     */
    private boolean storeCookies;
    private boolean pendingFlag = false;
    private String contentType;
    /**
     * Used only in API health records sent to Firestore; it never becomes part of the request
     * body.
     */
    private String parameters = null;
    /**
     * When non-empty, these raw bytes are the request body, and params is no longer used for the
     * body.
     */
    private String body;
    /**
     * Returned from getMethod as the Volley method constant; the default 0 is Volley's GET.
     */
    private int method = 0;
    /**
     * The error listener resends only while retryCount is below this value, and only for network,
     * no-connection and timeout errors. With 0, every failure is reported at once.
     */
    private int maxRetries = 0;
    private int retryCount = 0;
    private boolean unusedFlagN = false;
    private boolean unusedFlagO = false;
    private boolean unusedFlagP = false;
    /**
     * The request currently queued. It is cancelled and cleared before a retry, so only one copy
     * is ever in flight.
     */
    private com.android.volley.Request request = null;
    private String cacheKey;
    /**
     * API health is recorded to Firestore only when this key is non-empty and a context is
     * present.
     */
    private String errorLogKey;
    /**
     * One-shot flag: getHeaders sends X-SERVICEABLE once and then clears it, so a retried request
     * goes out without it unless it is set again.
     */
    private boolean serviceable = false;

    /**
     * parseNetworkResponse turns the unwrapped payload into T, and that T is passed to onResponse.
     * The KeyValuePair carries the envelope's message and status code when the payload comes from
     * the success branch.
     */
    public interface ResponseListener<T> {
        /**
         * Runs off the UI thread for network responses, so it must not touch views. An exception
         * thrown here is caught by the request's general catch and surfaces as error 101 in the
         * error listener.
         */
        T parseNetworkResponse(Object response, KeyValuePair metaValues);

        void onResponse(T object);

        void onError(ApiError2 error);
    }

    /**
     * Error passed to ResponseListener.onError. The getters return values from the
     * error config resolver (api.errorhandling.ApiError2), which can override the code, message and title set by the constructors.
     */
    public static class ApiError2 {
        /**
         * Values stored by the constructors are only the input to the resolver; the getters
         * overwrite code, message and title with the resolver's output on every call.
         */
        int code;
        String message;
        JSONObject response;
        String title;
        long waitTime;
        /**
         * Every constructor creates this through initErrorHandler, so the getters' null checks
         * always pass and the resolver's values win.
         */
        private com.fsn.nykaa.api.errorhandling.ApiError2 errorHandler;

        /**
         * For client-side failures with no server text. The resolver maps the bare code through
         * parseOtherErrors, e.g. 107 for an unknown host or 101 for a generic failure.
         */
        public ApiError2(int code) {
            this.code = code;
            initErrorHandler();
            errorHandler.parseOtherErrors(code);
        }

        /**
         * The fields must be assigned before this runs, because their current values are handed to
         * the resolver. Remote config under api_error_handler supplies the mapping, and the
         * reference id is the CRC32 hex of the referrer.
         */
        private void initErrorHandler() {
            errorHandler = new com.fsn.nykaa.api.errorhandling.ApiError2(code, message, title, response);
            JSONObject root = RemoteConfigHelper.parseJson("api_error_handler");
            errorHandler.setJson(root);
            errorHandler.setRefId(NKUtils.crc32Hex(AppConfig.referrer));
        }

        /**
         * Blanks the reference id set in initErrorHandler. It is called for failures that come
         * from a server envelope, before they reach onError.
         */
        public void clearSourceKey() {
            if (errorHandler != null) {
                errorHandler.setRefId("");
            }
        }

        /**
         * For HTTP or envelope failures, with parseStatusErrors reading the message and code. An
         * example is the 1003 session-expired error built by the error listener.
         */
        public ApiError2(String message, int code) {
            this.message = message;
            this.code = code;
            initErrorHandler();
            errorHandler.parseStatusErrors();
        }

        /**
         * Carries the full error envelope from handleErrorResponse, including the nested response
         * object and the wait time in seconds.
         */
        public ApiError2(String message, int code, JSONObject response, String title, long waitTime) {
            this.message = message;
            this.code = code;
            this.response = response;
            this.title = title;
            this.waitTime = waitTime;
            initErrorHandler();
            errorHandler.parseStatusErrors();
        }

        public com.fsn.nykaa.api.errorhandling.ApiError2 getErrorHandler() {
            return errorHandler;
        }

        /**
         * Replaces the stored code with the resolver's status code, so the value given to a
         * constructor may not be the one returned.
         */
        public int getCode() {
            if (errorHandler != null) {
                code = errorHandler.getStatusCode();
            }
            return code;
        }

        /**
         * Returns an empty string instead of null when the resolver has no message.
         */
        public String getMessage2() {
            if (errorHandler != null) {
                message = errorHandler.getMessage();
            }
            return message == null ? "" : message;
        }

        public JSONObject getResponse() {
            return response;
        }

        /**
         * Falls back to "Error" whenever the resolver's title is empty.
         */
        public String getTitle() {
            if (errorHandler != null) {
                title = errorHandler.getTitle();
            }
            if (TextUtils.isEmpty(title)) {
                title = "Error";
            }
            return title;
        }
    }

    /**
     * Sampling starts here. The cache-hit, error, block and delivery paths each stop it through
     * stopBandwidthSampling or logResponseString.
     */
    public NykaaNetworkRequest(Context context, ResponseListener responseListener, boolean useCache) {
        this.callback = responseListener;
        this.context = context;
        this.useCache = useCache;

        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().startSampling();
        }
    }

    /**
     * If useCache is false, this goes straight to the network. If useCache is true but context is
     * null, it reports 101 without sending anything. Otherwise a cached body is served only when
     * the entry has data, listener is set and context is an Activity; after that, no network call
     * follows.
     */
    private void decideRequestBasedOnCache() {
        if (useCache) {
            if (context != null) {
                // Looks up the entry by the plain URL, which is the key Volley uses for a request
                // by default.
                final com.android.volley.Cache.Entry result = VolleySingleton.getInstance(context).getRequestQueue().getCache().get(url);
                if (result != null && result.data.length > 0 && listener != null && (context instanceof Activity)) {
                    try {
                        String output = new String(result.data, "UTF-8");
                        // Parsing runs on the calling thread here; only onResponse is moved to the
                        // UI thread.
                        final Object parse = callback.parseNetworkResponse(output, new KeyValuePair());
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(parse);
                                Logger.logDebug("VolleyNetworkRequest", "parse= " + parse);
                            }
                        });
                        stopBandwidthSampling();
                        // The early return stops a network request from also firing after a cache
                        // hit.
                        return;
                    } catch (Exception e) {
                        Logger.logDebug("VolleyNetworkRequest", "decideRequestBasedOnCache");
                        // An undecodable or unparsable cached body falls back to a live request
                        // instead of an error.
                        sendNetworkRequest();
                        return;
                    }
                }
                sendNetworkRequest();
            } else {
                stopBandwidthSampling();
                callback.onError(new ApiError2(101));
            }
        } else {
            sendNetworkRequest();
        }
    }

    /**
     * Builds the error listener and the anonymous request, sets a 30-second timeout with no
     * Volley-level retries, then either handles a Firestore block locally or queues the request.
     */
    private void sendNetworkRequest() {
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Logger.logDebug("VolleyNetworkRequest", "In Network onErrorResponse");
                // Manual retry. With maxRetries 2, the first two timeouts resend through
                // makeRequest, which goes through the cache decision again; the third is mapped to
                // an error.
                if (retryCount < maxRetries
                        && (error instanceof NetworkError
                        || error instanceof NoConnectionError
                        || error instanceof TimeoutError)) {
                    retryCount++;

                    if (request != null) {
                        request.cancel();
                        request = null;
                    }
                    makeRequest(url);

                    return;
                }

                // Reached only when no retry is made, so sampling stops once per final failure.
                stopBandwidthSampling();

                try {

                    // Logs the raw error body, status and URL at priority 4 before the failure is
                    // mapped.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String str = new String(error.networkResponse.data);
                        CrashlyticsLogger.logWithPriority(4, "Unexpected API Response", error.networkResponse.statusCode + " " + str + " " + url);

                    }
                    // The cause checks come first, so a NoConnectionError wrapping
                    // UnknownHostException reports 107 instead of falling to later branches. A
                    // failure returned by parseNetworkResponse arrives as a plain VolleyError with
                    // a message and no networkResponse, so it ends at 101.
                    if (error.getCause() instanceof UnknownHostException) {
                        error.printStackTrace();
                        callback.onError(new ApiError2(107));
                    } else if (error.getCause() instanceof JSONException) {
                        error.printStackTrace();
                        callback.onError(new ApiError2(102));
                    } else if (error instanceof AuthFailureError) {
                        callback.onError(new ApiError2("Your session has expired. Please re-login", 1003));
                    } else if (error.networkResponse != null) {

                        // Any HTTP error status, e.g. 500, is passed through with Volley's
                        // message, which may be null.
                        callback.onError(new ApiError2(error.getMessage(), error.networkResponse.statusCode));
                    } else if (TextUtils.isEmpty(error.getMessage())) {
                        // 104 is used only when there is neither a response nor a message; any
                        // other leftover case becomes 101.
                        callback.onError(new ApiError2(104));
                    } else {
                        callback.onError(new ApiError2(101));
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        };

        Logger.logDebug("VolleyNetworkRequest", "Request Url = " + url);

        (request = new com.android.volley.Request(method, url, errorListener) {

            @Override
            public boolean isCanceled() {
                return super.isCanceled();
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                Logger.logVerbose("VolleyNetworkRequest", "--- parseNetworkError ---");
                int code = 0;
                // code_n is 1 when the failure should be recorded. Connectivity causes (unknown
                // host, IO, timeout) set it to 0; every other case keeps 1.
                int code_n = 1;
                if ((volleyError != null && volleyError.getCause() instanceof UnknownHostException)
                        || (volleyError != null && volleyError.getCause() instanceof IOException)
                        || (volleyError != null && volleyError.getCause() instanceof TimeoutError)) {
                    code_n = 0;
                } else if (volleyError != null && volleyError.getCause() instanceof JSONException) {
                    code_n = 1;
                } else if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
                    code_n = 1;
                }

                if (volleyError != null) {

                    // any non-200 HTTP response is always recorded
                    if (volleyError.networkResponse != null) {
                        code = volleyError.networkResponse.statusCode;
                        if (code != 200) {
                            code_n = 1;
                        }
                    }

                    // Uses the error body text when there is one; otherwise it uses the cause's
                    // message.
                    String error = NKUtils.getVolleyErrorBody(volleyError);
                    if (TextUtils.isEmpty(error) && volleyError.getCause() != null) {
                        error = volleyError.getCause().getMessage();
                    }

                    // For example, a timeout with no response keeps code_n 0 and records nothing.
                    // A 503 with a body is recorded with 503, the body, and the x-request-id and
                    // x-varnish values when those headers exist.
                    if (code_n == 1 && context != null && !TextUtils.isEmpty(errorLogKey)) {

                        String request_id = null;
                        String varnish_id = null;
                        if (volleyError.networkResponse != null && volleyError.networkResponse.headers != null) {
                            if (volleyError.networkResponse.headers.containsKey("x-request-id"))
                                request_id = (String) volleyError.networkResponse.headers.get("x-request-id");
                            if (volleyError.networkResponse.headers.containsKey("x-varnish"))
                                varnish_id = (String) volleyError.networkResponse.headers.get("x-varnish");
                        }
                        FirestoreManager.getInstance(context).recordApiHealth(errorLogKey, "", "",
                                parameters, code, error, request_id, varnish_id);

                    }
                }


                return super.parseNetworkError(volleyError);
            }

            @Override
            protected Response parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
                // Kept outside the try so the JSON-failure health record can report it.
                int statusCode = 0;
                if (networkResponse != null) {
                    statusCode = networkResponse.statusCode;
                }
                String constructResponse = null;
                try {

                    String contentEncoding = (String) networkResponse.headers.get("Content-Encoding");

                    // Only an exact, case-sensitive "gzip" Content-Encoding triggers
                    // decompression; any other value is read as UTF-8 text.
                    if (contentEncoding != null && contentEncoding.equals("gzip")) {

                        constructResponse = decompressGzip(networkResponse.data);

                    } else {
                        String jsonString = new String(networkResponse.data, "UTF-8");
                        constructResponse = jsonString;
                    }

                    com.android.volley.Cache.Entry cacheEntry = null;

                    // Cookies are stored before the JSON is parsed, so they are kept even when the
                    // body then fails to parse. The cache entry is written by Volley only if
                    // Response.success is returned.
                    if (storeCookies) {
                        storeCookies(networkResponse);
                    }

                    if (useCache) {
                        cacheEntry = buildCacheEntry(networkResponse);
                    }

                    Logger.logDebug("VolleyNetworkRequest", "Network parseNetworkResponse = " + constructResponse);

                    final JSONObject json = new JSONObject(constructResponse);
                    // Success means status "1" or "success" ignoring case, or an empty status with
                    // boolean success true. For example, {"success":true} and {"status":"1"}
                    // succeed, while {"status":"OK"} enters the failure branch but is still
                    // delivered as a response.
                    final String status = json.optString("status", "");
                    final String message = json.optString("message", "");
                    boolean success = false;
                    if (TextUtils.isEmpty(status)) {
                        success = json.optBoolean("success");
                    }

                    // In the failure branch, an explicit success:false is checked first.
                    // {"status":"fail","success":false} therefore becomes onError with statusCode,
                    // not the fail handling.
                    if (!status.equalsIgnoreCase("1") && !status.equalsIgnoreCase("success") && !success) {


                        if (json.has("success") && !json.optBoolean("success")) {
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The error code comes from statusCode here, but from the
                                        // error field in the false and fail branches.
                                        ApiError2 error2 = new ApiError2(message, json.optInt("statusCode", 0));
                                        error2.clearSourceKey();
                                        callback.onError(error2);

                                    }
                                });
                            }

                        } else if (status.equalsIgnoreCase("false")) {
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(new ApiError2(message, json.optInt("error", 0)));
                                    }
                                });
                            }
                        } else if (status.equalsIgnoreCase("fail")) {
                            // With fail and error 5000, the nested response is first parsed and
                            // delivered as a success, and then handleErrorResponse opens the
                            // version update screen. Any other fail code goes only through
                            // handleErrorResponse.
                            final int errorCode = json.optInt("error", 0);
                            if (errorCode == 5000) {
                                Object response = json.opt("response");
                                final Object parse = callback.parseNetworkResponse(response, new KeyValuePair());

                                if (context instanceof Activity) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResponse(parse);
                                        }
                                    });
                                }
                            }
                            handleErrorResponse(json);
                        } else if (status.equals("0")) {
                            // Status "0" passes the whole envelope, not a nested field, to the
                            // parser and delivers it as a success.
                            final Object parse = callback.parseNetworkResponse(json, new KeyValuePair());
                            Logger.logDebug("VolleyNetworkRequest", "ParseNetwork response = " + json.toString());

                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResponse(parse);
                                    }
                                });
                            }

                        } else if (status.equalsIgnoreCase("OK")) {
                            // Status "OK" in any case is treated the same as "0": the whole
                            // envelope is delivered as a success.
                            final Object parse = callback.parseNetworkResponse(json, new KeyValuePair());
                            Logger.logDebug("VolleyNetworkRequest", "ParseNetwork response = " + json.toString());

                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResponse(parse);
                                    }
                                });
                            }

                        } else {
                            // Any other status string is reported as the generic error 101.
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(new ApiError2(101));
                                    }
                                });
                            }
                        }

                    } else {
                        // The payload candidate is response, or else result; it is passed as the
                        // fallback to JsonUtils.getObject under the key data. A missing or
                        // JSON-null element returns an error that the error listener maps to 101.
                        Object response = json.opt("response");
                        Object result = json.opt("result");
                        Object tempElement = response != null ? response : result;
                        Object element = JsonUtils.getObject(json, "data", tempElement);
                        if (element == null || element.equals(JSONObject.NULL)) {
                            return Response.error(new VolleyError("Unknown Response Type"));
                        }

                        // If statusCode is missing, optInt gives 0, so the pair carries "0".
                        KeyValuePair keyValuePair = new KeyValuePair(message, json.optInt("statusCode") + "");
                        final Object parse = callback.parseNetworkResponse(element, keyValuePair);
                        Logger.logDebug("VolleyNetworkRequest", "ParseNetwork response = " + element.toString());

                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponse(parse);
                                }
                            });
                        }
                    }

                    // Returned for every handled envelope, failures included. Volley's success
                    // delivery then only logs, and with useCache on, failure envelopes are cached
                    // as well.
                    return Response.success(constructResponse, cacheEntry);
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {

                    if (context != null && !TextUtils.isEmpty(errorLogKey)) {

                        String request_id = null;
                        String varnish_id = null;
                        if (networkResponse.headers != null) {
                            if (networkResponse.headers.containsKey("x-request-id"))
                                request_id = (String) networkResponse.headers.get("x-request-id");
                            if (networkResponse.headers.containsKey("x-varnish"))
                                varnish_id = (String) networkResponse.headers.get("x-varnish");

                        }

                        FirestoreManager.getInstance(context).recordApiHealth(errorLogKey, "", "",
                            parameters, statusCode, constructResponse, request_id, varnish_id);

                    }
                    return Response.error(new VolleyError("We are facing some internal error.\nKindly try again in some time."));
                }catch(Exception err){
                    return Response.error(new VolleyError("Something went wrong"));
                }

            }

            @Override
            public com.android.volley.Request setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
                return super.setRetryPolicy(retryPolicy);
            }

            // Receives the raw body string on Volley's delivery thread and stops bandwidth
            // sampling without a null check on the sampler.
            protected void logResponseString(String s) {

                Logger.logDebug("VolleyNetworkRequest", "s= " + s);

                com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().stopSampling();
            }

            @Override
            protected void deliverResponse(Object o) {
                logResponseString((String) o);
            }

            @Override
            public void cancel() {
                super.cancel();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                if (body != null && !body.isEmpty())
                    return body.getBytes();

                return super.getBody();
            }

            @Override
            public String getBodyContentType() {

                if (!TextUtils.isEmpty(contentType)) {

                    return contentType;
                }

                return "application/json";
            }

            @Override
            public Map getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("domain", "shopD");
                headers.put("Accept-Encoding", "gzip");
                headers.put("User-agent", "shop-android:3.8.3");

                final long storedApiPrioritizationWaitTime = ApiPrioritizationPrefs
                        .getWaitTime(context);

                if (storedApiPrioritizationWaitTime != 0
                        && storedApiPrioritizationWaitTime > System.currentTimeMillis()) {
                    headers.put("visitor_wait", "true");
                    headers.put("visitor-wait", "true");
                    final String dateInstance = DateFormat.getDateTimeInstance().format(
                            new Date(storedApiPrioritizationWaitTime));
                    Logger.logDebug("VolleyNetworkRequest",
                            "storedApiPrioritizationWaitTime in range - sending -> visitor = true -> "
                                    + dateInstance);
                } else {

                    final String dateInstance = DateFormat.getDateTimeInstance().format(
                            new Date(storedApiPrioritizationWaitTime));
                    Logger.logDebug("VolleyNetworkRequest",
                            "Not sending storedApiPrioritizationWaitTime not in range -> "
                                    + dateInstance);
                }

                // Falls back to a fixed identifier when preferences hold no marketing id.
                if (!TextUtils.isEmpty(AppPreferences.getAdobeMarketingId(context))) {

                    headers.put("MarketingCloudVisitorID", AppPreferences.getAdobeMarketingId(context));
                } else {
                    headers.put("MarketingCloudVisitorID", "12345678901234567890123456789012345678");
                }

                // Sending the header clears the flag, so it goes out on one send only.
                if (isServiceable()) {
                    headers.put("X-SERVICEABLE", String.valueOf(true));
                    serviceable = false;
                }
                try {
                    // The version code, authentication and token headers go only to hosts whose
                    // authority ends in one of the three listed domains. Any exception is logged,
                    // and the headers built so far are still returned.
                    Uri uri = Uri.parse(getUrl());
                    if (uri != null && uri.getAuthority() != null && (uri.getAuthority().endsWith("beautyshop.example") || uri.getAuthority().endsWith("mensshop.example") || uri.getAuthority().endsWith("shopd.example"))) {
                        headers.put("androidVCode", "18534");

                        User.appendAuthenticationHeader(context, headers);

                        // Token headers are added only when the sec_token remote flag is on. The
                        // same token is sent under two spellings with the device id, and an empty
                        // token is logged but still sent.
                        if(RemoteConfigHelper.isEnabled("sec_token")){

                            String authToken = SecurityTokenStore.getAuthToken(context);

                            headers.put("f_token", authToken);
                            headers.put("f-token", authToken);
                            headers.put("f_d_id", SecurityTokenStore.getDeviceUuid(context));

                            if(TextUtils.isEmpty(authToken)){
                                SecurityTokenStore.logTokenEvent("Empty Token "+getUrl());
                            }


                        }

                    }

                }catch(Exception err){
                    Logger.logDebug("VolleyNetworkRequest", "Error in appendAuthenticationHeader");
                }
                return headers;
            }

            @Override
            public int getMethod() {
                return method;
            }

            @Override
            protected Map getParams() throws AuthFailureError {
                if (params != null) {
                    return params;
                }
                return super.getParams();

            }

            @Override
            public com.android.volley.RetryPolicy getRetryPolicy() {
                return super.getRetryPolicy();
            }

        }).setShouldCache(useCache);

        // Timeout of 30000 ms, zero Volley retries and no backoff multiplier; resending is left to
        // the error listener's retry counter.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 0, 0.0F));


        Logger.logDebug("VolleyNetworkRequest", "Request= " + request);

        // If a Firestore block rule exists for this URL, its JSON goes through handleErrorResponse
        // as if the server sent it, and nothing is queued.
        JSONObject blockJSON = NKUtils.getFireStoreBlockResponse(context, url);
        if (blockJSON != null) {
            stopBandwidthSampling();
            handleErrorResponse(blockJSON);
        } else {
            // Queues through the shared VolleySingleton together with the caller's cache key.
            VolleySingleton.getInstance(context).addToRequestQueue(request, cacheKey);
        }

    }

    /**
     * Reads the error envelope and dispatches on its error code. Every UI branch runs only when
     * context is an Activity, and the 1003 guest handling at the end runs on the calling thread
     * regardless.
     */
    private void handleErrorResponse(final JSONObject json) {
        final int errorCode = json.optInt("error",0);
        final String message = json.optString("message", "");
        final String url = json.optString("image_url");
        final String title = json.optString("title", "");
        final long waitTime = json.optLong("wait_time_in_seconds", 0l);
        final JSONObject response = json.optJSONObject("response");
        // One Intent carries the type, text, image and title extras to whichever screen a branch
        // opens.
        final Intent intent = new Intent();

        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", errorCode);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.text", message);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.image", url);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", title);


        // 5001 reports the error, then opens the version update screen on a cleared task and drops
        // the cached /basic/all entry.
        if (errorCode == 5001) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new ApiError2(message, errorCode, response, title, waitTime));
                        startVersionUpdateAndRefresh(intent);
                    }
                });
            }
        } else if (errorCode == 5000) {
            // 5000 only opens the version update screen; no onError is sent.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startVersionUpdate(intent);

                    }
                });
            }
        } else if (errorCode == 6002) {
            // 6002 adds the web URL, replaces the title with attributed_title and opens the
            // visitor prioritization screen without calling onError.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        intent.putExtra("_error_web_url", json.optString("web_url"));
                        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", json.optString("attributed_title"));
                        startVisitorPrioritization(intent);
                    }
                });
            }
        } else if (errorCode == 6001) {
            // 6001 reports the error and stores the server's wait time, which later getHeaders
            // calls turn into visitor wait headers.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new ApiError2(message, errorCode, response, title, waitTime));
                        recordWaitTime(waitTime);
                    }
                });
            }
        } else {
            // Every other code reaches onError with the reference id blanked.
            if (context instanceof Activity) {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ApiError2 error2 = new ApiError2(message, errorCode, response, title, waitTime);
                            error2.clearSourceKey();
                            callback.onError(error2);

                        }
                    });
                }catch(Exception err){
                    err.printStackTrace();
                }

            }
        }

        // Stores the guest flag from a 1003 response and removes the cached /basic/all entry so
        // the next fetch goes to the network.
        if (errorCode == 1003 && response != null && response.has("is_guest_enabled")) {
            final int isGuest = response.optInt("is_guest_enabled", 0);
            ApiPrioritizationPrefs.setGuestUser(context,isGuest);
            String requestUrl;
            HashMap<String, String> queryParams = new HashMap<>();
            requestUrl = NykaaRestClient.getInstance(context).buildUrl("/basic/all", queryParams);
            removeCacheEntry(requestUrl);
        }
    }

    /**
     * Removes every WebView cookie first. Then, for each Set-Cookie header, it stores the first
     * semicolon-separated segment containing PHPSESSID under the fixed host, dropping attributes
     * such as Path. The break ends the scan of one header only.
     */
    private void storeCookies(com.android.volley.NetworkResponse networkResponse) {

        // clear existing session cookies
        if (context != null) {
            NykaaNetworkRequest.clearCookies(context);
        }

        List<com.android.volley.Header> headers = networkResponse.allHeaders;
        if (headers != null) {
            for (com.android.volley.Header header : headers) {
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    Uri uri = Uri.parse("https://www.shopd.example/app-api/index.php");
                    String cookie = header.getValue();
                    if (!TextUtils.isEmpty(cookie)) {
                        String cJson[] = cookie.split(";");
                        for (String ssCookie : cJson) {
                            if (ssCookie.contains("PHPSESSID")) {
                                Logger.logVerbose("- OrderTrack - ", "Cookie found : PHPSESSID : " + ssCookie);
                                String host = uri.getHost();
                                CookieManager.getInstance().setCookie(host, ssCookie);
                                break;
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * Returns true only when a running process named like the package has foreground importance; a
     * null process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) return false;
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appInfo : runningAppProcesses)
            if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appInfo.processName.equals(packageName))
                return true;
        return false;
    }

    /**
     * Always sends the app_api_down event twice, as a custom event and as a string event. For a
     * non-zero wait, it stores now plus waitTime seconds unless a stored deadline is still ahead.
     * For example, 90 at time T stores T+90000, and a second 6001 at T+30000 keeps T+90000.
     */
    private void recordWaitTime(final long waitTime) {

        AnalyticsTracker.trackCustomEvent(context.getApplicationContext(),
                AnalyticsTracker.UiAction.app_api_down.name());
        AnalyticsTracker.trackStringEvent(context.getApplicationContext(),
                AnalyticsTracker.UiAction.app_api_down.name());

        if (waitTime != 0) {

            final long finalWaitTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waitTime);
            final long storedWaitTime = ApiPrioritizationPrefs.getWaitTime(context);
            Logger.logDebug("VolleyNetworkRequest", " finalWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
            Logger.logDebug("VolleyNetworkRequest", " storedWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(storedWaitTime)));
            if (storedWaitTime > 0) {
                if (System.currentTimeMillis() < storedWaitTime) {
                    final String dateInstance = DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis() - storedWaitTime));
                    Logger.logDebug("VolleyNetworkRequest",
                            " need to wait for (Already in range)  -> " + dateInstance);
                } else {
                    ApiPrioritizationPrefs.setWaitTime(context, 0);
                    ApiPrioritizationPrefs.setWaitTime(context, finalWaitTime);
                    Logger.logDebug("VolleyNetworkRequest",
                            "Updating to preference - finalWaitTime -> "
                                    + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
                }
            } else {
                ApiPrioritizationPrefs.setWaitTime(context, 0);
                ApiPrioritizationPrefs.setWaitTime(context, finalWaitTime);
                Logger.logDebug("VolleyNetworkRequest",
                        "First time - Setting preference - finalWaitTime -> "
                                + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
            }

        }
    }

    /**
     * Starts the screen only while the app is in the foreground. It launches from the application
     * context with NEW_TASK and CLEAR_TASK, so the current task is replaced.
     */
    private void startVisitorPrioritization(Intent intent) {
        if (isAppInForeground(context.getApplicationContext())) {

            intent.setClass(context.getApplicationContext(), VisitorPrioritizationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.getApplicationContext().startActivity(intent);

        }
    }

    /**
     * Same launch as the visitor screen, plus removal of the cached /basic/all entry so it is
     * fetched again.
     */
    private void startVersionUpdateAndRefresh(Intent intent) {
        if (isAppInForeground(context.getApplicationContext())) {

            intent.setClass(context.getApplicationContext(), VersionUpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.getApplicationContext().startActivity(intent);

            String requestUrl;
            HashMap<String, String> queryParams = new HashMap<>();
            requestUrl = NykaaRestClient.getInstance(context).buildUrl("/basic/all", queryParams);
            removeCacheEntry(requestUrl);
        }
    }

    /**
     * Adds only NEW_TASK, so the existing task is kept. Launching sets the rest client's static
     * debugEnabled flag, and later calls start nothing while it stays true.
     */
    private void startVersionUpdate(Intent intent) {
        if (isAppInForeground(context.getApplicationContext())) {


            intent.setClass(context.getApplicationContext(), VersionUpdateActivity.class);
            if (false == NykaaRestClient.debugEnabled) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NykaaRestClient.debugEnabled = true;
                context.getApplicationContext().startActivity(intent);
            }
        }
    }

    /**
     * Ignores its context argument; it removes every WebView cookie and flushes the change to
     * storage.
     */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * readLine strips line terminators, so the joined text has none. The streams are closed only
     * when reading finishes without an exception.
     */
    public String decompressGzip(byte[] gzipData) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipData);
        GZIPInputStream gzipInputStream = new GZIPInputStream(bais);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"));

        StringBuilder result = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            result.append(line);
        }

        bufferedReader.close();
        gzipInputStream.close();
        bais.close();

        return result.toString();
    }


    /**
     * Public entry point, also used for retries. The setters should be called before this, since
     * the request reads the fields when it is built and sent.
     */
    public void makeRequest(String url) {
        this.url = url;
        decideRequestBasedOnCache();
    }

    private void stopBandwidthSampling() {
        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().stopSampling();
        }
    }

    public boolean isServiceable() {
        return serviceable;
    }

    /**
     * The expiry comes from local time, not from server cache headers. For example, now 1,000,000
     * gives ttl 1,000,000 + 10,800,000 = 11,800,000. Soft and hard expiry are equal, so there is
     * no stale-while-refresh window; the ETag is kept for revalidation.
     */
    public com.android.volley.Cache.Entry buildCacheEntry(com.android.volley.NetworkResponse response) {

        final long now = System.currentTimeMillis();
        final Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = com.android.volley.toolbox.HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        serverEtag = headers.get("ETag");

        final long cacheExpired = 3 * 60 * 60 * 1000; // the entry expires completely after 3 hours
        final long ttl = now + cacheExpired;

        com.android.volley.Cache.Entry entry = new com.android.volley.Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = ttl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return entry;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Only logged and passed to API health records.
     */
    public void setParameters(String parameters) {
        this.parameters = parameters;
        Logger.logDebug("VolleyNetworkRequest", "parameters= " + parameters);
    }

    /**
     * Used as form fields by getParams unless a raw body is set.
     */
    public void setParams(Map params) {
        this.params = params;

        Logger.logDebug("VolleyNetworkRequest", "params= " + params);
    }

    /**
     * Takes precedence over params when non-empty.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Passed to VolleySingleton.addToRequestQueue along with the request.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setErrorLogKey(String errorLogKey) {
        this.errorLogKey = errorLogKey;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }


    /**
     * Volley's invalidate with fullExpire true marks the entry expired but keeps it stored.
     */
    public void invalidateCache(String url) {
        VolleySingleton.getInstance(context).getRequestQueue().getCache().invalidate(url, true);
    }

    /**
     * Deletes the entry outright, so the next cache check misses and the request goes to the
     * network.
     */
    public void removeCacheEntry(String url) {
        VolleySingleton.getInstance(context).getRequestQueue().getCache().remove(url);
    }

}
