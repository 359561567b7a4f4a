/*
 * Gives the feature tests a URL builder and a shared API client that both point at one local mock
 * server, plus a helper that runs a suspend call to completion from Java.
 */
package com.fsn.nykaa.features;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fsn.nykaa.nykaa_networking.ApiClientHolder;
import com.fsn.nykaa.nykaa_networking.dto.NetworkParams;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The shared API client pointed at a server on this machine, and URL building on that server's
 * base, as the feature repositories get them from the app.
 */
public final class LocalGateway implements UrlParamsProvider {
    private final MockWebServer server;

    public LocalGateway(MockWebServer server, Context context) {
        this.server = server;
        // initClient is a static call, so each construction re-points the one shared client at
        // this server's root URL; each test builds a gateway before making any request.
        ApiClientHolder.initClient(new NetworkParams(server.url("/").toString(), new ArrayList<>(), null, 10, 10, 10), context);
    }

    @Override
    public Uri.Builder buildBaseUrl(String url, String baseUrlRequestTag) {
        // Resolves the path against the mock server and ignores the request tag, so every base-URL
        // choice lands on the same server.
        return Uri.parse(server.url(url).toString()).buildUpon();
    }

    /**
     * This method and the three below add nothing, so requests carry only what the repositories
     * set themselves.
     */
    @Override
    public void appendUserParams(HashMap parameters, SharedPreferences sharedPref) {
    }

    @Override
    public void appendFirebaseParams(String s, HashMap response) {
    }

    @Override
    public void appendHeaderParams(HashMap params, String baseUrlRequestTag) {
    }

    @Override
    public void appendCommonParams(HashMap parameters) {
    }

    /**
     * runBlocking holds the calling thread until the block finishes and returns its value; the
     * block gets a scope and the continuation a suspend call from Java needs.
     */
    public static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
