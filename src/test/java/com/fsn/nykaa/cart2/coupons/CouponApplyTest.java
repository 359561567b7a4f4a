package com.fsn.nykaa.cart2.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2;
import com.fsn.nykaa.checkout_v2.CartScreenTest;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Applying a coupon from the cart's coupons screen (opened by the cart's coupon widget, which
 * loads the coupons): applying one sends its code, the screen closes with the applied result and
 * the cart shows its new total; a refused coupon shows the server's message and keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponApplyTest {
    /** The coupons with one applied (TEN10) and one to apply (BULK5). */
    private static final String APPLIED_AND_AVAILABLE = "{\"status\":\"success\",\"response\":{"
            + "\"appliedCoupon\":[{\"couponCode\":\"TEN10\",\"title\":\"Ten off\",\"description\":\"10% off on the bag\",\"discount\":60}],"
            + "\"applicableCoupons\":[{\"couponCode\":\"BULK5\",\"title\":\"Bulk buy saver\",\"subTitle\":\"On 2 items or more\",\"description\":\"5% off on 2 items\",\"discount\":30}],\"nonApplicableCoupons\":[]}}";
    private CheckoutServer server;
    private Application app;
    private ActivityController<V2CartActivity> cart;
    private ActivityController<CouponsActivityV2> coupons;
    private Intent toCoupons;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("coupon/list", "{\"status\":\"success\",\"response\":{\"appliedCoupon\":[],"
                + "\"applicableCoupons\":[{\"couponCode\":\"BULK5\",\"title\":\"Bulk buy saver\",\"subTitle\":\"On 2 items or more\",\"description\":\"5% off on 2 items\",\"discount\":30}],\"nonApplicableCoupons\":[]}}");
        server.answer("coupon/apply", "{\"status\":\"success\",\"response\":{\"couponCode\":\"BULK5\",\"cartTotal\":{\"grandTotal\":{\"amount\":568}}}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The cart with its coupon widget, which loads the coupons; the widget ("View coupons") opens
     * the coupons screen over the cart, which goes to the background as in the app.
     */
    private CouponsActivityV2 openCoupons() throws Exception {
        return openCoupons("BULK5");
    }

    /** As above, waiting for the widget to show the given coupon code (its first card). */
    private CouponsActivityV2 openCoupons(String firstCode) throws Exception {
        server.answer("cart/refresh", CartScreenTest.CART);
        Intent cartIntent = new Intent();
        NKUtils.setCartActivityClass(app, cartIntent);
        cart = server.open(V2CartActivity.class, cartIntent);
        server.await("v2/coupon/list", 1);
        ViewGroup widget = (ViewGroup) ((ViewGroup) cart.get().findViewById(R.id.fl_fragment_coupons)).getChildAt(0);
        List<String> shown = CheckoutServer.texts(widget);
        // the coupons show once their answer is delivered, after the request
        for (int i = 0; i < 100 && !shown.contains(firstCode); i++) {
            CheckoutServer.settle(100);
            shown = CheckoutServer.texts(widget);
        }
        androidx.recyclerview.widget.RecyclerView list = widget.findViewById(R.id.rvCoupons);
        assertTrue(shown + ", list shown " + list.isShown() + ", items " + list.getAdapter().getItemCount() + ", rows " + list.getChildCount(),
                shown.contains("View coupons") && shown.contains(firstCode));
        // an applicable coupon's Apply in the cart is a 48dp button
        if (firstCode.equals("BULK5")) Touch.assertFingerSized(CheckoutServer.find(widget, R.id.tv_apply));
        Touch.tap(Touch.shownText(widget, "View coupons"));
        toCoupons = shadowOf(cart.get()).getNextStartedActivityForResult().intent;
        assertEquals(CouponsActivityV2.class.getName(), toCoupons.getComponent().getClassName());
        cart.pause();
        coupons = server.open(CouponsActivityV2.class, toCoupons);
        CouponsActivityV2 activity = coupons.get();
        cart.stop();
        CheckoutServer.settle(300);
        return activity;
    }

    @Test
    public void applyingACouponSendsItsCodeAndTheCartShowsTheNewTotal() throws Exception {
        CouponsActivityV2 activity = openCoupons();

        // The cart as the server gives it once the coupon is on it.
        server.answer("cart/refresh", CartScreenTest.CART.replace("\"itemCount\":1,", "\"itemCount\":1,\"couponCode\":\"BULK5\",")
                .replace("\"grandTotal\":{\"amount\":598}", "\"grandTotal\":{\"amount\":568}"));
        // The card shows the code in its box, and its Apply reads Apply, with no empty line.
        Touch.shownText(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.rl_coupon_code), "BULK5");
        TextView apply = (TextView) CheckoutServer.find(activity.getWindow().getDecorView(), R.id.tv_apply);
        assertEquals(activity.getString(R.string.apply), apply.getText().toString());
        Touch.assertNoEmptyLines(activity.findViewById(R.id.rvApplicableCoupons));
        Touch.tap(apply);
        server.await("coupon/apply", 1);
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) CheckoutServer.settle(200);

        String body = server.to("coupon/apply").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"couponCode\":\"BULK5\""));
        assertTrue(activity.isFinishing());
        assertEquals(104, shadowOf(activity).getResultCode());

        // Back on the cart: it comes to the front and takes the coupons screen's result.
        int asked = server.to("cart/refresh").size();
        cart.restart();
        shadowOf(cart.get()).receiveResult(toCoupons, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        cart.resume();
        server.await("cart/refresh", asked + 1);
        CheckoutServer.until(() -> CheckoutServer.texts(cart.get().getWindow().getDecorView()).contains(TextStyleUtils.formatAmount(568)));
        List<String> cartTexts = CheckoutServer.texts(cart.get().getWindow().getDecorView());
        assertTrue(cartTexts.toString(), cartTexts.contains(TextStyleUtils.formatAmount(568)));
    }

    @Test
    public void theCongratulationsCloseWhenThePhoneIsTurnedAsTheCouponApplies() throws Exception {
        CouponsActivityV2 activity = openCoupons();
        Touch.tap(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.tv_apply));
        server.await("coupon/apply", 1);
        CheckoutServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("couponAppliedDialog") != null);
        Touch.shownText(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("couponAppliedDialog")).getView(),
                activity.getString(R.string.congratulations_you_saved) + " " + TextStyleUtils.formatRupees(30.0));

        // the screen is built anew when the phone is turned; the congratulations, without their amount, are closed
        coupons.recreate();
        CheckoutServer.settle(300);
        assertEquals(null, coupons.get().getSupportFragmentManager().findFragmentByTag("couponAppliedDialog"));
        Touch.shownText(coupons.get().getWindow().getDecorView(), "Bulk buy saver");
    }

    @Test
    public void eachCouponCardShowsTheCouponsTitle() throws Exception {
        CouponsActivityV2 activity = openCoupons();

        Touch.shownText(activity.getWindow().getDecorView(), "Bulk buy saver");
        // the card lies under its section's title
        Touch.shownText(activity.getWindow().getDecorView(), activity.getString(R.string.coupons_applicable_title));
    }

    @Test
    public void theAppliedCouponsCardSaysApplied() throws Exception {
        server.answer("coupon/list", APPLIED_AND_AVAILABLE);
        CouponsActivityV2 activity = openCoupons("TEN10");

        android.view.View applied = activity.findViewById(R.id.rvAppliedCoupons);
        Touch.shownText(applied, "Ten off");
        Touch.shownText(applied, activity.getString(R.string.applied));
    }

    @Test
    public void theNewCouponCardsShowASmallIconAndApplyBySaving() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager.cachedValues.put("ss_cart_coupons_new_card", "{\"enabled\":true}");
        try {
            server.answer("coupon/list", APPLIED_AND_AVAILABLE);
            CouponsActivityV2 activity = openCoupons("TEN10");

            // the applied card's icon is a 24dp picture beside its texts, not the size of the screen
            android.view.View icon = Touch.assertShown(CheckoutServer.find(activity.findViewById(R.id.rvAppliedCoupons), R.id.iv_coupon));
            assertEquals(Math.round(24 * activity.getResources().getDisplayMetrics().density), icon.getHeight());
            // its green 'Congrats! Coupon applied' reads on the card (at least 4.5:1)
            android.widget.TextView congrats = Touch.shownText(activity.findViewById(R.id.rvAppliedCoupons), activity.getString(R.string.congrats_coupon_applied));
            Touch.assertReadableOn(congrats, (android.view.View) icon.getParent());
            // the available card's action says what it does
            Touch.tap(Touch.shownText(activity.findViewById(R.id.rvApplicableCoupons),
                    activity.getString(R.string.apply_and_save) + " " + TextStyleUtils.formatRupees(30.0)));
            server.await("coupon/apply", 1);
            String body = server.to("coupon/apply").get(0).getBody().readUtf8();
            assertTrue(body, body.contains("\"couponCode\":\"BULK5\""));
        } finally {
            com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager.cachedValues.remove("ss_cart_coupons_new_card");
        }
    }

    /** A coupon the cart falls short of, with every field the coupon parser reads. */
    private static final String SHOP_MORE = "{\"couponCode\":\"SHOP300\",\"title\":\"Big basket saver\",\"subTitle\":\"On orders of 2000 or more\","
            + "\"description\":\"300 off on 2000\",\"offerId\":\"9071\",\"couponDiscountType\":\"FLAT\",\"couponCategory\":2,"
            + "\"fundingType\":\"NYKAA\",\"discount\":300,\"viewProductsFlag\":true,\"isBrandPresentInCart\":false,"
            + "\"deltaAmount\":1655,\"eligibleAmount\":2000,\"couponId\":41,\"toDate\":\"2099-12-31\",\"usesPerCustomer\":1,"
            + "\"timesUsed\":0,\"couponType\":1,\"couponStatus\":\"NON_APPLICABLE\",\"infiniteUsage\":false,"
            + "\"deltaText\":\"Add items worth 1655 more\",\"errorMsg\":\"\",\"deltaCouponDTO\":{\"deltaText\":\"Add items worth 1655 more\"}}";

    @Test
    public void aShopMoreCouponShowsItsCodeInItsBoxAndWhatIsLeftToSpendBelow() throws Exception {
        server.answer("coupon/list", APPLIED_AND_AVAILABLE.replace("\"nonApplicableCoupons\":[]", "\"nonApplicableCoupons\":[" + SHOP_MORE + "]"));
        CouponsActivityV2 activity = openCoupons("TEN10");

        android.view.View shopMore = activity.findViewById(R.id.rvShopMoreToApply);
        TextView left = Touch.shownText(shopMore, activity.getString(R.string.shop_more_amount, TextStyleUtils.formatRupees(1655.0)));
        TextView code = Touch.shownText(CheckoutServer.find(shopMore, R.id.rl_coupon_code), "SHOP300");
        assertEquals("SHOP300", code.getText().toString());
        assertFalse("what is left to spend stands in the code's box", left.getParent() == code.getParent());
        int[] codeAt = new int[2];
        int[] leftAt = new int[2];
        code.getLocationInWindow(codeAt);
        left.getLocationInWindow(leftAt);
        assertTrue("what is left to spend lies under the code", leftAt[1] >= codeAt[1] + code.getHeight());
        Touch.assertNoEmptyLines(shopMore);
    }

    @Test
    public void aRefusedCouponShowsTheServersMessageAndStays() throws Exception {
        server.answer("coupon/apply", "{\"status\":\"failure\",\"code\":422,\"message\":\"Coupon not valid for this cart\"}");
        CouponsActivityV2 activity = openCoupons();

        Touch.tap(CheckoutServer.find(activity.getWindow().getDecorView(), R.id.tv_apply));
        server.await("coupon/apply", 1);
        CheckoutServer.settle(1600);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Coupon not valid for this cart"));
        assertFalse(activity.isFinishing());
        assertEquals(2, server.to("v2/coupon/list").size());
    }
}
