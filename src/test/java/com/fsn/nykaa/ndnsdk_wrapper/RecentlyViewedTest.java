package com.fsn.nykaa.ndnsdk_wrapper;

import static com.fsn.nykaa.activities.AccountFixture.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.pdp.PdpServer;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older home (its page from the widget SDK, as the remote config's defaults choose) with a
 * recently viewed section: the row shows the products the user viewed, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedTest {

    private static final String HOME = "{\"status\":\"1\",\"code\":200,\"response\":{\"result\":["
            + "{\"inventory_id\":\"inv-rv\",\"inventory_page_type\":\"app-homepage\",\"widget_data\":{\"wtype\":\"RECENTLY_VIEWED\",\"wid\":\"w-rv\","
            + "\"parameters\":{\"title\":\"Recently Viewed\",\"min_limit\":\"1\",\"max_limit\":\"10\"},\"children\":[]}}]}}";
    private static final String VIEWED = "{\"object_type\":\"product\",\"id\":\"%s\",\"name\":\"%s\",\"type\":\"simple\",\"price\":450,"
            + "\"final_price\":%d,\"is_saleable\":true,\"image_url\":\"http://127.0.0.1:1/%1$s.png\"}";

    private Application app;
    private PdpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        server.answer("/nd/inventory/data/json/", new MockResponse().setBody(HOME));
        AppApiClient.pointAt(app, server.server);
        new RemoteConfigManager(app);
        AccountFixture.signIn(app, 3);
        // a returning user: the side menu no longer opens by itself
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("navigation_drawer_learned", true).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theHomesRecentlyViewedRowShowsTheViewedProductsAndATappedOneIsViewedAgain() throws Exception {
        // two products opened from listings earlier, stored as a listing row's product is on opening
        RecentHistory history = new RecentHistory(app);
        history.addProductAsync(new JSONObject(String.format(VIEWED, "101", "Rose Lip Balm", 399)));
        waitUntil("the first product stored", () -> newest(history).equals("101"));
        history.addProductAsync(new JSONObject(String.format(VIEWED, "102", "Aloe Face Gel", 450)));
        waitUntil("the second product stored", () -> newest(history).equals("102"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        View root = home.getWindow().getDecorView();
        PdpServer.settle(() -> AccountFixture.findText(root, "Rose Lip Balm") != null);

        Touch.shownText(root, "Recently Viewed");
        Touch.shownText(root, "Aloe Face Gel");
        Touch.shownText(root, "₹399");
        Touch.tap(Touch.shownText(root, "Rose Lip Balm"));

        // this home's product callbacks open nothing (they are written empty); the tap records the
        // product as the newest viewed
        waitUntil("the tapped product viewed again", () -> newest(history).equals("101"));
    }

    private static String newest(RecentHistory history) {
        List<?> products = (List<?>) history.getViewedProductList().blockingFirst();
        return products.isEmpty() ? "" : ((Product) products.get(0)).getId();
    }
}
