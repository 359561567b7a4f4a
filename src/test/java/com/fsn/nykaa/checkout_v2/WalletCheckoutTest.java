/*
 * Drives a wallet top-up by card through the app's own checkout, with the payments library turned
 * off by a remote config value injected after the looper idles. The wallet screen reads its
 * params, and the typed amount opens V2WalletCheckoutActivity. There, the card method is picked
 * and filled, which posts a wallet load. The load's answer becomes the intent to the gateway
 * activity, whose result is fed back by hand. The checkout then reports the payment response and
 * shows the FAILED status as a dialog. Each answer is registered in setUp, and the remote config
 * entry is removed in tearDown.
 */
package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.models.data.V2PaymentMethod;
import com.fsn.nykaa.checkout_v2.views.activities.V2WalletCheckoutActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.payment.razorPay.RazorPayPaymentActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.views.activities.NykaaWalletActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding money to the wallet through the app's own payment step (the remote config turning the
 * payments library off): the amount goes to the wallet load with the chosen card, the load's
 * order goes to the gateway, and after the gateway's unpaid answer the payment's status is asked
 * and its failure shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCheckoutTest {
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // once the started app has stored its remote config values, the payments library is turned off
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigManager.cachedValues.put("payments_sdk", "{\"enabled\":false}");
        // The limits allow loads from 1 to 10000 and the load_wallet flag is set, so the 800 typed
        // below is accepted.
        server.answer("vault/system/info/getVaultParamsWithUserDetails", "{\"status\":\"success\",\"response\":{"
                + "\"vaultExtraParamsMap\":{\"available_payment_methods\":[\"upi\",\"cc\"],"
                + "\"flags\":{\"android\":{\"load_wallet\":1,\"view_transaction\":1}},"
                + "\"limits\":{\"maximum_load\":10000,\"average_load\":500,\"minimum_load\":1,\"wallet_limit\":20000},\"offer_image\":[]},"
                + "\"userDetailsDTO\":{\"totalBalance\":1000,\"user\":{\"customerId\":\"501\",\"walletBalance\":1000,\"rewardBalance\":0}}}}");
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{\"savedCardDTOList\":[]}}");
        // The gateway request's amount, "80000", and the load's orderId, "W-5", are the values
        // later expected in the gateway intent.
        server.answer("/vault/loadWallet", "{\"status\":\"success\",\"response\":{\"orderId\":\"W-5\",\"amount\":800,\"paymentStatus\":\"PENDING\","
                + "\"paymentGateway\":\"razorpay\",\"razorPayPaymentRequestDTO\":{\"razorpayOrderId\":\"rzp-w-5\",\"amount\":\"80000\"}}}");
        // The FAILED status here is what makes the checkout show the failure dialog.
        server.answer("/vault/payment/response", "{\"status\":\"success\",\"response\":{\"orderId\":\"W-5\",\"paymentStatus\":\"FAILED\"}}");
    }

    @After
    public void tearDown() throws Exception {
        RemoteConfigManager.cachedValues.remove("payments_sdk");
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    @Test
    public void aWalletLoadByCardStaysUnpaidAndItsFailureIsShown() throws Exception {
        NykaaWalletActivity wallet = Robolectric.buildActivity(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).setup().get();
        server.await("vault/system/info/getVaultParamsWithUserDetails", 1);
        ((EditText) wallet.findViewById(R.id.etAddAmount)).setText("800");
        Touch.tap(wallet.findViewById(R.id.btnAddAmount));
        // The saved cards fetch follows the Add tap, and the wallet also starts the checkout
        // activity, whose intent is read below.
        server.await("/payment/info/getInfoForPaymentCreation", 1);

        V2WalletCheckoutActivity checkout = Robolectric.buildActivity(V2WalletCheckoutActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ViewGroup methods = checkout.findViewById(R.id.payment_method_ll);
        // Payment method rows are matched by the V2PaymentMethod stored as the tag of their title
        // bar. Only the one whose key is "cc" is tapped, to expand the card form.
        for (int i = 0; i < methods.getChildCount(); i++) {
            View bar = methods.getChildAt(i).findViewById(R.id.title_bar_ll);
            if (bar != null && bar.getTag() instanceof V2PaymentMethod && "cc".equals(((V2PaymentMethod) bar.getTag()).getKey())) Touch.tap(bar);
        }
        // Lets the expanded card form lay out before its fields are looked up.
        CheckoutServer.settle(100);
        View card = checkout.findViewById(R.id.cc);
        ((EditText) card.findViewById(R.id.card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.card_expiry)).setText("12/30");
        ((EditText) card.findViewById(R.id.card_cvv)).setText("123");
        ((EditText) card.findViewById(R.id.card_holder_name)).setText("Asha Rao");
        Touch.tap(card.findViewById(R.id.pay_button));
        server.await("/vault/loadWallet", 1);
        // The typed "800" is sent as "800.0", and paymentInfo holds the first six digits of the
        // typed card number, 411111.
        JSONObject load = new JSONObject(server.to("/vault/loadWallet").get(0).getBody().readUtf8());
        assertEquals("cc", load.getString("mode"));
        assertEquals("800.0", load.getString("amount"));
        assertEquals("411111", load.getString("paymentInfo"));

        Intent toGateway = shadowOf(checkout).getNextStartedActivity();
        // The payload's amount and notes[order_id] come from the load answer's razorpay request
        // and orderId, not from the typed amount.
        JSONObject handed = new JSONObject(toGateway.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY"));
        assertEquals("80000", handed.getString("amount"));
        assertEquals("W-5", handed.getString("notes[order_id]"));
        RazorPayPaymentActivity gateway = Robolectric.buildActivity(RazorPayPaymentActivity.class, toGateway).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not deliver activity results by itself. The gateway's result code and
        // intent are passed to the checkout by hand, and that hand-off triggers the payment
        // response request.
        shadowOf(checkout).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        server.await("/vault/payment/response", 1);

        assertTrue(server.to("/vault/payment/response").get(0).getBody().readUtf8().contains("W-5"));
        String shown = CheckoutServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        // The dialog must show both the failure title and the default failure message.
        assertTrue(shown, shown.contains("Payment Failed") && shown.contains(checkout.getString(R.string.default_payment_failure_msg)));
        // The checkout stays open after the failure, so the user can try again.
        assertTrue(!checkout.isFinishing());
    }
}
