package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.paytm.PayTmWebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A linked wallet short of the amount: money is added on the wallet's page, which reports back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaytmAddMoneyTest {

    private MockWebServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                bodies.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith(PaymentTestSupport.OPTIONS_PATH)) {
                    return new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\",\"paytmUser\":true}");
                }
                if (path.startsWith("/payment/paytmAutoDebit/getDataForAddMoney")) {
                    return new MockResponse().setBody("{\"url\":\"" + server.url("/paytm/addmoney") + "\",\"mid\":\"M-1\",\"txnAmount\":\"800\"}");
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

    @Test
    public void pageReportingAFailedTopUpShowsTheAddMoneyFailure() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSessionCache.getInstance().setCachedAmount(100);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cart(900, PaymentMethods.PAYTM_AUTO_DEBIT));
        PaymentSdk.getInstance().startPayment(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class,
                PaymentTestSupport.nextStartedActivity(host)).setup().visible().get();

        PaymentTestSupport.waitFor(() -> server.getRequestCount() > 0);
        // The wallet row's "add money and pay" hands the shortfall to the screen as its wallet widgets do.
        PaymentEventListener paymentScreen = (PaymentEventListener) ((AppCompatActivity) screen)
                .getSupportFragmentManager().findFragmentById(ViewIds.container);
        paymentScreen.onBalanceFetched(800);
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        PaymentTestSupport.waitFor(() -> {
            for (ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult(); next != null && found[0] == null;
                    next = shadowOf(screen).getNextStartedActivityForResult()) {
                if (PayTmWebActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult started = found[0];
        assertNotNull("the wallet's page opens", started);
        assertTrue(bodies.toString(), bodies.stream().anyMatch(b -> b.startsWith("/payment/paytmAutoDebit/getDataForAddMoney") && b.contains("800")));
        JSONObject payload = new JSONObject(started.intent.getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY"));
        assertEquals(server.url("/paytm/addmoney").toString(), payload.getString("url"));
        assertEquals("M-1", payload.getString("mid"));

        PayTmWebActivity page = Robolectric.buildActivity(PayTmWebActivity.class, started.intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(ViewIds.web_view));
        Object bridge = web.getJavascriptInterface("PaytmAutoDebit");
        Method failure = bridge.getClass().getMethod("onFailure");
        failure.invoke(bridge);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        shadowOf(screen).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        PaymentTestSupport.waitFor(() -> false);
        String failureText = screen.getString(PaymentStringIds.payment_paytm_add_money_fail);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(PaymentTestSupport.texts(dialog.getWindow().getDecorView()).contains(failureText));
    }
}
