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

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.PaymentCallbacks;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.main.activity.UpiPaymentRequestActivity;
import com.fsn.payments.widget.UpiPaymentWidget;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpiPaymentRequestTest {

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String path = request.getPath();
                if (path.startsWith(PaymentTestSupport.OPTIONS_PATH)) {
                    return new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\","
                            + "\"paymentExtraParamsMap\":{\"upiParams\":{\"pollingTime\":1,\"expiryTime\":60}}}");
                }
                if (path.startsWith("/payment/order/create")) {
                    return new MockResponse().setBody("{\"orderId\":\"ORD-2\",\"paymentGateway\":\"payu\"}");
                }
                if (path.startsWith("/payment/status")) {
                    return new MockResponse().setResponseCode(402).setBody("{\"code\":\"402\",\"message\":\"UPI request declined\"}");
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
    public void upiPaymentRequestIsPolledAndComesBackUnpaidToTheFailurePath() throws Exception {
        List<PaymentFail> failures = new ArrayList<>();
        PaymentCallbacks callbacks = new PaymentCallbacks();
        callbacks.setPaymentStatusCallback(new IPaymentStatusCallback() {
            @Override
            public void onPaymentSuccess(PaymentSuccess paymentSuccess) {
                throw new AssertionError("the declined request never completes a payment");
            }

            @Override
            public void onPaymentFailed(PaymentFail paymentFail) {
                failures.add(paymentFail);
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentRequest request = PaymentTestSupport.cartBuilder(450, PaymentMethods.UPI).setCall(callbacks).build();
        PaymentSdk.getInstance().setPaymentRequest(request);
        PaymentSdk.getInstance().startPayment(host);
        Intent screenIntent = PaymentTestSupport.nextStartedActivity(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class, screenIntent).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, UpiPaymentWidget.class) != null);
        UpiPaymentWidget upi = find(root, UpiPaymentWidget.class);
        assertNotNull("UPI form shown", upi);
        ((EditText) upi.findViewById(ViewIds.edtNewVpa)).setText("buyer@upi");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        upi.findViewById(ViewIds.buttonPay).performClick();

        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent requestIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UpiPaymentRequestActivity.class.getName(), requestIntent.getComponent().getClassName());
        assertEquals("buyer@upi", requestIntent.getStringExtra("upi_vpa_address"));

        ActivityController<UpiPaymentRequestActivity> upiScreen = Robolectric.buildActivity(UpiPaymentRequestActivity.class, requestIntent).setup();
        for (int i = 0; i < 40 && !upiScreen.get().isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue("the request screen ends", upiScreen.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upiScreen.get()).getResultCode());

        shadowOf(screen).receiveResult(requestIntent, shadowOf(upiScreen.get()).getResultCode(), shadowOf(upiScreen.get()).getResultIntent());
        PaymentTestSupport.waitFor(() -> !failures.isEmpty());

        assertEquals(paths.toString(), 1, failures.size());
        assertEquals("ORD-2", failures.get(0).getOrderResponse().getOrderId());
    }
}
