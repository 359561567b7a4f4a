/*
 * Builds the BdeInfoViewModel against a mock web server and checks what it posts for a success, a
 * 4xx and a 5xx reply. Each test enqueues one reply, calls fetchBdeInfo, and polls the info or
 * error LiveData until it holds a value. The success test also checks the one request the server
 * received, and each failure test checks the message the error carries.
 */
package com.fsn.nykaa.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fsn.nykaa.registration.data.DocumentRepositoryImpl;
import com.fsn.nykaa.registration.network.RetailerDetailsApi;
import com.fsn.nykaa.registration.vm.BdeInfoViewModel;
import com.fsn.nykaa.registration.vm.BdeModelResponse;
import com.fsn.nykaa.registration.vm.BdeViewModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlinx.coroutines.Dispatchers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The retailer's linked field agent, fetched as the home screen does: Gson Retrofit on the
 * registration base URL, the document repository on the IO dispatcher, the view model through its
 * factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BdeInfoViewModelTest {
    private MockWebServer server;
    private BdeInfoViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is the server root, so the API's own relative path decides the request path
        // checked below.
        RetailerDetailsApi api = new Retrofit.Builder()
                .baseUrl(server.url("/").toString())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetailerDetailsApi.class);
        // The repository runs the fetch on Kotlin's IO dispatcher, off the main thread, which is
        // why the tests must wait for the result.
        viewModel = new BdeViewModelFactory(new DocumentRepositoryImpl(api, Dispatchers.getIO()))
                .create(BdeInfoViewModel.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds; the
        // sleep lets the IO thread finish, and the idle delivers values posted to the main thread.
        // A null return reaches the callers' assertions when nothing arrives in time.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void fetchBdeInfoParsesTheRetailerDetails() throws Exception {
        // customer_id is a JSON number and merchant_id a string, matching the getters checked
        // below; total_retailers_linked is read back as an Integer.
        server.enqueue(new MockResponse().setBody("{\"success\":\"true\",\"status_code\":200,\"message\":\"ok\","
                + "\"data\":{\"customer_id\":42,\"merchant_id\":\"M-7\",\"phone_number\":\"9000000001\","
                + "\"linked_bde\":{\"bde_id\":\"B1\",\"name\":\"Asha\",\"total_retailers_linked\":12,\"phone\":\"9000000002\"}}}"));

        viewModel.fetchBdeInfo();
        BdeModelResponse response = await(viewModel.getInfoLiveData());

        assertNotNull(response);
        assertEquals(200, response.getStatusCode());
        assertEquals(42, response.getData().getCustomerId());
        assertEquals("M-7", response.getData().getMerchantId());
        assertEquals("Asha", response.getData().getLinkedBde().getName());
        assertEquals(Integer.valueOf(12), response.getData().getLinkedBde().getTotalRetailersLinked());
        // takeRequest returns the single request made; it runs after the response has been
        // awaited, so it does not block.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/internal-apis/retailers/get-retailer-details", request.getPath());
        // The request must carry the form-encoded content type even though it is a GET.
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // A success leaves the error LiveData unset.
        assertNull(viewModel.getErrorLiveData().getValue());
    }

    @Test
    public void clientErrorShowsTheServersMessage() throws Exception {
        // For a 404 the error message is taken from the message field of the body.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"message\":\"Retailer not registered\"}"));

        viewModel.fetchBdeInfo();
        Exception error = await(viewModel.getErrorLiveData());

        assertEquals("Retailer not registered", error.getMessage());
        // A failed fetch posts nothing to the info LiveData.
        assertNull(viewModel.getInfoLiveData().getValue());
    }

    @Test
    public void serverErrorKeepsTheExceptionsOwnMessage() throws Exception {
        // For a 500 the body's message is not used; the error keeps the exception's own HTTP 500
        // Server Error text, so 4xx and 5xx replies are reported differently.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"internal detail\"}"));

        viewModel.fetchBdeInfo();
        Exception error = await(viewModel.getErrorLiveData());

        assertEquals("HTTP 500 Server Error", error.getMessage());
    }
}
