/*
 * Drives the account screen under Robolectric against a local mock HTTP server. It checks that the
 * profile opened from the edit icon shows server data and survives a rebuild, and that the
 * business profile sends an edited landmark. setUp starts the server, installs a dispatcher that
 * records every request path and each profile-update body, then signs a user in. Each test builds
 * the activity, waits for views, taps them, and asserts on visible text and on what the dispatcher
 * recorded. The path set and update queue are concurrent because MockWebServer dispatches on its
 * own threads while assertions run on the test thread.
 */
package com.fsn.nykaa.profile_section;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertTrue;

import com.fsn.nykaa.Touch;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The profile a signed-in user opens from the account screen's edit icon, and the business profile its option opens. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every encoded path requested, deduplicated, so tests can assert which endpoints the
     * screen called.
     */
    private final Set<String> paths = ConcurrentHashMap.newKeySet();
    /**
     * Holds update request bodies in arrival order, so a test can check both how many were sent
     * and what the first one held.
     */
    private final Queue<String> updates = new ConcurrentLinkedQueue<>();

    @Before
    public void setUp() throws Exception {
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query string, so the endsWith checks below match
                // regardless of request parameters.
                String path = request.getRequestUrl().encodedPath();
                paths.add(path);
                // endsWith lets the match hold whatever base path the fixture's server URL puts in
                // front.
                if (path.endsWith("/user/user_details")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_id\":\"5021\",\"firstname\":\"Asha\","
                            + "\"lastname\":\"Verma\",\"email\":\"asha.verma@mail.test\",\"mobile_number\":\"9800099999\",\"nykaad_registration_status\":2}}");
                }
                if (path.endsWith("/bulkuser/updateNykaaDProfile")) {
                    // readUtf8 consumes the body buffer, so it is read once here and kept for the
                    // test to inspect afterwards.
                    updates.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":\"success\",\"message\":\"Profile updated\",\"response\":{}}");
                }
                // Every unmatched path, including the one the first test expects, gets this single
                // payload with personal, business, address and document sections.
                return new MockResponse().setBody("{\"status\":\"success\",\"type\":\"object\",\"message\":\"\",\"response\":{\"status\":\"2\","
                        + "\"personalInfo\":{\"name\":\"Asha Verma\",\"mobile\":\"9800099999\",\"email\":\"asha.verma@mail.test\"},"
                        + "\"businessInfo\":{\"businessName\":\"Rao Beauty Mart\",\"businessType\":\"Salon\"},"
                        + "\"addressInfo\":{\"addressLine\":\"12 Hill Road\",\"city\":\"Pune\",\"pincode\":\"411001\",\"state\":\"Maharashtra\",\"country\":\"India\",\"landmark\":\"Near City Mall\"},"
                        + "\"landmarkInfo\":{\"landmark\":\"Near City Mall\"},\"idProofInfo\":{\"gstNo\":\"27ABCDE1234F1Z5\"},"
                        + "\"documents\":{\"idProofDocument\":\"\",\"businessProofName\":\"\",\"businessCertificationDocument\":\"\"}}}");
            }
        });
        // Runs after the dispatcher is installed, so any request it triggers is already answered
        // and recorded.
        AccountFixture.signIn(app, 2);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after each test frees the port and drops this test's dispatcher before the
        // next setUp starts a new server.
        server.shutdown();
    }

    @Test
    public void editIconOpensTheProfileFromTheServer() throws Exception {
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The header view may appear only after setup returns, so the lookup is polled instead of
        // done once.
        waitUntil("the account header", () -> root.findViewById(R.id.ivEditProfile) != null);

        Touch.tap(Touch.assertFingerSized(root.findViewById(R.id.ivEditProfile)));

        waitUntil("the profile's name", () -> findText(root, "Asha Verma") != null);
        assertTrue(findText(root, "9800099999") != null);
        // Passing the set as the message lists every requested path if the expected one is absent.
        assertTrue(paths.toString(), paths.contains("/bulkuser/nykaadData"));
    }

    @Test
    public void theOpenProfileIsShownAgainWhenThePhoneIsTurned() throws Exception {
        // The controller is kept, not just the activity, because recreate must be called on it
        // later.
        ActivityController<V2MyAccountActivity> account = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup();
        View root = account.get().getWindow().getDecorView();
        waitUntil("the account header", () -> root.findViewById(R.id.ivEditProfile) != null);
        Touch.tap(Touch.assertFingerSized(root.findViewById(R.id.ivEditProfile)));
        waitUntil("the profile's name", () -> findText(root, "Asha Verma") != null);

        // the account screen is built anew when the phone is turned, its open profile with it
        account.recreate();
        // After recreate the controller returns a new activity, so the decor view is fetched again
        // rather than reusing the old root.
        View turned = account.get().getWindow().getDecorView();
        waitUntil("the profile's name after the turn", () -> findText(turned, "Asha Verma") != null);
        assertTrue(findText(turned, "9800099999") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void businessProfileSendsTheLandmarkTypedAfterEditLandmark() throws Exception {
        V2MyAccountActivity activity = Robolectric.buildActivity(V2MyAccountActivity.class, new Intent(app, V2MyAccountActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the account options", () -> findText(root, "Business Profile") != null);

        // The parent of the label's text view is tapped, the view that wraps the text.
        Touch.tap(((View) findText(root, "Business Profile").getParent()));
        waitUntil("the shop's landmark", () -> findText(root, "Near City Mall") != null);
        assertTrue(findText(root, "Maharashtra") != null);
        Touch.tap(Touch.assertFingerSized(findText(root, "Edit landmark")));
        // The new landmark is set directly on the view showing the old one, with no typing events.
        findText(root, "Near City Mall").setText("Opposite Bus Stand");
        Touch.tap(findText(root, "Update landmark"));

        waitUntil("the update's message", () -> findText(root, "Landmark updated") != null);
        // Exactly one update must be sent, and its body must nest the new landmark under address;
        // the queue is printed on failure.
        assertTrue(updates.toString(), updates.size() == 1 && updates.peek().contains("\"address\":{\"landmark\":\"Opposite Bus Stand\"}"));
        // The state and the edit button still being shown confirm that the other fields stay in
        // place after the update.
        assertTrue(findText(root, "Maharashtra") != null);
        assertTrue(findText(root, "Edit landmark") != null);
    }
}
