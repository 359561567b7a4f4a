package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.main.activity.EmiPlansDetailsActivity;
import com.fsn.payments.widget.EMIPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmiPlansTest {

    private MockWebServer server;
    private final List<String> emiRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith(PaymentTestSupport.OPTIONS_PATH)) {
                    return new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\","
                            + "\"paymentExtraParamsMap\":{\"emi\":{\"emiMinLimit\":3000,"
                            + "\"emiBankOffersUrl\":\"" + server.url("/emi/plans") + "\"}}}");
                }
                if (path.startsWith("/payment/emi")) {
                    emiRequests.add(path);
                    return new MockResponse().setBody("{\"bankCode\":\"HDFC\",\"bankName\":\"HDFC Bank\",\"tenureList\":["
                            + "{\"bankCode\":\"EMI3\",\"emiTenure\":\"3\",\"emiInterestRate\":13,\"emiAmountWithInterest\":1700,"
                            + "\"totalAmountPaidWithInterest\":5100,\"transactionAmt\":5000,\"emiTotalInterestPaid\":100},"
                            + "{\"bankCode\":\"EMI6\",\"emiTenure\":\"6\",\"emiInterestRate\":14,\"emiAmountWithInterest\":870,"
                            + "\"totalAmountPaidWithInterest\":5220,\"transactionAmt\":5000,\"emiTotalInterestPaid\":220}]}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment tenureSheet(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("emi_tenure_btm_sheet");
    }

    @Test
    public void showsTheEmiPlansOfTheCardForTheOrderAmount() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cart(5000, PaymentMethods.EMI));
        PaymentSdk.getInstance().startPayment(host);
        Intent screenIntent = PaymentTestSupport.nextStartedActivity(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class, screenIntent).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, EMIPaymentWidget.class) != null);
        EMIPaymentWidget emi = find(root, EMIPaymentWidget.class);
        assertNotNull("EMI method shown", emi);
        ((EditText) emi.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        PaymentTestSupport.waitFor(() -> false);
        emi.findViewById(ViewIds.tvEMITenure).performClick();

        PaymentTestSupport.waitFor(() -> tenureSheet(screen) != null && tenureSheet(screen).getView() != null);
        assertEquals(1, emiRequests.size());
        assertTrue(emiRequests.get(0), emiRequests.get(0).contains("cardNo=411111"));
        assertTrue(emiRequests.get(0), emiRequests.get(0).contains("amount=5000.0"));

        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) tenureSheet(screen);
        PaymentTestSupport.waitFor(() -> PaymentTestSupport.texts(sheet.getDialog().getWindow().getDecorView()).size() > 2);
        List<String> shown = PaymentTestSupport.texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(PaymentUtils.formatRupees(5100)));
        assertTrue(shown.toString(), shown.contains(PaymentUtils.formatRupees(5220)));
    }

    @Test
    public void viewPlansOpensTheBanksPlansPageForTheOrderAmount() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cart(5000, PaymentMethods.EMI));
        PaymentSdk.getInstance().startPayment(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class,
                PaymentTestSupport.nextStartedActivity(host)).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, EMIPaymentWidget.class) != null);
        EMIPaymentWidget emi = find(root, EMIPaymentWidget.class);
        assertNotNull("EMI method shown", emi);
        emi.findViewById(ViewIds.tvViewPlans).performClick();

        Intent plansIntent = PaymentTestSupport.nextStartedActivity(screen);
        assertEquals(EmiPlansDetailsActivity.class.getName(), plansIntent.getComponent().getClassName());
        EmiPlansDetailsActivity plans = Robolectric.buildActivity(EmiPlansDetailsActivity.class, plansIntent).setup().visible().get();
        android.webkit.WebView page = plans.findViewById(ViewIds.nykaa_store_wv);
        assertEquals(server.url("/emi/plans") + "?amount=5000.0", shadowOf(page).getLastLoadedUrl());
        assertTrue(PaymentTestSupport.texts(plans).contains(plans.getString(PaymentStringIds.payment_title_emi_plans)));
    }
}
