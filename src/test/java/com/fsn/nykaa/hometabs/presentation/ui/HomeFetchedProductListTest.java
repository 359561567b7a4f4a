/*
 * Opens the home tabs against a mock server that serves one inventory page. The page holds an
 * ordinary grid and a FETCH_PRODUCT_LIST section whose products are not in the page itself. The
 * dispatcher answers inventory paths with that page, answers everything else with 404, and records
 * each request. The single test waits for the grid to render, then for a request to a path ending
 * in "/widget". It decodes that request's form body and checks that its widgets parameter names
 * the section's service.
 */
package com.fsn.nykaa.hometabs.presentation.ui;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.networksdk.AppApiClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A home page with a section of a type the widget library leaves to the app ("FETCH_PRODUCT_LIST"):
 * the page shows, and the section's products are asked from the server by its service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFetchedProductListTest {

    /**
     * Two inventory entries. The first is a two-column grid with one image tile titled "Serums".
     * The second is the FETCH_PRODUCT_LIST section with service "home_reco" and no children, so
     * its products have to come from a separate request.
     */
    private static final String PAGE = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-grid\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"Grid\",\"wid\":\"w-grid\",\"parameters\":{\"no_of_cols\":\"2\",\"title\":\"Top picks\"},\"children\":["
            + "{\"wid\":\"c1\",\"wtype\":\"Image\",\"positionInParent\":1,\"parameters\":{\"title\":\"Serums\",\"tile_id\":\"c1\"},"
            + "\"children\":[{\"wid\":\"i1\",\"source\":{\"mobile_url\":\"http://localhost/a.png\",\"mobile_aspect_ratio\":1}}]}]}},"
            + "{\"inventory_id\":\"inv-reco\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":"
            + "{\"wtype\":\"FETCH_PRODUCT_LIST\",\"wid\":\"w-reco\",\"parameters\":{\"title\":\"Picked for you\","
            + "\"service\":\"home_reco\",\"algo\":\"coccurence_direct\"},\"children\":[]}}"
            + "]}}";

    private MockWebServer server;
    /**
     * Copy-on-write, since the server's threads add while the test thread iterates in
     * widgetsAsked.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // getPath includes any query string, and startsWith lets any page id after the
                // prefix get the same page.
                if (request.getPath().startsWith("/app-api/nd/inventory/data/json/")) return new MockResponse().setBody(PAGE);
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // Done before sign-in and before the activity is built, so the home page request reaches
        // this server.
        AppApiClient.pointAt(app, server);
        AccountFixture.signIn(app, 3);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pageWithAFetchedProductListShowsAndAsksItsProducts() throws Exception {
        HomeTabsActivity activity = Robolectric.buildActivity(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = activity.getWindow().getDecorView();

        waitUntil("the page's grid", () -> findText(root, "Serums") != null);
        // The products request goes to a path ending "/widget", which this dispatcher answers with
        // 404. The test only checks that the request was sent.
        waitUntil("the products request", () -> widgetsAsked() != null);
        Touch.shownText(root, "Serums");

        // The body is form-encoded. Prefixing "?" lets Uri.parse read it as a query string, so
        // getQueryParameter returns the decoded widgets value.
        String widgets = Uri.parse("?" + widgetsAsked().getBody().readUtf8()).getQueryParameter("widgets");
        assertNotNull(widgets);
        // The service name is searched with its quotes, since it travels as a JSON string inside
        // widgets.
        assertTrue(widgets, widgets.contains("\"home_reco\""));
    }

    private RecordedRequest widgetsAsked() {
        // Returns the first request whose path ends in "/widget", or null while none has arrived;
        // waitUntil polls on that null.
        for (RecordedRequest request : requests) if (request.getRequestUrl().encodedPath().endsWith("/widget")) return request;
        return null;
    }
}
