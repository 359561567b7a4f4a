/*
 * Checks reading and setting WhatsApp consent through the repository and API the module builds,
 * aimed at a local mock server. The tests pin down the HTTP method, path and body format of each
 * call. They also check that both a failure envelope and an HTTP error turn into a Failure. Each
 * test queues replies in the order its calls will use them.
 */
package com.fsn.nykaa.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse;
import com.fsn.nykaa.whatsappmodel.di.WhatsappModule;
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository;
import com.fsn.nykaa.whatsappmodel.domain.usecase.GetOptInStatusUseCase;
import com.fsn.nykaa.whatsappmodel.domain.usecase.SetOptInStatusUseCase;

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
 * The WhatsApp consent: read and set through the use cases, the repository and the API the module
 * builds, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhatsAppOptInTest {
    private MockWebServer server;
    private WhatsAppRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        LocalGateway gateway = new LocalGateway(server, context);
        repository = WhatsappModule.INSTANCE.provideWhatsappRepository(WhatsappModule.INSTANCE.provideWhatsappApi(),
                gateway, context.getSharedPreferences("test", Context.MODE_PRIVATE));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void readsTheOptInStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"opt_in\":true}}"));

        // The explicit type argument fixes run's result type, which is then reached through
        // wildcard casts.
        ApiResult<?> result = LocalGateway.<ApiResult<?>>run((scope, c) -> new GetOptInStatusUseCase(repository).getOptInStatus(c));

        // opt_in in the reply maps to getOptIn.
        assertTrue(((WhatsappOptInStatusResponse) ((ApiResult.Success<?>) result).getData()).getOptIn());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/superstore-aggregator/user/notification/whatsapp-consent", request.getRequestUrl().encodedPath());
    }

    @Test
    public void setsTheOptInWithAJsonBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"opt_in\":false}}"));

        // Setting sends the flag, and the result reports the opt_in value from the server's reply.
        ApiResult<?> result = LocalGateway.<ApiResult<?>>run((scope, c) -> new SetOptInStatusUseCase(repository).setOptInStatus(false, c));

        assertFalse(((WhatsappOptInStatusResponse) ((ApiResult.Success<?>) result).getData()).getOptIn());
        RecordedRequest request = server.takeRequest();
        // Setting uses PUT, not POST.
        assertEquals("PUT", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The body must be this exact JSON, with the boolean argument written as the string
        // "false" rather than a JSON boolean.
        assertEquals("{\"opt_in\":\"false\"}", request.getBody().readUtf8());
    }

    @Test
    public void aFailedEnvelopeOrHttpErrorComesBackAsFailure() throws Exception {
        // First reply: HTTP 200 with a failure status and the code under error.
        server.enqueue(new MockResponse().setBody("{\"status\":\"failure\",\"error\":401,\"message\":\"Please log in\"}"));
        // Second reply: HTTP 503 with the code under code.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"code\":503,\"message\":\"Try later\"}"));

        // The two calls use up the two replies in queue order.
        ApiResult<?> envelope = LocalGateway.<ApiResult<?>>run((scope, c) -> new GetOptInStatusUseCase(repository).getOptInStatus(c));
        ApiResult<?> http = LocalGateway.<ApiResult<?>>run((scope, c) -> new GetOptInStatusUseCase(repository).getOptInStatus(c));

        // Both replies end as a Failure holding the numeric code as a string and the body's
        // message, whichever key held the code.
        assertEquals(new ApiResult.Failure("401", "Please log in"), envelope);
        assertEquals(new ApiResult.Failure("503", "Try later"), http);
    }
}
