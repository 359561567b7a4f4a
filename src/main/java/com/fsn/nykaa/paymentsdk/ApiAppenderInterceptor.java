/*
 * OkHttp interceptor that adds remote-config parameters to each outgoing request: GET requests get
 * them in the query string and POST requests get them in the body. Parameters come from
 * RemoteConfigManager.getApiParams(), a map from a match string to a set of key/value pairs.
 * intercept rebuilds the request with the updated URL and body and passes it down the chain.
 */
package com.fsn.nykaa.paymentsdk;

import android.content.Context;

import com.fsn.networking.util.NetworkRequestUtils;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiAppenderInterceptor implements Interceptor {
    private Context mContext;

    public ApiAppenderInterceptor(Context mApplicationContext) {
        this.mContext = mApplicationContext;
    }

    private RequestBody addParamsToBody(Request request){

        RequestBody oldBody = request.body();
        String requestMethodType = request.method();
        // Matching runs against the request's string form, which contains the URL, not only
        // against the URL itself.
        String originalRequestUrl = request.toString();

        if("POST".equalsIgnoreCase(requestMethodType)){
            HashMap<String,String> additionalFieldHashMap = appendFirebaseParamsIfApplicable(originalRequestUrl);
            return NetworkRequestUtils.appendBodyParams(oldBody,requestMethodType,additionalFieldHashMap);
        }

        return oldBody;

    }

    /**
     * Only GET requests get the extra query parameters; other methods keep their URL unchanged.
     */
    private HttpUrl addParamsToQuery(Request request){
        HttpUrl oldHttpUrl = request.url();
        String requestMethodType = request.method();
        String originalRequestUrl = request.toString();

        if("GET".equalsIgnoreCase(requestMethodType)){
            HashMap<String,String> additionalFieldHashMap = appendFirebaseParamsIfApplicable(originalRequestUrl);
            return NetworkRequestUtils.appendQueryParams(oldHttpUrl,requestMethodType,additionalFieldHashMap);
        }

        return oldHttpUrl;
    }

    /**
     * Only the first config key found inside the URL contributes, in the map's iteration order. So
     * when a URL contains two configured keys, which one wins is not fixed. Returns an empty map
     * when nothing matches or the lookup throws.
     */
    private HashMap<String, String> appendFirebaseParamsIfApplicable(String url) {
        HashMap<String, String> params = new HashMap<String, String>();

        //Note - Add firebase params only for the first configured key found in the current URL.
        try {
            ConcurrentHashMap<String, HashMap<String, String>> mFirebaseParams = RemoteConfigManager.getApiParams();

            for (String key : mFirebaseParams.keySet()) {
                if (url.contains(key)) {
                    HashMap<String, String> firebaseParamsForSpecificApi = mFirebaseParams.get(key);
                    params.putAll(mFirebaseParams.get(key));
                    Logger.logVerbose("ClientInterceptor", "Appending params - " + firebaseParamsForSpecificApi.toString() + "  in URL " + url);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.logVerbose("ClientInterceptor", "appendFirebaseParamsIfApplicable() - " + url + e.getMessage());
        }
        return params;
    }

    /**
     * The URL and the body are computed from the original request, and each changes only for its
     * own method (GET or POST). Every other method is rebuilt with its URL and body unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl newUrl = addParamsToQuery(request);

        Request newRequest = request.newBuilder()
                .url(newUrl)
                .method(request.method(),addParamsToBody(request))
                .build();

        return chain.proceed(newRequest);
    }


}
