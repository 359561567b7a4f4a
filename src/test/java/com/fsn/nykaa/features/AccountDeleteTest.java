/*
 * Checks that the account-deletion repository turns server replies into ApiResult values and sends
 * the expected requests. The module builds the repository from its own API and a gateway aimed at
 * a local mock server. Each test queues a canned reply, runs one use case to completion on a
 * blocking coroutine, then reads back the single request the server recorded. setUp must build the
 * gateway before the repository, because the gateway's constructor is what points the shared API
 * client at this test's server.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteEligibilityResponse;
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteResponse;
import com.fsn.nykaa.profile.delete.di.DeleteAccountModule;
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository;
import com.fsn.nykaa.profile.delete.domain.usecase.CheckDeleteEligibilityUseCase;
import com.fsn.nykaa.profile.delete.domain.usecase.DeleteAccountUseCase;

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
 * Deleting an account: the eligibility check and the OTP-confirmed deletion, through the use cases
 * and the repository the module builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDeleteTest {
    /**
     * A fresh server for each test, so queued replies and recorded requests never carry over from
     * one test to the next.
     */
    private MockWebServer server;
    private ProfileDeleteRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        // The gateway is passed in as the URL builder, and its constructor has already aimed the
        // client at the server; the preferences come from a private file used only by these tests.
        repository = DeleteAccountModule.INSTANCE.provideUserRepository(DeleteAccountModule.INSTANCE.provideUserApi(),
                gateway, context.getSharedPreferences("test", Context.MODE_PRIVATE));
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server so its port and threads are released after each test.
        server.shutdown();
    }

    @Test
    public void checksEligibilityFromTheResponsePayload() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":"
                + "{\"isAccountDiscouraged\":false,\"isActiveOrder\":true,\"isCreditDue\":false,\"message\":\"You have an order on the way\"}}"));

        // The lambda receives the continuation that runBlocking supplies and hands it to the
        // suspend method, which is how Java calls a Kotlin suspend function.
        ApiResult<AccountDeleteEligibilityResponse> result =
                LocalGateway.run((scope, c) -> new CheckDeleteEligibilityUseCase(repository).checkEligibility(c));

        // A Failure here would make the cast throw and fail the test, so the cast itself asserts
        // success.
        AccountDeleteEligibilityResponse eligibility = ((ApiResult.Success<AccountDeleteEligibilityResponse>) result).getData();
        assertTrue(eligibility.getActiveOrder());
        assertFalse(eligibility.getCreditDue());
        assertEquals("You have an order on the way", eligibility.getMessage());
        // takeRequest returns the oldest recorded request, waiting for it if needed; this test
        // made only one.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/user/checkAccountDeleteEligibility", request.getRequestUrl().encodedPath());
    }

    @Test
    public void deletionSendsTheOtpAndReportsTheServersOwnStatus() throws Exception {
        // The reply says failure but still arrives with HTTP 200, so the status inside the body is
        // expected back in the result rather than turned into a Failure.
        server.enqueue(new MockResponse().setBody("{\"status\":\"failure\",\"message\":\"Wrong OTP\"}"));

        ApiResult<AccountDeleteResponse> result =
                LocalGateway.run((scope, c) -> new DeleteAccountUseCase(repository).deleteAccount("otp-9", "123456", c));

        AccountDeleteResponse response = ((ApiResult.Success<AccountDeleteResponse>) result).getData();
        assertEquals("failure", response.getStatus());
        assertEquals("Wrong OTP", response.getMessage());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/user/accountDelete", request.getRequestUrl().encodedPath());
        // The body is JSON whose otp_id and otp fields carry the first and second arguments of
        // deleteAccount.
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("otp-9", body.getString("otp_id"));
        assertEquals("123456", body.getString("otp"));
    }

    @Test
    public void anHttpErrorIsAFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":401,\"message\":\"Session expired\"}"));

        ApiResult<AccountDeleteResponse> result =
                LocalGateway.run((scope, c) -> new DeleteAccountUseCase(repository).deleteAccount("otp-9", "123456", c));

        // assertEquals compares through equals, so the result must match a Failure built from the
        // HTTP status as the string "401" and the message from the error body.
        assertEquals(new ApiResult.Failure("401", "Session expired"), result);
    }
}
