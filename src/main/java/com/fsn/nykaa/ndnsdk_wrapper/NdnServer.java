package com.fsn.nykaa.ndnsdk_wrapper;

import android.content.Context;
import android.net.Uri;

import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;

/**
 * Where the widget SDK reaches the page server: the app's API server (its API_BASE_URL setting)
 * under the widget path.
 */
public final class NdnServer {

    private NdnServer() {
    }

    public static String baseUrl(Context context) {
        return BaseUrlProvider.onServer(context, new Uri.Builder(), "/app-api/nd/").build().toString();
    }
}
