/*
 * Checks that a payment API request made through PaymentApiFactory carries the common query
 * parameters taken from the config saved with PaymentSdk. A MockWebServer started fresh for the
 * test is set as the base URL, answers once, and records the request. Its URL parameters are then
 * compared with the saved values, and the parsed answer is checked.
 */
package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.builder.PaymentConfig;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The common parameters every payment request carries, from the saved network settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentApiRequestTest {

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

    @Test
    public void optionsRequestCarriesTheCommonParametersOfTheSavedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The base URL points at the mock server, so the request built by PaymentApiFactory lands
        // there. apiVersion "512" is expected back as appVersion, and partnerKey "beauty" as
        // domain.
        PaymentSdk.getInstance().saveConfig(context, new PaymentConfig.PaymentConfigBuilder()
                .setBaseUrl(server.url("/").toString())
                .setApiVersion("512")
                .setPartnerKey("beauty")
                .build());
        // Only one response is queued, so exactly one request is answered.
        server.enqueue(new MockResponse().setBody("{\"cacheTimeForDevices\":\"60\"}"));

        // Holds either the parsed response or the Error, whichever callback runs. An
        // AtomicReference makes the value written on the callback's thread visible to the waiting
        // thread.
        AtomicReference<Object> result = new AtomicReference<>();
        PaymentApiFactory.create(context).getInfoForPaymentCreation(Collections.singletonMap("paymentTag", "BANK10"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        result.set(response);
                    }

                    @Override
                    public void onFailure(Error error) {
                        result.set(error);
                    }
                });
        PaymentTestSupport.waitFor(() -> result.get() != null);

        // takeRequest returns the first request the server recorded, which is the options request
        // made above.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("BANK10", url.queryParameter("paymentTag"));
        assertEquals("ANDROID", url.queryParameter("deviceType"));
        assertEquals("512", url.queryParameter("appVersion"));
        assertEquals("beauty", url.queryParameter("domain"));
        assertNotNull(result.get());
        // The cast fails if onFailure stored an Error, so this line also proves the success path
        // ran.
        assertEquals("60", ((GetInfoForPaymentCreationResponse) result.get()).getCacheTimeForDevices());
    }
}
