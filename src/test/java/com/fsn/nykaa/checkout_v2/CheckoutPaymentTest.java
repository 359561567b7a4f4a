package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.payment.PaymentSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checkout step after the cart (reached by the cart's proceed button): proceeding hands the
 * order to the payments library, which opens its payment screen (the payment itself stays
 * unpaid); a cart without a delivery address sends the user to choose one first.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPaymentTest {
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

    @Test
    public void proceedingHandsTheOrderToThePaymentsLibrary() throws Exception {
        V2CheckoutAddressActivity activity = BuyerPath.checkout(server, BuyerPath.cart("upi", "cod"));
        Touch.shownText(activity.getWindow().getDecorView(), "Asha Rao\n12 Hill Road\nPune - 411001");
        // Proceed to pay is a 48dp button, its word readable on its colour
        Touch.assertReadableOn(activity.findViewById(R.id.buttonPay), Touch.assertFingerSized(activity.findViewById(R.id.linearLayoutPayButton)));

        BuyerPath.proceed(activity);
        CheckoutServer.settle(200);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolbarFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        PaymentRequest request = PaymentSession.getInstance().getPaymentBuilder();
        assertEquals(PaymentType.Cart, request.getPaymentType());
        assertEquals(900.0, request.getAmount(), 0.001);
        // the cart's subtotal and shipping go where the library's payment details read them
        assertEquals(900f, request.getCashbackAmount(), 0.001);
        assertEquals(0f, request.getPayableAmount(), 0.001);
        // the signed-in customer, where the library's gateways and credit request read it
        com.fsn.payments.infrastructure.util.storage.UserParametersPreferences user = new com.fsn.payments.infrastructure.util.storage.UserParametersPreferences(app);
        assertEquals("501", user.getCustomerId());
        assertEquals("asha@example.com", user.getEmailId());
        assertEquals(java.util.List.of(PaymentMethods.UPI, PaymentMethods.CASH_ON_DELIVERY), request.getCartItems());
    }

    @Test
    public void aCartWithoutADeliveryAddressAsksForOneFirst() throws Exception {
        V2CheckoutAddressActivity activity = BuyerPath.checkout(server, BuyerPath.cart("upi", "cod").replace(BuyerPath.ADDRESS, ""));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(V2ShippingAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("screen_cart", next.getStringExtra("from_which_screen"));
    }
}
