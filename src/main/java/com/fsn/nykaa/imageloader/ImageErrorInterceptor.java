/*
 * Passes each request on unchanged and, when the reply is not HTTP 200, reports it to Crashlytics
 * before returning it to the caller.
 */
package com.fsn.nykaa.imageloader;

import android.util.Log;

import com.fsn.nykaa.firebase.CrashlyticsLogger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImageErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Any code other than 200 counts, including 204 or 304, and the exception message carries
        // the request URL, or nothing if it is absent.
        if (response != null && response.code() != 200) {
            CrashlyticsLogger.setOptionalCustomKey("response", response.toString());
            CrashlyticsLogger.logWithPriority(Log.ERROR, "IMAGE_LOAD_ERROR", response.message());
            CrashlyticsLogger.recordException((new Exception("Image url -" + (request != null && request.url() != null ? request.url().toString() : ""))));
        }
        return response;
    }
}
