/*
 * Runs the event tracker end to end against a local mock server: it starts the tracker with a test
 * lifecycle owner and providers, applies a remote config of 20-event batches, then pushes events
 * in groups of 20 and reads each posted batch. The one test walks four steps in order, each
 * relying on the database state the previous one left: an accepted batch, a rejected batch kept in
 * the database, a later batch carrying the kept events and emptying the database, and a rejected
 * batch still in flight when the app is paused. Helpers poll the database and failure log because
 * posting happens off the test thread.
 */
package com.evleno.tracker.retina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evleno.tracker.retina.api.RetinaEnvironment;
import com.evleno.tracker.retina.config.RetinaClientAppConfig;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper;
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity;
import com.evleno.tracker.retina.utils.RetinaApiCallFailure;
import com.evleno.tracker.retina.utils.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
 * The event tracker as a client app drives it: Retina.init with the app's lifecycle, events pushed
 * while the app is in the foreground, batches posted to the events server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetinaEventTrackingTest {

    private MockWebServer server;
    /** The app's lifecycle; its registry holds it only weakly. */
    private AppLifecycle appLifecycle;
    /**
     * Filled by the error logger, possibly from another thread; a copy-on-write list lets
     * awaitFailure iterate while entries are added without a ConcurrentModificationException.
     */
    private final List<RetinaApiCallFailure> apiFailures = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postsQueuedEventsAsOneBatchAndKeepsThemForRetryWhenThePostFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // WorkManager may be initialized only once per process; a second call throws
            // IllegalStateException, which is swallowed here.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // another test of this run started it
        }
        // Redirects the tracker's event posts to the mock server; being static, it stays set for
        // later tests in the same process.
        RetinaEnvironment.BASE_URL_IMPRESSION = server.url("/").toString();
        RetinaCommonConfig common = new RetinaCommonConfig();
        common.setAppVersion("3.1.0");
        common.setAppName("shop");
        common.setStore(Store.SUPER_STORE.getStoreType());
        LifecycleRegistry lifecycle = startTracker(app, new RetinaClientAppConfig(null, Store.SUPER_STORE, common));

        // 1. The first 20 events of a launch fill a batch, which is posted at once.
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));
        pushEvents(0, 20);
        // takeRequest waits up to 20 seconds and returns null on timeout, which the next assertion
        // turns into a clear failure.
        RecordedRequest first = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("no batch was posted", first);
        assertEquals("POST", first.getMethod());
        assertEquals("/v1/events/superstore", first.getPath());
        JSONObject body = new JSONObject(first.getBody().readUtf8());
        assertEquals("3.1.0", body.getJSONObject("common_fields").getString("app_version"));
        assertEquals("superstore", body.getJSONObject("common_fields").getString("nykaa_store"));
        assertEquals(names(0, 20), eventNames(body.getJSONArray("events")));
        JSONObject firstEvent = body.getJSONArray("events").getJSONObject(0);
        assertTrue(firstEvent.has("session_id"));
        // The first event of the session is numbered 1.
        assertEquals(1, firstEvent.getLong("session_event_id"));

        // 2. A failed post keeps the batch in the database, tagged with the failure status.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"error\":\"busy\"}"));
        pushEvents(20, 20);
        assertNotNull(server.takeRequest(20, TimeUnit.SECONDS));
        // The rejected post is handled on another thread, so the 20 rows appear some time after
        // the request arrives.
        List<RetinaSdkEntity> stored = awaitStoredEvents(20);
        List<String> storedNames = new ArrayList<>();
        for (RetinaSdkEntity row : stored) {
            JSONObject event = new JSONObject(row.getRetinaEventJson());
            storedNames.add(event.getString("event_name"));
            // Each stored event is flagged device_database true, and its row records the 503
            // status of the rejected post.
            assertTrue(event.getBoolean("device_database"));
            assertEquals(503, row.getApiFailStatusCode());
        }
        // Both lists are sorted so the check compares names only, not the order the rows come back
        // in.
        Collections.sort(storedNames);
        List<String> expected = names(20, 20);
        Collections.sort(expected);
        assertEquals(expected, storedNames);
        assertTrue("the failure was not reported", awaitFailure("503"));

        // 3. The next batch carries the stored events along; once the server accepts it they
        //    leave the database.
        server.enqueue(new MockResponse().setBody("{\"status\":\"200\"}"));
        // Events 40 to 59 fill the next batch; the 20 stored events, 20 to 39, must ride along in
        // the same post.
        pushEvents(40, 20);
        RecordedRequest third = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull(third);
        List<String> sent = eventNames(new JSONObject(third.getBody().readUtf8()).getJSONArray("events"));
        assertTrue(sent.containsAll(names(40, 20)));
        assertTrue(sent.containsAll(names(20, 20)));
        assertTrue("stored events were not deleted after the accepted retry", awaitStoredEvents(0).isEmpty());

        // 4. A batch still being posted when the app goes to the background is kept for retry
        //    once that post fails.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"error\":\"busy\"}").setHeadersDelay(1, TimeUnit.SECONDS));
        pushEvents(60, 20);
        assertNotNull(server.takeRequest(20, TimeUnit.SECONDS));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // When the delayed 503 finally arrives, the paused tracker must still put all 20 events
        // into the database.
        assertEquals(20, awaitStoredEvents(20).size());

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LifecycleRegistry startTracker(Application app, RetinaClientAppConfig config) throws Exception {
        TestProviders providers = new TestProviders();
        AppLifecycle owner = new AppLifecycle();
        appLifecycle = owner;
        // Init takes the application, the lifecycle owner, the config and the same provider object
        // in all four provider roles.
        Retina.Companion.init(app, owner, config,
                new Retina.RetinaResourceProviders(providers, providers, providers, providers));
        // The app's remote config: batches of 20 events, stored events sent only along with live
        // batches (no separate database timer).
        Retina.getInstance().updatedRetinaConfig(new JSONObject(
                "{\"batchCount\":20,\"batchTimeInSecond\":60,\"isDbProcessEnableViaSeparateTimer\":false}"));
        // The tracker registers for the lifecycle on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Resumed only after the idle above, so the tracker is already observing and sees the app
        // enter the foreground.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return owner.registry;
    }

    /**
     * A minimal lifecycle owner whose state the test moves by hand through its registry.
     */
    private static class AppLifecycle implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Names run from product_view_<from> to product_view_<from+count-1>, so each group of 20 is
     * distinct; hit_recorded_at is epoch seconds with a fractional part.
     */
    private static void pushEvents(int from, int count) throws Exception {
        for (int i = from; i < from + count; i++) {
            JSONObject event = new JSONObject();
            event.put("event_name", "product_view_" + i);
            event.put("event_type", "user");
            event.put("hit_recorded_at", System.currentTimeMillis() / 1000.0);
            Retina.getInstance().pushEvent(event);
        }
    }

    private static List<String> names(int from, int count) {
        List<String> names = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            names.add("product_view_" + i);
        }
        return names;
    }

    private static List<String> eventNames(JSONArray events) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            names.add(events.getJSONObject(i).getString("event_name"));
        }
        return names;
    }

    /**
     * Polls the database every 100 ms, up to 100 times (about 10 seconds), returning as soon as
     * the row count equals expected; on timeout it returns the last rows read so the caller's
     * assertion shows the actual count.
     */
    private static List<RetinaSdkEntity> awaitStoredEvents(int expected) throws Exception {
        List<RetinaSdkEntity> rows = Collections.emptyList();
        RetinaDbWrapper db = new RetinaDbWrapper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100; i++) {
            rows = db.getRowNotTriedUpToMaxRetry(100, 5);
            if (rows.size() == expected) {
                return rows;
            }
            Thread.sleep(100);
        }
        return rows;
    }

    /**
     * Scans the collected failures for the given HTTP status every 100 ms for about 5 seconds, and
     * returns false if none turns up.
     */
    private boolean awaitFailure(String status) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (RetinaApiCallFailure failure : apiFailures) {
                if (status.equals(failure.getHttpStatus())) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * One object serves in all four provider roles: fixed user ids, tracking enabled, no extra
     * interceptors, and API failures recorded in apiFailures.
     */
    private class TestProviders implements Retina.RetinaUserDataProviders, Retina.RetinaErrorLogListener,
            Retina.ClientTrackingStatusProvider, Retina.ClientInterceptorsProvider {
        @Override public String getAppInstanceId() { return "instance-1"; }
        @Override public String getCustomerId() { return "42"; }
        @Override public String getMcId() { return ""; }
        @Override public void triggerAbEventForANewRetinaSession() { }
        @Override public String getSessionId() { return ""; }
        @Override public String getDeviceAdvertisingId() { return ""; }
        @Override public boolean isRetinaSdkV2LogicEnable() { return true; }
        @Override public void retinaErrorLogger(Throwable exception) { }
        @Override public void retinaApiErrorLogger(RetinaApiCallFailure exception) { apiFailures.add(exception); }
        @Override public void retinaDroppedEventErrorLogger(Throwable exception) { }
        @Override public boolean isClientTrackingEnable() { return true; }
        @Override public List<Interceptor> getInterceptors() { return Collections.emptyList(); }
    }
}
