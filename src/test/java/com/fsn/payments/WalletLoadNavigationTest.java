/*
 * Covers loading money into the wallet from NykaaWalletActivity, whose vault answer supplies the
 * load limits. Add starts ToolbarFragmentContainerActivity for a result, showing
 * WalletLoadFragment. There, a card payment posts createWithPayment with mode cc and runs the
 * RazorPayPaymentActivity gateway, which ends cancelled. The load screen then calls statusById,
 * answered 402, and shows the default failure toast while staying open. The second test types an
 * amount over the maximum and checks that the keyboard's done action starts nothing.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.views.activities.NykaaWalletActivity;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.main.fragment.WalletLoadFragment;
import com.fsn.payments.payment.razorPay.RazorPayPaymentActivity;
import com.fsn.payments.widget.CardPaymentWidget;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/**
 * Adding money on the wallet page goes to the payments library's wallet load screen (for a
 * result); a card payment there goes to the gateway, and its unpaid answer shows the wallet load's
 * failure message on that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletLoadNavigationTest {

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // 800 lies within minimum_load 1 and maximum_load 10000, while 15000 is above that
        // maximum; average_load is 500.
        server.answer("vault/system/info/getVaultParamsWithUserDetails", "{\"status\":\"success\",\"response\":{"
                + "\"vaultExtraParamsMap\":{\"available_payment_methods\":[\"upi\",\"cc\"],"
                + "\"flags\":{\"android\":{\"load_wallet\":1,\"view_transaction\":1}},"
                + "\"limits\":{\"maximum_load\":10000,\"average_load\":500,\"minimum_load\":1,\"wallet_limit\":20000},\"offer_image\":[]},"
                + "\"userDetailsDTO\":{\"totalBalance\":1000,\"user\":{\"customerId\":\"501\",\"walletBalance\":1000,\"rewardBalance\":0}}}}");
        server.answer(PaymentTestSupport.OPTIONS_PATH, "{\"cacheTimeForDevices\":\"0\"}");
        server.answer("/payment/order/createWithPayment", "{\"orderId\":\"W-5\",\"totalAmount\":800,\"paymentGateway\":\"razorpay\","
                + "\"razorPayPaymentRequestDTO\":{\"amount\":\"80000\",\"razorPayOrderId\":\"rzp-w-5\"}}");
        // statusById answers 402 with an empty message, and the toast is expected to carry the
        // default wallet load failure text.
        server.answer("/payment/statusById", new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"\"}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aWalletLoadByCardStaysUnpaidAndItsFailureIsShown() throws Exception {
        PaymentSdk.getInstance().clearSession(app);
        NykaaWalletActivity wallet = server.open(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).get();
        server.await("vault/system/info/getVaultParamsWithUserDetails", 1);
        ((EditText) wallet.findViewById(R.id.etAddAmount)).setText("800");
        Touch.tap(wallet.findViewById(R.id.btnAddAmount));

        ShadowActivity.IntentForResult started = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(155, started.requestCode);
        // The started intent is opened exactly as the wallet page built it, so that intent alone
        // decides that the container shows WalletLoadFragment.
        ToolbarFragmentContainerActivity screen = server.open(ToolbarFragmentContainerActivity.class, started.intent).get();
        server.await(PaymentTestSupport.OPTIONS_PATH, 1);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(ViewIds.container) instanceof WalletLoadFragment);

        CardPaymentWidget card = PaymentTestSupport.tapRow(screen, CardPaymentWidget.class);
        PaymentTestSupport.payWithTestCard(card);
        server.await("/payment/order/createWithPayment", 1);
        // The load request body is parsed as JSON, and its mode must name the card method cc.
        JSONObject load = new JSONObject(server.to("/payment/order/createWithPayment").get(0).getBody().readUtf8());
        assertEquals("cc", load.getString("mode"));

        // The gateway finishes cancelled, and its result goes back to the load screen, which then
        // asks statusById about the payment.
        PaymentTestSupport.runGateway(server, screen, RazorPayPaymentActivity.class);
        server.await("/payment/statusById", 1);
        PaymentTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(PaymentStringIds.payment_default_load_wallet_failure_msg), ShadowToast.getTextOfLatestToast());
        // The failure stays on the load screen: it shows a toast but does not finish.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void doneOnAnAmountAboveTheLoadLimitStartsNoPayment() throws Exception {
        NykaaWalletActivity wallet = server.open(NykaaWalletActivity.class, new Intent(app, NykaaWalletActivity.class)).get();
        EditText amount = wallet.findViewById(R.id.etAddAmount);
        // Waits for the page to fill the field with a value ending in 500, the vault answer's
        // average_load, before typing over it.
        CheckoutServer.until(() -> amount.getText().toString().endsWith("500"));
        amount.setText("15000");
        // 15000 is above maximum_load 10000, so Add is disabled.
        assertFalse(wallet.findViewById(R.id.btnAddAmount).isEnabled());

        // The keyboard's done action is a second way to start a load. It too must start no
        // activity for result while the amount is over the limit.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertNull(shadowOf(wallet).getNextStartedActivityForResult());
    }
}
