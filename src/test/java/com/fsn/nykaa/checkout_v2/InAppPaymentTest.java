/*
 * Robolectric tests that drive the app's own payment screen against a local CheckoutServer, built
 * fresh for every test. setUp gives it a default payment-info answer with one net-banking bank,
 * UPI polling and expiry values, and an EMI limit and plans URL. A test that needs other data
 * answers the same path again before opening the screen. openPayment walks the buyer to the
 * payment screen, choose opens one method's form by its key, and answerOrder sets the created
 * order, ORD-9 for 900, which assertFailureScreenFor checks. Gateway and request screens are built
 * from the intent the payment screen started, and their result is handed back through
 * receiveResult.
 */
package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.models.data.V2PaymentMethod;
import com.fsn.nykaa.checkout_v2.views.activities.PaymentFailureActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutPaymentActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2OrderSummaryActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2PaytmAuthenticationActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2UpiPaymentRequestActivity;
import com.fsn.nykaa.checkout_v2.views.activities.ViewEmiPlansActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.payment.razorPay.RazorPayPaymentActivity;
import com.fsn.nykaa.payment.webview.WebViewPaymentActivity;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The app's own payment step, which the checkout opens when the remote config turns the payments
 * library off: the cart's methods are listed; a card goes to the gateway with the created order
 * (a bank picked in net banking goes with its order)
 * and the gateway's unpaid answer opens the payment failure screen; a UPI collect request that
 * stays unpaid expires the same way; cash on delivery places the order; a Paytm wallet is linked by
 * OTP (a wrong one shows the failure and offers to try again); the EMI plans open for the cart's total,
 * and a plan chosen for a new card shows its totals beside their labels.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPaymentTest {
    /**
     * A new server per test, so answers and recorded requests never carry over between tests.
     */
    private CheckoutServer server;
    private Application app;

    /**
     * The CheckoutServer constructor signs the user in and points API_BASE_URL at the server
     * before anything below runs.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // once the started app has stored its remote config values, the payments library is turned off
        shadowOf(Looper.getMainLooper()).idle();
        // cachedValues is static and shared by every test in the run, so tearDown removes this key
        // again.
        RemoteConfigManager.cachedValues.put("payments_sdk", "{\"enabled\":false}");
        // Default payment info. The UPI test's 22-second loop is sized to the expiry of 20 with
        // polling every 5, and the EMI test expects the plans URL below with the cart total
        // appended. Answers are kept in a map keyed by suffix, so a later answer to this suffix
        // replaces this one.
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{\"savedCardDTOList\":[],"
                + "\"net_banking_list\":[{\"name\":\"Axis Bank\",\"payuCode\":\"AXIB\",\"priority\":1,\"status\":true}],"
                + "\"paymentExtraParamsMap\":{\"upiParams\":{\"pollingTime\":5,\"expiryTime\":20},"
                + "\"emi\":{\"emiMinLimit\":500,\"emiBankOffersUrl\":\"http://127.0.0.1/emi-plans\"}}}}");
    }

    /**
     * Undoes setUp's global changes so later test classes see the app's own remote config value.
     */
    @After
    public void tearDown() throws Exception {
        RemoteConfigManager.cachedValues.remove("payments_sdk");
        // Lets posted main-thread work run out before shutdown closes every screen opened through
        // server.open.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** The payment step as the checkout's proceed opens it (cart icon, the cart's proceed, the checkout's proceed) for a cart of 900. */
    private V2CheckoutPaymentActivity openPayment() throws Exception {
        // The cart offers seven method codes, so the payment screen has a row for each method the
        // tests choose.
        V2CheckoutAddressActivity checkout = BuyerPath.checkout(server, BuyerPath.cart("paytm_auto_debit", "upi", "cc", "nb", "emi", "ola_postpaid", "cod"));
        // Waits for the checkout's payment-info request to be made and answered, up to about five
        // seconds plus a 200 ms settle, before the payment screen is opened.
        server.await("/payment/info/getInfoForPaymentCreation", 1);
        return BuyerPath.payment(server, checkout, V2CheckoutPaymentActivity.class);
    }

    /** Taps the method's row and returns the form it opens. */
    private static View choose(V2CheckoutPaymentActivity payment, String key, int formId) throws Exception {
        // Each child of this layout is one method's row; its title bar carries the V2PaymentMethod
        // as a tag, so rows are matched by key, not by their shown text.
        ViewGroup methods = payment.findViewById(R.id.payment_method_ll);
        for (int i = 0; i < methods.getChildCount(); i++) {
            View bar = methods.getChildAt(i).findViewById(R.id.title_bar_ll);
            // Rows without a title bar, or without a method tag, are skipped. There is no break,
            // so every row with the key is tapped; if none has it, nothing is tapped.
            if (bar != null && bar.getTag() instanceof V2PaymentMethod && key.equals(((V2PaymentMethod) bar.getTag()).getKey())) {
                // the method's row is a 48dp target
                Touch.tap(Touch.assertFingerSized(bar));
            }
        }
        // Lets the tap's expansion run on the main looper before the form is looked up.
        CheckoutServer.settle(100);
        // Searches the whole activity, so the form id must be unique on the screen; the result can
        // be null if the form is absent.
        return payment.findViewById(formId);
    }

    private void answerOrder(String body) {
        // The body is spliced inside the response object after amount, so callers pass bare
        // fields. For example, "\"paymentStatus\":\"PENDING\"" yields
        // {"orderId":"ORD-9","amount":900,"paymentStatus":"PENDING"}.
        server.answer("/checkout/order/create/v2", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9\",\"amount\":900," + body + "}}");
    }

    /**
     * Checks that the failure screen was started with the created order's id and total, both taken
     * from answerOrder's response.
     */
    private static void assertFailureScreenFor(Intent failure) {
        assertEquals(PaymentFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals("ORD-9", failure.getStringExtra("orderIdKey"));
        // With a default of 0, a missing extra fails against 900 instead of passing silently.
        assertEquals(900.0, failure.getDoubleExtra("orderGrandTotalKey", 0), 0.001);
    }

    @Test
    public void aCardGoesToTheGatewayWithTheOrderAndTheUnpaidAnswerOpensThePaymentFailure() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        // Each text must be shown somewhere on the screen; the title carries the cart's total of
        // 900.
        for (String shown : new String[]{"Payment (₹900)", "Shipping address", "Payment methods", "UPI", "Credit / Debit Card", "EMI", "Cash on Delivery", "Payment details"}) {
            Touch.shownText(payment.getWindow().getDecorView(), shown);
        }
        // the screen's note reads on the info box the code tints it (#E0EDFF)
        android.widget.TextView note = Touch.assertShown(payment.findViewById(R.id.payment_error_msg));
        // The colour is opaque (alpha FF), matching the tint named in the comment above.
        Touch.assertReadableOn(note, 0xFFE0EDFF);
        // The gateway amount "90000" is set apart from the order's 900, and the test checks it
        // reaches the gateway payload exactly as given.
        answerOrder("\"paymentStatus\":\"PENDING\",\"paymentGateway\":\"razorpay\","
                + "\"razorPayPaymentRequestDTO\":{\"razorpayOrderId\":\"rzp-order-9\",\"amount\":\"90000\"}");

        View card = choose(payment, "cc", R.id.cc);
        enterCard(card);
        // the user has typed the card; the form has scrolled into place
        CheckoutServer.settle(300);
        // Pay comes after the form the user fills
        int[] name = new int[2], pay = new int[2];
        // Compares screen positions: the top of Pay must be at or below the bottom of the name
        // field. For example, a name field at y 400 with height 48 needs Pay at y 448 or lower.
        card.findViewById(R.id.card_holder_name).getLocationOnScreen(name);
        card.findViewById(R.id.pay_button).getLocationOnScreen(pay);
        assertTrue(pay[1] >= name[1] + card.findViewById(R.id.card_holder_name).getHeight());
        Touch.tap(card.findViewById(R.id.pay_button));
        server.await("/checkout/order/create/v2", 1);
        // until polls for up to about ten seconds. peek leaves the intent in place, so
        // getNextStartedActivity below still returns it.
        CheckoutServer.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        JSONObject order = new JSONObject(server.to("/checkout/order/create/v2").get(0).getBody().readUtf8());
        assertEquals("cc", order.getString("mode"));
        // paymentInfo holds the card's first six digits, 411111 from 4111111111111111, the same
        // BIN the down-bank test lists.
        assertEquals("411111", order.getString("paymentInfo"));

        Intent toGateway = shadowOf(payment).getNextStartedActivity();
        // The gateway payload travels as a JSON string under this extra key.
        JSONObject handed = new JSONObject(toGateway.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY"));
        assertEquals("90000", handed.getString("amount"));
        assertEquals("rzp-order-9", handed.getString("order_id"));
        // notes[order_id] links the gateway's order rzp-order-9 back to the app's order ORD-9.
        assertEquals("ORD-9", handed.getString("notes[order_id]"));
        // The gateway screen is given the exact intent the payment screen started; the test
        // expects it to end cancelled, the unpaid outcome.
        RazorPayPaymentActivity gateway = Robolectric.buildActivity(RazorPayPaymentActivity.class, toGateway).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());

        // Hands the gateway's result back to the payment screen as the system would when it
        // closes, with the intent that started it.
        shadowOf(payment).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertFailureScreenFor(shadowOf(payment).getNextStartedActivity());
    }

    /** The user types a whole card: number, expiry, CVV and the holder's name. */
    private static void enterCard(View card) {
        ((EditText) card.findViewById(R.id.card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.card_expiry)).setText("12/30");
        ((EditText) card.findViewById(R.id.card_cvv)).setText("123");
        ((EditText) card.findViewById(R.id.card_holder_name)).setText("Asha Rao");
    }

    @Test
    public void aCardOfADownBankEnteredWholeLeavesPayDisabled() throws Exception {
        // Replaces setUp's answer: status 2 lists BIN 411111, the first six digits of the card
        // enterCard types.
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{\"savedCardDTOList\":[],"
                + "\"payuDownBankBinsDTOList\":[{\"status\":2,\"binsArr\":[\"411111\"]}]}}");
        V2CheckoutPaymentActivity payment = openPayment();
        View card = choose(payment, "cc", R.id.cc);
        enterCard(card);
        CheckoutServer.settle(300);

        Touch.shownText(card, app.getString(R.string.bin_down_error_msg));
        // The card is complete, so only the down-bank check can keep Pay disabled.
        assertFalse(card.findViewById(R.id.pay_button).isEnabled());
    }

    @Test
    public void aBankPickedInNetBankingIsMarkedAndItsCodeGoesWithTheOrder() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        // A pending order with no gateway fields is enough here; the test checks only the request
        // body.
        answerOrder("\"paymentStatus\":\"PENDING\"");
        View netBanking = choose(payment, "nb", R.id.netbanking);
        // The first row is Axis Bank, the only bank in setUp's default list.
        View axis = ((ViewGroup) netBanking.findViewById(R.id.rv_top_bank)).getChildAt(0);
        assertTrue(CheckoutServer.texts(axis).contains("Axis Bank"));
        Touch.tap(axis);
        CheckoutServer.settle(100);
        // isShown needs the view and all its ancestors visible, so a hidden row would fail here as
        // well.
        assertTrue(axis.findViewById(R.id.iv_selected_ic).isShown());

        Touch.tap(netBanking.findViewById(R.id.pay_button));
        server.await("/checkout/order/create/v2", 1);
        JSONObject order = new JSONObject(server.to("/checkout/order/create/v2").get(0).getBody().readUtf8());
        assertEquals("nb", order.getString("mode"));
        // The order carries the bank's payuCode AXIB, not its shown name.
        assertEquals("AXIB", order.getString("paymentInfo"));
    }

    @Test
    public void aBankPickedFromTheFullBankListIsTheNetBankingChoice() throws Exception {
        StringBuilder banks = new StringBuilder();
        for (String bank : new String[]{"Axis Bank", "Canara Bank", "Indian Bank", "Union Bank"}) {
            // Each code is "B" plus the buffer length at that point in the chain, so the codes are
            // distinct and increasing; Axis Bank, the first, gets B33.
            banks.append(banks.length() == 0 ? "" : ",").append("{\"name\":\"").append(bank).append("\",\"payuCode\":\"B").append(banks.length()).append("\",\"status\":true}");
        }
        // Four banks, none with a priority, unlike setUp's single bank.
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{\"savedCardDTOList\":[],\"net_banking_list\":[" + banks + "]}}");
        V2CheckoutPaymentActivity payment = openPayment();
        View netBanking = choose(payment, "nb", R.id.netbanking);
        // The bank label opens the full list in a dialog fragment tagged "dialog".
        Touch.tap(netBanking.findViewById(R.id.net_bank_tv));
        CheckoutServer.settle(200);
        // The sheet has its own window, so its rows are searched in the dialog's decor view, not
        // the activity's.
        View sheet = ((androidx.fragment.app.DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getDialog().getWindow().getDecorView();
        // the bank's row takes the tap, its radio button beside the name
        Touch.tap((View) Touch.shownText(sheet, "Axis Bank").getParent());
        CheckoutServer.settle(200);
        // The picked bank's name replaces the label's text.
        assertEquals("Axis Bank", ((android.widget.TextView) netBanking.findViewById(R.id.net_bank_tv)).getText().toString());
    }

    @Test
    public void aUpiCollectRequestLeftUnpaidExpiresAndOpensThePaymentFailure() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        answerOrder("\"paymentStatus\":\"PENDING\"");
        // Every status poll answers PENDING, so the collect request can only end by expiring.
        server.answer("/checkout/payment/response/v2", "{\"status\":\"success\",\"response\":{\"orderId\":\"ORD-9\",\"paymentStatus\":\"PENDING\"}}");
        View upi = choose(payment, "upi", R.id.upi);
        ((EditText) upi.findViewById(R.id.new_vpa_et)).setText("asha@okbank");
        Touch.tap(upi.findViewById(R.id.pay_button));
        server.await("/checkout/order/create/v2", 1);
        CheckoutServer.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        // The typed VPA goes with the order as customerVpa.
        assertEquals("asha@okbank", new JSONObject(server.to("/checkout/order/create/v2").get(0).getBody().readUtf8()).getString("customerVpa"));

        Intent toRequest = shadowOf(payment).getNextStartedActivity();
        // Built directly from the started intent, so server.shutdown does not close it.
        V2UpiPaymentRequestActivity request = Robolectric.buildActivity(V2UpiPaymentRequestActivity.class, toRequest).setup().get();
        String shown = CheckoutServer.texts(request.getWindow().getDecorView()).toString();
        // The request screen shows the order id it was started with.
        assertTrue(shown, shown.contains("ORD-9"));
        // the title sits in the bar
        assertEquals(request.findViewById(R.id.toolbar), Touch.shownText(request.getWindow().getDecorView(), request.getString(R.string.title_upi_request_payment)).getParent());
        // Each pass moves the main looper one second and lets request threads deliver poll
        // answers; 22 passes exceed the expiry of 20, and the loop stops once the screen finishes.
        for (int second = 0; second < 22 && !request.isFinishing(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CheckoutServer.settle(60);
        }
        // At least three polls are expected in the 20 seconds; the count is a floor because thread
        // timing varies.
        assertTrue(server.to("/checkout/payment/response/v2").size() >= 3);
        // The first poll names the order it asks about.
        assertTrue(server.to("/checkout/payment/response/v2").get(0).getBody().readUtf8().contains("ORD-9"));
        assertTrue(request.isFinishing());
        Intent result = shadowOf(request).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
        assertEquals(request.getString(R.string.upi_time_expiry_msg), result.getStringExtra("message"));

        // Hands the request screen's cancelled result back, as the system would when it closes.
        shadowOf(payment).receiveResult(toRequest, Activity.RESULT_CANCELED, result);
        assertFailureScreenFor(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void olaPostpaidOpensTheWebPaymentPageAndLeavingItUnpaidOpensThePaymentFailure() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        // The form URL is on the local server; no answer is set for /ola/pay, so the dispatcher
        // answers it with "{}".
        answerOrder("\"paymentStatus\":\"PENDING\",\"paymentGateway\":\"ola\",\"olaRequestDTO\":{\"formUrl\":\"http://127.0.0.1:"
                + server.server.getPort() + "/ola/pay\",\"orderId\":\"ORD-9\",\"amount\":\"598.0\",\"mobileNumber\":\"9876543210\"}");
        View ola = choose(payment, "ola_postpaid", R.id.ola_postpaid);
        Touch.tap(ola.findViewById(R.id.pay_button));
        server.await("/checkout/order/create/v2", 1);
        CheckoutServer.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals("ola_postpaid", new JSONObject(server.to("/checkout/order/create/v2").get(0).getBody().readUtf8()).getString("mode"));

        Intent toPage = shadowOf(payment).getNextStartedActivity();
        WebViewPaymentActivity page = Robolectric.buildActivity(WebViewPaymentActivity.class, toPage).setup().get();
        assertFalse(page.isFinishing());
        // Back shows a confirmation dialog, and its positive button leaves the page unpaid.
        page.onBackPressed();
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // Hands back whatever result the page set, with the intent that started it.
        shadowOf(payment).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertFailureScreenFor(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderWithoutAGateway() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        answerOrder("\"paymentStatus\":\"PENDING\",\"orderState\":\"new\"");
        // COD's row key is "cash", though the cart lists the method as "cod".
        View cash = choose(payment, "cash", R.id.cash);
        Touch.tap(cash.findViewById(R.id.pay_button));
        server.await("/checkout/order/create/v2", 1);
        CheckoutServer.until(() -> shadowOf(payment).peekNextStartedActivity() != null);

        JSONObject order = new JSONObject(server.to("/checkout/order/create/v2").get(0).getBody().readUtf8());
        assertEquals("cod", order.getString("mode"));
        // COD is both the mode and the gateway, so no gateway screen is opened.
        assertEquals("cod", order.getString("paymentGateway"));
        Intent summary = shadowOf(payment).getNextStartedActivity();
        assertEquals(V2OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("ORD-9", summary.getStringExtra("orderIdKey"));
        // Pins the result code the payment screen sets for its caller after placing a COD order.
        assertEquals(2, shadowOf(payment).getResultCode());
    }

    @Test
    public void aSavedCardOfABlockedBinKeepsItsPayButtonOff() throws Exception {
        // a saved Maestro card (no CVV needed) whose BIN the gateway reports blocked
        server.answer("/payment/info/getInfoForPaymentCreation", "{\"status\":\"success\",\"response\":{\"savedCardDTOList\":[{\"token\":\"card-tok-1\","
                + "\"issuer\":\"SBI\",\"mode\":\"dc\",\"last4\":\"0019\",\"type\":\"MAESTRO\",\"paymentGateway\":\"payu\",\"cardBin\":\"504435\"}],"
                + "\"payuDownBankBinsDTOList\":[{\"status\":2,\"binsArr\":[\"504435\"]}]}}");
        // Saved cards show on the checkout screen itself, so this test stays there and never
        // reaches the payment screen.
        V2CheckoutAddressActivity checkout = BuyerPath.checkout(server, BuyerPath.cart("dc", "cod"));
        server.await("/payment/info/getInfoForPaymentCreation", 1);
        View root = checkout.getWindow().getDecorView();
        // find returns null for hidden views, so this waits until the saved card's row is actually
        // visible.
        CheckoutServer.until(() -> CheckoutServer.find(root, R.id.rlSavedCardTop) != null);

        Touch.tap(CheckoutServer.find(root, R.id.rlSavedCardTop));
        CheckoutServer.settle(100);
        Touch.shownText(root, app.getString(R.string.bin_down_error_msg));
        assertFalse(CheckoutServer.find(root, R.id.tvProceedPayButton).isEnabled());
    }

    /** Taps the Paytm wallet's link button, asks for the OTP on the link screen and submits the one the user got. */
    private V2PaytmAuthenticationActivity submitPaytmOtp(V2CheckoutPaymentActivity payment) throws Exception {
        // The state st-1 returned here must come back with the OTP check.
        server.answer("/payment/paytmAutoDebit/registerUser", "{\"status\":\"success\",\"response\":{\"state\":\"st-1\"}}");
        View wallets = choose(payment, "wallets", R.id.wallet);
        Touch.shownText(wallets, app.getString(R.string.payment_connect_wallet_msg));
        Touch.tap(wallets.findViewById(R.id.wallet_pay_btn));

        Intent toLink = shadowOf(payment).getNextStartedActivity();
        // Opened through the server, so shutdown closes the link screen.
        V2PaytmAuthenticationActivity link = server.open(V2PaytmAuthenticationActivity.class, toLink).get();
        server.await("/payment/paytmAutoDebit/registerUser", 1);
        CheckoutServer.until(() -> link.findViewById(R.id.layout_otp).isShown());
        // The request carries the signed-in user's mobile number, which the CheckoutServer
        // constructor set.
        assertTrue(server.to("/payment/paytmAutoDebit/registerUser").get(0).getBody().readUtf8().contains("9876543210"));
        assertEquals(View.VISIBLE, link.findViewById(R.id.layout_otp).getVisibility());
        EditText otpField = Touch.assertShown(link.findViewById(R.id.ed_otp));
        assertEquals("Enter OTP", String.valueOf(otpField.getHint()));
        otpField.setText("482913");
        Touch.tap(link.findViewById(R.id.btn_submit_otp));
        server.await("/payment/paytmAutoDebit/validateOtp", 1);
        String otp = server.to("/payment/paytmAutoDebit/validateOtp").get(0).getBody().readUtf8();
        // The check carries both the typed OTP and the state from the registerUser answer.
        assertTrue(otp, otp.contains("482913") && otp.contains("st-1"));
        return link;
    }

    @Test
    public void aPaytmWalletIsLinkedByOtpBeforeItPays() throws Exception {
        // The balance of 250 should show as ₹250 on the wallet row once linking succeeds.
        server.answer("/payment/paytmAutoDebit/validateOtp", "{\"status\":\"success\",\"response\":{\"balance\":250}}");
        V2CheckoutPaymentActivity payment = openPayment();
        V2PaytmAuthenticationActivity link = submitPaytmOtp(payment);
        Touch.tap(link.findViewById(R.id.btn_linked_acc_status));
        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());

        // The link screen's own intent and result go back, as the system returns an OK result.
        shadowOf(payment).receiveResult(link.getIntent(), Activity.RESULT_OK, shadowOf(link).getResultIntent());
        CheckoutServer.settle(100);
        String shown = CheckoutServer.texts(payment.findViewById(R.id.wallet)).toString();
        assertTrue(shown, shown.contains("₹250"));
    }

    @Test
    public void aWrongOtpShowsTheLinkFailureAndTryAgainAsksForANewOne() throws Exception {
        // A failed check: status "false" with error 400 and a message, answered without delay.
        server.answer("/payment/paytmAutoDebit/validateOtp", "{\"status\":\"false\",\"error\":400,\"message\":\"The OTP is not valid\"}");
        V2PaytmAuthenticationActivity link = submitPaytmOtp(openPayment());
        // Waits until the link screen has written a status, which happens only after the failed
        // answer.
        CheckoutServer.until(() -> ((android.widget.TextView) link.findViewById(R.id.txt_auth_status)).getText().length() > 0);

        assertEquals(link.getString(R.string.authentication_failed), ((android.widget.TextView) link.findViewById(R.id.txt_auth_status)).getText().toString());
        android.widget.TextView message = link.findViewById(R.id.txt_linked_acc_status);
        assertTrue(message.isShown() && message.getText().length() > 0);
        android.widget.TextView tryAgain = link.findViewById(R.id.btn_linked_acc_status);
        assertEquals(link.getString(R.string.try_again), tryAgain.getText().toString());
        Touch.tap(tryAgain);
        // Try again makes a second registerUser request; the first came from submitPaytmOtp.
        server.await("/payment/paytmAutoDebit/registerUser", 2);
        assertEquals(2, server.to("/payment/paytmAutoDebit/registerUser").size());
    }

    @Test
    public void anOtpRequestLostOnTheNetworkOffersTheRequestButtonAgain() throws Exception {
        // DISCONNECT_AT_START closes the connection before any response, so every OTP request
        // fails with a network error.
        server.answer("/payment/paytmAutoDebit/registerUser", new okhttp3.mockwebserver.MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START));
        V2CheckoutPaymentActivity payment = openPayment();
        Touch.tap(choose(payment, "wallets", R.id.wallet).findViewById(R.id.wallet_pay_btn));
        // Counted before the link screen opens, so any toast from the failed request raises the
        // count.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        V2PaytmAuthenticationActivity link = server.open(V2PaytmAuthenticationActivity.class, shadowOf(payment).getNextStartedActivity()).get();
        CheckoutServer.until(() -> link.findViewById(R.id.btn_request_otp).isShown());

        // the OTP the link screen asked for by itself never came: it says so and the user can ask again
        assertFalse(link.findViewById(R.id.txt_auto_otp_request).isShown());
        assertTrue(org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // Counted now rather than assumed to be 1, so automatic attempts made before the tap do
        // not matter.
        int asked = server.to("/payment/paytmAutoDebit/registerUser").size();
        Touch.tap(link.findViewById(R.id.btn_request_otp));
        server.await("/payment/paytmAutoDebit/registerUser", asked + 1);
        assertTrue(server.to("/payment/paytmAutoDebit/registerUser").size() > asked);
    }

    @Test
    public void anOtpCheckAnsweredAfterThePhoneIsTurnedLeavesTheNewLinkScreenAsking() throws Exception {
        // The answer is delayed one second so that it arrives after the screen has been recreated.
        server.answer("/payment/paytmAutoDebit/validateOtp", new okhttp3.mockwebserver.MockResponse().setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS)
                .setBody("{\"status\":\"success\",\"response\":{\"balance\":250}}"));
        V2PaytmAuthenticationActivity link = submitPaytmOtp(openPayment());

        // the screen is built anew when the phone is turned, and asks for a new OTP; the old check's answer comes after
        link.recreate();
        // The recreated screen asks again, making the second registerUser request.
        server.await("/payment/paytmAutoDebit/registerUser", 2);
        // 1500 ms outlasts the one-second delay, so the old check's answer has arrived by now.
        CheckoutServer.settle(1500);
        // Exactly two: the late answer must not start another request.
        assertEquals(2, server.to("/payment/paytmAutoDebit/registerUser").size());
    }

    @Test
    public void theEmiPlansOpenForTheCartTotal() throws Exception {
        V2CheckoutPaymentActivity payment = openPayment();
        View emi = choose(payment, "emi", R.id.emi);
        // View plans and Select an EMI plan are 48dp rows
        Touch.tap(Touch.assertFingerSized(emi.findViewById(R.id.tvViewPlansNewCard)));

        // The plans screen is built from the intent the View plans tap started.
        ViewEmiPlansActivity plans = Robolectric.buildActivity(ViewEmiPlansActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
        // The URL is setUp's emiBankOffersUrl with the cart total appended as a double,
        // "?amount=900.0".
        assertEquals("http://127.0.0.1/emi-plans?amount=900.0",
                shadowOf((android.webkit.WebView) plans.findViewById(R.id.nykaa_store_wv)).getLastLoadedUrl());
        assertTrue(CheckoutServer.texts(plans.getWindow().getDecorView()).contains(plans.getString(R.string.title_emi_plans)));
    }

    @Test
    public void aPlanChosenForTheEmiCardShowsItsTotalsBesideTheirLabels() throws Exception {
        // One 3-month plan: 3 × 300 = 900 principal, plus 30 interest gives the 930 total;
        // emi_value 310 is 930 ÷ 3.
        server.answer("/payment/emi", "{\"status\":\"success\",\"response\":{\"bankCode\":\"HDFC\",\"bankName\":\"HDFC Bank\",\"emiInfoByCodeList\":["
                + "{\"bankCode\":\"EMI3\",\"tenure\":\"3\",\"emiBankInterest\":13,\"emi_value\":310,\"emiAmount\":300,"
                + "\"transactionAmount\":900,\"emi_interest_paid\":30,\"totalAmountWithInterest\":930}]}}");
        V2CheckoutPaymentActivity payment = openPayment();
        View emi = choose(payment, "emi", R.id.emi);
        ((EditText) emi.findViewById(R.id.card_number)).setText("4111111111111111");
        // Lets the typed card number reach the form before the tenure row is tapped.
        CheckoutServer.settle(300);
        Touch.tap(Touch.assertFingerSized(emi.findViewById(R.id.tvEMITenure)));
        server.await("/payment/emi", 1);
        // The tenure sheet is a dialog fragment found by its tag once the /payment/emi answer has
        // built it.
        CheckoutServer.until(() -> payment.getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet") != null);

        View plans = ((androidx.fragment.app.DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet"))
                .getDialog().getWindow().getDecorView();
        // The plan is tapped by its shown total, ₹930.
        Touch.tap(Touch.shownText(plans, "\u20b9930"));
        // Each label must share one row with the view that shows its value.
        Touch.assertOnOneRow(Touch.shownText(plans, app.getString(R.string.payment_subtotal_with_tax_label)), plans.findViewById(R.id.tvSubtotal));
        Touch.assertOnOneRow(Touch.shownText(plans, app.getString(R.string.payment_interest_charged_label)), plans.findViewById(R.id.tvInterest));
        Touch.assertOnOneRow(Touch.shownText(plans, app.getString(R.string.payment_total_pay_label)), plans.findViewById(R.id.tvTotalAmount));
    }
}
