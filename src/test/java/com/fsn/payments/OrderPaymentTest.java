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
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback;
import com.fsn.payments.callbacks.PaymentCallbacks;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.payment.payU.PayuPaymentsActivity;
import com.fsn.payments.payment.razorPay.RazorPayPaymentActivity;
import com.fsn.payments.payment.webview.WebViewPaymentActivity;
import com.fsn.payments.widget.CardPaymentWidget;
import com.fsn.payments.widget.CashPaymentWidget;
import com.payu.india.Model.PayuConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPaymentTest {

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();
    private volatile String orderJson;
    private volatile String sessionJson;
    private volatile String sessionBody;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String path = request.getPath();
                if (path.startsWith(PaymentTestSupport.OPTIONS_PATH)) {
                    return new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\"}");
                }
                if (path.startsWith("/payment/order/create")) {
                    return new MockResponse().setBody(orderJson);
                }
                if (path.startsWith("/pg/orders/sessions")) {
                    sessionBody = request.getBody().readUtf8();
                    return new MockResponse().setBody(sessionJson);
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

    private static final String PAYU_ORDER = "{\"orderId\":\"ORD-1\",\"paymentGateway\":\"payu\","
            + "\"payUPaymentRequestDTO\":{\"key\":\"mkey\",\"txnId\":\"TX-1\",\"amount\":\"900\","
            + "\"paymentHash\":\"h4sh\",\"userCredentials\":\"mkey:u1\",\"udf1\":\"\",\"productInfo\":\"cart\",\"firstName\":\"Test\","
            + "\"email\":\"t@example.com\",\"sUrl\":\"https://example.com/s\",\"fUrl\":\"https://example.com/f\"}}";

    private static final String RAZORPAY_ORDER = "{\"orderId\":\"ORD-1\",\"paymentGateway\":\"razorpay\","
            + "\"razorPayPaymentRequestDTO\":{\"amount\":\"90000\",\"razorPayOrderId\":\"order_rp1\"}}";

    @Test
    public void cardPaymentByPayUComesBackUnpaidToTheFailurePath() throws Exception {
        Intent gatewayIntent = payByCardAndExpectFailure(PAYU_ORDER, PayuPaymentsActivity.class, "onPayUPaymentStatusUpdated");
        // The gateway is handed the post of the order's and the card's parameters.
        String post = ((PayuConfig) gatewayIntent.getParcelableExtra("payuConfig")).getData();
        for (String param : new String[]{"key=mkey", "txnid=TX-1", "amount=900", "hash=h4sh", "user_credentials=mkey%3Au1",
                "pg=CC", "ccnum=4111111111111111", "ccvv=123", "ccexpmon=12", "ccexpyr=2030", "ccname=Test+User"}) {
            assertTrue(post, ("&" + post + "&").contains("&" + param + "&"));
        }
    }

    @Test
    public void cardPaymentByRazorpayComesBackUnpaidToTheFailurePath() throws Exception {
        payByCardAndExpectFailure(RAZORPAY_ORDER, RazorPayPaymentActivity.class, "onRazorPayPaymentStatusUpdated");
    }

    @Test
    public void cashOnDeliveryOrderCompletesWithoutAGateway() throws Exception {
        orderJson = "{\"orderId\":\"ORD-COD\",\"paymentGateway\":\"cod\"}";
        List<PaymentSuccess> successes = new ArrayList<>();
        PaymentCallbacks callbacks = new PaymentCallbacks();
        callbacks.setPaymentStatusCallback(new IPaymentStatusCallback() {
            @Override
            public void onPaymentSuccess(PaymentSuccess paymentSuccess) {
                successes.add(paymentSuccess);
            }

            @Override
            public void onPaymentFailed(PaymentFail paymentFail) {
                throw new AssertionError("cash on delivery needs no payment: " + paymentFail.getMessage());
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(
                PaymentTestSupport.cartBuilder(900, PaymentMethods.CASH_ON_DELIVERY).setCodEnabled(true).setCall(callbacks).build());
        PaymentSdk.getInstance().startPayment(host);
        Activity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class,
                PaymentTestSupport.nextStartedActivity(host)).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, CashPaymentWidget.class) != null);
        CashPaymentWidget cash = find(root, CashPaymentWidget.class);
        assertNotNull("cash on delivery shown", cash);
        cash.findViewById(ViewIds.buttonPay).performClick();
        PaymentTestSupport.waitFor(() -> !successes.isEmpty());

        assertEquals(paths.toString(), 1, successes.size());
        assertEquals("ORD-COD", successes.get(0).getOrderResponse().getOrderId());
        assertTrue(paths.toString(), paths.stream().noneMatch(p -> p.startsWith("/payment/status")));
    }

    @Test
    public void cardPaymentByCashfreeOpensTheGatewayPageInTheWebViewAndComesBackUnpaid() throws Exception {
        String page = server.url("/cashfree/page").toString();
        sessionJson = "{\"channel\":\"link\",\"data\":{\"url\":\"" + page + "\"}}";
        orderJson = "{\"orderId\":\"ORD-1\",\"paymentGateway\":\"cashfree_seamless\","
                + "\"cashFreeSeamLessPaymentRequestDTO\":{\"cashfreePaymentSessionId\":\"sess-1\","
                + "\"cashfreeOrderPayUrl\":\"" + server.url("/pg/orders/sessions") + "\"}}";
        List<PaymentFail> failures = new ArrayList<>();
        Activity screen = openCardFormAndPay(failures, new PaymentCallbacks());

        // The card goes to the gateway's session, and the page it answers opens in the web view.
        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(sessionBody, sessionBody.contains("\"payment_session_id\":\"sess-1\"")
                && sessionBody.contains("\"card_number\":\"4111111111111111\"") && sessionBody.contains("\"card_expiry_yy\":\"30\""));
        Intent webIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(WebViewPaymentActivity.class.getName(), webIntent.getComponent().getClassName());
        WebViewPaymentActivity web = Robolectric.buildActivity(WebViewPaymentActivity.class, webIntent).setup().get();
        ShadowWebView page0 = shadowOf((WebView) web.findViewById(ViewIds.web_view));
        assertEquals(page, page0.getLastLoadedUrl());

        // The page reports the end of the transaction through its bridge; the status is then fetched.
        Object bridge = page0.getJavascriptInterface("AndroidFunction");
        Method complete = bridge.getClass().getMethod("TransactionComplete");
        complete.setAccessible(true);
        complete.invoke(bridge);
        assertTrue(web.isFinishing());
        shadowOf(screen).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        PaymentTestSupport.waitFor(() -> !failures.isEmpty());

        assertEquals(paths.toString(), 1, failures.size());
        assertEquals("ORD-1", failures.get(0).getOrderResponse().getOrderId());
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/payment/status")));
    }

    private Intent payByCardAndExpectFailure(String order, Class<? extends Activity> gatewayScreen, String gatewayEvent) throws Exception {
        orderJson = order;
        // The app's analytics callback hears every event the library sends.
        List<String> events = new ArrayList<>();
        IPaymentEventsCallback analytics = (IPaymentEventsCallback) Proxy.newProxyInstance(
                IPaymentEventsCallback.class.getClassLoader(), new Class<?>[]{IPaymentEventsCallback.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        List<PaymentFail> failures = new ArrayList<>();
        PaymentCallbacks callbacks = new PaymentCallbacks();
        callbacks.setPaymentEventsCallback(analytics);
        Activity screen = openCardFormAndPay(failures, callbacks);

        PaymentTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent gatewayIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(gatewayScreen.getName(), gatewayIntent.getComponent().getClassName());

        ActivityController<? extends Activity> gateway = Robolectric.buildActivity(gatewayScreen, gatewayIntent).setup();
        PaymentTestSupport.waitFor(() -> gateway.get().isFinishing());
        assertTrue(gateway.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway.get()).getResultCode());

        shadowOf(screen).receiveResult(gatewayIntent, shadowOf(gateway.get()).getResultCode(), shadowOf(gateway.get()).getResultIntent());
        PaymentTestSupport.waitFor(() -> !failures.isEmpty());

        assertEquals(paths.toString(), 1, failures.size());
        assertEquals("ORD-1", failures.get(0).getOrderResponse().getOrderId());
        assertTrue(events.toString(), events.contains("onOrderConfirmation"));
        assertTrue(events.toString(), events.contains(gatewayEvent));
        return gatewayIntent;
    }

    /** Opens the options screen for a card payment, fills the card form and taps pay; failures are collected. */
    private Activity openCardFormAndPay(List<PaymentFail> failures, PaymentCallbacks callbacks) throws Exception {
        callbacks.setPaymentStatusCallback(new IPaymentStatusCallback() {
            @Override
            public void onPaymentSuccess(PaymentSuccess paymentSuccess) {
                throw new AssertionError("the stand-in gateway never completes a payment");
            }

            @Override
            public void onPaymentFailed(PaymentFail paymentFail) {
                failures.add(paymentFail);
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentRequest request = PaymentTestSupport.cartBuilder(900, PaymentMethods.CARD_CC).setCall(callbacks).build();
        PaymentSdk.getInstance().setPaymentRequest(request);
        PaymentSdk.getInstance().startPayment(host);
        Intent screenIntent = PaymentTestSupport.nextStartedActivity(host);
        ActivityController<ToolbarFragmentContainerActivity> controller =
                Robolectric.buildActivity(ToolbarFragmentContainerActivity.class, screenIntent).setup().visible();
        Activity screen = controller.get();

        View root = screen.getWindow().getDecorView();
        PaymentTestSupport.waitFor(() -> find(root, CardPaymentWidget.class) != null);
        CardPaymentWidget card = find(root, CardPaymentWidget.class);
        assertNotNull("card form shown", card);
        ((EditText) card.findViewById(ViewIds.card_number)).setText("4111 1111 1111 1111");
        ((EditText) card.findViewById(ViewIds.card_expiry)).setText("12/30");
        ((EditText) card.findViewById(ViewIds.card_cvv)).setText("123");
        ((EditText) card.findViewById(ViewIds.card_holder_name)).setText("Test User");
        PaymentTestSupport.waitFor(() -> false);
        card.findViewById(ViewIds.buttonPay).performClick();
        return screen;
    }
}
