/*
 * Drives a push-open intent through the deeplink screen, builds the landing page screen from the
 * intent it started, and waits for that page's widgets to appear. A MockWebServer stands in for
 * the app API. Its dispatcher records every inventory-data request and answers each with the fixed
 * two-tile page, and any other path gets a 404. The test thread polls the view tree until the
 * second tile's title is shown, then checks which page type and page data the screen asked the
 * server for. setUp has to run before the screens are built, because the API client and the
 * signed-in user are prepared there.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push naming a landing page opens the native landing page, which loads that page's widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLandingPageTest {

    /**
     * A one-widget page: a two-column text grid whose two children carry the titles the test later
     * looks for on screen.
     */
    private static final String PAGE = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-text\",\"inventory_page_type\":\"native-landing-page\",\"widget_data\":"
            + "{\"wtype\":\"TextGrid\",\"wid\":\"w-text\",\"parameters\":{\"no_of_cols\":\"2\"},\"children\":["
            + "{\"wid\":\"t1\",\"wtype\":\"Text\",\"positionInParent\":1,\"parameters\":{\"title\":\"Sunscreens\",\"tile_id\":\"t1\"}},"
            + "{\"wid\":\"t2\",\"wtype\":\"Text\",\"positionInParent\":2,\"parameters\":{\"title\":\"Lip balms\",\"tile_id\":\"t2\"}}]}}"
            + "]}}";

    private MockWebServer server;
    private Application app;
    /**
     * Filled on MockWebServer's own thread and read on the test thread, so every access holds its
     * lock.
     */
    private final List<RecordedRequest> pageRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix because the page id and query string follow it in the path.
                if (request.getPath().startsWith("/app-api/nd/inventory/data/json/")) {
                    synchronized (pageRequests) {
                        pageRequests.add(request);
                    }
                    return new MockResponse().setBody(PAGE);
                }
                // Other calls the screens make get a 404 at once, so the dispatcher answers every
                // request it is handed.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Only after start(), since the server has no port until then.
        AppApiClient.pointAt(app, server);
        User.setUpInstance(app, new JSONObject()
                .put("customer_id", "501").put("firstname", "Asha").put("mobile_number", "9000000001")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pushForALandingPageOpensItAndShowsItsWidgets() throws Exception {
        Intent push = new Intent("com.parse.push.intent.OPEN")
                .putExtra("com.parse.Data", new JSONObject()
                        .put("alert", "Summer is here")
                        .put("extra", new JSONObject().put("type", "nlp").put("pagedata", "summer-sale")).toString());
        Activity notification = Robolectric.buildActivity(DeeplinkNotificationActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent landing = null;
        // Drains every started intent and keeps the last one aimed at the landing page screen,
        // because a push can start more than one screen.
        for (Intent next; (next = shadowOf(notification).getNextStartedActivity()) != null; ) {
            if (NativeLandingPageActivity.class.getName().equals(next.getComponent().getClassName())) landing = next;
        }
        assertNotNull("landing page not opened", landing);

        NativeLandingPageActivity page = Robolectric.buildActivity(NativeLandingPageActivity.class, landing).setup().get();
        List<String> shown = new ArrayList<>();
        // Widgets load over the network off the main thread. Each round advances the main looper
        // by 100ms and also sleeps 100ms of real time. After 50 rounds (about 5 seconds) the
        // assert below fails and reports the text shown so far.
        for (int i = 0; i < 50 && !shown.contains("Lip balms"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = visibleText(page.getWindow().getDecorView());
        }

        assertTrue(shown.toString(), shown.contains("Lip balms"));
        Touch.shownText(page.getWindow().getDecorView(), "Sunscreens");
        Touch.shownText(page.getWindow().getDecorView(), "Lip balms");
        Uri asked;
        synchronized (pageRequests) {
            // Once the tile is shown, a page request has been served, so element 0 exists.
            // Uri.parse keeps the query string of the recorded path.
            asked = Uri.parse(pageRequests.get(0).getPath());
        }
        assertEquals("native-landing-page", asked.getQueryParameter("page_type"));
        assertEquals("summer-sale", asked.getQueryParameter("page_data"));
    }

    private static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out so the list holds only what a user would read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
