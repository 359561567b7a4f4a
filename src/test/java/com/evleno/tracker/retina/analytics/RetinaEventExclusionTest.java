/*
 * Builds an event pusher directly, without Retina.init, feeds it a remote config with exclusion
 * rules and then events, and reads the batch posted to a mock server to see which events survived.
 * Three tests use the V2 pusher and one the older pusher; two check that a later config without
 * rules lifts an earlier exclusion. Each expected batch is 20 events, matching batchCount, and the
 * tests keep running the main looper while they wait for the post.
 */
package com.evleno.tracker.retina.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.api.RetinaEnvironment;
import com.evleno.tracker.retina.config.RetinaClientAppConfig;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.utils.RetinaApiCallFailure;
import com.evleno.tracker.retina.utils.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Exclusion rules from the remote config: an event named by a rule is dropped, or only when its
 * attributes match the rule's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetinaEventExclusionTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The app with WorkManager started and the tracker's events posted to the test server. */
    private Application appPostingToTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // WorkManager may be initialized only once per process, so the repeat call's
            // IllegalStateException is swallowed.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // another test of this run started it
        }
        // Static, so it also redirects posts for other tests in this process; each test sets it to
        // its own server's address.
        RetinaEnvironment.BASE_URL_IMPRESSION = server.url("/").toString();
        return app;
    }

    @Test
    public void eventsMatchingAnExclusionRuleAreNotSent() throws Exception {
        Application app = appPostingToTheServer();
        Providers providers = new Providers();
        // Built for the fashion store, which the path check below expects as /v1/events/fashion.
        RetinaEventPusherV2 pusher = new RetinaEventPusherV2(app,
                new RetinaClientAppConfig(null, Store.FASHION, new RetinaCommonConfig()),
                new Retina.RetinaResourceProviders(providers, providers, providers, providers));
        // Two rules: debug_ping is excluded outright, while page_view is excluded only when its
        // page attribute matches Internal.
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20,\"isDbProcessEnableViaSeparateTimer\":false,"
                + "\"blacklistEvents\":[{\"eventName\":\"debug_ping\"},"
                + "{\"eventName\":\"page_view\",\"attributesList\":[{\"attributes\":[{\"key\":\"page\",\"value\":\"Internal\"}]}]}]}"));
        pusher.didAppResume();
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));

        pusher.didReceiveEvent(event("debug_ping", "home"));
        // The page here is lowercase internal against the rule's Internal; of 22 events pushed,
        // the batch must hold 20 home pages, which holds only if this event is dropped as well.
        pusher.didReceiveEvent(event("page_view", "internal"));
        for (int i = 0; i < 20; i++) {
            // Alternating page_view and add_to_cart with page home: these match neither rule, so
            // they make up exactly one 20-event batch.
            pusher.didReceiveEvent(event(i % 2 == 0 ? "page_view" : "add_to_cart", "home"));
        }

        // the app's main thread runs meanwhile, as it does on a phone
        RecordedRequest request = null;
        // Up to 200 rounds of idling the main looper and waiting 100 ms, about 20 seconds, until
        // the first post arrives.
        for (int i = 0; i < 200 && request == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        assertEquals("/v1/events/fashion", request.getPath());
        JSONArray events = new JSONObject(request.getBody().readUtf8()).getJSONArray("events");
        assertEquals(20, events.length());
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            assertFalse("debug_ping".equals(events.getJSONObject(i).getString("event_name")));
            pages.add(events.getJSONObject(i).getString("page"));
        }
        // All 20 posted events carry page home, so neither excluded event took a place in the
        // batch.
        assertTrue(Collections.frequency(pages, "home") == 20);
        pusher.onClearRetinaDisposable();
    }

    @Test
    public void ruleForAVersionRangeKeepsEventsOfAnOlderVersion() throws Exception {
        Application app = appPostingToTheServer();
        RetinaCommonConfig common = new RetinaCommonConfig();
        // 5.2.0 is below the rule's 6.0.0 lower bound, so the page_view rule does not apply and
        // all 20 events are sent.
        common.setAppVersion("5.2.0");
        Providers providers = new Providers();
        RetinaEventPusherV2 pusher = new RetinaEventPusherV2(app,
                new RetinaClientAppConfig(null, Store.FASHION, common),
                new Retina.RetinaResourceProviders(providers, providers, providers, providers));
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20,\"isDbProcessEnableViaSeparateTimer\":false,"
                + "\"blacklistEvents\":[{\"eventName\":\"page_view\",\"appVersionConditions\":"
                + "{\"greaterThanEqualTo\":\"6.0.0\",\"lessThanEqualTo\":\"7.0.0\"}}]}"));
        pusher.didAppResume();
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));

        for (int i = 0; i < 20; i++) {
            pusher.didReceiveEvent(event("page_view", "home"));
        }

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        assertEquals(20, new JSONObject(request.getBody().readUtf8()).getJSONArray("events").length());
        pusher.onClearRetinaDisposable();
    }

    @Test
    public void anEventANewerConfigNoLongerExcludesIsSentAgain() throws Exception {
        Application app = appPostingToTheServer();
        Providers providers = new Providers();
        // The older pusher, resumed before it gets any config, unlike the V2 tests.
        RetinaEventPusher pusher = new RetinaEventPusher(app,
                new RetinaClientAppConfig(null, Store.FASHION, new RetinaCommonConfig()),
                new Retina.RetinaResourceProviders(providers, providers, providers, providers));
        pusher.didAppResume();
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20,\"blacklistEvents\":[{\"eventName\":\"debug_ping\"}]}"));
        // This config has no blacklistEvents, so it must replace the earlier rules rather than add
        // to them.
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));

        for (int i = 0; i < 20; i++) {
            pusher.didReceiveEvent(event("debug_ping", "home"));
        }

        // A null request means no batch came within about 10 seconds, meaning the debug_ping
        // events were still dropped.
        RecordedRequest request = firstRequest();
        assertNotNull("the event stayed excluded", request);
        assertEquals(20, new JSONObject(request.getBody().readUtf8()).getJSONArray("events").length());
        pusher.onClearRetinaDisposable();
    }

    @Test
    public void anEventANewerConfigNoLongerExcludesIsSentAgainByTheV2Pusher() throws Exception {
        Application app = appPostingToTheServer();
        Providers providers = new Providers();
        RetinaEventPusherV2 pusher = new RetinaEventPusherV2(app,
                new RetinaClientAppConfig(null, Store.FASHION, new RetinaCommonConfig()),
                new Retina.RetinaResourceProviders(providers, providers, providers, providers));
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20,\"isDbProcessEnableViaSeparateTimer\":false,"
                + "\"blacklistEvents\":[{\"eventName\":\"debug_ping\"}]}"));
        // The same replacement check for the V2 pusher, with both configs applied before resume.
        pusher.didReceiveRetinaConfig(new JSONObject("{\"batchCount\":20,\"isDbProcessEnableViaSeparateTimer\":false}"));
        pusher.didAppResume();
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));

        for (int i = 0; i < 20; i++) {
            pusher.didReceiveEvent(event("debug_ping", "home"));
        }

        RecordedRequest request = firstRequest();
        assertNotNull("the event stayed excluded", request);
        assertEquals(20, new JSONObject(request.getBody().readUtf8()).getJSONArray("events").length());
        pusher.onClearRetinaDisposable();
    }

    /** The first post to the test server, while the app's main thread runs. */
    private RecordedRequest firstRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 100 && request == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    /**
     * Each event carries a name, a page attribute the exclusion rules can match, and
     * hit_recorded_at in epoch seconds.
     */
    private static JSONObject event(String name, String page) throws Exception {
        return new JSONObject().put("event_name", name).put("page", page)
                .put("hit_recorded_at", System.currentTimeMillis() / 1000.0);
    }

    /**
     * Empty ids, no interceptors and no-op loggers; unlike the other test's providers it overrides
     * neither isClientTrackingEnable nor isRetinaSdkV2LogicEnable, so those come from the
     * interfaces themselves.
     */
    private static class Providers implements Retina.RetinaUserDataProviders, Retina.RetinaErrorLogListener,
            Retina.ClientTrackingStatusProvider, Retina.ClientInterceptorsProvider {
        @Override public String getAppInstanceId() { return ""; }
        @Override public String getCustomerId() { return ""; }
        @Override public String getMcId() { return ""; }
        @Override public void triggerAbEventForANewRetinaSession() { }
        @Override public String getSessionId() { return ""; }
        @Override public String getDeviceAdvertisingId() { return ""; }
        @Override public void retinaErrorLogger(Throwable exception) { }
        @Override public void retinaApiErrorLogger(RetinaApiCallFailure exception) { }
        @Override public void retinaDroppedEventErrorLogger(Throwable exception) { }
        @Override public List<Interceptor> getInterceptors() { return Collections.emptyList(); }
    }
}
