/*
 * Checks the coupon-list use case against a local mock server: one canned reply per test, one
 * blocking run, then the recorded request. The first test pins down where each of the three JSON
 * arrays lands in the result and which category number its entries get. The second test checks
 * that a failure envelope becomes a Failure.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fsn.nykaa.cart2.coupons.di.CouponsModule;
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists;
import com.fsn.nykaa.cart2.coupons.domain.usecase.GetCouponsUseCase;
import com.fsn.nykaa.nykaa_networking.dto.ApiResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The cart's coupon list: applied, applicable and not applicable coupons, through the use case and
 * the repository the module builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponListTest {
    private MockWebServer server;
    private GetCouponsUseCase useCase;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        // The use case wraps the repository the module builds from its API, the gateway, its
        // repository helper and private test preferences.
        useCase = new GetCouponsUseCase(CouponsModule.INSTANCE.provideCouponsRepository(CouponsModule.INSTANCE.provideCouponsApi(),
                gateway, CouponsModule.INSTANCE.provideRepositoryHelper(), context.getSharedPreferences("test", Context.MODE_PRIVATE)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sortsCouponsIntoTheirListsAndDropsBlankOnes() throws Exception {
        // The applicable array holds BULK5 and one entry with a blank code and description, which
        // the assertions expect to be dropped.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{"
                + "\"appliedCoupon\":[{\"couponCode\":\"WELCOME\",\"description\":\"10% off\"}],"
                + "\"applicableCoupons\":[{\"couponCode\":\"BULK5\"},{\"couponCode\":\"\",\"description\":\"\"}],"
                + "\"nonApplicableCoupons\":[{\"description\":\"Add 200 more\"}]}}"));

        ApiResult<CouponLists> result = LocalGateway.run((scope, c) -> useCase.invoke(c));

        CouponLists lists = ((ApiResult.Success<CouponLists>) result).getData();
        // The JSON appliedCoupon entry is expected in getAvailableCoupons with category 0, so the
        // array names in the reply and the result lists do not match one to one.
        assertEquals(1, lists.getAvailableCoupons().size());
        assertEquals("WELCOME", lists.getAvailableCoupons().get(0).getCouponCode());
        assertEquals(0, lists.getAvailableCoupons().get(0).getCouponCategory());
        // Only BULK5 remains of the two applicable entries, now in getAppliedCoupons with category
        // 1.
        assertEquals(1, lists.getAppliedCoupons().size());
        assertEquals(1, lists.getAppliedCoupons().get(0).getCouponCategory());
        // The single non-applicable entry lands in getRemovedCoupons with category 2.
        assertEquals(1, lists.getRemovedCoupons().size());
        assertEquals(2, lists.getRemovedCoupons().get(0).getCouponCategory());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/superstore-aggregator/v2/coupon/list", request.getRequestUrl().encodedPath());
    }

    @Test
    public void aFailedListIsPassedThrough() throws Exception {
        // HTTP 200, but the body carries a failure status and a numeric code.
        server.enqueue(new MockResponse().setBody("{\"status\":\"failure\",\"code\":404,\"message\":\"Cart not found\"}"));

        ApiResult<CouponLists> result = LocalGateway.run((scope, c) -> useCase.invoke(c));

        // Expected result: a Failure with the body's code as the string "404" and its message.
        assertEquals(new ApiResult.Failure("404", "Cart not found"), result);
    }
}
