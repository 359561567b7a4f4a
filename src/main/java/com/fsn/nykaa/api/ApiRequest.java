/*
 * Volley request that decodes a response body, gunzipping it when needed, into a JSONObject and
 * delivers it to the listener, with an optional cache entry that lasts three hours. When the
 * status is "fail", it acts on the error code: it launches update or visitor-prioritization
 * screens, drops the cached /basic/all entry, and stores an API wait deadline in preferences.
 * getHeaders reads that deadline later to add visitor-wait headers. Bandwidth sampling starts in
 * each constructor and stops when handleResponse delivers. Auth and security-token headers are
 * added only for hosts inside the listed domains.
 */
package com.fsn.nykaa.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.VersionUpdateActivity;
import com.fsn.nykaa.activities.VisitorPrioritizationActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.security.SecurityTokenStore;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.WebSessionHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends Request {

    private Response.Listener listener;
    private Map params;
    /**
     * Read in parseNetworkResponse; when true, buildCacheEntry gives the parsed response a cache
     * entry, otherwise the entry is null.
     */
    private boolean shouldCache;
    /**
     * Gates the PHPSESSID copy done by storeCookies during parsing.
     */
    private boolean shouldStoreCookies;
    private Context context;
    /**
     * Raw body that getBody sends when it is non-empty; null in the form-params constructor.
     */
    private String requestBody;
    private String contentType;
    private String url;
    /**
     * Text snapshot of params, sent with API health records when parsing fails; stays null when
     * params is null.
     */
    private String paramsString;

    /**
     * Body-taking constructor: it sets the content type to application/json, so getHeaders sends
     * that Content-Type and getBodyContentType returns it.
     */
    public ApiRequest(Context context, int method, String url, Map params,
                      Response.Listener listener, Response.ErrorListener errorListener, String requestBody) {
        super(method, url, errorListener);

        // Starts device bandwidth sampling; handleResponse stops it once a response is delivered.
        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().startSampling();
        }

        Logger.logVerbose("NykaaRestClient", "NykaaRequest URL :" + url);
        Logger.logVerbose("NykaaRestClient", "NykaaRequest params:" + params);
        Logger.logVerbose("NykaaRestClient", "NykaaRequest body:" + requestBody);
        this.listener = listener;
        this.params = params;
        this.shouldCache = shouldCache;
        this.context = context;
        this.requestBody = requestBody;
        this.contentType = "application/json";
        this.url = url;
        if (params != null) {
            paramsString = params.toString();
        }
    }

    /**
     * Form-params constructor: contentType stays null, so getBodyContentType falls back to
     * Volley's default and getHeaders adds no Content-Type.
     */
    public ApiRequest(Context context, int method, String url, Map params,
                      Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache) {
        super(method, url, errorListener);
        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().startSampling();
        }
        Logger.logVerbose("NykaaRestClient", "NykaaRequest URL :" + url);
        Logger.logVerbose("NykaaRestClient", "NykaaRequest params:" + params);
        this.listener = listener;
        this.params = params;
        this.shouldCache = shouldCache;
        this.context = context;
        this.url = url;
        if (params != null) {
            paramsString = params.toString();
        }
    }

    /**
     * Copies the PHPSESSID cookie from the response headers into the WebView cookie manager.
     */
    private void storeCookies(NetworkResponse response) {

        // Clears stored web data through WebSessionHelper before copying the session cookie, so
        // the WebView starts from this response's session.
        if (context != null) {
            WebSessionHelper.clearWebData(context);
        }

        if (response.allHeaders != null) {
            for (Header header : response.allHeaders) {
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {

                    // Starts empty so a Set-Cookie header with an empty value copies nothing.
                    String[] cookies = {};
                    // The cookie is set against the host of a fixed URL, not the host of this
                    // request's URL.
                    String domain = Uri.parse("https://www.orbita-dev.example/app-api/index.php").getHost();

                    if (!TextUtils.isEmpty(header.getValue())) {
                        // Splitting on semicolons checks each cookie attribute separately; only
                        // the piece containing PHPSESSID is stored, without its attributes.
                        cookies = header.getValue().split(";");
                    }

                    for (String cookieString : cookies) {
                        if (cookieString.contains("PHPSESSID")) {
                            Logger.logVerbose("- OrderTrack - ", "Cookie found : PHPSESSID");
                            CookieManager.getInstance().setCookie(domain, cookieString);
                            // Stops at the first matching piece of this header; later Set-Cookie
                            // headers are still scanned.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only for responses whose status is fail. It packs the error code, message, image and
     * title into an intent and launches a screen by code only when the app is in the foreground.
     * Codes 6001 and 1003 are then handled whether or not the app is in the foreground.
     */
    private void handleErrorResponse(JSONObject response) {
        int error = response.optInt("error", 0);
        String message = response.optString("message", "");
        String image = response.optString("image_url");
        String title = response.optString("title", "");
        Intent intent = new Intent();
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", error);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.text", message);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.image", image);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", title);
        if (NKUtils.isAppInForeground(context.getApplicationContext())) {
            switch (error) {
                case 5000:
                    intent.setClass(context.getApplicationContext(), VersionUpdateActivity.class);
                    // debugEnabled works as a once flag here: the first 5000 sets it to true, so
                    // later 5000 responses do not start the update screen again while it stays
                    // true.
                    if (!NykaaRestClient.debugEnabled) {
                        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.response", response.opt("response").toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        NykaaRestClient.debugEnabled = true;
                        context.getApplicationContext().startActivity(intent);
                    }
                    break;
                case 5001:
                    intent.setClass(context.getApplicationContext(), VersionUpdateActivity.class);

                    // Clearing the task leaves the update screen as the only activity; the cached
                    // /basic/all response is then removed so the next fetch goes to the network.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.getApplicationContext().startActivity(intent);
                    NykaaRestClient instance = NykaaRestClient.getInstance(context);
                    HashMap<String, String> params = new HashMap<>();
                    String url = instance.buildUrl("/basic/all", params);
                    removeCacheEntry(url);
                    break;
                case 6002://visitor prioritization

                    // The visitor-prioritization screen gets a web URL, and the title extra is
                    // replaced with attributed_title.
                    intent.putExtra("_error_web_url", response.optString("web_url"));
                    intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", response.optString("attributed_title"));
                    intent.setClass(context.getApplicationContext(), VisitorPrioritizationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.getApplicationContext().startActivity(intent);
                    break;
                default:
            }
        }

        // API down: track it and remember until when requests should ask to wait
        if (error == 6001) {
            Context appContext = context.getApplicationContext();
            AnalyticsTracker.trackCustomEvent(appContext, AnalyticsTracker.UiAction.app_api_down.name());
            AnalyticsTracker.trackStringEvent(context.getApplicationContext(), AnalyticsTracker.UiAction.app_api_down.name());

            // A missing or zero wait time skips storing a deadline altogether.
            long waitTimeInSeconds = response.optLong("wait_time_in_seconds", 0);
            if (waitTimeInSeconds != 0) {
                // Absolute deadline in epoch milliseconds; for example, wait_time_in_seconds 120
                // received at time T gives T + 120000.
                long finalWaitTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waitTimeInSeconds);
                long storedWaitTime = AppPreferences.getApiWaitTime(context);

                Logger.logDebug("NykaaRestClient", " finalWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
                Logger.logDebug("NykaaRestClient", " storedWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(storedWaitTime)));
                // A stored deadline that is still in the future is kept and the new one is
                // ignored; an expired or absent one is replaced by finalWaitTime.
                if (storedWaitTime > 0) {

                    if (System.currentTimeMillis() < storedWaitTime) {
                        Logger.logDebug("NykaaRestClient", " need to wait for (Already in range)  -> " + DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis() - storedWaitTime)));
                    } else {
                        // Writes 0 and then the new deadline; the second write decides the stored
                        // value.
                        AppPreferences.saveApiWaitTime(context, 0);
                        AppPreferences.saveApiWaitTime(context, finalWaitTime);
                        Logger.logDebug("NykaaRestClient", "Updating to preference - finalWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
                    }
                } else {
                    AppPreferences.saveApiWaitTime(context, 0);
                    AppPreferences.saveApiWaitTime(context, finalWaitTime);
                    Logger.logDebug("NykaaRestClient", "First time - Setting preference - finalWaitTime -> " + DateFormat.getDateTimeInstance().format(new Date(finalWaitTime)));
                }
            }
        }
        // For error 1003 with a response object that carries is_guest_enabled, the guest flag is
        // saved and the cached /basic/all entry is dropped so it is fetched again.
        if (error == 1003) {
            if (response.has("response") && response.opt("response") != null
                    && response.opt("response") instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) response.opt("response");
                if (jsonObject.has("is_guest_enabled")) {
                    int isGuestEnabled = jsonObject.optInt("is_guest_enabled", 0);
                    AppPreferences.setGuestUserFlag(context, isGuestEnabled);
                    NykaaRestClient instance = NykaaRestClient.getInstance(context);
                    HashMap<String, String> params = new HashMap<>();
                    String url = instance.buildUrl("/basic/all", params);
                    removeCacheEntry(url);
                }
            }
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        Logger.logVerbose("NykaaRestClient", "--- parseNetworkError ---");
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Declared outside the try so the parse-failure branch can report the raw text; it is
        // still null if decoding itself failed.
        String result = null;

        try {
            String gzip = response.headers.get("Content-Encoding");
            // Only an exact, case-sensitive "gzip" value triggers gunzipping; any other encoding
            // is read as UTF-8 text.
            if (gzip != null && gzip.equals("gzip")) {
                result = NKUtils.gunzipToString(response.data);
            } else {
                result = new String(response.data, "UTF-8");
            }

            if (shouldStoreCookies) {
                storeCookies(response);
            }

            Cache.Entry cacheEntry = null;
            // Without shouldCache the entry stays null, and Volley stores no cache entry for this
            // response.
            if (shouldCache) {
                cacheEntry = buildCacheEntry(response);
            }

            // A body that decodes as text but is not a JSON object throws JSONException, which the
            // branch below handles.
            return Response.success(new JSONObject(result), cacheEntry);

        } catch (UnsupportedEncodingException | JSONException e) {

            // Reports the failure to Firestore with the URL, params, status code, raw body, and
            // any x-request-id and x-varnish values; skipped when there is no context or URL.
            if (context != null && !TextUtils.isEmpty(url)) {
                String correlationId = null;
                if (response.headers.containsKey("x-request-id")) {
                    correlationId = response.headers.get("x-request-id");
                }

                String xVarnish = null;
                if (response.headers.containsKey("x-varnish")) {
                    xVarnish = response.headers.get("x-varnish");
                }

                FirestoreManager.getInstance(context).recordApiHealth(url, "", "", paramsString, response.statusCode, result, correlationId, xVarnish);
            }
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }


    /**
     * Removes an entry from the cache
     */
    public void removeCacheEntry(String url) {
        // Uses the cache of the shared request queue, keyed by the given URL.
        RequestManager.getInstance(context).getRequestQueue().getCache().remove(url);
    }

    protected void handleResponse(JSONObject response) {

        // Stops the sampling started in the constructor.
        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().stopSampling();
        }

        Logger.logVerbose("NykaaRestClient", response.toString());
        // The listener is called first, even for fail responses; error handling such as launching
        // screens runs after it returns.
        listener.onResponse(response);

        String status = response.optString("status", "");
        // The comparison ignores case; a missing status reads as empty and does not count as
        // failure.
        if (status.equalsIgnoreCase("fail")) {
            handleErrorResponse(response);
        }
    }

    /**
     * Expiry counts from the local clock, not from the server Date header, which is stored but not
     * used for expiry. For example, with now = 0 both softTtl and ttl become 10,800,000 ms.
     */
    public Cache.Entry buildCacheEntry(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        // Null when the server sends no ETag header.
        serverEtag = headers.get("ETag");

        // soft and hard expiry are both set to the same time
        final long cacheHitButRefreshed = 3 * 60 * 60 * 1000; // in 3 hours
        final long softExpire = now + cacheHitButRefreshed;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Set the Content Type of the request
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse succeeds only with a JSONObject.
        handleResponse((JSONObject) response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty raw body falls back to Volley's default, which encodes getParams;
        // getBytes() uses the platform default charset.
        if (requestBody != null && !requestBody.isEmpty()) {
            return requestBody.getBytes();
        } else {
            return super.getBody();
        }
    }

    @Override
    public String getBodyContentType() {
        // Null or empty falls back to Volley's form-encoded default content type.
        if (contentType != null && !contentType.isEmpty()) {
            return contentType;
        } else {
            return super.getBodyContentType();
        }
    }

    @Override
    public Map getHeaders() {

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("domain", "orbitaD");
        headers.put("Accept-Encoding", "gzip");
        headers.put("User-agent", "orbita-android:3.8.3");
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }

        // Flag requests made while the stored API wait time has not yet passed
        long storedApiPrioritizationWaitTime = AppPreferences.getApiWaitTime(context);
        if (storedApiPrioritizationWaitTime != 0 && storedApiPrioritizationWaitTime > System.currentTimeMillis()) {
            headers.put("visitor_wait", "true");
            headers.put("visitor-wait", "true");
            Logger.logVerbose("NykaaRestClient", "storedApiPrioritizationWaitTime in range - sending -> visitor = true -> " + DateFormat.getDateTimeInstance().format(new Date(storedApiPrioritizationWaitTime)));

        } else {
            Logger.logVerbose("NykaaRestClient", "Not sending storedApiPrioritizationWaitTime not in range -> " + DateFormat.getDateTimeInstance().format(new Date(storedApiPrioritizationWaitTime)));
        }

        try {
            Uri uri = Uri.parse(getUrl());
            // Only hosts equal to, or subdomains of, the listed domains get the app code, the auth
            // header and the security token.
            if (uri != null && uri.getHost() != null && (isHostInDomain(uri.getHost(), "orbita.example") || isHostInDomain(uri.getHost(), "orbita-men.example") || isHostInDomain(uri.getHost(), "orbita-dev.example"))) {
                headers.put("androidVCode", "18534");
                User.appendAuthenticationHeader(context, headers);

                // add token for whitelisted domains
                if (RemoteConfigHelper.isEnabled("sec_token")) {
                    String token = SecurityTokenStore.getAuthToken(context);
                    headers.put("f_token", token);
                    headers.put("f-token", token);
                    headers.put("f_d_id", SecurityTokenStore.getDeviceUuid(context));

                    if (TextUtils.isEmpty(token)) {
                        SecurityTokenStore.logTokenEvent("Empty Token " + getUrl());
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // On failure the stack trace is printed and the headers built so far are still
            // returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headers;
    }

    @Override
    protected Map getParams() {
        // Volley's default getBody encodes these when no raw body is set.
        return params;
    }

    /**
     * Lowercasing with Locale.ROOT keeps case out of the match, and the leading dot limits it to
     * real subdomains; for example, with domain b.org, host a.b.org matches but ab.org does not.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }
}
