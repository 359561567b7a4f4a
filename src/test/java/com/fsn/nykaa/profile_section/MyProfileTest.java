package com.fsn.nykaa.profile_section;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The profile a signed-in user opens from the account screen's edit icon. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<String> paths = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody("{\"status\":\"success\",\"response\":{\"personalInfo\":{\"name\":\"Asha Verma\",\"mobile\":\"9800099999\"},"
                        + "\"businessInfo\":{\"businessName\":\"Rao Beauty Mart\"}}}");
            }
        });
        AccountFixture.signIn(app, 2);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void editIconOpensTheProfileFromTheServer() throws Exception {
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the account header", () -> root.findViewById(R.id.ivEditProfile) != null);

        root.findViewById(R.id.ivEditProfile).performClick();

        waitUntil("the profile's name", () -> findText(root, "Asha Verma") != null);
        assertTrue(findText(root, "9800099999") != null);
        assertTrue(paths.toString(), paths.contains("/bulkuser/nykaadData"));
    }
}
