package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2OrderSummaryActivity;
import com.fsn.payments.payment.payU.PayuPaymentsActivity;
import com.fsn.payments.payment.razorPay.RazorPayPaymentActivity;
import com.fsn.payments.payment.webview.WebViewPaymentActivity;
import com.fsn.payments.widget.CardPaymentWidget;
import com.fsn.payments.widget.CashPaymentWidget;
import com.fsn.payments.widget.NetBankingPaymentWidget;
import com.payu.india.Model.PayuConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockResponse;

/**
 * Paying the cart on the payments library's options screen (reached from the cart and the
 * checkout): a card or a picked bank goes to the order's gateway, whose unpaid answer ends on the
 * app's payment failure screen; cash on delivery needs no gateway and ends on the order summary.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    private static final String PAYU_ORDER = "{\"orderId\":\"ORD-1\",\"totalAmount\":900,\"paymentGateway\":\"payu\","
            + "\"payUPaymentRequestDTO\":{\"key\":\"mkey\",\"txnId\":\"TX-1\",\"amount\":\"900\","
            + "\"paymentHash\":\"h4sh\",\"userCredentials\":\"mkey:u1\",\"udf1\":\"\",\"productInfo\":\"cart\",\"firstName\":\"Asha\","
            + "\"email\":\"asha@example.com\",\"sUrl\":\"https://example.com/s\",\"fUrl\":\"https://example.com/f\"}}";

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/payment/status", new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"Payment not completed\"}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the options screen, taps the cards row, fills the card form and taps pay. */
    private Activity payByCard(String order) throws Exception {
        server.answer("/payment/order/create", order);
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), PaymentTestSupport.METHODS);
        CardPaymentWidget card = PaymentTestSupport.tapRow(screen, CardPaymentWidget.class);
        PaymentTestSupport.payWithTestCard(card);
        server.await("/payment/order/create", 1);
        return screen;
    }

    @Test
    public void cardPaymentByPayUComesBackUnpaidToTheFailureScreen() throws Exception {
        Activity screen = payByCard(PAYU_ORDER);
        Intent gateway = PaymentTestSupport.runGateway(server, screen, PayuPaymentsActivity.class);

        // The gateway is handed the post of the order's and the card's parameters.
        String post = ((PayuConfig) gateway.getParcelableExtra("payuConfig")).getData();
        for (String param : new String[]{"key=mkey", "txnid=TX-1", "amount=900", "hash=h4sh", "user_credentials=mkey%3Au1",
                "pg=CC", "ccnum=4111111111111111", "ccvv=123", "ccexpmon=12", "ccexpyr=2030", "ccname=Asha+Rao"}) {
            assertTrue(post, ("&" + post + "&").contains("&" + param + "&"));
        }
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-1");
    }

    @Test
    public void cardPaymentByRazorpayComesBackUnpaidToTheFailureScreen() throws Exception {
        Activity screen = payByCard("{\"orderId\":\"ORD-1\",\"totalAmount\":900,\"paymentGateway\":\"razorpay\","
                + "\"razorPayPaymentRequestDTO\":{\"amount\":\"90000\",\"razorPayOrderId\":\"order_rp1\"}}");
        Intent gateway = PaymentTestSupport.runGateway(server, screen, RazorPayPaymentActivity.class);

        JSONObject payload = new JSONObject(gateway.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY"));
        assertEquals("order_rp1", payload.getString("order_id"));
        assertEquals("4111111111111111", payload.getString("card[number]"));
        // the signed-in user goes to the gateway as the customer
        assertEquals("Asha Rao", payload.getString("notes[name]"));
        assertEquals("asha@example.com", payload.getString("email"));
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-1");
    }

    @Test
    public void cardPaymentByCashfreeOpensTheGatewayPageInTheWebViewAndComesBackUnpaid() throws Exception {
        String page = server.server.url("/cashfree/page").toString();
        server.answer("/pg/orders/sessions", "{\"channel\":\"link\",\"data\":{\"url\":\"" + page + "\"}}");
        Activity screen = payByCard("{\"orderId\":\"ORD-1\",\"totalAmount\":900,\"paymentGateway\":\"cashfree_seamless\","
                + "\"cashFreeSeamLessPaymentRequestDTO\":{\"cashfreePaymentSessionId\":\"sess-1\","
                + "\"cashfreeOrderPayUrl\":\"" + server.server.url("/pg/orders/sessions") + "\"}}");

        // The card goes to the gateway's session, and the page it answers opens in the web view.
        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        String session = server.to("/pg/orders/sessions").get(0).getBody().readUtf8();
        assertTrue(session, session.contains("\"payment_session_id\":\"sess-1\"")
                && session.contains("\"card_number\":\"4111111111111111\"") && session.contains("\"card_expiry_yy\":\"30\""));
        Intent webIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(WebViewPaymentActivity.class.getName(), webIntent.getComponent().getClassName());
        WebViewPaymentActivity web = Robolectric.buildActivity(WebViewPaymentActivity.class, webIntent).setup().get();
        ShadowWebView shownPage = shadowOf((WebView) web.findViewById(ViewIds.web_view));
        assertEquals(page, shownPage.getLastLoadedUrl());

        // The page reports the end of the transaction through its bridge; the status is then fetched.
        Object bridge = shownPage.getJavascriptInterface("AndroidFunction");
        Method complete = bridge.getClass().getMethod("TransactionComplete");
        complete.setAccessible(true);
        complete.invoke(bridge);
        assertTrue(web.isFinishing());
        shadowOf(screen).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-1");
    }

    @Test
    public void aPaymentAppLinkOnTheCashfreePageOpensThePaymentApp() throws Exception {
        String page = server.server.url("/cashfree/page").toString();
        server.answer("/pg/orders/sessions", "{\"channel\":\"link\",\"data\":{\"url\":\"" + page + "\"}}");
        Activity screen = payByCard("{\"orderId\":\"ORD-1\",\"totalAmount\":900,\"paymentGateway\":\"cashfree_seamless\","
                + "\"cashFreeSeamLessPaymentRequestDTO\":{\"cashfreePaymentSessionId\":\"sess-1\","
                + "\"cashfreeOrderPayUrl\":\"" + server.server.url("/pg/orders/sessions") + "\"}}");
        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent webIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        WebViewPaymentActivity web = Robolectric.buildActivity(WebViewPaymentActivity.class, webIntent).setup().get();
        WebView webView = web.findViewById(ViewIds.web_view);
        ShadowWebView shownPage = shadowOf(webView);

        // The page sends the payer to a UPI app, by its link and by an intent link naming the app.
        assertTrue(shownPage.getWebViewClient().shouldOverrideUrlLoading(webView, "upi://pay?pa=shop@bank&am=900"));
        Intent app = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("upi://pay?pa=shop@bank&am=900", app.getDataString());
        assertTrue(shownPage.getWebViewClient().shouldOverrideUrlLoading(webView, "intent://pay?pa=shop@bank#Intent;scheme=upi;package=com.example.upiapp;end"));
        app = shadowOf(web).getNextStartedActivity();
        assertEquals("upi://pay?pa=shop@bank", app.getDataString());
        assertEquals("com.example.upiapp", app.getPackage());
        assertEquals(page, shownPage.getLastLoadedUrl());
    }

    @Test
    public void aCashfreeSessionThatFailsSaysThePaymentCouldNotStart() throws Exception {
        server.answer("/pg/orders/sessions", new MockResponse().setResponseCode(500).setBody("{\"message\":\"Down\"}"));
        Activity screen = payByCard("{\"orderId\":\"ORD-1\",\"totalAmount\":900,\"paymentGateway\":\"cashfree_seamless\","
                + "\"cashFreeSeamLessPaymentRequestDTO\":{\"cashfreePaymentSessionId\":\"sess-1\","
                + "\"cashfreeOrderPayUrl\":\"" + server.server.url("/pg/orders/sessions") + "\"}}");
        server.await("/pg/orders/sessions", 1);

        PaymentTestSupport.waitFor(() -> "Unable to start payment. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unable to start payment. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashOnDeliveryOnTheFailureScreenPlacesOneOrderThoughThePhoneIsTurnedWhileItIsPlaced() throws Exception {
        Activity screen = payByCard(PAYU_ORDER);
        PaymentTestSupport.runGateway(server, screen, PayuPaymentsActivity.class);
        Intent[] failure = {null};
        PaymentTestSupport.waitFor(() -> {
            for (Intent next; failure[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && PaymentFailureActivity.class.getName().equals(next.getComponent().getClassName())) failure[0] = next;
            }
            return failure[0] != null;
        });
        server.answer("/checkout/payment/response/v2", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-1\",\"status\":\"failed\"}}");
        server.answer("/payment/order/create", new MockResponse().setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS)
                .setBody("{\"orderId\":\"ORD-2\",\"totalAmount\":900,\"paymentGateway\":\"cod\"}"));
        ActivityController<PaymentFailureActivity> failed = server.open(PaymentFailureActivity.class, failure[0]);
        server.await("/checkout/payment/response/v2", 1);
        Touch.tap(Touch.shownText(failed.get().getWindow().getDecorView(), "Pay Cash On Delivery"));
        server.await("/payment/order/create", 2);

        // the screen is built anew when the phone is turned; the cash order is not placed again
        failed.recreate();
        server.await("/payment/order/create", 3);
        assertEquals(2, server.to("/payment/order/create").size());
        assertEquals("cod", new JSONObject(server.to("/payment/order/create").get(1).getBody().readUtf8()).getString("mode"));
    }

    @Test
    public void aBankPickedFromTheNetBankingRowGoesToTheGatewayAndComesBackUnpaid() throws Exception {
        server.answer("/payment/order/create", PAYU_ORDER);
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), PaymentTestSupport.METHODS);
        NetBankingPaymentWidget netBanking = PaymentTestSupport.tapRow(screen, NetBankingPaymentWidget.class);
        RecyclerView banks = netBanking.findViewById(ViewIds.recyclerViewTopBanks);
        View axis = banks.getChildAt(1);
        assertTrue(PaymentTestSupport.texts(axis).contains("Axis Bank"));
        Touch.tap(axis);
        CheckoutServer.settle(100);
        assertTrue(PaymentTestSupport.texts(netBanking).toString(), PaymentTestSupport.texts(netBanking.findViewById(ViewIds.textViewNetBank)).contains("Axis Bank"));
        // the picked bank reads on the field's picked-bank background
        android.widget.TextView field = netBanking.findViewById(ViewIds.textViewNetBank);
        Touch.assertReadableOn(field, field);

        Touch.tap(netBanking.findViewById(ViewIds.buttonPay));
        server.await("/payment/order/create", 1);
        JSONObject order = new JSONObject(server.to("/payment/order/create").get(0).getBody().readUtf8());
        assertEquals("nb", order.getString("mode"));
        assertEquals("AXIB", order.getString("paymentInfo"));
        Intent gateway = PaymentTestSupport.runGateway(server, screen, PayuPaymentsActivity.class);
        String post = ((PayuConfig) gateway.getParcelableExtra("payuConfig")).getData();
        assertTrue(post, ("&" + post + "&").contains("&pg=NB&") && ("&" + post + "&").contains("&bankcode=AXIB&"));
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-1");
    }

    @Test
    public void aBankPickedFromTheFullBankListIsTheRowsBank() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), PaymentTestSupport.METHODS);
        NetBankingPaymentWidget netBanking = PaymentTestSupport.tapRow(screen, NetBankingPaymentWidget.class);
        // the bank field that opens the full list is a 48dp row
        Touch.tap(Touch.assertFingerSized(netBanking.findViewById(ViewIds.textViewNetBank)));
        CheckoutServer.settle(200);

        View sheet = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("NETBANK_DIALOG")).getDialog().getWindow().getDecorView();
        Touch.shownText(sheet, screen.getString(PaymentStringIds.payment_select_your_bank));
        // the bank's row takes the tap, its radio button beside the name
        Touch.tap((View) Touch.shownText(sheet, "Axis Bank").getParent());
        CheckoutServer.settle(200);
        assertEquals("Axis Bank", ((android.widget.TextView) netBanking.findViewById(ViewIds.textViewNetBank)).getText().toString());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderWithoutAGatewayAndShowsItsSummary() throws Exception {
        server.answer("/payment/order/create", "{\"orderId\":\"ORD-COD\",\"totalAmount\":900,\"paymentGateway\":\"cod\"}");
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options(""), PaymentTestSupport.METHODS);
        CashPaymentWidget cash = PaymentTestSupport.tapRow(screen, CashPaymentWidget.class);
        Touch.tap(cash.findViewById(ViewIds.buttonPay));
        server.await("/payment/order/create", 1);
        CheckoutServer.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals("cod", new JSONObject(server.to("/payment/order/create").get(0).getBody().readUtf8()).getString("mode"));
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(V2OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("ORD-COD", summary.getStringExtra("orderIdKey"));
        assertTrue(server.to("/payment/status").isEmpty());

        // The summary lists how the order is paid: the wallet's part, the rest due in cash.
        server.answer("/omsApis/v1/order/ORD-COD", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-COD\",\"paymentMethod\":\"cod\","
                + "\"grandTotal\":900,\"subTotal\":900,\"totalMrp\":1000,\"walletAmount\":200,\"walletAmountTitle\":\"Paid from wallet\","
                + "\"otherPaymentAmount\":700,\"otherPaymentTitle\":\"Cash on delivery\",\"items\":["
                + "{\"productId\":\"1001\",\"itemName\":\"Rose Lip Balm\",\"itemSku\":\"RLB-1\",\"imageUrl\":\"http://127.0.0.1:1/rlb.png\",\"itemQuantity\":2,\"unitPrice\":300,\"itemMrp\":350,\"discount\":50,\"type\":\"simple\"},"
                + "{\"productId\":\"1002\",\"itemName\":\"Aloe Face Wash\",\"itemSku\":\"AFW-1\",\"imageUrl\":\"http://127.0.0.1:1/afw.png\",\"itemQuantity\":1,\"unitPrice\":150,\"itemMrp\":150,\"discount\":0,\"type\":\"simple\"},"
                + "{\"productId\":\"1003\",\"itemName\":\"Neem Soap\",\"itemSku\":\"NS-1\",\"imageUrl\":\"http://127.0.0.1:1/ns.png\",\"itemQuantity\":1,\"unitPrice\":150,\"itemMrp\":150,\"discount\":0,\"type\":\"simple\"}]}}");
        Activity shown = server.open(V2OrderSummaryActivity.class, summary).get();
        server.await("/omsApis/v1/order/ORD-COD", 1);
        View root = shown.getWindow().getDecorView();
        // the confirmation and the order id are on the first screen, before any scroll
        for (int id : new int[]{com.fsn.nykaa.superstore.R.id.tvOrderStatus, com.fsn.nykaa.superstore.R.id.tvOrderId}) {
            View line = shown.findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(line.getResources().getResourceEntryName(id) + " is not whole on the first screen: " + seen,
                    line.isShown() && line.getGlobalVisibleRect(seen) && seen.height() == line.getHeight() && seen.bottom <= root.getHeight());
        }
        assertEquals(app.getString(com.fsn.nykaa.superstore.R.string.label_order_confirmed), ((android.widget.TextView) shown.findViewById(com.fsn.nykaa.superstore.R.id.tvOrderStatus)).getText().toString());
        Touch.shownText(root, app.getString(com.fsn.nykaa.superstore.R.string.order_id_msg, "ORD-COD"));
        Touch.shownText(root, "Neem Soap");
        Touch.shownText(root, "Paid from wallet");
        Touch.shownText(root, "₹200.00");
        Touch.shownText(root, app.getString(com.fsn.nykaa.superstore.R.string.order_amount_due, "₹700"));
        // the confirmation's note reads on the info box the code tints it (#E0EDFF)
        android.widget.TextView note = Touch.assertShown(shown.findViewById(com.fsn.nykaa.superstore.R.id.display_msg));
        Touch.assertReadableOn(note, 0xFFE0EDFF);
    }
}
