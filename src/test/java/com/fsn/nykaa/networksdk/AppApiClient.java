package com.fsn.nykaa.networksdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.fsn.nykaa.StartThreadsWait;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Points the app's API client at a local server. The application builds the client on a thread of
 * its own as it starts (NykaaApplication.initNetworkSdk, on the API_BASE_URL setting): once the
 * setting names the local server, a build still running is let finish before the client is built
 * again here, so that it cannot replace this one.
 */
public final class AppApiClient {
    private AppApiClient() {
    }

    public static void pointAt(Application app, MockWebServer server) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("API_BASE_URL", "http://127.0.0.1:" + server.getPort());
        StartThreadsWait.await();
        AppNetworkUtil.INSTANCE.initNetwork(app);
    }
}
