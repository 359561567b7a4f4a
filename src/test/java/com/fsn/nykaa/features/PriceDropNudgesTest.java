/*
 * Checks the price-drop use case against a local mock server. The SKU prices passed in go out in
 * the request body with fixed deviceType and domain fields. The reply's product list comes back as
 * a map from SKU to nudge. Each test queues one reply, runs the use case on a blocking coroutine
 * and reads what was sent.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge;
import com.fsn.nykaa.plp_price_drop_nudges.di.PriceDropNudgesModule;
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Price-drop nudges for a listing page: the SKUs' prices go out, a nudge per SKU comes back,
 * through the use case and the repository the module builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceDropNudgesTest {
    private MockWebServer server;
    private PriceDropNudgesUseCase useCase;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        useCase = new PriceDropNudgesUseCase(PriceDropNudgesModule.INSTANCE.provideRepository(
                PriceDropNudgesModule.INSTANCE.provideApi(), gateway, context.getSharedPreferences("test", Context.MODE_PRIVATE)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void mapsEachSkuToItsNudgeAndSendsThePrices() throws Exception {
        // SKU2 appears twice; the map is expected to keep the later entry, priced 89.0.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"products\":["
                + "{\"sku\":\"SKU1\",\"current_price\":450.0,\"past_best_price\":500.0,\"best_price_delta\":50.0,"
                + "\"is_best_price\":true,\"nudge_message\":\"Lowest in 30 days\"},"
                + "{\"sku\":\"SKU2\",\"current_price\":99.0,\"nudge_message\":\"old\"},"
                + "{\"sku\":\"SKU2\",\"current_price\":89.0,\"nudge_message\":\"new\"}]}}"));
        // The prices to send, keyed by SKU code.
        HashMap<String, Double> prices = new HashMap<>();
        prices.put("SKU1", 450.0);
        prices.put("SKU2", 89.0);

        // The explicit type argument fixes what run returns, since the result is only used through
        // wildcard casts below.
        ApiResult<?> result = LocalGateway.<ApiResult<?>>run((scope, c) -> useCase.execute(prices, c));

        // This is an unchecked cast; the data is expected to be a map keyed by SKU.
        Map<String, PriceDropNudge> nudges = (Map<String, PriceDropNudge>) ((ApiResult.Success<?>) result).getData();
        // Three products go in and two keys come out, because the duplicate SKU2 collapses to one
        // entry.
        assertEquals(2, nudges.size());
        assertTrue(nudges.get("SKU1").isBestPrice());
        assertEquals("Lowest in 30 days", nudges.get("SKU1").getNudgeMessage());
        // "new" rather than "old" shows that the last duplicate wins.
        assertEquals("new", nudges.get("SKU2").getNudgeMessage());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/ss-reco/user/sku-best-price", request.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The prices map is sent as a JSON object under sku; a delta of 0.0 demands the exact
        // value.
        assertEquals(450.0, body.getJSONObject("sku").getDouble("SKU1"), 0.0);
        assertEquals("ANDROID", body.getString("deviceType"));
        assertEquals("nykaaD", body.getString("domain"));
    }

    @Test
    public void aResponseWithoutProductsGivesNoNudges() throws Exception {
        // A success reply with no products key at all.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{}}"));

        // An empty price map is still sent to the server.
        ApiResult<?> result = LocalGateway.<ApiResult<?>>run((scope, c) -> useCase.execute(new HashMap<>(), c));

        // Missing products give an empty map; a null would throw here and a Failure would break
        // the cast.
        assertTrue(((Map<?, ?>) ((ApiResult.Success<?>) result).getData()).isEmpty());
    }
}
