package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentOptionsScreenTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Activity openOptionsScreen(double amount, PaymentMethods... methods) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cart(amount, methods));
        PaymentSdk.getInstance().startPayment(host);
        Intent intent = PaymentTestSupport.nextStartedActivity(host);
        assertEquals(ToolbarFragmentContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ToolbarFragmentContainerActivity.class, intent).setup().visible().get();
    }

    @Test
    public void listsThePaymentMethodsOfTheOptionsResponse() throws Exception {
        PaymentTestSupport.serve(server, new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\","
                + "\"paymentExtraParamsMap\":{\"paymentMethodNames\":{\"cc\":\"Cards from server\","
                + "\"nb\":\"Banks from server\",\"upi\":\"UPI from server\"}},"
                + "\"netBankingList\":[{\"name\":\"Axis Bank\",\"payUCode\":\"AXIB\",\"razorPayCode\":\"UTIB\","
                + "\"cashFreeCode\":\"3003\",\"priority\":1,\"status\":true}]}"));

        Activity screen = openOptionsScreen(900, PaymentMethods.CARD_CC, PaymentMethods.NET_BANKING, PaymentMethods.UPI);
        PaymentTestSupport.waitFor(() -> PaymentTestSupport.texts(screen).contains("UPI from server"));

        List<String> shown = PaymentTestSupport.texts(screen);
        assertTrue(shown.toString(), shown.contains("Cards from server"));
        assertTrue(shown.toString(), shown.contains("Banks from server"));
        assertTrue(shown.toString(), shown.contains("UPI from server"));
    }

    @Test
    public void failedOptionsRequestShowsTheServersErrorMessage() throws Exception {
        PaymentTestSupport.serve(server, new MockResponse().setResponseCode(503)
                .setBody("{\"code\":\"503\",\"title\":\"Payments unavailable\",\"message\":\"Please try again in a while\"}"));

        openOptionsScreen(900, PaymentMethods.CARD_CC, PaymentMethods.UPI);
        PaymentTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The server's error is shown, and the screen offers to fetch the options again.
        List<String> shown = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.addAll(PaymentTestSupport.texts(dialog.getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains("Please try again in a while"));
        assertTrue(shown.toString(), shown.contains(RuntimeEnvironment.getApplication().getString(PaymentStringIds.payment_unable_fetch_options)));
    }

    @Test
    public void netBankingShowsTheBanksOfTheResponsesBankList() throws Exception {
        PaymentTestSupport.serve(server, new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\",\"netBankingList\":["
                + "{\"name\":\"Axis Bank\",\"payUCode\":\"AXIB\",\"priority\":1,\"status\":true},"
                + "{\"name\":\"Canara Bank\",\"payUCode\":\"CABB\",\"priority\":2,\"status\":true}]}"));

        Activity screen = openOptionsScreen(900, PaymentMethods.NET_BANKING);
        PaymentTestSupport.waitFor(() -> PaymentTestSupport.texts(screen).contains("Canara Bank"));

        List<String> shown = PaymentTestSupport.texts(screen);
        assertTrue(shown.toString(), shown.contains("Axis Bank"));
        assertTrue(shown.toString(), shown.contains("Canara Bank"));
    }
}
