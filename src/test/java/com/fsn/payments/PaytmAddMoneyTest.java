/*
 * Drives the add-money flow for a linked wallet whose balance is short of the cart. The options
 * mark the buyer as linked and the balance answer gives 100, so the saved row offers to add 800
 * and pay. Tapping add money asks the server for page data, and PayTmWebActivity is started for a
 * result. The test calls the page's JavaScript bridge failure callback by reflection. It then
 * hands the cancelled result back to the payment screen and looks for the failure text in the
 * latest dialog.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.payments.payment.paytm.PayTmWebActivity;
import com.fsn.payments.widget.SavedPaymentMethodsWidget;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A linked Paytm wallet short of the cart's total: its saved row offers to add the rest and pay, the
 * money is added on the wallet's page, and the page reporting a failed top-up shows its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PaytmAddMoneyTest {

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // A balance of 100 against the 900 cart leaves 800, which both the row and the add-money
        // request carry.
        server.answer("/payment/paytmAutoDebit/getBalance", "{\"balance\":100}");
        // The page URL points at the mock server, so the URL handed to the web page can be
        // compared exactly.
        server.answer("/payment/paytmAutoDebit/getDataForAddMoney", "{\"url\":\"" + server.server.url("/paytm/addmoney")
                + "\",\"mid\":\"M-1\",\"txnAmount\":\"800\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePageReportingAFailedTopUpShowsTheAddMoneyFailure() throws Exception {
        // The cart offers paytm_auto_debit and the options set paytmUser true; tapRow then opens
        // the SavedPaymentMethodsWidget row.
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options("\"paytmUser\":true"),
                "cc", "upi", "paytm_auto_debit", "cod");
        SavedPaymentMethodsWidget wallet = PaymentTestSupport.tapRow(screen, SavedPaymentMethodsWidget.class);
        List<String> row = PaymentTestSupport.texts(wallet);
        assertTrue(row.toString(), row.contains("PAYTM WALLET") && row.contains("₹100")
                && row.contains(screen.getString(PaymentStringIds.payment_add_money_and_pay, "₹800")));

        Touch.tap(wallet.findViewById(ViewIds.btnWalletAddMoney));
        server.await("/payment/paytmAutoDebit/getDataForAddMoney", 1);
        // The add-money request body must carry the 800 shortfall.
        assertTrue(server.to("/payment/paytmAutoDebit/getDataForAddMoney").get(0).getBody().readUtf8().contains("800"));
        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PayTmWebActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page data travels as one JSON string under this extra; url and mid must pass through
        // unchanged from the server answer.
        JSONObject payload = new JSONObject(started.intent.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY"));
        assertEquals(server.server.url("/paytm/addmoney").toString(), payload.getString("url"));
        assertEquals("M-1", payload.getString("mid"));

        PayTmWebActivity page = Robolectric.buildActivity(PayTmWebActivity.class, started.intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(ViewIds.web_view));
        // The page registers a JavaScript interface named PaytmAutoDebit on its web view. Calling
        // its onFailure by reflection triggers the failure path without loading any page.
        Object bridge = web.getJavascriptInterface("PaytmAutoDebit");
        Method failure = bridge.getClass().getMethod("onFailure");
        failure.invoke(bridge);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        // Robolectric does not deliver a finished activity's result to its caller by itself, so
        // the test hands it to the payment screen here.
        shadowOf(screen).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        CheckoutServer.settle(100);
        // The failure is expected in a dialog, so the visible texts of the latest dialog are
        // searched for it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(PaymentTestSupport.texts(dialog.getWindow().getDecorView()).contains(screen.getString(PaymentStringIds.payment_paytm_add_money_fail)));
    }
}
