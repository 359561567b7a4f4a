/*
 * Adapts Volley's HTTP layer to OkHttp. Each executeRequest builds a fresh OkHttpClient with the
 * request's timeout, copies the request headers and the extra headers, and maps the Volley method
 * code and body onto an OkHttp request. It runs the call synchronously through the Firebase
 * Performance wrapper and turns the status, headers and body stream back into Volley's
 * HttpResponse.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.fsn.nykaa.api.TokenRefreshInterceptor;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class OkHttpStack extends com.android.volley.toolbox.BaseHttpStack {
    private StethoInterceptor stethoInterceptor = null;
    private ChuckerInterceptor chuckerInterceptor;

    private Context context;

    public OkHttpStack(Context context) {
        this.context=context;

    }



    /**
     * Keeps OkHttp's order and repeated names, so a header sent twice, like Set-Cookie, stays as
     * two Volley headers; entries with a null name are skipped.
     */
    private List headersToList(Headers headers) {
        List headerList = new ArrayList<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (name != null) {
                headerList.add(new com.android.volley.Header(name, value));
            }
        }
        return headerList;
    }

    private static RequestBody buildRequestBody(com.android.volley.Request request) throws com.android.volley.AuthFailureError {

       // A request without a body yields an empty body.
       byte[] body = request.getBody();
        if (body == null) {
            return RequestBody.create(null, new byte[0]);
        }
        else{

            // getBodyContentType supplies the media type, so the Content-Type header follows what
            // the Volley request declares.
            return RequestBody.create(
                    MediaType.parse(request.getBodyContentType()), body);
        }


    }

    // Method codes follow Volley's request method values
    private static void applyMethod(Request.Builder builder, com.android.volley.Request request) throws com.android.volley.AuthFailureError {
        switch (request.getMethod()) {
            case -1:
                // Ensure backwards compatibility.  Default to GET, but switch to
                // POST if the request has a body.
                byte[] postBody = request.getBody();
                // With no body the builder is left as it is, which OkHttp treats as GET.
                if (postBody != null) {
                    builder.post(
                            RequestBody.create(MediaType.parse(
                                    request.getBodyContentType()), postBody));
                }
                break;
            case 0:
                builder.get();
                break;
            case 4:
                builder.head();
                break;
            case 1:
                RequestBody postRequestBody = buildRequestBody(request);
                builder.post(postRequestBody != null ? postRequestBody : RequestBody.create(null, new byte[0]));
                break;
            case 2:
                builder.put(
                        buildRequestBody(request));
                break;
            case 3:
                builder.delete(
                        buildRequestBody(request));
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            case 7:
                builder.patch(
                        buildRequestBody(request));
                break;
            // Any other code, such as one set by a custom Request subclass, ends the call with
            // IllegalStateException before anything is sent.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public com.android.volley.toolbox.HttpResponse executeRequest(com.android.volley.Request request, Map additionalHeaders) throws IOException, com.android.volley.AuthFailureError {
        long timeoutMs = request.getTimeoutMs();



        // A new client is built for each request, so connection pools and interceptors are not
        // shared between calls.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The one Volley timeout applies to each phase on its own: with 2500 ms, connecting,
        // writing and each read may take up to 2500 ms apiece, so a whole call can run longer than
        // that.
        client.connectTimeout( timeoutMs , TimeUnit.MILLISECONDS);
        client.readTimeout(  timeoutMs, TimeUnit.MILLISECONDS);
       client.writeTimeout( timeoutMs, TimeUnit.MILLISECONDS);


        if(stethoInterceptor != null){
            client.addNetworkInterceptor(stethoInterceptor);
        }
        if(chuckerInterceptor != null){
            client.addNetworkInterceptor(chuckerInterceptor);
        }


        // Added as an application interceptor, so it sees the call once before redirects and
        // retries. It is present only while the remote-config flag is true, and false is the
        // default when the flag is absent.
        if(RemoteConfigHelper.getBooleanConfig("sec_token","inspectorTokenRetry",false)) {
            client.addInterceptor(new TokenRefreshInterceptor(context));
        }

        Request.Builder okHttpRequestBuilder = new Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        // addHeader keeps duplicates, so a name present in both maps is sent twice rather than
        // replaced by the additionalHeaders value.
        for (String headerName : headers.keySet()) {
            okHttpRequestBuilder.addHeader(headerName, headers.get(headerName));
        }
        for (Object headerName : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader((String) headerName, (String) additionalHeaders.get(headerName));
        }

        applyMethod(okHttpRequestBuilder, request);

        OkHttpClient client1=client.build();
        // Blocks on Volley's network thread while the Firebase wrapper records timing for the
        // call.
        Response response = FirebasePerfOkHttpClient.execute(client1.newCall(okHttpRequestBuilder.build()));
        int responseCode = response.code();

        ResponseBody responseBody = response.body();
        InputStream responseStream =
                responseBody == null ? null :responseBody.byteStream();
        // OkHttp reports -1 for an unknown length, and that value is passed on as is. The body
        // stream is not read or closed here; it belongs to the returned HttpResponse.
        int contentLength = (int) (responseBody != null ? responseBody.contentLength():0);
        return new com.android.volley.toolbox.HttpResponse(responseCode,

                    headersToList(response.headers()), contentLength, responseStream);
    }

}
