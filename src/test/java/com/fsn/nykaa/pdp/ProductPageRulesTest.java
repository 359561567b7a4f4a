/*
 * Two product-page rules, each against a new PdpServer, with product 101 opened through its
 * listing row. A failed details answer must show the server's message and not the product. An
 * out-of-stock product's button must read notify-me, and a signed-in customer's tap must post
 * notify_me with the product and customer ids.
 */
package com.fsn.nykaa.pdp;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The product page's rules: a product that fails to load shows the server's message; an
 * out-of-stock product's button offers notify-me, which a signed-in user's tap requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageRulesTest {
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aProductThatFailsToLoadShowsTheServersMessage() {
        // A raw body is used because this failure answer has "status":"false" and no response
        // object, so the success envelope from answer(String, String) does not fit.
        server.answer("/products/details", new MockResponse()
                .setBody("{\"status\":\"false\",\"message\":\"This product is no longer listed\"}"));
        // The listing still opens first, and it gets the default listing answer that openListing
        // adds when none is set.
        ProductDetailsActivity activity = server.openProduct("101");
        // The message may carry the request's reference after it.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).stream()
                .anyMatch(t -> t.startsWith("This product is no longer listed"))));
        // shownText fails unless a view showing this text is actually visible.
        Touch.shownText(activity.getWindow().getDecorView(), "This product is no longer listed");
        // The product's name must not appear, because no product was loaded.
        assertTrue(!PdpServer.texts(activity).contains("Rose Lip Balm"));
    }

    @Test
    public void anOutOfStockProductOffersNotifyMeAndASignedInTapRequestsIt() throws Exception {
        // The customer is stored before the page opens, so the tap is sent for customer 7 without
        // a login step.
        PdpServer.signIn("7");
        server.answer("/products/details", ProductPageTest.PRODUCT
                .replace("\"is_saleable\":true", "\"is_saleable\":false")
                .replace("\"show_wishlist_button\":true", "\"show_wishlist_button\":false"));
        ProductDetailsActivity activity = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Rose Lip Balm")));
        // the page's own button (its bottom bar shows View similar)
        View button = activity.findViewById(R.id.sectionsContainer).findViewById(R.id.btnAddToBag);
        TextView label = button.findViewById(R.id.txt_btn_title);
        // The label must be both shown and equal to the app's notify-me string.
        assertEquals(app.getString(R.string.notify_me), Touch.assertShown(label).getText().toString());

        // The tap goes to the button's inner parent_layout, the view the test taps.
        Touch.tap(button.findViewById(R.id.parent_layout));
        RecordedRequest request = server.request("/cart/notify_me");
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        // Form body fields carry both ids.
        assertTrue(body, body.contains("product_id=101") && body.contains("customer_id=7"));
    }
}
