package com.fsn.nykaa.help_center.views.activities;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.SupportCenterActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The help centre of a signed-in user: the help desk token from the shop's server, then the FAQ
 * categories and the user's latest ticket from the help desk, and a category opening its support
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {
    private MockWebServer server;
    private Application app;
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("HELPDESK_BASE_URL", "http://127.0.0.1:" + server.getPort() + "/api/v2");
        AccountFixture.signIn(app, 3);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                switch (path) {
                    case "/app-api/index.php/user/get_jwt_token":
                        return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"token\":\"jwt-77\",\"title_help\":\"Still need help?\","
                                + "\"cache_time\":\"1d\",\"options\":[{\"title\":\"Call us\",\"shouldShow\":1},{\"title\":\"Mail us\",\"shouldShow\":0},{\"title\":\"Chat\",\"shouldShow\":0}]}}");
                    case "/api/v2/help_center/en-us/categories.json":
                        return new MockResponse().setBody("{\"categories\":[{\"name\":\"Orders and delivery\",\"position\":\"1\",\"html_url\":\"http://127.0.0.1/hc/orders\"},"
                                + "{\"name\":\"Returns\",\"position\":\"2\",\"html_url\":\"http://127.0.0.1/hc/returns\"}]}");
                    case "/api/v2/requests.json":
                        return new MockResponse().setBody("{\"requests\":[{\"id\":9012,\"subject\":\"Parcel arrived damaged\",\"status\":\"open\",\"updated_at\":\"2026-03-02T10:00:00Z\"}]}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsFaqCategoriesTheLatestTicketAndTheConcernEntry() throws Exception {
        HelpCenterHomeActivity activity = Robolectric.buildActivity(HelpCenterHomeActivity.class, new Intent(app, HelpCenterHomeActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();

        waitUntil("the categories", () -> findText(root, "Orders and delivery") != null);
        waitUntil("the latest ticket", () -> findText(root, "Parcel arrived damaged") != null);
        assertNotNull(findText(root, "Open"));
        assertNotNull(findText(root, "#9012"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_have_concern).getVisibility());
        assertNotNull(findText(root, "Still need help?"));
        String auth = requests.get("/api/v2/requests.json").getHeader("Authorization");
        assertTrue(auth, auth != null && auth.contains("jwt-77"));

        ((View) findText(root, "Returns").getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hc/returns", next.getStringExtra("help_url"));

        SupportCenterActivity support = Robolectric.buildActivity(SupportCenterActivity.class, next).setup().get();
        assertEquals("Help Center", ((android.widget.TextView) support.findViewById(R.id.txt_toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1/hc/returns", shadowOf((android.webkit.WebView) support.findViewById(R.id.nykaa_store_wv)).getLastLoadedUrl());
    }
}
