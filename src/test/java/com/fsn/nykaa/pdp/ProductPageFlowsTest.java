/*
 * Drives the product page through a PdpServer under Robolectric. Each test stubs the paths it
 * needs, opens product 101 by tapping its listing row, acts on views with Touch, then checks what
 * the server recorded or what the screen shows. open stubs /products/details and waits for the
 * name. openInTradeScheme and openConfigurable sign in and set up remote settings before calling
 * open. They also rewrite the "type":"simple" fragment of ProductPageTest.PRODUCT. setUp makes a
 * new server for each test, so stubs and recorded requests start empty each time. The notify-me
 * test links three screens by hand, passing each screen's result back to the one that started it.
 */
package com.fsn.nykaa.pdp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.authentication.views.activities.SignInTest;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.views.activities.FullViewProductImageActivity;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the product page opens and sends: adding a trade-scheme offer's quantity to the bag, the
 * shade sheet and the size list of a configurable product, the full-screen image gallery, and
 * notify-me for an out-of-stock product asked by a user who logs in first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageFlowsTest {
    /**
     * A new one is made before each test, so answers set in one test are gone in the next.
     */
    private PdpServer server;
    private Application app;

    /**
     * Must run before any screen opens, because the PdpServer constructor writes the local port
     * into the app's API_BASE_URL setting.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
    }

    /**
     * Pauses, stops and destroys every screen the server opened, newest first, then stops the
     * server.
     */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Open passes "101" as the listing id, so the listing row and the PRODUCT answer name the same
     * product. The wait only passes once the details answer is drawn. After 15 s waitFor returns
     * false and the assertion fails the test.
     */
    private ProductDetailsActivity open(String product) {
        server.answer("/products/details", product);
        ProductDetailsActivity activity = server.openProduct("101");
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains("Rose Lip Balm")));
        return activity;
    }

    /** Offers of the trade scheme the product takes part in, as the server lists them. */
    private static final String OFFERS = "{\"status\":\"OK\",\"data\":[{\"ts_base_quantity\":3,\"ts_total_qty\":1,"
            + "\"ts_rule_id\":5,\"sku\":\"RLB-1\",\"message\":\"Buy 3 get 1 free\",\"scheme_type\":\"QUANTITY\",\"profit\":12}]}";

    /** The page of the served product in trade scheme 5, for a signed-in user; the server answers the offers and the add with the given bodies. */
    private ProductDetailsActivity openInTradeScheme(String offers, String addAnswer) throws Exception {
        // The customer is stored before the page is built, so the page loads for signed-in
        // customer 7.
        PdpServer.signIn("7");
        new RemoteConfigManager(0L, app);
        // Uses a raw body because the offers answer has its own "status":"OK"/"data" shape, not
        // the success/response envelope that answer(String, String) wraps around a body.
        server.answer("/apis/v4/product.getAllTS", new MockResponse().setBody(offers));
        // This add answer does get the success envelope, with the given object as its response.
        server.answer("/item/add", addAnswer);
        // Adds sku RLB-1, a six-unit cap and a ts_list with rule 5 right after the type key. Rule
        // 5 matches ts_rule_id 5 in OFFERS, and the sku matches the offers' sku. The replace only
        // works while PRODUCT holds "type":"simple" exactly once.
        return open(ProductPageTest.PRODUCT.replace("\"type\":\"simple\"", "\"type\":\"simple\",\"sku\":\"RLB-1\",\"max_allowed_qty\":6,"
                        + "\"ts_list\":[{\"ruleId\":5,\"schemeType\":\"QUANTITY\",\"baseQuantity\":3,\"freeQuantity\":{\"total\":1}}]"));
    }

    @Test
    public void choosingATradeSchemeOfferAddsItsQuantityToTheBag() throws Exception {
        // The add answer says the bag now has one item of quantity 3, with an empty items list.
        ProductDetailsActivity activity = openInTradeScheme(OFFERS, "{\"itemCount\":1,\"quantity\":3,\"items\":[]}");
        // The offer list is found through the trade-offers view, because the page can hold more
        // than one view with that list's id.
        RecyclerView offers = activity.findViewById(R.id.tradeOffersBinding).findViewById(R.id.rvTradeOfferList);
        // The offers come from the network on another thread, so the first row may not exist yet
        // when the page first shows.
        assertTrue(PdpServer.waitFor(() -> offers.findViewHolderForAdapterPosition(0) != null));
        Touch.tap(offers.findViewHolderForAdapterPosition(0).itemView);

        // request waits up to 15 s and returns null if no add arrives, which the next line turns
        // into a failure.
        RecordedRequest add = server.request("/item/add");
        assertNotNull(add);
        // The add body is JSON with an items array; the product is its first entry.
        JSONObject item = new JSONObject(add.getBody().readUtf8()).getJSONArray("items").getJSONObject(0);
        assertEquals("101", item.getString("productId"));
        // A quantity of 3 is the offer's ts_base_quantity of 3, not the usual single unit.
        assertEquals(3, item.getInt("quantity"));
        // First waits for the message to appear in the text list. Then shownText checks that it is
        // actually on screen, not just present in a view.
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains(app.getString(R.string.added_to_cart2))));
        Touch.shownText(activity.getWindow().getDecorView(), app.getString(R.string.added_to_cart2));
        // one add: a second one's answer would put its own message over this one
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().contains("/item/add")).count());
    }

    /**
     * The second offer has no ts_base_quantity. This time the add answer lists the product in the
     * bag with quantity 3.
     */
    @Test
    public void anOfferWithoutABaseQuantityStaysListedOnceTheProductIsInTheBag() throws Exception {
        // "}]}" appears once in OFFERS, at its end. Replacing it closes the first offer and
        // appends rule 6 as the array's second element.
        ProductDetailsActivity activity = openInTradeScheme(OFFERS.replace("}]}",
                "},{\"ts_total_qty\":1,\"ts_rule_id\":6,\"sku\":\"RLB-1\",\"message\":\"A gift with any quantity\",\"scheme_type\":\"QUANTITY\"}]}"),
                "{\"itemCount\":1,\"quantity\":3,\"items\":[{\"productId\":\"101\",\"sku\":\"RLB-1\",\"quantity\":3}]}");
        RecyclerView offers = activity.findViewById(R.id.tradeOffersBinding).findViewById(R.id.rvTradeOfferList);
        // Waits for position 1, so both offers are bound before the tap.
        assertTrue(PdpServer.waitFor(() -> offers.findViewHolderForAdapterPosition(1) != null));
        // Taps the first offer, the one with a base quantity of 3.
        Touch.tap(offers.findViewHolderForAdapterPosition(0).itemView);

        assertNotNull(server.request("/item/add"));
        assertTrue(PdpServer.waitFor(() -> PdpServer.texts(activity).contains(app.getString(R.string.added_to_cart2))));
        // After the bag answer puts the product in the bag, the offer without a base quantity must
        // still be shown in the list.
        Touch.shownText(offers, "A gift with any quantity");
    }

    /** Two shades of the served lip balm, Ruby and Coral. */
    private static final String SHADES = "{\"id\":\"102\",\"name\":\"Rose Lip Balm Ruby\",\"option_name\":\"Ruby\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
            + "{\"id\":\"103\",\"name\":\"Rose Lip Balm Coral\",\"option_name\":\"Coral\",\"is_saleable\":true,\"price\":450,\"final_price\":399}";

    /** The page of the served product as one with two options of the given type, for a signed-in user. */
    private ProductDetailsActivity openConfigurable(String type, String options) throws Exception {
        // Same setup as openInTradeScheme: the user is stored and the remote settings are built
        // before the page opens.
        PdpServer.signIn("7");
        new RemoteConfigManager(0L, app);
        // Makes the product configurable, with the given configurable_type, option_count 2 and the
        // given options array. For example, "shade" with SHADES gives Ruby as option 0 and Coral
        // as option 1.
        return open(ProductPageTest.PRODUCT.replace("\"type\":\"simple\"",
                "\"type\":\"configurable\",\"configurable_type\":\"" + type + "\",\"option_count\":2,\"options\":[" + options + "]"));
    }

    /**
     * Native graphics mode is needed for pixel reads on a drawn bitmap to reflect real drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShadeButtonOfAShadeProductOpensTheShadeSheetWithItsShades() throws Exception {
        ProductDetailsActivity activity = openConfigurable("shade", SHADES);
        Touch.tap(activity.findViewById(R.id.btnShadeSize));
        // The sheet is added by tag, and may not be attached yet right after the tap.
        assertTrue(PdpServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("shade_btm_sheet") != null));

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shade_btm_sheet");
        // The shade list lives in the sheet's dialog window, not the activity's, so it is looked
        // up from the dialog.
        View shades = sheet.getDialog().findViewById(R.id.rvShadesDetails);
        TextView first = Touch.shownText(shades, "Ruby");
        TextView second = Touch.shownText(shades, "Coral");
        // nothing lies across the second shade's name: its top looks as the first's (a 16 px divider lay on it)
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(shades.getWidth(), shades.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Draws only the list, so the bitmap's origin is the list's top-left corner.
        shades.draw(new android.graphics.Canvas(drawn));
        // Each point is turned from window coordinates into bitmap coordinates by subtracting the
        // list's origin. For example, a list at (0, 400) and a name at (48, 420) give pixel (48,
        // 20).
        android.graphics.Rect list = bounds(shades);
        assertEquals(drawn.getPixel(bounds(first).left - list.left, bounds(first).top - list.top), drawn.getPixel(bounds(second).left - list.left, bounds(second).top - list.top));
    }

    @Test
    public void pickingAShadeOnThePageMarksItsSwatch() throws Exception {
        ProductDetailsActivity activity = openConfigurable("shade", SHADES);
        RecyclerView shades = activity.findViewById(R.id.rvOptions);
        // Position 1 is Coral, the second entry in SHADES.
        Touch.tap(shades.findViewHolderForAdapterPosition(1).itemView);

        // assertShown fails if the label is not visible, and it returns the view so its text can
        // be read.
        assertEquals("Coral", Touch.assertShown((TextView) activity.findViewById(R.id.tvSelectedOption)).getText().toString());
        View swatch = shades.findViewHolderForAdapterPosition(1).itemView;
        // the chosen shade's highlight and tick lie on its swatch (they stood above and below it)
        assertMarkedOnItsSwatch(swatch);
    }

    /** The chosen shade's highlight and tick lie on its swatch. */
    public static void assertMarkedOnItsSwatch(View swatch) {
        // The highlight's window rectangle must fully contain both the shade image and the tick.
        // Each of the three views must also be shown.
        android.graphics.Rect highlight = bounds(Touch.assertShown(swatch.findViewById(R.id.img_highlight)));
        assertTrue(highlight.contains(bounds(Touch.assertShown(swatch.findViewById(R.id.img_shade)))));
        assertTrue(highlight.contains(bounds(Touch.assertShown(swatch.findViewById(R.id.img_tick)))));
    }

    /**
     * Gives window coordinates, the same frame for every view. For example, a view at (10, 200)
     * that is 40 by 40 gives Rect(10, 200, 50, 240).
     */
    private static android.graphics.Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void pickingASizeOnTheSizeListShowsThatSizeAndItsPrice() throws Exception {
        ProductDetailsActivity activity = openConfigurable("size", "{\"id\":\"102\",\"name\":\"Rose Lip Balm 5 g\",\"option_name\":\"5 g\",\"is_saleable\":true,\"price\":450,\"final_price\":399},"
                + "{\"id\":\"103\",\"name\":\"Rose Lip Balm 10 g\",\"option_name\":\"10 g\",\"is_saleable\":true,\"price\":800,\"final_price\":699}");
        RecyclerView sizes = activity.findViewById(R.id.rvOptions);
        // Taps the second option, the 10 g size.
        Touch.tap(sizes.findViewHolderForAdapterPosition(1).itemView);

        TextView selected = activity.findViewById(R.id.tvSelectedOption);
        // Waits because the selected label is only updated after the tap is handled.
        assertTrue(PdpServer.waitFor(() -> selected.getText().toString().contains("10 g")));
        Touch.assertShown(selected);
        // ₹699 is the 10 g option's final_price, not the base product's ₹399, so the price
        // followed the chosen size.
        assertEquals("\u20b9699", Touch.assertShown((TextView) activity.findViewById(R.id.marginPrice)).getText().toString());
    }

    @Test
    public void tappingTheProductImageOpensTheFullScreenGalleryAtThatImage() throws Exception {
        PdpServer.signIn("7");
        // Both image URLs point at the local server. Their loads get its default answer, and the
        // gallery gets two real URLs to page through.
        String first = server.server.url("/img/1.png").toString();
        String second = server.server.url("/img/2.png").toString();
        // all_images maps position keys "0" and "1" to the two URLs.
        ProductDetailsActivity activity = open(ProductPageTest.PRODUCT.replace("\"type\":\"simple\"",
                "\"type\":\"simple\",\"all_images\":{\"0\":\"" + first + "\",\"1\":\"" + second + "\"}"));
        ViewPager pager = activity.findViewById(R.id.imagePager);
        // the user swipes to the second image
        pager.setCurrentItem(1, false);
        // Lets the pager lay out after the jump.
        shadowOf(Looper.getMainLooper()).idle();
        View image = null;
        // The pager keeps neighbouring pages as children, so the child index cannot tell which
        // page is showing. The shown page is the one whose left edge equals the pager's scroll x.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) image = page.findViewById(R.id.product_image);
        }
        assertNotNull(image);
        Touch.tap(image);

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertNotNull(gallery);
        assertEquals(FullViewProductImageActivity.class.getName(), gallery.getComponent().getClassName());
        // Position 1 is the second image, the one swiped to.
        assertEquals(1, gallery.getIntExtra("position", -1));
        FullViewProductImageActivity screen = Robolectric.buildActivity(FullViewProductImageActivity.class, gallery).setup().get();
        // The gallery's pager is the first child of the content view.
        ViewPager pages = (ViewPager) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Two images in all_images give two pages, and the gallery opens on the tapped one.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void aSignedOutNotifyMeTapAsksToLogInAndSendsTheRequestOnceLoggedIn() throws Exception {
        // a guest, who shops without an account
        User.setUpInstance(app, new JSONObject().put("guest_id", "g7").put("token", "guest-7")).commitChanges(app);
        // Out of stock, with the wishlist button off, so the page's button offers notify-me.
        ProductDetailsActivity activity = open(ProductPageTest.PRODUCT
                .replace("\"is_saleable\":true", "\"is_saleable\":false")
                .replace("\"show_wishlist_button\":true", "\"show_wishlist_button\":false"));
        // the page's Notify me (its bottom bar shows View similar)
        Touch.tap(activity.findViewById(R.id.sectionsContainer).findViewById(R.id.btnAddToBag).findViewById(R.id.parent_layout));
        // The login is started for a result, so the page can get the login outcome back.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("notify_me", login.getStringExtra("from_where"));
        // A guest's tap sends nothing yet.
        assertTrue(server.requests.stream().noneMatch(r -> r.getPath().contains("notify_me")));

        // Passes the welcome screen's result to the page as the system would. Only after this does
        // the notify-me request go out.
        shadowOf(activity).receiveResult(login, 106, signInOn(login));
        RecordedRequest request = server.request("/cart/notify_me");
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        // The body is form fields. customer_id=7 shows the page used the newly logged-in customer,
        // whose id comes from the login answer with 501 replaced by 7.
        assertTrue(body, body.contains("product_id=101") && body.contains("customer_id=7"));
    }

    /** The shopper signs in on the welcome screen the page opened, by email and password; returns what the welcome screen hands back. */
    private Intent signInOn(Intent login) {
        // a device has an id; the sign-in requests send it
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The existence check gets SignInTest's email-account answer, so the form goes on to the
        // password step.
        server.answer("/customer/check_existence", new MockResponse().setBody(SignInTest.EMAIL_ACCOUNT));
        // Replacing 501 with 7 makes the logged-in customer id 7, which the notify-me body is
        // checked for.
        server.answer("/customer/login", new MockResponse().setBody(SignInTest.SIGNED_IN.replace("501", "7")));
        // Built from the page's own intent, so the welcome screen keeps the from_where extra.
        WelcomeLoginActivity welcome = Robolectric.buildActivity(WelcomeLoginActivity.class, login).setup().get();
        Touch.tap(Touch.shownText(welcome.getWindow().getDecorView(), welcome.getString(R.string.welcome_login_title)));
        // The welcome screen starts the form for a result, which is passed back to it later.
        Intent toForm = shadowOf(welcome).getNextStartedActivityForResult().intent;
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, toForm).setup().get();
        ((EditText) form.findViewById(R.id.et_email_id)).setText("asha@example.com");
        // Proceed sends the existence check. The password field only exists after that answer is
        // handled, hence the wait.
        Touch.tap(form.findViewById(R.id.btn_proceed));
        AuthServer.runUntil(() -> form.findViewById(R.id.et_password) != null);
        ((EditText) form.findViewById(R.id.et_password)).setText("secret12");
        Touch.tap(form.findViewById(R.id.btn_login));
        // A successful login finishes the form, after setting the result passed to the welcome
        // screen below.
        AuthServer.runUntil(form::isFinishing);
        assertTrue("the form is still open after Log in", form.isFinishing());
        // The welcome screen handles the form's result by finishing, and its own result intent is
        // what the page gets back.
        shadowOf(welcome).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getResultIntent();
    }
}
