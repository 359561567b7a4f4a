/*
 * Sends plain OkHttp calls through NetworkInterceptor to a MockWebServer and inspects what
 * arrived. The interceptor reads the user preferences and the wait-time setting as each request
 * goes out. Each test therefore writes those values with commit before sending and sees the effect
 * on the very next request. The last test reads a gzipped answer back through the same client.
 */
package com.fsn.nykaa.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaanetwork.ApiPrioritizationPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSink;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** What the app's interceptor adds to each request of its Retrofit clients, and how it reads answers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInterceptorTest {

    /**
     * Started in setUp and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private SharedPreferences userPrefs;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        userPrefs = NKUtils.getUserPrefs(app);
        // as the app's Retrofit factory builds its client
        client = new OkHttpClient.Builder().addInterceptor(new NetworkInterceptor(app, userPrefs)).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one empty JSON answer so every send gets a response, closes that response, and
     * returns the request as the server saw it, waiting up to 5 seconds.
     */
    private RecordedRequest send(String path) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        client.newCall(new Request.Builder().url(server.url(path)).build()).execute().close();
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void requestsCarryTheShoppersGroupTheStoreDomainAndTheAppsHeaders() throws Exception {
        // commit rather than apply writes synchronously, so the interceptor sees the group id on
        // the next call.
        userPrefs.edit().putString("com.fsn.nykaa.model.objects.User.groupId", "14").commit();
        RecordedRequest request = send("/v1/offers?page=2");
        // Query parameters already on the URL survive alongside the ones the interceptor adds.
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        assertEquals("14", request.getRequestUrl().queryParameter("customer_group_id"));
        assertEquals("storeD", request.getRequestUrl().queryParameter("domain"));
        assertEquals("gzip", request.getHeader("Accept-Encoding"));
        assertEquals("store-android:3.8.3", request.getHeader("User-agent"));
        // the sign-in token goes only to the app's own hosts
        assertNull(request.getHeader("Authorization"));

        // The literal string null counts as no group, so the parameter is left off.
        userPrefs.edit().putString("com.fsn.nykaa.model.objects.User.groupId", "null").commit();
        assertNull(send("/v1/offers").getRequestUrl().queryParameter("customer_group_id"));
    }

    @Test
    public void aProShoppersRequestsAskForProPrices() throws Exception {
        userPrefs.edit().putString("com.fsn.nykaa.model.objects.User.proCustomer", "1").commit();
        // proCustomer 1 adds pro=true; 0 leaves the parameter off.
        assertEquals("true", send("/v1/products?id=7").getRequestUrl().queryParameter("pro"));

        userPrefs.edit().putString("com.fsn.nykaa.model.objects.User.proCustomer", "0").commit();
        assertNull(send("/v1/products?id=7").getRequestUrl().queryParameter("pro"));
    }

    @Test
    public void aVisitorAskedToWaitIsFlaggedUntilTheWaitEnds() throws Exception {
        // A wait time 60 seconds ahead flags requests with visitor-wait; one already in the past
        // stops the flag.
        ApiPrioritizationPrefs.setWaitTime(app, System.currentTimeMillis() + 60_000);
        assertEquals("true", send("/v1/home").getHeader("visitor-wait"));

        ApiPrioritizationPrefs.setWaitTime(app, System.currentTimeMillis() - 1);
        assertNull(send("/v1/home").getHeader("visitor-wait"));
    }

    @Test
    public void gzippedAnswersReachTheCallerInflated() throws Exception {
        Buffer zipped = new Buffer();
        // Closing the sink through try-with-resources writes the gzip trailer; without it the body
        // would be incomplete.
        try (okio.BufferedSink sink = Okio.buffer(new GzipSink(zipped))) {
            sink.writeUtf8("{\"offers\":[1,2]}");
        }
        // The Content-Encoding header tells the client that the body is gzip.
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "gzip").setBody(zipped));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/v1/offers")).build()).execute()) {
            // The body reads as the original text, so it was inflated before it reached the
            // caller.
            assertEquals("{\"offers\":[1,2]}", response.body().string());
        }
    }
}
