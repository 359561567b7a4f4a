/*
 * Rewrites each request that passes through before it goes out. Common parameters built from
 * stored network preferences and this app's package info are passed to the url and body helpers.
 * Encoding, user agent and content type headers are then set, plus version code and auth headers
 * for two host suffixes. The parameter map is built once and cached, so later requests reuse the
 * values read at that time. After the call proceeds, a response marked gzip is unpacked in memory
 * and returned with a plain-text body in place of the compressed one.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import com.fsn.networking.util.NetworkRequestUtils;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/*
 * Intercepts the request that is about to be sent by retrofit. Appends common params and headers, and decompresses gzip encoded responses.
 */
public class RequestHeaderInterceptor implements Interceptor {
    private final String acceptEncodingHeader = "Accept-Encoding";
    private final String gzipEncoding = "gzip";
    private final String contentTypeHeader = "Content-Type";
    private final String jsonContentType = "application/json; charset=UTF-8";
    private final String vCodeHeader = "androidVCode";
    private final String authorizationHeader = "Authorization";
    private final String userAgentHeader = "User-agent";
    private final String contentEncodingHeader = "Content-Encoding";
    private final String proFlag = "pro";
    /**
     * Kept so buildCommonParams can look up this app's package info for paySdkVersion.
     */
    private Context context;
    /**
     * Cache of common params; null or empty means it must be rebuilt, which buildCommonParams
     * checks on every call.
     */
    private HashMap commonParams;
    /**
     * Source of the pro flag, app version, domain, gzip switch, user agent and both auth tokens.
     */
    private NetworkParametersPreferences storage;

    public RequestHeaderInterceptor(Context ctx) {
        this.context = ctx;
        this.storage = new NetworkParametersPreferences(ctx);
        // Starts empty so that the first buildCommonParams call fills it.
        commonParams = new HashMap();
    }

    /*
    * Add common params  to request body
    *  */
    private RequestBody applyCommonParams(final RequestBody body,
                                          final String method) {
        // Uses the same cached map instance as the url step, so body and url see identical values.
        return NetworkRequestUtils.addParamsToBody(body, method, buildCommonParams());
    }

    /*
    * Add common params to the url of request
    *  */
    private HttpUrl applyCommonParamsToUrl(final HttpUrl url,
                                           final String method) {
        return NetworkRequestUtils.addParamsToUrl(url, method, buildCommonParams());
    }

    /*
    * Decompresses gzip encoded response
    *  */
    private String gunzip(byte gzipped[]) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipped);
        GZIPInputStream gzis = new GZIPInputStream(bais);
        InputStreamReader reader = new InputStreamReader(gzis, "UTF-8");
        BufferedReader in = new BufferedReader(reader);
        String read;
        StringBuilder sb = new StringBuilder();
        // readLine strips line terminators, so a multi-line body comes back joined into one line,
        // e.g. "a\nb" becomes "ab".
        while ((read = in.readLine()) != null) {
            sb.append(read);
        }
        // Closing the reader also closes the streams it wraps; the two later close calls then have
        // nothing left to do.
        in.close();
        gzis.close();
        bais.close();
        return sb.toString();
    }

    /**
     * synchronized so two requests running at once cannot both build and replace the map.
     */
    private synchronized HashMap buildCommonParams() {
        // Builds only when the cache is missing or empty; once filled, later changes in storage
        // such as pro status or domain are not picked up.
        if (null == commonParams || 0 >= commonParams.size()) {
            commonParams = new HashMap();
            // Non-pro users get no pro key at all rather than a "false" value.
            if (storage.isProUser()) {
                commonParams.put(proFlag, "true");
            }
            commonParams.put("appVersion", storage.getAppVersionCode());
            commonParams.put("deviceType", "ANDROID");
            commonParams.put("domain", storage.getAppDomain());
            PackageInfo pInfo = null;
            // If the package lookup fails, the exception is dropped and paySdkVersion is sent as
            // an empty string.
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.toString();
            }
            String version = pInfo != null ? pInfo.versionName : "";
            commonParams.put("paySdkVersion", version);
        }
        return commonParams;
    }

    //add headers for gzip response encoding, user agent if present, content type and, for own hosts, version code and auth token.
    private void addAuthHeaders(final Request.Builder builder, Request request) {
        // Asks for gzip only when storage enables it; a reply marked gzip is unpacked in
        // intercept.
        if (storage.isGzipEnabled()) {
            builder.addHeader(acceptEncodingHeader, gzipEncoding);
        }
        if (!TextUtils.isEmpty(storage.getUserAgent())) {
            builder.addHeader(userAgentHeader, storage.getUserAgent());

        }
        // Added for every request, whatever its method or body.
        builder.addHeader(contentTypeHeader, jsonContentType);
        // Any exception here, such as a null authority making endsWith throw, is swallowed;
        // headers added above stay and the request goes on without version and auth headers.
        try {
            URI uri = request.url().uri();
            // Matches by suffix, so api.shop.example qualifies while shop.example.org does not.
            if (uri.getAuthority().endsWith("shop.example") || uri.getAuthority().endsWith("apparel.example")) {
                builder.addHeader(vCodeHeader, storage.getAppVersionCode());
                String token = storage.getUserAuthToken();
                String bfToken = storage.getGuestUserAuthToken();
                // A signed-in token wins over the guest token, and with neither no Authorization
                // header is sent; URL encoding turns "a b" into "token a+b".
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader(authorizationHeader, "token " + URLEncoder.encode(token, "UTF-8"));
                } else if (!TextUtils.isEmpty(bfToken)) {
                    builder.addHeader(authorizationHeader, "token " + URLEncoder.encode(bfToken, "UTF-8"));
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();
        HttpUrl url = applyCommonParamsToUrl(request.url(), request.method());
        Request.Builder builder = request.newBuilder().url(url).method(request.method(), applyCommonParams
                (request.body(), request.method()));
        // Header rules read the original request's url, not the rewritten one built above.
        addAuthHeaders(builder, request);
        response = chain.proceed(builder.build());
        if (null != response && null != response.body()) {
            Headers headers = response.headers().newBuilder().build();
            String encoding = headers.get(contentEncodingHeader);
            // Only an exact lowercase "gzip" is unpacked; values such as "GZIP" or "gzip, br" pass
            // through untouched.
            if (!TextUtils.isEmpty(encoding) && encoding.equals(gzipEncoding)) {
                // Long.MAX_VALUE lets peekBody buffer the whole body, so a large reply is held in
                // memory as bytes and again as text.
                byte[] bytes = response.peekBody(Long.MAX_VALUE).bytes();
                String deGzippedMessage = gunzip(bytes);
                // The new body keeps the original content type, and the header copy taken above is
                // reused as is.
                response = response.newBuilder().headers(headers).body(ResponseBody.create(response.body().contentType(), deGzippedMessage)).build();
            }
        }
        return response;
    }
}
