/*
 * Pays for a cart through a UPI app under Robolectric. A fake app is registered to handle upi
 * links, the payment screen's UPI widget lists it, and paying creates an order whose reply carries
 * the intent link. The gateway activity is then built from the recorded intent; it opens the link,
 * receives a cancel and finishes. Its result is handed back to the payment screen, which must end
 * on the failure screen after a status check that the server answers with 402.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.payments.payment.cashfree.CashFreePaymentActivity;
import com.fsn.payments.widget.UpiPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import okhttp3.mockwebserver.MockResponse;

/** A UPI app payment through the second gateway, from the cart's payment screen: the app is opened, and coming back unpaid ends on the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class CashfreeUpiPaymentTest {

    /**
     * Used three ways: registered with the package manager, listed in the options' upiMapping, and
     * expected as the package_name extra.
     */
    private static final String UPI_APP = "com.example.upiapp";
    /**
     * Returned as intentUrlLink in the order reply and expected as the data of the intent the
     * gateway screen starts.
     */
    private static final String UPI_LINK = "upi://pay?pa=shop@bank&am=900";

    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // The order reply names the second gateway and carries its request details and the UPI
        // link.
        server.answer("/payment/order/create", "{\"orderId\":\"ORD-3\",\"totalAmount\":900,\"paymentGateway\":\"cashfree_payment_gateway\","
                + "\"cashFreePaymentRequestDTO\":{\"orderId\":\"ORD-3\",\"orderAmount\":\"900\"},"
                + "\"paymentExtraParamsDTO\":{\"intentUrlLink\":\"" + UPI_LINK + "\",\"cashFreeToken\":\"cf-1\"}}");
        // A 402 from the status check leaves the order unpaid, which leads to the failure screen.
        server.answer("/payment/status", new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"Payment not completed\"}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void upiAppPaymentComesBackUnpaidToTheFailureScreen() throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName upiApp = new ComponentName(UPI_APP, UPI_APP + ".PayActivity");
        // The app needs both an activity and an ACTION_VIEW filter with the DEFAULT category and
        // the upi scheme, so that upi links resolve to it.
        packages.addActivityIfNotPresent(upiApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(upiApp, filter);

        // Enables the UPI intent flow and maps the registered package to a title, so the widget
        // can list the app.
        Activity screen = PaymentTestSupport.openOptions(server, PaymentTestSupport.options("\"paymentExtraParamsMap\":{"
                + "\"upiIntentFlowEnabled\":true,\"upiMapping\":[{\"appPackage\":\"" + UPI_APP + "\",\"title\":\"Pay App\"}]}"), PaymentTestSupport.METHODS);
        UpiPaymentWidget upi = PaymentTestSupport.tapRow(screen, UpiPaymentWidget.class);
        RecyclerView apps = upi.findViewById(ViewIds.recyclerViewUpiApps);
        // The app list fills asynchronously, so the test waits for a first row before tapping it.
        PaymentTestSupport.waitFor(() -> apps.getChildCount() > 0);
        Touch.tap(apps.getChildAt(0).findViewById(ViewIds.rl_app));
        CheckoutServer.settle(100);
        // Pay comes after the app row is chosen, so the order is created for that app.
        Touch.tap(upi.findViewById(ViewIds.buttonPay));
        server.await("/payment/order/create", 1);

        // The gateway screen is started for a result only after the order reply arrives, hence the
        // wait.
        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CashFreePaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(UPI_APP, started.intent.getStringExtra("package_name"));

        // The gateway screen opens the app by the order's UPI link; the app returns unpaid.
        CashFreePaymentActivity gateway = Robolectric.buildActivity(CashFreePaymentActivity.class, started.intent).setup().get();
        Intent opened = shadowOf(gateway).getNextStartedActivityForResult().intent;
        assertEquals(UPI_LINK, opened.getDataString());
        // RESULT_CANCELED with no data stands for the app returning unpaid; the gateway is
        // expected to finish with that same code.
        shadowOf(gateway).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(gateway.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());

        // Hands the gateway's result back to the payment screen by hand, since Robolectric does
        // not deliver it.
        shadowOf(screen).receiveResult(started.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        PaymentTestSupport.assertFailureScreenFor(server, "ORD-3");
        // The failure must follow at least one status request.
        assertTrue(server.to("/payment/status").size() > 0);
    }
}
