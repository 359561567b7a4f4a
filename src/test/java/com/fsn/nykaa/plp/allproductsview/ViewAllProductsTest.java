/*
 * Opens the recommended-products activity under Robolectric with a signed-in user and a PdpServer
 * that answers the recommendations path with two products. It then checks that the request reached
 * the server and that both product names and the intent's title are on screen. Each test gets a
 * fresh server in setUp, which is shut down in tearDown.
 */
package com.fsn.nykaa.plp.allproductsview;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The recommended-products screen as a recommendation push or link opens it for a signed-in
 * user: its title from the push and the products the server recommends.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAllProductsTest {
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Taken before the server and sign-in, because the test builds its intent from this
        // application.
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        // Signs in before any activity is built, so the screen starts in the signed-in state the
        // push or link path expects.
        PdpServer.signIn("7");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theScreenShowsItsTitleAndTheProductsTheServerRecommends() {
        // Only Vitamin C Serum carries a discount (900 down to 810 at 10); Night Cream's final
        // price equals its price of 700.
        server.answer("/products/recommendations/list", "{\"products\":["
                + "{\"id\":\"401\",\"name\":\"Vitamin C Serum\",\"price\":900,\"final_price\":810,\"discount\":10,\"is_saleable\":true,\"type\":\"simple\"},"
                + "{\"id\":\"402\",\"name\":\"Night Cream\",\"price\":700,\"final_price\":700,\"is_saleable\":true,\"type\":\"simple\"}]}");
        // Both extras are set, as a recommendation push sets them: not the deals variant, and the
        // heading text the test later finds on screen.
        Intent intent = new Intent(app, NykaaViewAllProductsActivity.class)
                .putExtra("is_from_deals", false).putExtra("activity_title", "Picked for you");
        // setup() takes the activity through create, start and resume, so it has begun loading by
        // the next assertion.
        NykaaViewAllProductsActivity activity = Robolectric.buildActivity(NykaaViewAllProductsActivity.class, intent).setup().get();
        assertNotNull(server.request("/products/recommendations/list"));
        // Loading finishes off the main thread, so the test polls for the last product; on
        // failure, the message dumps the screen's texts.
        assertTrue(PdpServer.texts(activity).toString(), PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Night Cream")));
        Touch.shownText(activity.getWindow().getDecorView(), "Night Cream");
        Touch.shownText(activity.getWindow().getDecorView(), "Vitamin C Serum");
        Touch.shownText(activity.getWindow().getDecorView(), "Picked for you");
    }
}
