/*
 * Adapts Volley to OkHttp by running each Volley request as one synchronous OkHttp call and
 * handing the result back as a Volley HttpResponse. Each call first builds a client with the
 * request's own timeout and any debug interceptors that are set. When a remote-config flag is on,
 * it also adds a token refresh interceptor. It then copies both header maps and maps the Volley
 * method code and body onto an OkHttp request. The call runs through the Firebase Performance
 * wrapper, and the status, headers and a still-unread body stream are returned to Volley.
 */
package com.fsn.nykaa.api;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStack extends BaseHttpStack {
    /**
     * Kept only to pass to TokenRefreshInterceptor when the remote flag turns it on.
     */
    private Context context;
    public OkHttpStack(Context context) {
        this.context = context;
    }
    /**
     * Each of these is added to the client as a network interceptor only when it is non-null.
     */
    private StethoInterceptor stethoInterceptor;
    private ChuckerInterceptor chuckerInterceptor;

    @Override
    public HttpResponse executeRequest(final com.android.volley.Request<?> request, final Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // A fresh client is built on every call, so the timeouts apply to this Volley request
        // alone; for example, a 2500 ms request timeout limits connect, read and write to 2500 ms
        // each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int timeoutMs = request.getTimeoutMs();
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        if(stethoInterceptor != null) {
            builder.addNetworkInterceptor((Interceptor) stethoInterceptor);
        }

        if(chuckerInterceptor != null) {
            builder.addNetworkInterceptor(chuckerInterceptor);
        }

        // The flag is read on every request from the sec_token group with a default of false, so a
        // change applies from the next request. addInterceptor makes it an application
        // interceptor, which sees the final response and can send a second call.
        if(RemoteConfigHelper.getBooleanConfig("sec_token", "inspectorTokenRetry", false))
                builder.addInterceptor(new TokenRefreshInterceptor(context));

        OkHttpClient client = builder.build();

        Request.Builder okHttpRequestBuilder = new Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        // addHeader appends rather than replaces, so a name present in both Volley's headers and
        // additionalHeaders is sent twice.
        Map<String, String> headers = request.getHeaders();
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        // Throws IllegalStateException for a Volley method code it does not map.
        setRequestMethod(okHttpRequestBuilder, request);

        Request okHttpRequest = okHttpRequestBuilder.build();
        Call okHttpCall = client.newCall(okHttpRequest);
        // Runs the call synchronously, like Call.execute, while also recording network metrics for
        // Firebase Performance Monitoring.
        Response response = FirebasePerfOkHttpClient.execute(okHttpCall);
        int responseCode = response.code();

        ResponseBody body = response.body();
        // The stream is handed to Volley unread, so the response stays open until Volley consumes
        // it.
        InputStream bodyStream = (body == null) ? null : body.byteStream();
        // contentLength is -1 when the length is unknown, and the int cast passes that -1 through
        // unchanged.
        int bodySize = (body != null) ? (int) body.contentLength() : 0;
        List resHeaders = convertHeaders(response.headers());

        return new HttpResponse(responseCode, resHeaders, bodySize, bodyStream);
    }

    /**
     * Copies the OkHttp header pairs in order into Volley Header objects; a repeated name stays as
     * separate entries.
     */
    private List convertHeaders(Headers responseHeaders) {
        List<Header> headers = new ArrayList<>();
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i);
            final String value = responseHeaders.value(i);
            if (name != null) {
                headers.add(new Header(name, value));
            }
        }
        return headers;
    }

    /**
     * Returns null when the Volley request has no body, leaving each method case to decide what to
     * send; otherwise the bytes are tagged with the request's content type.
     */
    private static RequestBody buildRequestBody(com.android.volley.Request<?> volleyRequest) throws AuthFailureError {
        byte[] body = volleyRequest.getBody();
        if (body == null) {
            return null;
        } else {
            String ctype = volleyRequest.getBodyContentType();
            MediaType mediaType = MediaType.parse(ctype);
            return RequestBody.create(mediaType, body);
        }
    }
    private static void setRequestMethod(Request.Builder okHttpRequestBuilder, com.android.volley.Request<?> volleyRequest) throws AuthFailureError {
        // Add the proper http method.
        switch(volleyRequest.getMethod()) {
            case com.android.volley.Request.Method.GET:
                okHttpRequestBuilder.get();
                break;
            case com.android.volley.Request.Method.POST:
                RequestBody postRequestBody = buildRequestBody(volleyRequest);
                // OkHttp rejects a POST without a body, so a zero-length body with no media type
                // is sent instead.
                okHttpRequestBuilder.post(postRequestBody != null ? postRequestBody : RequestBody.create(null, new byte[0]));
                break;
            case com.android.volley.Request.Method.PUT:
                okHttpRequestBuilder.put(buildRequestBody(volleyRequest));
                break;
            case com.android.volley.Request.Method.PATCH:
                okHttpRequestBuilder.patch(buildRequestBody(volleyRequest));
                break;
            case com.android.volley.Request.Method.DELETE:
                okHttpRequestBuilder.delete(buildRequestBody(volleyRequest));
                break;
            case com.android.volley.Request.Method.HEAD:
                okHttpRequestBuilder.head();
                break;
            case com.android.volley.Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent with no body.
                okHttpRequestBuilder.method("OPTIONS", null);
                break;
            case com.android.volley.Request.Method.TRACE:
                okHttpRequestBuilder.method("TRACE", null);
                break;
            // -1 is Volley's deprecated GET-or-POST code: a non-null body makes it a POST,
            // otherwise the builder keeps its default GET.
            case -1:
                byte[] postBody = volleyRequest.getBody();
                if (postBody != null) {
                    okHttpRequestBuilder.post(RequestBody.create(MediaType.parse(volleyRequest.getBodyContentType()), postBody));
                }
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }
}
