package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.annotation.Config;

import java.util.List;

/** The EMI row of the cart's payment screen: the card's plans for the cart's total, and the bank's plans page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class EmiPlansTest {

    private CheckoutServer server;
    private Application app;
    private String options;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        options = PaymentTestSupport.options("\"paymentExtraParamsMap\":{\"emi\":{\"emiMinLimit\":500,"
                + "\"emiBankOffersUrl\":\"" + server.server.url("/emi/plans") + "\"}}");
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
    public void showsTheEmiPlansOfTheCardForTheCartsTotal() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, options, PaymentTestSupport.METHODS);
        EMIPaymentWidget emi = PaymentTestSupport.tapRow(screen, EMIPaymentWidget.class);
        ((EditText) emi.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        CheckoutServer.settle(200);
        emi.findViewById(ViewIds.tvEMITenure).performClick();
        server.await("/payment/emi", 1);

        String request = server.to("/payment/emi").get(0).getPath();
        assertTrue(request, request.contains("cardNo=411111") && request.contains("amount=900.0"));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet");
        List<String> shown = PaymentTestSupport.texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(PaymentUtils.formatRupees(930)) && shown.contains(PaymentUtils.formatRupees(948)));
    }

    @Test
    public void viewPlansOpensTheBanksPlansPageForTheCartsTotal() throws Exception {
        Activity screen = PaymentTestSupport.openOptions(server, options, PaymentTestSupport.METHODS);
        EMIPaymentWidget emi = PaymentTestSupport.tapRow(screen, EMIPaymentWidget.class);
        emi.findViewById(ViewIds.tvViewPlans).performClick();

        Intent plansIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmiPlansDetailsActivity.class.getName(), plansIntent.getComponent().getClassName());
        EmiPlansDetailsActivity plans = server.open(EmiPlansDetailsActivity.class, plansIntent).get();
        android.webkit.WebView page = plans.findViewById(ViewIds.nykaa_store_wv);
        assertEquals(server.server.url("/emi/plans") + "?amount=900.0", shadowOf(page).getLastLoadedUrl());
        assertTrue(PaymentTestSupport.texts(plans.getWindow().getDecorView()).contains(plans.getString(PaymentStringIds.payment_title_emi_plans)));
    }
}
