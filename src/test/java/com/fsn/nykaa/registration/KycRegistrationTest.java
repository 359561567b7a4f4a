package com.fsn.nykaa.registration;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Business registration (KYC): the steps run in their navigation graph, each saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class KycRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Queue<String> saved = new ConcurrentLinkedQueue<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/bulkuser/nykaadData")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"personalInfo\":{\"name\":\"Asha Rao\",\"mobile\":\"\",\"email\":\"asha@mail.test\"}}}");
                }
                if (path.equals("/bulkuser/nykaad")) {
                    saved.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":\"success\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The app keeps the first registration client it builds for the whole process; this test's server is a new one.
        Field cached = RetrofitFactory.class.getDeclaredField("moshiRetrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        AccountFixture.signIn(app, 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void savedGeneralInfoLeadsToTheShopAddressStep() throws Exception {
        KycRegistrationActivity activity = Robolectric.buildActivity(KycRegistrationActivity.class,
                new Intent(app, KycRegistrationActivity.class).putExtra("mobileNumber", "9800011122")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the owner's name from the server", () -> findText(root, "Asha Rao") != null);
        assertNotNull(findText(root, "9800011122"));

        ((TextInputLayout) root.findViewById(R.id.et_business_name_layout)).getEditText().setText("Rao Beauty Mart");
        root.findViewById(R.id.cb_terms).performClick();
        Button next = (Button) findText(root, "Save & next");
        waitUntil("the filled form's button enabled", next::isEnabled);
        next.performClick();

        waitUntil("the shop address step", () -> findText(root, "Shop address") != null);
        String general = saved.peek();
        assertTrue(general, general.contains("\"businessName\":\"Rao Beauty Mart\"") && general.contains("\"mobile\":\"9800011122\""));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(R.id.kycShopAddressFragment, host.getNavController().getCurrentDestination().getId());
        assertNotNull(findText(root, "2 of 3"));
    }
}
