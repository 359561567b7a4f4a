package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.PaymentCallbacks;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.payment.cashfree.CashFreePaymentActivity;
import com.fsn.payments.widget.UpiPaymentWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A UPI app payment through the second gateway: the app is opened, and coming back unpaid fails the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashfreeUpiPaymentTest {

    private static final String UPI_APP = "com.example.upiapp";
    private static final String UPI_LINK = "upi://pay?pa=shop@bank&am=450";

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith(PaymentTestSupport.OPTIONS_PATH)) {
                    return new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\",\"paymentExtraParamsMap\":{"
                            + "\"upiIntentFlowEnabled\":true,\"upiMapping\":[{\"appPackage\":\"" + UPI_APP + "\",\"title\":\"Pay App\"}]}}");
                }
                if (path.startsWith("/payment/order/create")) {
                    return new MockResponse().setBody("{\"orderId\":\"ORD-3\",\"paymentGateway\":\"cashfree_payment_gateway\","
                            + "\"cashFreePaymentRequestDTO\":{\"orderId\":\"ORD-3\",\"orderAmount\":\"450\"},"
                            + "\"paymentExtraParamsDTO\":{\"intentUrlLink\":\"" + UPI_LINK + "\",\"cashFreeToken\":\"cf-1\"}}");
                }
                if (path.startsWith("/payment/status")) {
                    return new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"Payment not completed\"}");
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

    @Test
    public void upiAppPaymentComesBackUnpaidToTheFailurePath() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName upiApp = new ComponentName(UPI_APP, UPI_APP + ".PayActivity");
        packages.addActivityIfNotPresent(upiApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(upiApp, filter);

        List<PaymentFail> failures = new CopyOnWriteArrayList<>();
        PaymentCallbacks callbacks = new PaymentCallbacks();
        callbacks.setPaymentStatusCallback(new IPaymentStatusCallback() {
            @Override
            public void onPaymentSuccess(PaymentSuccess paymentSuccess) {
                throw new AssertionError("the UPI app never completes a payment here");
            }

            @Override
            public void onPaymentFailed(PaymentFail paymentFail) {
                failures.add(paymentFail);
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cartBuilder(450, PaymentMethods.UPI).setCall(callbacks).build());
        PaymentSdk.getInstance().startPayment(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class,
                PaymentTestSupport.nextStartedActivity(host)).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, UpiPaymentWidget.class) != null);
        UpiPaymentWidget upi = find(root, UpiPaymentWidget.class);
        assertNotNull("UPI form shown", upi);
        RecyclerView apps = upi.findViewById(ViewIds.recyclerViewUpiApps);
        PaymentTestSupport.waitFor(() -> apps.getChildCount() > 0);
        apps.getChildAt(0).findViewById(ViewIds.rl_app).performClick();
        PaymentTestSupport.waitFor(() -> false);
        upi.findViewById(ViewIds.buttonPay).performClick();

        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CashFreePaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(UPI_APP, started.intent.getStringExtra("package_name"));

        // The gateway screen opens the app by the order's UPI link; the app returns unpaid.
        CashFreePaymentActivity gateway = Robolectric.buildActivity(CashFreePaymentActivity.class, started.intent).setup().get();
        Intent opened = shadowOf(gateway).getNextStartedActivityForResult().intent;
        assertEquals(UPI_LINK, opened.getDataString());
        shadowOf(gateway).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(gateway.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());

        shadowOf(screen).receiveResult(started.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        PaymentTestSupport.waitFor(() -> !failures.isEmpty());
        assertEquals(paths.toString(), 1, failures.size());
        assertEquals("ORD-3", failures.get(0).getOrderResponse().getOrderId());
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/payment/status")));
    }
}
