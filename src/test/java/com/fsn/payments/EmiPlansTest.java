/*
 * Exercises the EMI row of the payment screen against CheckoutServer. setUp builds payment options
 * with a minimum EMI limit and a plans-page URL on the same mock server, and answers the plans
 * request with two tenures for a 900 cart. One test types a card, picks the tenure 6 plan in the
 * sheet, fills the card and pays, then checks the order mode, the bank code posted to the gateway
 * and the failure screen. The other opens the plans page and checks that its URL carries the cart
 * total.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.main.activity.EmiPlansDetailsActivity;
import com.fsn.payments.widget.EMIPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;


/**
 * The EMI row of the cart's payment screen: the card's plans for the cart's total, one chosen and
 * paid through the gateway (unpaid, to the failure screen), and the bank's plans page.
 */
@RunWith(RobolectricTestRunner.class)
public class EmiPlansTest {

    private CheckoutServer server;
    private Application app;
    /**
     * Built in setUp because it embeds the server's URL.
     */
    private String options;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // The plans-page URL points back at the mock server, so the second test can compare the
        // loaded URL exactly.
        options = PaymentTestSupport.options("\"paymentExtraParamsMap\":{\"emi\":{\"emiMinLimit\":500,"
                + "\"emiBankOffersUrl\":\"" + server.server.url("/emi/plans") + "\"}}");
        // Two tenures for a 900 transaction: tenure 3 at 310 each, 930 in total with 30 interest;
        // and tenure 6 at 158 each, 948 in total with 48 interest. The tests find the plans by
        // those totals.
        server.answer("/payment/emi", "{\"bankCode\":\"HDFC\",\"bankName\":\"HDFC Bank\",\"tenureList\":["
                + "{\"bankCode\":\"EMI3\",\"emiTenure\":\"3\",\"emiInterestRate\":13,\"emiAmountWithInterest\":310,"
                + "\"totalAmountPaidWithInterest\":930,\"transactionAmt\":900,\"emiTotalInterestPaid\":30},"
                + "{\"bankCode\":\"EMI6\",\"emiTenure\":\"6\",\"emiInterestRate\":14,\"emiAmountWithInterest\":158,"
                + "\"totalAmountPaidWithInterest\":948,\"transactionAmt\":900,\"emiTotalInterestPaid\":48}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPlanChosenForTheCardGoesToTheGatewayAndComesBackUnpaid() throws Exception {
        server.answer("/payment/order/create", "{\"orderId\":\"ORD-4\",\"totalAmount\":900,\"paymentGateway\":\"payu\","
                + "\"payUPaymentRequestDTO\":{\"key\":\"mkey\",\"txnId\":\"TX-4\",\"amount\":\"900\",\"paymentHash\":\"h4sh\","
                + "\"userCredentials\":\"mkey:u1\",\"udf1\":\"\",\"productInfo\":\"cart\",\"firstName\":\"Asha\",\"email\":\"asha@example.com\",\"sUrl\":\"https://example.com/s\",\"fUrl\":\"https://example.com/f\"}}");
        server.answer("/payment/status", new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"Payment not completed\"}"));
        Activity screen = PaymentTestSupport.openOptions(server, options, PaymentTestSupport.METHODS);
        EMIPaymentWidget emi = PaymentTestSupport.tapRow(screen, EMIPaymentWidget.class);
        ((EditText) emi.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        CheckoutServer.settle(200);
        Touch.tap(emi.findViewById(ViewIds.tvEMITenure));
        server.await("/payment/emi", 1);
        // The sheet is added by tag once the plans arrive, so the test waits for it before reading
        // the sheet.
        CheckoutServer.until(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet") != null);

        String request = server.to("/payment/emi").get(0).getPath();
        // Expects the first six digits, 411111, and the cart total sent as the double 900.0.
        assertTrue(request, request.contains("cardNo=411111") && request.contains("amount=900.0"));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet");
        View plans = sheet.getDialog().getWindow().getDecorView();
        // The tenure 3 total is shown first; tapping the 948 total selects the tenure 6 plan.
        Touch.shownText(plans, PaymentUtils.formatRupees(930));
        Touch.tap(Touch.shownText(plans, PaymentUtils.formatRupees(948)));
        // the chosen plan's amounts, each beside its label
        Touch.assertOnOneRow(Touch.shownText(plans, screen.getString(PaymentStringIds.payment_subtotal_with_tax_label)), Touch.shownText(plans, PaymentUtils.formatRupees(900)));
        // 48 is the chosen plan's interest; the total is checked only for sitting on the same row
        // as its label.
        Touch.assertOnOneRow(Touch.shownText(plans, screen.getString(PaymentStringIds.payment_interest_charged_label)), Touch.shownText(plans, PaymentUtils.formatRupees(48)));
        Touch.assertOnOneRow(Touch.shownText(plans, screen.getString(PaymentStringIds.payment_total_pay_label)), plans.findViewById(ViewIds.tvTotalAmount));
        // Done closes the sheet and keeps the chosen plan for the payment.
        Touch.tap(Touch.shownText(plans, screen.getString(com.fsn.nykaa.superstore.R.string.done_btn)));
        CheckoutServer.settle(200);

        ((EditText) emi.findViewById(ViewIds.card_expiry)).setText("12/30");
        ((EditText) emi.findViewById(ViewIds.card_cvv)).setText("123");
        ((EditText) emi.findViewById(ViewIds.card_holder_name)).setText("Asha Rao");
        CheckoutServer.settle(200);
        Touch.tap(emi.findViewById(ViewIds.buttonPay));
        server.await("/payment/order/create", 1);
        // The order body must name EMI as the payment mode.
        String order = server.to("/payment/order/create").get(0).getBody().readUtf8();
        assertTrue(order, order.contains("\"mode\":\"emi\""));
        Intent gateway = PaymentTestSupport.runGateway(server, screen, com.fsn.payments.payment.payU.PayuPaymentsActivity.class);
        String post = ((com.payu.india.Model.PayuConfig) gateway.getParcelableExtra("payuConfig")).getData();
        // Padding the POST data with & on both sides matches bankcode=EMI6 as a whole field,
        // whether it comes first, last or in between. EMI6 is the code of the chosen tenure 6
        // plan.
        assertTrue(post, ("&" + post + "&").contains("&bankcode=EMI6&"));
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-4");
    }

    @Test
    public void viewPlansOpensTheBanksPlansPageForTheCartsTotal() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, options, PaymentTestSupport.METHODS);
        EMIPaymentWidget emi = PaymentTestSupport.tapRow(screen, EMIPaymentWidget.class);
        Touch.tap(emi.findViewById(ViewIds.tvViewPlansNewCard));

        // The plans page is started as a recorded intent; the test builds it itself.
        Intent plansIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmiPlansDetailsActivity.class.getName(), plansIntent.getComponent().getClassName());
        EmiPlansDetailsActivity plans = server.open(EmiPlansDetailsActivity.class, plansIntent).get();
        android.webkit.WebView page = plans.findViewById(ViewIds.nykaa_store_wv);
        // Expected to be the configured plans URL with the cart total appended as amount=900.0.
        assertEquals(server.server.url("/emi/plans") + "?amount=900.0", shadowOf(page).getLastLoadedUrl());
        Touch.shownText(plans.getWindow().getDecorView(), plans.getString(PaymentStringIds.payment_title_emi_plans));
    }
}
