package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2OrderSummaryActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * After payment: the confirmation screen for a placed order, the pending state, and the failure
 * screen when the server reports the payment failed (the order stays unpaid), each opened with the
 * extras the payment screen hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderResultTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The extras BasePaymentActivity puts on the summary and failure screens. */
    private Intent orderIntent(Class<?> screen, String state) {
        Intent intent = new Intent(app, screen);
        intent.putExtra("orderIdKey", "ORD-9001");
        intent.putExtra("orderStateKey", state);
        intent.putExtra("orderGrandTotalKey", 598.0);
        intent.putExtra("orderAwaitingMsgKey", "Awaiting payment of <grandTotal>");
        intent.putExtra("isCodAvailableKey", true);
        return intent;
    }

    @Test
    public void aPlacedOrderIsConfirmedWithItsIdAndItsDetailIsFetched() throws Exception {
        V2OrderSummaryActivity activity = Robolectric.buildActivity(V2OrderSummaryActivity.class,
                orderIntent(V2OrderSummaryActivity.class, "processing")).setup().get();
        server.await("/omsApis/v1/order/ORD-9001", 1);

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.label_order_confirmed));
        Touch.shownText(root, activity.getString(R.string.order_id_msg, "ORD-9001"));
        assertEquals("GET", server.to("/omsApis/v1/order/ORD-9001").get(0).getMethod());
    }

    @Test
    public void aPendingOrderShowsTheAwaitingAmountAndFetchesNoDetail() throws Exception {
        V2OrderSummaryActivity activity = Robolectric.buildActivity(V2OrderSummaryActivity.class,
                orderIntent(V2OrderSummaryActivity.class, "pending")).setup().get();
        CheckoutServer.settle(500);

        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.label_order_pending));
        Touch.shownText(root, "Awaiting payment of " + TextStyleUtils.formatRupees(598.0));
        assertTrue(server.to("/omsApis/v1/order/ORD-9001").isEmpty());
    }

    @Test
    public void aFailedPaymentOffersRetryAndCashOnDelivery() throws Exception {
        server.answer("/checkout/payment/response/v2",
                "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9001\",\"status\":\"failed\",\"amount\":598}}");
        PaymentFailureActivity activity = Robolectric.buildActivity(PaymentFailureActivity.class,
                orderIntent(PaymentFailureActivity.class, "pending_payment")).setup().get();
        server.await("/checkout/payment/response/v2", 1);

        assertTrue(server.to("/checkout/payment/response/v2").get(0).getBody().readUtf8().contains("\"orderId\":\"ORD-9001\""));
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, activity.getString(R.string.payment_failed));
        Touch.shownText(root, activity.getString(R.string.order_id_label, "ORD-9001"));
        Touch.shownText(root, "Retry Payment");
        Touch.shownText(root, "Pay Cash On Delivery");
        assertFalse(activity.isFinishing());
    }
}
