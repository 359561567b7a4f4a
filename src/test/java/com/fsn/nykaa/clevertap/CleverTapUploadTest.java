/*
 * Checks the event uploader end to end against a local MockWebServer. Each test points the API
 * client's process-wide base URL at the server, builds a sender through the provider and runs the
 * suspend send call to completion. It then checks both the returned BaseResponse and the HTTP
 * request the server recorded. Because the base URL is shared state, setUp saves it and tearDown
 * restores it before the server stops.
 */
package com.fsn.nykaa.clevertap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fsn.nykaa.nykaa_networking.dto.BaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CleverTapUploadTest {

    /**
     * Created and started in setUp for each test, and shut down in tearDown.
     */
    private MockWebServer server;
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Captured before it is overwritten, so tearDown can put the shared base URL back.
        previousBaseUrl = ClevertapApiClient.getBaseUrl();
        // server.url("/") is the server's root with a trailing slash, so relative paths resolve
        // under it; the first test expects the upload to land on /1/upload.
        ClevertapApiClient.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        ClevertapApiClient.setBaseUrl(previousBaseUrl);
        server.shutdown();
    }

    /**
     * Bridges Java to the Kotlin suspend function: runBlocking with an empty context runs
     * sendEvent, passing the lambda's continuation through, and blocks the test thread until it
     * returns. The cast is unchecked because runBlocking hands back Object here.
     */
    @SuppressWarnings("unchecked")
    private static BaseResponse<Object> send(CleverTapEventSender sender, CleverTapEventModel.EventData data,
                                             Context context) throws InterruptedException {
        return (BaseResponse<Object>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> sender.sendEvent(data, context, continuation));
    }

    /**
     * Builds one add-to-cart event for identity agent-7 with two properties; LinkedHashMap keeps
     * them in insertion order.
     */
    private static CleverTapEventModel.EventData addToCart() {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put(CleverTapParam.CART_TOTAL.getMapKey(), 499);
        properties.put(CleverTapParam.PLATFORM.getMapKey(), CleverTapParam.ANDROID.getMapKey());
        CleverTapEventModel.Event event = new CleverTapEventModel.Event("agent-7", "event",
                CleverTapEvent.ADD_TO_CART.getEvent(), properties);
        return new CleverTapEventModel.EventData(Collections.singletonList(event));
    }

    @Test
    public void eventIsUploadedWithItsPropertiesAndAccountHeaders() throws Exception {
        // A 200 answer whose status field the sender is expected to surface through getStatus.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"processed\":1}}"));
        Context context = RuntimeEnvironment.getApplication();
        CleverTapEventSender sender = ClevertapProvider.INSTANCE.createRepository(ClevertapProvider.INSTANCE.createApiClient(context));

        BaseResponse<Object> response = send(sender, addToCart(), context);

        assertEquals("success", response.getStatus());
        // takeRequest waits at most 5 seconds and returns null if nothing arrived, which would
        // then fail on getPath.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/1/upload", recorded.getPath());
        // startsWith allows a charset suffix after the media type, e.g. application/json;
        // charset=UTF-8.
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("YOUR_CLEVERTAP_ACCOUNT_ID", recorded.getHeader("X-CleverTap-Account-Id"));
        // The body is expected to be an object whose d array holds the events; index 0 is the
        // single event built by addToCart, with its property map under evtData.
        JsonObject event = JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject()
                .getAsJsonArray("d").get(0).getAsJsonObject();
        assertEquals("agent-7", event.get("identity").getAsString());
        assertEquals("Add to cart", event.get("evtName").getAsString());
        assertEquals(499, event.getAsJsonObject("evtData").get("cartTotal").getAsInt());
        assertEquals("android", event.getAsJsonObject("evtData").get("platform").getAsString());
    }

    @Test
    public void failedUploadGivesNullInsteadOfThrowing() throws Exception {
        // A 500 with a JSON body: the sender is expected to absorb the failure and return null
        // rather than throw out of runBlocking.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"status\":\"fail\"}"));
        Context context = RuntimeEnvironment.getApplication();
        CleverTapEventSender sender = ClevertapProvider.INSTANCE.createRepository(ClevertapProvider.INSTANCE.createApiClient(context));

        assertNull(send(sender, addToCart(), context));
        // Exactly one recorded request shows the failed upload was not sent again.
        assertEquals(1, server.getRequestCount());
    }
}
