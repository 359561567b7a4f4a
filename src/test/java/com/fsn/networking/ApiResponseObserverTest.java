/*
 * Checks how ApiResponseObserver turns HTTP results into callback calls. Before each test, a local
 * MockWebServer is started and RetrofitClient is pointed at it with a one-endpoint Service. Each
 * test queues one response, and call() subscribes blocking, so the callback has run by the time
 * the assertions read the two references. A parsed body reaches onSuccess. A failing status with a
 * JSON body gives an Error whose code, title and message come from that body. A body that is not
 * JSON leaves the HTTP status as the code.
 */
package com.fsn.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.networking.observer.ApiResponseObserver;
import com.fsn.networking.retrofit.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseObserverTest {

    /**
     * The service returns a plain map, so any JSON object body parses without a model class.
     */
    interface Service {
        @GET("payment/info")
        Observable<Map<String, Object>> info();
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is the server's root on its own port, so the service's relative path
        // resolves to that server.
        RetrofitClient.initialize(RuntimeEnvironment.getApplication(), server.url("/").toString(), 5,
                Service.class, Collections.emptyList());
    }

    @After
    public void tearDown() throws Exception {
        // Shut down after every test, so each test starts with a fresh server and an empty queue.
        server.shutdown();
    }

    /**
     * blockingSubscribe runs the request on this thread until it ends, so exactly one of the
     * references is set when this returns. The references let the anonymous callback hand back its
     * value.
     */
    private void call(AtomicReference<Object> success, AtomicReference<Error> failure) {
        ((Service) RetrofitClient.getService()).info().blockingSubscribe(new ApiResponseObserver<>(new ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> response) {
                success.set(response);
            }

            @Override
            public void onFailure(Error error) {
                failure.set(error);
            }
        }));
    }

    @Test
    public void parsedResponseReachesOnSuccess() {
        // One queued response serves the single request that call() makes.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<Error> failure = new AtomicReference<>();
        call(success, failure);
        assertEquals("ok", ((Map<?, ?>) success.get()).get("status"));
        assertNull(failure.get());
    }

    @Test
    public void httpErrorReachesOnFailureWithTheBodysCodeAndMessage() {
        server.enqueue(new MockResponse().setResponseCode(500)
                .setBody("{\"code\":\"1003\",\"title\":\"Oops\",\"message\":\"Try again\"}"));
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<Error> failure = new AtomicReference<>();
        call(success, failure);
        assertNull(success.get());
        // The code is the body's "1003", not the HTTP 500.
        assertEquals("1003", failure.get().getCode());
        assertEquals("Oops", failure.get().getTitle());
        assertEquals("Try again", failure.get().getMessage());
    }

    @Test
    public void errorWithoutJsonBodyKeepsTheHttpStatus() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        AtomicReference<Error> failure = new AtomicReference<>();
        call(new AtomicReference<>(), failure);
        // With no JSON to read, the code falls back to the status as text: "404".
        assertEquals("404", failure.get().getCode());
    }
}
