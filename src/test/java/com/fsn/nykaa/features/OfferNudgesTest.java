/*
 * Checks the offer-nudges repository against a local mock server. The first test covers how the
 * reply's applied and available entries are sorted by offer type and given the shared image. Both
 * tests check which arguments make it into the request body. Each test queues one reply, runs the
 * use case on a blocking coroutine and reads the recorded request.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.offernudges.data.model.OfferAndCouponWrapper;
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails;
import com.fsn.nykaa.offernudges.data.model.OfferType;
import com.fsn.nykaa.offernudges.di.OfferNudgesModule;
import com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository;
import com.fsn.nykaa.offernudges.domain.usecase.GetOfferNudgesUseCase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The offer nudges of a brand's listing: applied and available offers and coupons, through the use
 * case and the repository the module builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferNudgesTest {
    private MockWebServer server;
    private OfferNudgesRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        repository = OfferNudgesModule.INSTANCE.provideOfferNudgesRepository(OfferNudgesModule.INSTANCE.provideOfferNudgesApi(),
                gateway, context.getSharedPreferences("test", Context.MODE_PRIVATE));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sortsTheNudgesIntoOffersAndCouponsWithTheSharedImage() throws Exception {
        // The image URL appears once at the top of the reply; the available list holds one known
        // type, one unknown type and a type that is only a space.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"imgUrl\":\"http://img/x.png\","
                + "\"appliedOfferAndCouponDetails\":[{\"offerType\":\"coupon\",\"title\":\"SAVE10\",\"couponCode\":\"SAVE10\"}],"
                + "\"availableOfferAndCouponDetails\":[{\"offerType\":\"offer\",\"title\":\"Buy 2 get 1\"},"
                + "{\"offerType\":\"banner\",\"title\":\"skipped\"},{\"offerType\":\" \",\"title\":\"skipped too\"}]}}"));

        // The arguments are the brand id and the cart-empty flag, a Boolean object so that the
        // second test can pass null.
        ApiResult<OfferCouponDetails> result =
                LocalGateway.run((scope, c) -> new GetOfferNudgesUseCase(repository).invoke("B42", true, c));

        OfferCouponDetails details = ((ApiResult.Success<OfferCouponDetails>) result).getData();
        assertEquals(1, details.getAppliedOffers().size());
        OfferAndCouponWrapper applied = details.getAppliedOffers().get(0);
        // The lowercase "coupon" string in the reply maps to the Coupon enum value.
        assertEquals(OfferType.Coupon, applied.getOfferType());
        assertEquals("SAVE10", applied.getNudgesData().getCouponCode());
        // Each entry is expected to carry the reply's top-level imgUrl as its own image URL.
        assertEquals("http://img/x.png", applied.getNudgesData().getImageUrl());
        // Of the three available entries only the offer is kept; the banner and the blank type are
        // expected to be dropped.
        assertEquals(1, details.getAvailableOffers().size());
        assertEquals(OfferType.Offer, details.getAvailableOffers().get(0).getOfferType());

        RecordedRequest request = server.takeRequest();
        assertEquals("/superstore-aggregator/offer/nudges", request.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("B42", body.getString("brandId"));
        // The boolean flag is read back from the body as the string "true".
        assertEquals("true", body.getString("isCartEmpty"));
    }

    @Test
    public void anEmptyBrandAndUnknownCartStateAreLeftOutOfTheRequest() throws Exception {
        // An empty response object; this test checks only the request, not the result.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{}}"));

        // An empty brand id and a null cart flag.
        LocalGateway.run((scope, c) -> new GetOfferNudgesUseCase(repository).invoke("", null, c));

        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        // Both keys must be absent from the body, not sent as empty or null values.
        assertFalse(body.has("brandId"));
        assertFalse(body.has("isCartEmpty"));
    }
}
