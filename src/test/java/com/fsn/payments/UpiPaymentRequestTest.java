/*
 * Follows a UPI collect payment end to end. A typed UPI id enables Pay, and the order create call
 * answers ORD-2 for 900. The payment screen then starts UpiPaymentRequestActivity for a result,
 * passing the id and the order. That screen runs on a simulated clock while the status path
 * answers 402, until it finishes cancelled. Its result is passed back, and the shared helper
 * checks the failure screen for ORD-2.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.payments.main.activity.UpiPaymentRequestActivity;
import com.fsn.payments.widget.UpiPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

/** A UPI collect request from the cart's payment screen: it is polled, stays unpaid and ends on the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class UpiPaymentRequestTest {

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/payment/order/create", "{\"orderId\":\"ORD-2\",\"totalAmount\":900,\"paymentGateway\":\"payu\"}");
        // The status path answers 402 with a decline message, so no poll finds the payment paid.
        server.answer("/payment/status", new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"UPI request declined\"}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void upiPaymentRequestIsPolledAndComesBackUnpaidToTheFailureScreen() throws Exception {
        // The options' upiParams give pollingTime 1 and expiryTime 60 for the request screen.
        Activity screen = PaymentTestSupport.openOptions(server,
                PaymentTestSupport.options("\"paymentExtraParamsMap\":{\"upiParams\":{\"pollingTime\":1,\"expiryTime\":60}}"), PaymentTestSupport.METHODS);
        UpiPaymentWidget upi = PaymentTestSupport.tapRow(screen, UpiPaymentWidget.class);
        EditText vpa = Touch.assertShown(upi.findViewById(ViewIds.edtNewVpa));
        assertEquals("Enter UPI ID", String.valueOf(vpa.getHint()));
        // Pay waits for a UPI id: the row opens with it disabled; a valid id enables it (the tap checks)
        assertFalse("Pay is enabled with no UPI id", upi.findViewById(ViewIds.buttonPay).isEnabled());
        vpa.setText("asha@okbank");
        // Settling lets the typed id be checked and Pay enabled before the tap.
        CheckoutServer.settle(100);
        Touch.tap(upi.findViewById(ViewIds.buttonPay));
        server.await("/payment/order/create", 1);

        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // The request screen must receive the typed id and the created order under these extras.
        Intent requestIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UpiPaymentRequestActivity.class.getName(), requestIntent.getComponent().getClassName());
        assertEquals("asha@okbank", requestIntent.getStringExtra("upi_vpa_address"));
        assertEquals("ORD-2", requestIntent.getStringExtra("order_id"));

        ActivityController<UpiPaymentRequestActivity> upiScreen = Robolectric.buildActivity(UpiPaymentRequestActivity.class, requestIntent).setup();
        // the title sits in the bar, each step's icon beside its words
        UpiPaymentRequestActivity shown = upiScreen.get();
        // The title's parent must be the toolbar view itself, not just any view inside the screen.
        assertEquals(shown.findViewById(ViewIds.toolbar), Touch.shownText(shown.getWindow().getDecorView(), shown.getString(PaymentStringIds.payment_title_upi_request_payment)).getParent());
        Touch.assertOnOneRow(shown.findViewById(ViewIds.img_upi_step_1), shown.findViewById(ViewIds.txt_upi_step_1));
        Touch.assertOnOneRow(shown.findViewById(ViewIds.img_upi_step_3), shown.findViewById(ViewIds.txt_upi_step_3));
        // Each step moves the main looper clock one second and sleeps 50 ms for network replies.
        // There are at most 40 steps, which stays below the 60-second expiryTime.
        for (int i = 0; i < 40 && !upiScreen.get().isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue("the request screen ends", upiScreen.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upiScreen.get()).getResultCode());

        // The finished screen's result is passed back by hand, as Robolectric does not return it
        // to the caller.
        shadowOf(screen).receiveResult(requestIntent, shadowOf(upiScreen.get()).getResultCode(), shadowOf(upiScreen.get()).getResultIntent());
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-2");
    }
}
