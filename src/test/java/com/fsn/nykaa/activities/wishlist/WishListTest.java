/*
 * Tests the wishlist screen against PdpServer's local server, wrapped so that the wishlist load
 * gets a page chosen by the request's page number. The dispatcher is swapped before each test
 * builds the screen, and the test reads firstPage on the server's thread each time a load arrives.
 * Each test builds WishListActivity with a plain intent, waits for the cards to bind, and then
 * works with them through Touch and PdpServer.
 */
package com.fsn.nykaa.activities.wishlist;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.PdpServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The wishlist screen as the account page opens it for a signed-in user: its products come from
 * the server page by page, a card's heart removes the product from it and a card's bag button
 * adds the product to the bag.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {
    /**
     * Two products: 301 has a final_price below its price, and 302 does not. Later steps remove
     * 301 and add 302 to the bag.
     */
    private static final String PRODUCTS = "["
            + "{\"id\":\"301\",\"object_type\":\"product\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,\"is_saleable\":true,\"type\":\"simple\"},"
            + "{\"id\":\"302\",\"object_type\":\"product\",\"name\":\"Aloe Face Wash\",\"price\":250,\"final_price\":250,\"is_saleable\":true,\"type\":\"simple\"}]";
    private PdpServer server;
    /**
     * Written on the test thread and read by the server's dispatcher thread; volatile makes a
     * change made before the screen is built visible to that thread.
     */
    private volatile String firstPage = PRODUCTS;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        // The dispatcher PdpServer installed is kept, so every other path, such as the removal and
        // the bag add, still gets PdpServer's answer.
        Dispatcher products = server.server.getDispatcher();
        // The first page holds the products, the next one none (the end of the list).
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The wrapped dispatcher runs even for the wishlist path, whose answer is then
                // replaced, so it sees every request.
                MockResponse answer = products.dispatch(request);
                if (!request.getPath().contains("/products/load_wishlist")) return answer;
                // Reading a body buffer consumes it, so a clone is read and the recorded body
                // stays readable for the test. A form containing "page_no=1" gets firstPage, and
                // any later page, such as page_no=2, gets "[]".
                String page = request.getBody().clone().readUtf8().contains("page_no=1") ? firstPage : "[]";
                return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"products\":" + page + "}}");
            }
        });
        server.answer("/products/remove_wishlist", new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{}}"));
        // Customer 7 is the id the load and removal bodies are checked for.
        PdpServer.signIn("7");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Looks only at the RecyclerView's attached children, so a card not yet bound returns null.
     * Rows without a title view are skipped. The test polls null both to wait for a card to appear
     * and to wait for it to disappear.
     */
    private static View card(WishListActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.r_product_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_product_name);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theWishlistShowsTheServersProductsAndACardRemovesOrAddsToTheBag() throws Exception {
        // setup() takes the activity through create, start and resume, and that sends the first
        // wishlist load.
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class, new Intent(app, WishListActivity.class)).setup().get();
        String body = server.request("/products/load_wishlist").getBody().readUtf8();
        assertTrue(body, body.contains("customer_id=7") && body.contains("page_no=1"));
        // If the wait times out, the message lists the screen's texts.
        assertTrue(PdpServer.texts(activity).toString(), PdpServer.waitFor(() -> card(activity, "Aloe Face Wash") != null));
        // no empty offer line above the list; the list/grid switch and a card's heart are 48dp
        Touch.assertNoEmptyLines(activity.findViewById(R.id.messagebar_offer_text));
        Touch.assertFingerSized(activity.findViewById(R.id.toggle_btn_layout));

        // assertFingerSized returns the view it checked, so the heart of product 301 is checked
        // and tapped in one step.
        Touch.tap(Touch.assertFingerSized(card(activity, "Rose Lip Balm").findViewById(R.id.wish_img)));
        String removed = server.request("/products/remove_wishlist").getBody().readUtf8();
        assertTrue(removed, removed.contains("product_id=301") && removed.contains("customer_id=7"));
        // The card leaves the list only after the removal succeeds.
        assertTrue(PdpServer.waitFor(() -> card(activity, "Rose Lip Balm") == null));

        Touch.tap(card(activity, "Aloe Face Wash").findViewById(R.id.btn_add_to_bag));
        RecordedRequest added = server.request("/cartapi/v1/item/add/refresh");
        assertNotNull(added);
        String bag = added.getBody().readUtf8();
        assertTrue(bag, bag.contains("302"));
        // Checks the text of the whole screen, not only the list's attached rows.
        assertFalse(PdpServer.texts(activity).contains("Rose Lip Balm"));
    }

    @Test
    public void loadingTheWishlistKeepsTheSavedPincode() throws Exception {
        // Set before the screen opens, so the load has the chance to overwrite it.
        User.updatePincode(app, "400001");
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class, new Intent(app, WishListActivity.class)).setup().get();
        assertTrue(PdpServer.waitFor(() -> card(activity, "Aloe Face Wash") != null));
        // the wishlist's product ids are stored beside the pincode, which must stay
        assertEquals("400001", NKUtils.getUserPermanentPrefs(app).getString(User.PREF_KEY_PINCODE, ""));
    }

    @Test
    public void anEmptyWishlistSaysSoAndStartShoppingOpensTheHome() throws Exception {
        // Changed before the activity is built, so even the first load returns no products.
        firstPage = "[]";
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class, new Intent(app, WishListActivity.class)).setup().get();
        // The load request is taken before the empty-list text is looked for.
        server.request("/products/load_wishlist");
        View root = activity.getWindow().getDecorView();

        Touch.shownText(root, "Your wishlist is empty");
        Touch.tap(Touch.shownText(root, activity.getString(R.string.btn_label_start_shopping)));

        // Pops the intent that the start-shopping tap started; it is null if nothing was started.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith(".HomeTabsActivity"));
    }
}
