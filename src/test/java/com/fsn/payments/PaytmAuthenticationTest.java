package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.main.activity.PaytmAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Linking the wallet: an OTP is requested for the mobile number, and the checked OTP gives the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaytmAuthenticationTest {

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
                if (path.startsWith("/payment/paytmAutoDebit/registerUser")) {
                    return new MockResponse().setBody("{\"state\":\"ST-9\"}");
                }
                if (path.startsWith("/payment/paytmAutoDebit/validateOtp")) {
                    return new MockResponse().setBody("{\"balance\":250.5}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void checkedOtpLinksTheWalletAndCachesItsBalance() throws Exception {
        PaymentTestSupport.configure(RuntimeEnvironment.getApplication(), server);
        PaytmAuthenticationActivity screen = Robolectric.buildActivity(PaytmAuthenticationActivity.class).setup().visible().get();

        ((EditText) screen.findViewById(ViewIds.ed_paytm_mob_no)).setText("9876543210");
        screen.findViewById(ViewIds.btn_request_otp).performClick();
        PaymentTestSupport.waitFor(() -> screen.findViewById(ViewIds.layout_otp).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.layout_otp).getVisibility());

        ((EditText) screen.findViewById(ViewIds.ed_otp)).setText("482913");
        screen.findViewById(ViewIds.btn_submit_otp).performClick();
        PaymentTestSupport.waitFor(() -> PaymentSessionCache.getInstance().getCachedAmount() == 250.5);

        assertEquals(250.5, PaymentSessionCache.getInstance().getCachedAmount(), 0.0);
        String check = bodies.stream().filter(b -> b.contains("validateOtp")).findFirst().orElse("");
        assertTrue(check, check.contains("\"otp\":\"482913\"") && check.contains("\"state\":\"ST-9\"")
                && check.contains("\"mobileNumber\":\"9876543210\""));
    }
}
