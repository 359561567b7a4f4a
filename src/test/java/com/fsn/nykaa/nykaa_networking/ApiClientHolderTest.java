/*
 * Exercises the shared network client against a local MockWebServer with one stub interceptor.
 * `setUp` initialises the client before building the API from it, so every test sends real HTTP
 * calls through that client. The stub decides whether a request is allowed and whether the device
 * is online, and it supplies the default header, query and body parameters. It also records each
 * `saveResponse` call. The tests check how those defaults reach the wire, and how envelope
 * failures, HTTP errors, blocked requests and offline requests become `ApiResult.Failure` values.
 */
package com.fsn.nykaa.nykaa_networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fsn.nykaa.nykaa_networking.adapter.SkipDefaultParams;
import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse;
import com.fsn.nykaa.nykaa_networking.dto.NetworkParams;
import com.fsn.nykaa.nykaa_networking.extensions.NetworkExtensionsKtKt;
import com.fsn.nykaa.nykaa_networking.service.CacheInterceptor;
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper;

import kotlin.Pair;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientHolderTest {

    /**
     * Two endpoints cover both sides of the default-parameter rule: a POST whose JSON body gets
     * the default body fields, and a GET marked `SkipDefaultParams` that the tests expect to go
     * out with none of the defaults.
     */
    interface ProfileApi {
        @POST("user/profile")
        Call<BaseResponse<Map<String, Object>>> update(@Body Map<String, Object> body);

        @SkipDefaultParams
        @GET("config/plain")
        Call<BaseResponse<Map<String, Object>>> plain();
    }

    /** The app's interceptor rules, with the answers each test sets. */
    static class TestInterceptor extends CacheInterceptor {
        /**
         * Tests flip `online` and `allowed` to reach the offline path (code 1009) and the blocked
         * path (code 1010).
         */
        boolean online = true;
        boolean allowed = true;
        /**
         * Holds one "code url" entry per `saveResponse` call, so a test can see which responses
         * the client handed to the interceptor and in what order.
         */
        final List<String> saved = new ArrayList<>();

        @Override
        public boolean isRequestAllowed(String request) {
            return allowed;
        }

        @Override
        public ArrayList<Pair<String, Object>> getBodyParams(String url) {
            // This pair is merged into the JSON body, not sent as a header. For example, a body of
            // {"name":"Asha"} goes out as {"name":"Asha","platform":"ANDROID"}.
            ArrayList<Pair<String, Object>> params = new ArrayList<>();
            params.add(new Pair<>("platform", "ANDROID"));
            return params;
        }

        @Override
        public ArrayList<Pair<String, String>> getHeaderParams(String url) {
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("domain", "shopD"));
            return params;
        }

        @Override
        public ArrayList<Pair<String, String>> getQueryParams(String url) {
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("app_version", "3.8.3"));
            return params;
        }

        @Override
        public boolean saveResponse(String url, int resCode, String cacheData) {
            saved.add(resCode + " " + url);
            return false;
        }

        @Override
        public boolean isOnline() {
            return online;
        }
    }

    private MockWebServer server;
    private TestInterceptor interceptor;
    private ProfileApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        interceptor = new TestInterceptor();
        ArrayList<CacheInterceptor> interceptors = new ArrayList<>();
        interceptors.add(interceptor);
        // The base URL is the client's setting; here it points at the local server.
        ApiClientHolder.initClient(new NetworkParams(server.url("/").toString(), interceptors, null, 5L, 5L, 5L),
                RuntimeEnvironment.getApplication());
        assertTrue(ApiClientHolder.isClientInitialized());
        // `setUp` builds a new server and re-initialises the client for each test, so queued
        // answers, recorded requests and the saved list never carry over.
        api = ApiClientHolder.create(ProfileApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Map<String, Object> nameBody(String name) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        return body;
    }

    @Test
    public void requestCarriesDefaultParamsAndSuccessBecomesResult() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"name\":\"Asha\",\"tier\":\"gold\"}}"));

        Response<BaseResponse<Map<String, Object>>> response = api.update(nameBody("Asha")).execute();
        // `getResult` reads the envelope: a status of "success" gives `Success`, with the
        // "response" object as its data.
        ApiResult<Map<String, Object>> result = NetworkExtensionsKtKt.getResult(response.body());

        assertTrue(result instanceof ApiResult.Success);
        assertEquals("gold", ((ApiResult.Success<Map<String, Object>>) result).getData().get("tier"));
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("shopD", recorded.getHeader("domain"));
        assertEquals("3.8.3", recorded.getRequestUrl().queryParameter("app_version"));
        // The caller's fields come first and the default body field is appended after them, so the
        // exact string is compared, order included.
        assertEquals("{\"name\":\"Asha\",\"platform\":\"ANDROID\"}", recorded.getBody().readUtf8());
    }

    @Test
    public void skipDefaultParamsLeavesTheRequestAsWritten() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"response\":{}}"));

        api.plain().execute();

        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        // With the annotation, neither the default header nor the default query parameter is
        // added.
        assertNull(recorded.getHeader("domain"));
        assertNull(recorded.getRequestUrl().queryParameter("app_version"));
    }

    @Test
    public void failureEnvelopesAndHttpErrorsBecomeFailures() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"error\":1003,\"message\":\"Session expired\"}"));
        ApiResult<Map<String, Object>> failed = NetworkExtensionsKtKt.getResult(api.update(nameBody("x")).execute().body());
        // The HTTP status is 200, but the envelope says "fail", so the numeric error field becomes
        // the Failure code as a string: 1003 becomes "1003".
        assertEquals(new ApiResult.Failure("1003", "Session expired"), failed);

        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"code\":7001,\"message\":\"Try later\"}"));
        Response<BaseResponse<Map<String, Object>>> unavailable = api.update(nameBody("x")).execute();
        assertFalse(unavailable.isSuccessful());
        // For a non-2xx reply, `ErrorMapper` reads the code and message from the error body
        // carried by the `HttpException`: 7001 becomes "7001".
        assertEquals(new ApiResult.Failure("7001", "Try later"), ErrorMapper.map(new HttpException(unavailable)));
        // Only the 503 reached `saveResponse`; the earlier 200 reply with a "fail" envelope left
        // no entry.
        assertEquals(1, interceptor.saved.size());
        assertTrue(interceptor.saved.get(0).startsWith("503 "));
    }

    @Test
    public void blockedAndOfflineRequestsNeverReachTheServer() throws Exception {
        interceptor.allowed = false;
        Response<BaseResponse<Map<String, Object>>> blocked = api.update(nameBody("x")).execute();
        // A disallowed request is answered locally with code 1010, yet it is still passed to
        // `saveResponse` with its full URL.
        assertEquals(1010, blocked.code());
        assertEquals("1010 " + server.url("/user/profile"), interceptor.saved.get(0));

        interceptor.allowed = true;
        interceptor.online = false;
        Response<BaseResponse<Map<String, Object>>> offline = api.update(nameBody("x")).execute();
        // `allowed` is set back first, so this request tests the offline check alone; code 1009
        // maps to a fixed message rather than one read from a body.
        assertEquals(1009, offline.code());
        assertEquals(new ApiResult.Failure("1009", "Internet Unavailable"), ErrorMapper.map(new HttpException(offline)));

        // Neither the blocked request nor the offline one was sent to the server.
        assertEquals(0, server.getRequestCount());
    }
}
