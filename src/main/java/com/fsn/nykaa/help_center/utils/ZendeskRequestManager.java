/*
 * Holds one shared instance that turns a path and query parameters into a help desk URL and
 * enqueues a ZendeskRequest on the app's shared Volley queue. The same ApiResponseHandler serves
 * as both success and error listener. The header string is both the request tag and the
 * requestType that selects the body and headers. The Context passed on the first getInstance call
 * is the one kept.
 */
package com.fsn.nykaa.help_center.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fsn.nykaa.api.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class ZendeskRequestManager {

    private final Context context;
    private final RequestQueue requestQueue;
    private static ZendeskRequestManager instance;

    private ZendeskRequestManager(Context context) {
        this.context = context;
        // Reuses the queue from RequestManager instead of creating a separate one.
        requestQueue = RequestManager.getInstance(context).getRequestQueue();
    }

    public static synchronized ZendeskRequestManager getInstance(Context context) {
        if (instance == null)
            instance = new ZendeskRequestManager(context);
        return instance;
    }

    /**
     * The help desk's API root: the HELPDESK_BASE_URL meta-data of the manifest when set (e.g.
     * "http://127.0.0.1:8080/api/v2"), else the hosted help desk.
     */
    private String helpdeskBaseUrl() {
        try {
            // The meta-data is read on every request, so the base URL can differ per build without
            // code changes.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.getString("HELPDESK_BASE_URL") != null) {
                return metaData.getString("HELPDESK_BASE_URL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the hosted help desk
        }
        return "https://helpdesk.example/api/v2";
    }

    public void sendRequest(int method, String path, HashMap<String, String> params, ApiResponseHandler responseHandler,
                            String header, String requestBody) {
        Uri.Builder uri = new Uri.Builder();
        Uri server = Uri.parse(helpdeskBaseUrl());
        uri.scheme(server.getScheme())
                .encodedAuthority(server.getEncodedAuthority() + server.getEncodedPath())
                .encodedPath(path);

        if (params != null) {
            // Each entry becomes an encoded query parameter; null params adds none.
            for (Map.Entry<String, String> entry : params.entrySet())
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        Request zendeskRequest = new ZendeskRequest(context, method, uri.build().toString(), responseHandler, responseHandler,
                header, requestBody);
        // Tagging with the header lets requests of one kind be matched by tag, e.g. with
        // RequestQueue.cancelAll.
        zendeskRequest.setTag(header);
        // Long timeout, no retries
        zendeskRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                0,
                1.0F)
        );
        // With a 100,000 ms timeout and zero retries, a slow call is never resent and waits up to
        // 100 seconds before failing.
        requestQueue.add(zendeskRequest);
    }

}
