package com.fsn.nykaa.nykaanetwork;

import android.content.Context;

import com.chuckerteam.chucker.api.b;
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

import okhttp3.B;
import okhttp3.C;
import okhttp3.D;
import okhttp3.E;
import okhttp3.u;
import okhttp3.x;
import okhttp3.z;

/**
 * Each call builds its client from scratch, so the timeout and interceptors are chosen per
 * request.
 */
public class OkHttpStack extends com.android.volley.toolbox.a {
    private StethoInterceptor stethoInterceptor = null;
    private b chuckerInterceptor;

    private Context context;

    public OkHttpStack(Context context) {
        this.context=context;

    }



    /**
     * Headers with a null name are dropped.
     */
    private List headersToList(u headers) {
        List headerList = new ArrayList<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.c(i);
            String value = headers.g(i);
            if (name != null) {
                headerList.add(new com.android.volley.e(name, value));
            }
        }
        return headerList;
    }

    private static C buildRequestBody(com.android.volley.i request) {

       // A request without a body yields null rather than an empty body.
       byte[] body = request.k();
        if (body == null) {
            return null;
        }
        else{

            return C.e(
                    x.g(request.l()), body);
        }


    }

    // Method codes follow Volley's request method values
    private static void applyMethod(B.a builder, com.android.volley.i request) {
        switch (request.p()) {
            case -1:
                // Ensure backwards compatibility.  Default to GET, but switch to
                // POST if the request has a body.
                byte[] postBody = request.k();
                if (postBody != null) {
                    builder.k(
                            C.e(x.g(
                                    request.l()), postBody));
                }
                break;
            case 0:
                builder.e();
                break;
            case 4:
                builder.f();
                break;
            case 1:
                builder.k(
                        buildRequestBody(request));
                break;
            case 2:
                builder.l(
                        buildRequestBody(request));
                break;
            case 3:
                builder.d(
                        buildRequestBody(request));
                break;
            case 5:
                builder.i("OPTIONS", null);
                break;
            case 6:
                builder.i("TRACE", null);
                break;
            case 7:
                builder.j(
                        buildRequestBody(request));
                break;
            // Any code outside -1 to 7 is rejected.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public com.android.volley.toolbox.f a(com.android.volley.i request, Map additionalHeaders) throws IOException {
        // The request's own timeout, in milliseconds, is applied to all three timeout settings.
        long timeoutMs = request.y();



        z.a client = new z.a();
        client.e( timeoutMs , TimeUnit.MILLISECONDS);
        client.J(  timeoutMs, TimeUnit.MILLISECONDS);
       client.K( timeoutMs, TimeUnit.MILLISECONDS);


        if(stethoInterceptor != null){
            client.b(stethoInterceptor);
        }
        if(chuckerInterceptor != null){
            client.b(chuckerInterceptor);
        }


        // The flag is read on every request, so a remote-config change applies from the next call.
        if(RemoteConfigHelper.getBooleanConfig("sec_token","inspectorTokenRetry",false)) {
            client.a(new TokenRefreshInterceptor(context));
        }

        B.a okHttpRequestBuilder = new B.a();
        okHttpRequestBuilder.o(request.A());
        // Request headers are added first, then additionalHeaders. The latter must hold String
        // keys and values, or the cast fails.
        Map<String, String> headers = request.o();
        for (String headerName : headers.keySet()) {
            okHttpRequestBuilder.a(headerName, headers.get(headerName));
        }
        for (Object headerName : additionalHeaders.keySet()) {
            okHttpRequestBuilder.a((String) headerName, (String) additionalHeaders.get(headerName));
        }

        applyMethod(okHttpRequestBuilder, request);

        z client1=client.c();
        D response = FirebasePerfOkHttpClient.execute(client1.b(okHttpRequestBuilder.b()));
        int responseCode = response.i();

        E responseBody = response.a();
        InputStream responseStream =
                responseBody == null ? null :responseBody.byteStream();
        // An unknown length comes through as -1 and a missing body as 0. Lengths above
        // Integer.MAX_VALUE do not fit the int cast.
        int contentLength = (int) (responseBody != null ? responseBody.contentLength():0);
        return new com.android.volley.toolbox.f(responseCode,

                    headersToList(response.y()), contentLength, responseStream);
    }

}
