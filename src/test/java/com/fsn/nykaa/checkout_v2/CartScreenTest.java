package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The cart screen as the app opens it (the cart icon's intent, its class chosen by NKUtils) for a
 * signed-in user, against a local server: its items and total, the cart's offers, changing a
 * quantity, removing an item, proceeding to checkout, and the empty, failed and signed-out cases.
 */
@RunWith(RobolectricTestRunner.class)
public class CartScreenTest {
    /** The item's prices as CartItem reads them (per piece, the total for its quantity 2, its margins). */
    private static final String ITEM_PRICES = "\"cartItemPriceDTO\":{\"mrp\":350,\"price\":299,\"discount\":51,\"totalPrice\":598,"
            + "\"netLandingPrice\":260,\"profit\":15,\"profitPerPiece\":39,\"retailerMargin\":39,\"baseMargin\":30,\"tsMargin\":9,\"brandOffer\":0}";
    public static final String CART = "{\"status\":\"success\",\"response\":{\"itemCount\":1,\"quantity\":2,"
            + "\"cartFlagDTO\":{\"isCheckoutAllowed\":true,\"isOrderAllowed\":true},"
            + "\"cartTotal\":{\"grandTotal\":{\"amount\":598},\"subTotal\":{\"amount\":598},\"totalMrp\":{\"amount\":700}},"
            + "\"availablePaymentMethodDTO\":{\"paymentMethodList\":[\"upi\",\"cod\"]},"
            + "\"itemsGrouped\":[{\"brandId\":\"7\",\"brandName\":[\"Lumi\"],\"numberOfItems\":1,\"items\":[{\"productId\":\"1001\",\"name\":\"Rose Lip Balm\",\"quantity\":2,\"maxSaleableQty\":5,"
            + ITEM_PRICES + "}]}],"
            + "\"items\":[{\"productId\":\"1001\",\"name\":\"Rose Lip Balm\",\"quantity\":2,\"maxSaleableQty\":5,"
            + ITEM_PRICES + "}]}}";
    private CheckoutServer server;
    private Application app;
    private ActivityController<V2CartActivity> cart;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("cart/refresh", CART);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private V2CartActivity openCart() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        NKUtils.setCartActivityClass(app, intent);
        cart = server.open(V2CartActivity.class, intent);
        V2CartActivity activity = cart.get();
        server.await("cart/refresh", 1);
        CheckoutServer.until(() -> activity.mProceedButton.isShown() || activity.findViewById(R.id.llEmptyLayout).isShown()
                || activity.findViewById(R.id.rlInternetDown).isShown());
        return activity;
    }

    @Test
    public void aSignedInUserSeesTheCartItemsAndTotalFromTheServer() throws Exception {
        V2CartActivity activity = openCart();

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "Rose Lip Balm");
        Touch.shownText(root, TextStyleUtils.formatRupeesTwoDecimals(598));
        Touch.shownText(root, TextStyleUtils.formatAmount(598));
        Touch.assertOnOneRow(Touch.shownText(root, app.getString(R.string.label_grand_total)), activity.findViewById(R.id.txt_grand_total));
        // the summary under its title: each amount on its title's row
        Touch.shownText(root, app.getString(R.string.payment_title_payment_details));
        Touch.assertOnOneRow(Touch.shownText(root, "MRP Total"), Touch.shownText(root, TextStyleUtils.formatRupeesTwoDecimals(700)));
        assertEquals(View.VISIBLE, activity.mProceedButton.getVisibility());
        assertEquals("POST", server.to("cart/refresh").get(0).getMethod());
    }

    @Test
    public void removingAnItemSendsItsRemovalOnceConfirmed() throws Exception {
        V2CartActivity activity = openCart();

        // the remove icon takes a finger's touch
        Touch.tap(Touch.assertFingerSized(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.ivIconTrash)));
        CheckoutServer.settle(300);
        assertTrue(server.to("item/remove").isEmpty());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remove_dialog");
        // the question and its answers lie on the dialog's white card, not on the see-through window over the cart
        View question = Touch.shownText(dialog.getView(), app.getString(R.string.remove_item_bag_msg));
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) ((View) question.getParent()).getBackground()).getColor());
        Touch.tap(dialog.getView().findViewById(R.id.tv_ok));
        server.await("item/remove", 1);

        RecordedRequest removal = server.to("item/remove").get(0);
        assertEquals("DELETE", removal.getMethod());
        assertTrue(removal.getBody().readUtf8().contains("1001"));
    }

    @Test
    public void changingTheQuantitySendsTheNewQuantity() throws Exception {
        V2CartActivity activity = openCart();

        Touch.tap(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.btnSelectQty));
        CheckoutServer.settle(200);
        ListView choices = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        assertEquals(List.of("Remove", "1", "2"), CheckoutServer.texts(choices));
        // each choice is a row a finger can take (48 dp), not a line of text
        for (int i = 0; i < choices.getChildCount(); i++) Touch.assertFingerSized(choices.getChildAt(i));
        Touch.tap(choices.getChildAt(1));
        server.await("item/update", 1);

        RecordedRequest update = server.to("item/update").get(0);
        assertEquals("PATCH", update.getMethod());
        String body = update.getBody().readUtf8();
        assertTrue(body, body.contains("{\"productId\":\"1001\",\"qty\":\"1\"}"));
    }

    @Test
    public void theItemsPictureShowsAndOpensTheProduct() throws Exception {
        server.answer("/img/balm.png", new MockResponse().setBody(new okio.Buffer().write(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))));
        server.answer("cart/refresh", CART.replace("\"name\":\"Rose Lip Balm\",", "\"name\":\"Rose Lip Balm\",\"imageUrl\":\"" + server.server.url("/img/balm.png") + "\","));
        V2CartActivity activity = openCart();
        android.widget.ImageView picture = (android.widget.ImageView) CheckoutServer.find(activity.getWindow().getDecorView(), R.id.ivProduct);
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) CheckoutServer.settle(100);
        // the picture sits beside the item's name, which it leaves room for
        Touch.assertOnOneRow(picture, Touch.shownText(activity.getWindow().getDecorView(), "Rose Lip Balm"));

        Touch.tap(picture);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("product_id"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void proceedingHandsTheCartToCheckout() throws Exception {
        V2CartActivity activity = openCart();

        // the bar a finger takes is a 48dp row, not a line of text, marked by its colour, its words readable on it
        Touch.assertReadableOn(activity.findViewById(R.id.view_cart_bar_label), activity.mProceedButton);
        Touch.tap(Touch.assertFingerSized(activity.mProceedButton));
        CheckoutServer.settle(200);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(V2CheckoutAddressActivity.class.getName(), next.getComponent().getClassName());
        Cart cart = next.getParcelableExtra("cart_data");
        assertEquals(598.0, cart.getGrandTotal(), 0.001);
    }

    @Test
    public void theCartsOffersAreListedAndAnOffersAddOpensItsProducts() throws Exception {
        server.answer("coupon/list", "{\"status\":\"success\",\"response\":{\"appliedCoupon\":[],"
                + "\"applicableCoupons\":[{\"couponCode\":\"BULK5\",\"description\":\"5% off on 2 items\",\"discount\":30}],\"nonApplicableCoupons\":[]}}");
        server.answer("cart/refresh", CART.replace("{\"itemCount\":1,", "{\"itemCount\":1,\"cartOfferCommunication\":{"
                + "\"appliedOfferIds\":[\"11\"],\"availableOfferIds\":[\"12\"],"
                + "\"appliedOfferDetails\":{\"11\":{\"title\":\"Flat 5% off on the bag\",\"appliedOfferMessage\":\"Applied\"}},"
                + "\"availableOfferDetails\":{\"12\":{\"title\":\"Free pouch\",\"description\":\"On bags above 1000\",\"isViewProducts\":true}}},"));
        V2CartActivity activity = openCart();
        View offers = activity.findViewById(R.id.fl_fragment_cart_offers);
        for (int i = 0; i < 50 && !CheckoutServer.texts(offers).contains("Free pouch"); i++) CheckoutServer.settle(100);

        Touch.shownText(offers, "Flat 5% off on the bag");
        View pouch = (View) Touch.shownText(offers, "Free pouch").getParent().getParent();
        // the offer's ADD is a 48dp button beside its words
        Touch.tap(Touch.assertFingerSized(pouch.findViewById(R.id.cl_add_button)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlpActivity.class.getName(), next.getComponent().getClassName());
        FilterQuery query = next.getParcelableExtra("FILTER_QUERY");
        assertEquals(FilterQuery.FilterType.OfferProducts, query.getQueryType());
        assertEquals("12", query.getOffer().getId());
    }

    /** The cart answer with its health: featured products' share of the cart, and its bands (average from 40 to 70). */
    private static String healthCart(int featuredShare, String health) {
        return CART.replace("{\"itemCount\":1,", "{\"itemCount\":1,\"healthBuckets\":["
                + "{\"featuredPercentageLowerLimit\":0,\"featuredPercentageUpperLimit\":40,\"health\":\"Poor\"},"
                + "{\"featuredPercentageLowerLimit\":40,\"featuredPercentageUpperLimit\":70,\"health\":\"Average\"},"
                + "{\"featuredPercentageLowerLimit\":70,\"featuredPercentageUpperLimit\":100,\"health\":\"Good\"}],"
                + "\"featuredSkuSubTotal\":" + 6 * featuredShare + ",\"featuredSkuSharePercentage\":" + featuredShare + ",\"cartHealth\":\"" + health + "\",")
                .replace("\"cartTotal\":{", "\"cartTotal\":{\"deltaCartSubTotalMinTotalOrderAmount\":0,");
    }

    @Test
    public void anAssistedSessionsCartHealthSheetAddsAFeaturedProductAndTheCartShowsItsNewHealth() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        Map<String, Object> flags = new HashMap<>();
        flags.put("ss_cart_health", "{\"enabled\":true}");
        flags.put("ss_cart_health_improve_health_cta", "{\"enabled\":true}");
        config.setDefaultsAsync(flags);
        NKUtils.getImpersonationPrefs(app).edit().putBoolean("com.fsn.nykaa.user.impersonated.user", true).commit();
        try {
            AppApiClient.pointAt(app, server.server);
            server.answer("cart/refresh", healthCart(50, "Average"));
            server.answer("products/reco/widget", "{\"status\":\"success\",\"response\":{\"products\":["
                    + "{\"id\":\"701\",\"name\":\"Rose Face Wash\",\"price\":500,\"final_price\":400,\"is_saleable\":true,\"quantity\":10,\"max_allowed_qty\":3},"
                    + "{\"id\":\"702\",\"name\":\"Aloe Gel\",\"price\":300,\"final_price\":300,\"is_saleable\":true,\"quantity\":10,\"max_allowed_qty\":3}]}}");
            server.answer("item/add/refresh", healthCart(80, "Good"));
            V2CartActivity activity = openCart();
            View widget = activity.findViewById(R.id.fl_fragment_cart_health);
            Touch.shownText(widget, "Average");
            Touch.shownText(widget, "50% of your cart");
            // the widget asks for the cart again when the cart comes back, and the sheet waits for the agent,
            // who opens it, closes it and opens it again
            cart.pause().resume();
            server.await("cart/refresh", 2);
            assertEquals(2, server.to("cart/refresh").size());
            assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("CartHealthBottomSheetFragment"));
            Touch.tap(Touch.shownText(widget, "Improve cart health"));
            CheckoutServer.settle(1000);
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CartHealthBottomSheetFragment");
            Touch.tap(sheet.getDialog().findViewById(R.id.ivClose));
            CheckoutServer.settle(300);
            Touch.tap(Touch.shownText(widget, "Improve cart health"));
            CheckoutServer.settle(1000);

            sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CartHealthBottomSheetFragment");
            View product = (View) Touch.shownText(sheet.getDialog().getWindow().getDecorView(), "Rose Face Wash").getParent();
            Touch.tap(product.findViewById(R.id.btn_plus_icon));
            CheckoutServer.settle(300);
            ListView choices = findList(shadowOf(app).getLatestPopupWindow().getContentView());
            assertEquals(List.of("1", "2", "3"), CheckoutServer.texts(choices));
            Touch.tap(choices.getChildAt(0));
            server.await("item/add/refresh", 1);
            CheckoutServer.settle(1000);

            assertTrue(server.to("item/add/refresh").get(0).getBody().readUtf8().contains("701"));
            Touch.shownText(widget, "Good");
            Touch.shownText(widget, "80% of your cart");
        } finally {
            flags.put("ss_cart_health", "{}");
            flags.put("ss_cart_health_improve_health_cta", "{}");
            config.setDefaultsAsync(flags);
            NKUtils.getImpersonationPrefs(app).edit().putBoolean("com.fsn.nykaa.user.impersonated.user", false).commit();
        }
    }

    @Test
    public void comingBackFromTheRecommendationsListingLoadsTheCartAgain() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        Map<String, Object> flags = new HashMap<>();
        flags.put("cart_reco_widget", "{\"enabled\":true}");
        config.setDefaultsAsync(flags);
        try {
            AppApiClient.pointAt(app, server.server);
            server.answer("products/reco/widget", "{\"status\":\"success\",\"response\":{\"products\":["
                    + "{\"id\":\"701\",\"name\":\"Rose Face Wash\",\"price\":500,\"final_price\":400,\"is_saleable\":true,\"quantity\":10,\"max_allowed_qty\":3}]}}");
            V2CartActivity activity = openCart();
            View widget = activity.findViewById(R.id.fl_fragment_recommendations);
            CheckoutServer.until(() -> CheckoutServer.texts(widget).contains("Rose Face Wash"));
            Touch.tap(Touch.shownText(widget, app.getString(R.string.view_all)));
            Intent listing = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(PlpActivity.class.getName(), listing.getComponent().getClassName());

            // the user leaves the listing with back, which gives no result data, and the cart comes back
            server.background(activity);
            shadowOf(activity).receiveResult(listing, android.app.Activity.RESULT_CANCELED, null);
            cart.restart().resume();
            server.await("cart/refresh", 2);

            assertEquals(2, server.to("cart/refresh").size());
        } finally {
            flags.put("cart_reco_widget", "{}");
            config.setDefaultsAsync(flags);
        }
    }

    @Test
    public void anItemsTradeSchemeSheetClosesWhenThePhoneIsTurned() throws Exception {
        String scheme = "{\"schemeType\":\"SLAB\",\"ruleId\":7,\"marginPercentage\":{\"total\":10,\"nykaa\":4,\"brand\":6},"
                + "\"freeQuantity\":{\"total\":0,\"nykaa\":0,\"brand\":0},\"customerSegment\":1,\"currentMsg\":\"\",\"nextMsg\":\"\",";
        server.answer("cart/refresh", CART.replace("\"maxSaleableQty\":5,", "\"maxSaleableQty\":5,\"tradeSchemeDTO\":{\"type\":\"SLAB\","
                + "\"currentMsg\":\"2 or more at 290\",\"nextMsg\":\"Buy 4 at 280 each\",\"quantity\":2,\"ruleId\":7,\"indexing\":1},\"tsList\":["
                + scheme + "\"baseQuantity\":2,\"priceWithTS\":290,\"indexing\":1}," + scheme + "\"baseQuantity\":4,\"priceWithTS\":280,\"indexing\":2}],"));
        V2CartActivity activity = openCart();
        Touch.tap(Touch.shownText(activity.getWindow().getDecorView(), "+1 more offers"));
        CheckoutServer.settle(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TradeSchemeBottomSheet"));

        // the cart is built anew when the phone is turned; the sheet, cut off from it, is closed
        cart.recreate();
        CheckoutServer.settle(300);
        assertEquals(null, cart.get().getSupportFragmentManager().findFragmentByTag("TradeSchemeBottomSheet"));
        Touch.shownText(cart.get().getWindow().getDecorView(), "Rose Lip Balm");
    }

    @Test
    public void anItemsPriceBreakupKeepsItsAmountsWhenThePhoneIsTurned() throws Exception {
        V2CartActivity activity = openCart();
        Touch.tap(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.ivInfo));
        CheckoutServer.settle(300);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CartNlpBottomSheet");
        // the per-piece page: the piece's MRP and its net landing price
        View page = sheet.getDialog().getWindow().getDecorView();
        Touch.shownText(page, TextStyleUtils.formatRupeesTwoDecimals(350));
        Touch.shownText(page, TextStyleUtils.formatRupeesTwoDecimals(260));

        // the cart is built anew when the phone is turned; the sheet comes back with the same amounts
        cart.recreate();
        CheckoutServer.settle(300);
        DialogFragment restored = (DialogFragment) cart.get().getSupportFragmentManager().findFragmentByTag("CartNlpBottomSheet");
        View restoredPage = restored.getDialog().getWindow().getDecorView();
        Touch.shownText(restoredPage, TextStyleUtils.formatRupeesTwoDecimals(350));
        Touch.shownText(restoredPage, TextStyleUtils.formatRupeesTwoDecimals(260));
    }

    @Test
    public void anAddedGiftWrapIsShownAndItsRemoveTakesItOff() throws Exception {
        server.answer("cart/refresh", CART.replace("{\"itemCount\":1,", "{\"itemCount\":1,\"giftWrapDTO\":{\"giftWrapAppliedOrNot\":1,\"isGiftCardApplied\":false,\"giftWrapPrice\":25},"));
        server.answer("giftWrap/remove", CART);
        V2CartActivity activity = openCart();
        View strip = activity.findViewById(R.id.cvGiftWrapStrip);
        Touch.shownText(strip, app.getString(R.string.gift_wrap_applied_msg));

        Touch.tap(Touch.shownText(strip, app.getString(R.string.remove_msg)));
        server.await("giftWrap/remove", 1);

        assertEquals("DELETE", server.to("giftWrap/remove").get(0).getMethod());
        CheckoutServer.until(() -> !strip.isShown());
        assertFalse(CheckoutServer.texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.gift_wrap_applied_msg)));
    }

    @Test
    public void anEmptyCartShowsTheEmptyStateWithoutProceed() throws Exception {
        server.answer("cart/refresh", "{\"status\":\"success\",\"response\":{\"itemCount\":0,\"items\":[]}}");
        V2CartActivity activity = openCart();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmptyLayout).getVisibility());
        assertEquals(View.GONE, activity.mProceedButton.getVisibility());
        assertFalse(CheckoutServer.texts(activity.getWindow().getDecorView()).contains("Rose Lip Balm"));
    }

    @Test
    public void aServerErrorShowsTheErrorStateInsteadOfTheCart() throws Exception {
        server.answer("cart/refresh", new MockResponse().setResponseCode(500).setBody("{\"status\":\"failure\",\"code\":500,\"message\":\"down\"}"));
        V2CartActivity activity = openCart();
        CheckoutServer.settle(300);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlInternetDown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nsvCartSection).getVisibility());
        assertEquals(View.GONE, activity.mProceedButton.getVisibility());
    }

    @Test
    public void aSignedOutUserGetsNoCart() throws Exception {
        User.clearUser(app);
        server.answer("cart/refresh", "{\"status\":\"failure\",\"code\":401,\"message\":\"Please sign in\"}");
        Intent intent = new Intent();
        NKUtils.setCartActivityClass(app, intent);
        V2CartActivity activity = server.open(V2CartActivity.class, intent).get();
        CheckoutServer.settle(300);

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertFalse(CheckoutServer.texts(activity.getWindow().getDecorView()).contains("Rose Lip Balm"));
    }
}
