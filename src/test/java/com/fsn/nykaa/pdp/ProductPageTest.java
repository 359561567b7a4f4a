/*
 * Core product-page tests, each opening product 101 through a new PdpServer and checking either
 * the requests sent or the views shown. PRODUCT is the details answer these tests and the other
 * page tests start from. Those tests rewrite it with exact string replaces, so its key text must
 * stay as written. The share tests serve a small PNG at the product's image URL, and the share
 * sheet is expected only after that image is fetched.
 */
package com.fsn.nykaa.pdp;

import android.content.Intent;

import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;

import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * The product page's jobs: opening a product shows it from the server, its description tabs, ADD TO BAG, the wishlist toggle (or
 * the login prompt for a signed-out user) and sharing from the header and the action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    /**
     * Other tests replace "\"type\":\"simple\"", "\"is_saleable\":true",
     * "\"show_wishlist_button\":true" and "\"id\":\"101\"," word for word. String.replace with no
     * match returns the text unchanged, so reformatting these keys would make those tests serve
     * the plain product without any error.
     */
    public static final String PRODUCT = "{\"id\":\"101\",\"name\":\"Rose Lip Balm\",\"price\":450,\"final_price\":399,"
            + "\"discount\":11,\"is_saleable\":true,\"show_wishlist_button\":true,\"button_text\":\"ADD TO BAG\","
            + "\"type\":\"simple\",\"slug\":\"rose-lip-balm\",\"brand_name\":\"Petal\",\"rating\":4.2,\"rating_count\":12,"
            + "\"review_count\":3,\"description\":\"A tinted balm for soft lips.\",\"ingredients\":\"Shea butter, rose oil\","
            + "\"use\":\"Glide over the lips.\"}";
    private PdpServer server;

    @Before
    public void setUp() throws Exception {
        server = new PdpServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void openingAProductShowsItsNameAndPriceFromTheServer() throws Exception {
        PdpServer.signIn("7");
        server.answer("/products/details", PRODUCT);
        ProductDetailsActivity activity = server.openProduct("101");
        // The details request carries the product id in its query.
        RecordedRequest request = server.request("/products/details");
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("product_id=101"));
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Rose Lip Balm")));
        View page = activity.findViewById(R.id.scrollView);
        Touch.shownText(page, "Rose Lip Balm");
        // the struck-out MRP before the price reads on the white page
        android.text.Spanned price = (android.text.Spanned) Touch.shownText(page, "\u20b9450.00 \u20b9399").getText();
        // The span at the first character belongs to the struck-out MRP that starts the price
        // text.
        android.text.style.ForegroundColorSpan mrp = price.getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0];
        // 4.5 to 1 is the WCAG AA minimum contrast for normal-size text.
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(mrp.getForegroundColor(), android.graphics.Color.WHITE);
        assertTrue("MRP contrast " + contrast, contrast >= 4.5);
        // no offer message: no empty offer line whose info icon opened an empty Brand offer sheet
        assertFalse(activity.findViewById(R.id.iconImage).isShown());
    }

    /**
     * Same as ProductPageFlowsTest's open: it stubs details, opens 101 and waits up to 15 s for
     * the name.
     */
    private ProductDetailsActivity openLoaded(String product) {
        server.answer("/products/details", product);
        ProductDetailsActivity activity = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Rose Lip Balm")));
        return activity;
    }

    /** The page's wishlist button (its bar in the page; the bottom bar shows View similar). */
    private static View wishlistButton(ProductDetailsActivity activity) {
        return activity.findViewById(R.id.wishlistButtonLayout);
    }

    @Test
    public void aSignedInUserAddsTheProductToTheWishlist() throws Exception {
        PdpServer.signIn("7");
        ProductDetailsActivity activity = openLoaded(PRODUCT);
        // a 48 dp row (it was a 24 dp line)
        Touch.tap(Touch.assertFingerSized(wishlistButton(activity)));
        // Waits up to 15 s for the wishlist request and returns null if none is sent.
        RecordedRequest request = server.request("/products/add_wishlist");
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("product_id=101") && body.contains("customer_id=7"));
    }

    @Test
    public void addToBagSendsTheProductToTheBag() throws Exception {
        PdpServer.signIn("7");
        // The add answer is wrapped in the success envelope, with a bag of one item.
        server.answer("/item/add", "{\"itemCount\":1,\"quantity\":1,\"items\":[]}");
        ProductDetailsActivity activity = openLoaded(PRODUCT.replace("\"show_wishlist_button\":true", "\"show_wishlist_button\":false"));
        // the page's ADD TO BAG (its bottom bar shows View similar)
        View button = activity.findViewById(R.id.sectionsContainer).findViewById(R.id.btnAddToBag);
        Touch.shownText(button, "ADD TO BAG");
        Touch.assertFingerSized(button);
        // The tap goes to the button's inner parent_layout, as in the notify-me tests.
        Touch.tap(button.findViewById(R.id.parent_layout));
        JSONObject item = new JSONObject(server.request("/item/add").getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
        assertEquals("101", item.getString("productId"));
        // Quantity 1 is read as a string here, checking the single unit the plain ADD TO BAG
        // sends.
        assertEquals("1", item.getString("quantity"));
    }

    @Test
    public void aSignedOutUserIsAskedToLogInForTheWishlist() {
        ProductDetailsActivity activity = openLoaded(PRODUCT);
        Touch.tap(wishlistButton(activity));
        // The wishlist login is a plain start, not a start for result as in the notify-me flow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_layout_wish_pdp", next.getStringExtra("from_where"));
        // Nothing with "wishlist" in its path may reach the server for a signed-out user.
        assertTrue(server.requests.stream().noneMatch(r -> r.getPath().contains("wishlist")));
    }

    @Test
    public void theSpecificationsViewMoreOpensTheMoreDetailsSheet() throws Exception {
        // Adds a product_attributes block with one Finish/Matte pair, so the page shows a
        // Specifications section with View more.
        ProductDetailsActivity activity = openLoaded(new JSONObject(PRODUCT).put("product_attributes", new JSONObject()
                .put("title", "Specifications").put("attributes", new org.json.JSONArray().put(new JSONObject().put("key", "Finish").put("value", "Matte")))).toString());
        View page = activity.findViewById(R.id.scrollView);
        Touch.shownText(page, "Specifications");
        // the expand arrow and View more are finger-sized (a 24 dp icon and a 35 dp line of text before)
        Touch.assertFingerSized(activity.findViewById(R.id.ivExpand));
        Touch.tap(Touch.assertFingerSized(Touch.shownText(page, activity.getString(R.string.pdp_specifications_view_more))));
        // Lets the sheet's fragment transaction run before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("add_bottom_sheet_fragment"));
    }

    @Test
    public void theIngredientsTabShowsTheIngredientsUnderTheTabs() throws Exception {
        PdpServer.signIn("7");
        ProductDetailsActivity activity = openLoaded(PRODUCT);
        View description = activity.findViewById(R.id.tabsPager);
        TabLayout tabs = description.findViewById(R.id.p_info_tabs);
        // Tab index 1 is the Ingredients tab the test expects, whose page should hold the
        // ingredients text.
        Touch.tap(tabs.getTabAt(1).view);
        ViewPager pager = description.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // the pages stand under the tabs (a wrap_content pager in the page's scroll view was 0 px tall)
        Touch.assertShown(pager);
        // the pager slides to the page as its frames are drawn
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        // the chosen tab's page (the pager's own page, not a new one)
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        WebView text = Touch.assertShown(page).findViewById(R.id.web_view_product_info);
        // The page's WebView gets its HTML through loadDataWithBaseURL, which the shadow records.
        String shown = shadowOf(text).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Shea butter, rose oil"));
    }

    private String productWithImage() {
        // Inserts an image_url on the local server right after the id, so sharing fetches it from
        // the stub.
        return PRODUCT.replace("\"id\":\"101\",", "\"id\":\"101\",\"image_url\":\"" + server.server.url("/img/101.png") + "\",");
    }

    private void assertShareSheetOpens(ProductDetailsActivity activity) {
        assertTrue(PdpServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("Rose Lip Balm"));
        // Checks that the image was requested from the local server.
        assertNotNull(server.request("/img/101.png"));
    }

    @Test
    public void theActionBarShareSharesTheProduct() throws Exception {
        // Serves the PNG bytes at the image path, so the share's image download gets a real image.
        server.answer("/img/101.png", new MockResponse().setBody(new Buffer().write(PNG)));
        ProductDetailsActivity activity = openLoaded(productWithImage());
        Touch.tap(activity.findViewById(R.id.action_share));
        assertShareSheetOpens(activity);
    }

    @Test
    public void thePageHeaderSharesTheProduct() throws Exception {
        server.answer("/img/101.png", new MockResponse().setBody(new Buffer().write(PNG)));
        ProductDetailsActivity activity = openLoaded(productWithImage());
        // Share link, under the name, is a finger-sized row (it was a 27 dp line of text)
        Touch.tap(Touch.assertFingerSized(activity.findViewById(R.id.headerView)));
        assertShareSheetOpens(activity);
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
}
