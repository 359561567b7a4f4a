package com.fsn.nykaa.dishaDataSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.utils.OnClearFromRecentService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sales agents' app (Disha) opens this app for a store it serves; every screen this app leaves
 * hands its task and the store's cart status back to that app.
 */
@RunWith(RobolectricTestRunner.class)
public class DishaSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFixture.startServer();
        // The app's REST client keeps the first application it is given; each test has its own.
        Field client = NykaaRestClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"customer_id\":\"7001\",\"firstname\":\"Ravi\","
                + "\"mobile_number\":\"9811100022\",\"authentication_token\":\"store-tok\",\"nykaad_registration_status\":3}}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the app as Disha does, for the store it serves. */
    private ActivityController<SplashScreenActivity> openStoreFromDisha() {
        Intent fromDisha = new Intent(app, SplashScreenActivity.class)
                .putExtra("storeToken", "store-tok").putExtra("storeId", "7001").putExtra("agentId", "A-17")
                .putExtra("customerName", "Ravi Stores").putExtra("taskID", 42);
        return Robolectric.buildActivity(SplashScreenActivity.class, fromDisha).setup();
    }

    @Test
    public void storeOpenedFromDishaSyncsItsTaskAndCartStatusBack() throws Exception {
        ActivityController<SplashScreenActivity> splash = openStoreFromDisha();

        RecordedRequest details = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(details);
        // The store's details are asked for with the store token Disha handed over.
        String form = details.getBody().readUtf8();
        assertTrue(form, form.contains("customer_id=7001") && form.contains("token=store-tok"));
        assertTrue(NKUtils.isImpersonatedUser(app));

        splash.pause();

        Intent taskSync = null;
        Intent dataSync = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.fsn.nykaa.disha.ACTION_SEND_DATA".equals(sent.getAction())) taskSync = sent;
            if ("com.fsn.nykaa.superstore.DataSync".equals(sent.getAction())) dataSync = sent;
        }
        assertNotNull(taskSync);
        assertEquals(splash.get().getTaskId(), taskSync.getIntExtra("taskID", -1));
        assertNotNull(dataSync);
        JSONObject status = new JSONObject(dataSync.getStringExtra("com.fsn.nykaa.user.impersonation.status"));
        assertEquals(false, status.getBoolean("cartBuilt"));
        assertEquals("NotSet", status.getString("cartHealth"));
    }

    @Test
    public void storeSessionTellsDishaItEndsWhenTheAppIsSwipedFromRecents() throws Exception {
        ActivityController<SplashScreenActivity> splash = openStoreFromDisha();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), start.getComponent().getClassName());
        ServiceController<OnClearFromRecentService> session = Robolectric.buildService(OnClearFromRecentService.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(session.get()).getLastForegroundNotification());
        assertEquals("com.fsn.nykaa.superstore.ActiveState", lastBroadcast().getAction());

        session.get().onTaskRemoved(splash.get().getIntent());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.fsn.nykaa.superstore.InActiveState", sent.get(sent.size() - 2).getAction());
        assertEquals("com.fsn.nykaa.superstore.DataSync", lastBroadcast().getAction());
        assertTrue(shadowOf(session.get()).isStoppedBySelf());
        assertTrue(shadowOf(session.get()).isForegroundStopped());
        splash.pause().stop().destroy();
    }

    @Test
    public void storeWhoseDetailsAreRefusedIsToldWhyInsteadOfAWaitingSplash() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":\"fail\",\"error\":1200,\"message\":\"Store account is on hold\"}");
            }
        });
        ActivityController<SplashScreenActivity> splash = openStoreFromDisha();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));

        AccountFixture.waitUntil("the refusal is shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_description);
        assertEquals("Store account is on hold", message.getText().toString());
        splash.pause().stop().destroy();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }
}
