package com.fsn.nykaa.cart2.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.NKUtils;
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
 * Applying a coupon from the cart's coupons screen (opened from the cart, whose coupon widget
 * loads the coupons the screen shows): applying one sends its code and the screen closes with the
 * applied result for the cart; a refused coupon shows the server's message and keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponApplyTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("coupon/list", "{\"status\":\"success\",\"response\":{\"appliedCoupon\":[],"
                + "\"applicableCoupons\":[{\"couponCode\":\"BULK5\",\"description\":\"5% off on 2 items\",\"discount\":30}],\"nonApplicableCoupons\":[]}}");
        server.answer("coupon/apply", "{\"status\":\"success\",\"response\":{\"couponCode\":\"BULK5\",\"cartTotal\":{\"grandTotal\":{\"amount\":568}}}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The cart screen loads the coupons (its coupon widget); its coupons button opens this screen. */
    private CouponsActivityV2 openCoupons() throws Exception {
        server.answer("cart/refresh", CartScreenTest.CART);
        Intent cartIntent = new Intent();
        NKUtils.setCartActivityClass(app, cartIntent);
        ActivityController<V2CartActivity> cart = server.open(V2CartActivity.class, cartIntent);
        server.await("v2/coupon/list", 1);
        cart.get().findViewById(R.id.tvApplyRemoveBtn).performClick();
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(CouponsActivityV2.class.getName(), next.getComponent().getClassName());
        // The coupons screen comes over the cart, which goes to the background as in the app.
        cart.pause();
        CouponsActivityV2 activity = server.open(CouponsActivityV2.class, next).get();
        cart.stop();
        CheckoutServer.settle(300);
        return activity;
    }

    @Test
    public void applyingACouponSendsItsCodeAndReturnsToTheCart() throws Exception {
        CouponsActivityV2 activity = openCoupons();
        List<String> texts = CheckoutServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("BULK5"));

        CheckoutServer.find(activity.getWindow().getDecorView(), R.id.tv_apply).performClick();
        server.await("coupon/apply", 1);
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) CheckoutServer.settle(200);

        String body = server.to("coupon/apply").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"couponCode\":\"BULK5\""));
        assertTrue(activity.isFinishing());
        assertEquals(104, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedCouponShowsTheServersMessageAndStays() throws Exception {
        server.answer("coupon/apply", "{\"status\":\"failure\",\"code\":422,\"message\":\"Coupon not valid for this cart\"}");
        CouponsActivityV2 activity = openCoupons();

        CheckoutServer.find(activity.getWindow().getDecorView(), R.id.tv_apply).performClick();
        server.await("coupon/apply", 1);
        CheckoutServer.settle(1600);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Coupon not valid for this cart"));
        assertFalse(activity.isFinishing());
        assertEquals(2, server.to("v2/coupon/list").size());
    }
}
