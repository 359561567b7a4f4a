/*
 * Sends NykaaJsonRequest through a real Volley queue doing HTTP to a local MockWebServer. Volley
 * delivers results on the main looper, which Robolectric runs only when told, so each test idles
 * it until a listener or error listener fires. Each test queues one server answer, adds one
 * request, and then checks both the delivered result and the request the server recorded.
 */
package com.fsn.nykaa.api.nykaatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.fsn.nykaa.model.objects.nykaaTV.CommentRequest;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVCommentData;
import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.Reference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NykaaJsonRequestTest {

    private MockWebServer server;
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // NoCache sends every request to the network, and HurlStack makes real HTTP connections to
        // the local server.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Starts the network threads that run queued requests; the stop in tearDown ends them
        // before the server shuts down.
        queue.start();
    }

    @After
    public void tearDown() throws Exception {
        queue.stop();
        server.shutdown();
    }

    /**
     * Idles the main looper every 20 ms until any one of the given references is set or 10 s pass.
     * It returns quietly on timeout, so a lost delivery shows up as a failed assertion afterwards.
     * Because it returns on the first non-null reference, the success and failure references are
     * passed together.
     */
    private void awaitDelivery(AtomicReference<?>... results) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (AtomicReference<?> result : results) {
                if (result.get() != null) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void postsCommentAsJsonAndParsesCommentPage() throws Exception {
        // MockWebServer serves enqueued answers in order, so this body answers the one request the
        // test sends.
        server.enqueue(new MockResponse().setBody("{\"comments\":[{\"comment_id\":\"7\",\"comment_message\":\"Nice shade\","
                + "\"author_name\":\"Asha\"}],\"next\":\"/comments?page=2\"}"));
        AtomicReference<JSONObject> delivered = new AtomicReference<>();
        AtomicReference<VolleyError> failed = new AtomicReference<>();

        // The request holds its listener weakly, so the test keeps it reachable until delivery.
        Response.Listener<Object> listener = response -> delivered.set((JSONObject) response);
        NykaaJsonRequest request = new NykaaJsonRequest(Request.Method.POST, server.url("/api/v2/comments").toString(),
                new CommentRequest("v42", "Nice shade"), listener, failed::set, false);
        request.addHeader("X-Device", "android");
        // A header with an empty value is not sent at all, as the null check on X-Empty below
        // shows.
        request.addHeader("X-Empty", "");
        queue.add(request);
        awaitDelivery(delivered, failed);
        Reference.reachabilityFence(listener);

        assertNull(failed.get());
        // The delivered JSONObject is turned back into a string and parsed by Gson into the
        // comment page model; "next" comes back as the next page URL.
        NykaaTVCommentData page = new Gson().fromJson(delivered.get().toString(), NykaaTVCommentData.class);
        assertEquals(1, page.getComments().size());
        assertEquals("7", page.getComments().get(0).getCommentId());
        assertEquals("Asha", page.getComments().get(0).getAuthorName());
        assertEquals("/comments?page=2", page.getNextPageUrl());

        // Returns null if no request arrives within 5 s, which would make the next line throw.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        // CommentRequest is written as JSON with the keys video_id and then comment_message.
        assertEquals("{\"video_id\":\"v42\",\"comment_message\":\"Nice shade\"}", recorded.getBody().readUtf8());
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("android", recorded.getHeader("X-Device"));
        assertNull(recorded.getHeader("X-Empty"));
    }

    @Test
    public void responseThatIsNotAJsonObjectIsAParseError() throws Exception {
        // Valid JSON but an array, so it cannot become the JSONObject the request produces.
        server.enqueue(new MockResponse().setBody("[1,2,3]"));
        AtomicReference<Object> delivered = new AtomicReference<>();
        AtomicReference<VolleyError> failed = new AtomicReference<>();

        // A null body for a GET.
        queue.add(new NykaaJsonRequest(Request.Method.GET, server.url("/api/v2/videos").toString(), null,
                delivered::set, failed::set, false));
        awaitDelivery(delivered, failed);

        assertNull(delivered.get());
        assertNotNull(failed.get());
        assertTrue(failed.get() instanceof ParseError);
        // The null body sends nothing: the recorded request has zero body bytes.
        assertEquals(0, server.takeRequest(5, TimeUnit.SECONDS).getBodySize());
    }
}
