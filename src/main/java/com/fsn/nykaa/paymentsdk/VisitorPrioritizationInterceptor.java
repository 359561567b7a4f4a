package com.fsn.nykaa.paymentsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fsn.nykaa.NKUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Visitor prioritisation for the payments library's calls: when the app's block rules hold an
 * answer for a request's URL, that answer is returned in place of calling the server (HTTP 200,
 * code -100 in the body); otherwise the request goes on unchanged.
 */
public class VisitorPrioritizationInterceptor implements Interceptor {

    private final Context context;

    public VisitorPrioritizationInterceptor(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        JSONObject blockResponse = NKUtils.getFireStoreBlockResponse(context, request.url().toString());
        if (blockResponse == null) {
            return chain.proceed(request);
        }
        try {
            blockResponse.put("code", -100);
        } catch (JSONException ignored) {
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message(blockResponse.optString("message"))
                .body(ResponseBody.create(blockResponse.toString(), MediaType.get("application/json")))
                .build();
    }
}
