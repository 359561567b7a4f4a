/*
 * Checks reading and updating a customer's consent, and the notification call, through the
 * impersonation repository that the module builds and aims at a local mock server. Each test
 * queues one reply per call it makes, runs the use cases in order on blocking coroutines, and then
 * reads the recorded requests in the same order. The last test shuts the server down first to show
 * how an unreachable server is reported.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse;
import com.fsn.nykaa.impersonation.di.ImpersonationModule;
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository;
import com.fsn.nykaa.impersonation.domain.useCase.GetConsentUseCase;
import com.fsn.nykaa.impersonation.domain.useCase.NotifyRetailerUseCase;
import com.fsn.nykaa.impersonation.domain.useCase.UpdateConsentUseCase;
import com.fsn.nykaa.nykaa_networking.dto.ApiResult;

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
 * The customer's consent to an agent acting for them: read, updated, and the agent's notification,
 * through the use cases and the repository the module builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImpersonationConsentTest {
    /**
     * One success reply shared by the tests; readsTheConsent checks its customer_id and
     * consent_for_impersonation, while the update and notify calls only need some well-formed
     * reply.
     */
    private static final String CONSENT = "{\"status\":\"success\",\"response\":"
            + "{\"customer_id\":77,\"consent_for_impersonation\":true,\"consent_timestamp\":\"2026-12-01 10:00:00\"}}";
    private MockWebServer server;
    private ImpersonationRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        repository = ImpersonationModule.INSTANCE.provideImpersonationRepository(ImpersonationModule.INSTANCE.provideImpersonationApi(),
                gateway, context.getSharedPreferences("test", Context.MODE_PRIVATE));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void readsTheConsent() throws Exception {
        server.enqueue(new MockResponse().setBody(CONSENT));

        ApiResult<GetConsentResponse> result = LocalGateway.run((scope, c) -> new GetConsentUseCase(repository).getConsent(c));

        // customer_id 77 maps to getCustomerId and consent_for_impersonation to getConsent.
        GetConsentResponse consent = ((ApiResult.Success<GetConsentResponse>) result).getData();
        assertEquals(77, consent.getCustomerId());
        assertTrue(consent.getConsent());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/superstore-aggregator/user/get-consent", request.getRequestUrl().encodedPath());
    }

    @Test
    public void updatesTheConsentAndNotifiesTheRetailerInTheBody() throws Exception {
        // Two replies because two calls follow; the server hands out queued replies in order, one
        // per request.
        server.enqueue(new MockResponse().setBody(CONSENT));
        server.enqueue(new MockResponse().setBody(CONSENT));

        // Results are ignored, since this test is about what the requests carry.
        LocalGateway.run((scope, c) -> new UpdateConsentUseCase(repository).updateConsent(true, c));
        LocalGateway.run((scope, c) -> new NotifyRetailerUseCase(repository).notifyRetailer("Asha", "consent_request", c));

        // takeRequest returns requests in arrival order, so the first is the update and the second
        // the notification.
        RecordedRequest update = server.takeRequest();
        assertEquals("POST", update.getMethod());
        assertEquals("/superstore-aggregator/user/update-consent", update.getRequestUrl().encodedPath());
        // The boolean argument true must appear in the JSON body under consent_for_impersonation.
        assertEquals("true", new JSONObject(update.getBody().readUtf8()).getString("consent_for_impersonation"));
        RecordedRequest notify = server.takeRequest();
        assertEquals("/superstore-aggregator/user/impersonation-notification", notify.getRequestUrl().encodedPath());
        // The notification body carries the first argument as bde_name and the second as
        // notification_type.
        JSONObject body = new JSONObject(notify.getBody().readUtf8());
        assertEquals("Asha", body.getString("bde_name"));
        assertEquals("consent_request", body.getString("notification_type"));
    }

    @Test
    public void anUnreachableServerIsTheOfflineFailure() throws Exception {
        // With the server stopped no connection can be made, so the call below fails at the
        // network level; tearDown then calls shutdown a second time.
        server.shutdown();

        ApiResult<GetConsentResponse> result = LocalGateway.run((scope, c) -> new GetConsentUseCase(repository).getConsent(c));

        // That failure must come back as an ApiResult.Failure with code "1009" rather than as a
        // thrown exception; if a Success is returned, the cast fails the test.
        assertEquals("1009", ((ApiResult.Failure) result).getCode());
    }
}
