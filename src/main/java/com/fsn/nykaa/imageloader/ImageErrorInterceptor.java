package com.fsn.nykaa.imageloader;

import android.util.Log;

import com.fsn.nykaa.firebase.CrashlyticsLogger;

import okhttp3.B;
import okhttp3.D;
import okhttp3.w;

public class ImageErrorInterceptor implements w {
    @Override
    public D intercept(w.a chain) {
        B request = chain.a();
        D response = chain.b(request);
        // Any status other than 200 is reported, including other 2xx codes. The response passes
        // through unchanged either way.
        if (response != null && response.i() != 200) {
            CrashlyticsLogger.setOptionalCustomKey("response", response.toString());
            CrashlyticsLogger.logWithPriority(Log.ERROR, "IMAGE_LOAD_ERROR", response.B());
            // When the request or its URL is absent, the message ends with an empty URL.
            CrashlyticsLogger.recordException((new Exception("Image url -" + (request != null && request.k() != null ? request.k().toString() : ""))));
        }
        return response;
    }
}
