/*
 * Drives the try-on flow end to end under Robolectric. A local PdpServer answers the
 * product-details call with a two-shade product flagged for try-on, and the product page's try-on
 * button leads to the try-on screen. There the test switches from the first shade to the second
 * through the shade list and checks that the shown name and price follow the pick. It then adds to
 * the bag and reads the recorded add request to confirm that the picked shade's id is the one
 * sent.
 */
package com.fsn.nykaa.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.pdp.tryiton.view.TryItOnActivity;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Try-on, as a shade product's page opens it (the page opened from a listing): the screen lists the product's shades with the
 * chosen shade's name and price, and adds the shade picked there to the bag. (The try-on camera
 * page itself is a web page the screen loads.)
 */
@RunWith(RobolectricTestRunner.class)
public class TryItOnScreenTest {
    /**
     * A new server is made in setUp and shut down in tearDown, so canned answers and recorded
     * requests do not carry over from one test to the next.
     */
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
    public void tryItOnListsTheShadesAndAddsThePickedShadeToTheBag() throws Exception {
        PdpServer.signIn("7");
        // The new instance is not kept, so this line runs only for what the constructor sets up,
        // and it has to come before the page opens.
        new RemoteConfigManager(0L, app);
        // Builds the page test's simple product into a shade product by exact text replacement:
        // "type":"simple" becomes try-on fields plus two options, Ruby (id 102, final price 399)
        // and Coral (id 103, final price 449). If the base JSON ever stops containing that exact
        // text, the product quietly stays simple. The wishlist button is also switched off.
        server.answer("/products/details", ProductPageTest.PRODUCT.replace("\"type\":\"simple\"", "\"tryItOn\":true,\"tryItOnType\":\"lips\","
                + "\"type\":\"configurable\",\"configurable_type\":\"shade\",\"option_count\":2,\"options\":["
                + "{\"id\":\"102\",\"name\":\"Rose Lip Balm Ruby\",\"option_name\":\"Ruby\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
                + "{\"id\":\"103\",\"name\":\"Rose Lip Balm Coral\",\"option_name\":\"Coral\",\"is_saleable\":true,\"price\":500,\"final_price\":449}]")
                .replace("\"show_wishlist_button\":true", "\"show_wishlist_button\":false"));
        // Gives the add-to-bag call a one-item answer so the add succeeds.
        server.answer("/item/add", "{\"itemCount\":1,\"quantity\":1,\"items\":[]}");
        ProductDetailsActivity page = server.openProduct("101");
        View button = page.findViewById(R.id.tryItOnButton);
        // The details load asynchronously, so waitFor polls until the button is visible, and the
        // assert fails if it never appears.
        assertTrue(PdpServer.waitFor(() -> button.getVisibility() == View.VISIBLE));

        Touch.tap(button);
        TryItOnActivity screen = server.follow(page, TryItOnActivity.class);
        TextView shadeName = screen.findViewById(R.id.tv_shadename);
        // Ruby, the first option, is the shade picked when the screen opens.
        assertTrue(PdpServer.waitFor(() -> "Ruby".contentEquals(shadeName.getText())));

        RecyclerView shades = screen.findViewById(R.id.rv_option_picker);
        assertEquals(2, shades.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null until a row is laid out, so the test waits
        // for row 1 before tapping it.
        assertTrue(PdpServer.waitFor(() -> shades.findViewHolderForAdapterPosition(1) != null));
        Touch.tap(shades.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(PdpServer.waitFor(() -> "Coral".contentEquals(shadeName.getText())));
        Touch.assertShown(shadeName);
        // 449 is Coral's final_price, not its 500 list price, so this checks that the shown price
        // follows the pick and is the discounted one.
        assertTrue(Touch.assertShown((TextView) screen.findViewById(R.id.product_price_text)).getText().toString().contains("449"));
        // The tappable control is parent_layout inside the add-to-bag panel, not the panel itself.
        Touch.tap(screen.findViewById(R.id.add_bag_btn_panel).findViewById(R.id.parent_layout));

        RecordedRequest add = server.request("/item/add");
        assertNotNull(add);
        // The first item's productId must be 103, Coral's id, rather than the parent's 101 or
        // Ruby's 102.
        JSONObject item = new JSONObject(add.getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
        assertEquals("103", item.getString("productId"));
    }
}
