/*
 * Drives CreditActivity under Robolectric against a CheckoutServer stub. Each test registers the
 * getAllDetails answer, builds and sets up the activity, waits for that one request and then reads
 * the rendered views. The scripted answer lists three ordered steps and a pageScreen label. The
 * tests check that this label chooses which step's description and button title are shown, while
 * the stepper still lists every label in order. The failure test answers 500 instead and checks
 * the error dialog's layout and how it is dismissed.
 */
package com.fsn.nykaa.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.credit.views.activity.CreditActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

import java.util.List;

/**
 * The credit screen, as the menu opens it for a signed-in user: it asks the server for the user's
 * onboarding steps and shows the step the user is on, with the stepper drawing every step, and the
 * step's button (under its title and text) opens the credit registration.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditScreenTest {
    /**
     * Created per test from the application and shut down after it; answers are registered on it
     * by path.
     */
    private CheckoutServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theUserSeesTheOnboardingStepTheyAreOn() throws Exception {
        // pageScreen names the current step by its label, here the second of three, so that step's
        // desc "Upload your documents" is what should be shown.
        server.answer("credit/user/getAllDetails", "{\"status\":\"success\",\"response\":{\"pageScreen\":\"Verify KYC\",\"creditPartner\":\"LenderOne\","
                + "\"orderedStepsMap\":[{\"label\":\"Apply\",\"desc\":\"Fill in the form\",\"imageURL\":\"\"},"
                + "{\"label\":\"Verify KYC\",\"desc\":\"Upload your documents\",\"imageURL\":\"\"},"
                + "{\"label\":\"Start buying\",\"desc\":\"Use your credit\",\"imageURL\":\"\"}]}}");
        // setup() runs the activity through create, start and resume, so it sends its request
        // during this call; the answer must already be registered.
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, new Intent(app, CreditActivity.class)).setup().get();
        // Blocks until one getAllDetails request has been recorded, so the assertions below run
        // after the load.
        server.await("credit/user/getAllDetails", 1);

        // to(...) returns the requests recorded for that path; index 0 is the one awaited above.
        assertTrue(server.to("credit/user/getAllDetails").get(0).getBody().readUtf8().contains("\"customerId\":\"501\""));
        View root = activity.getWindow().getDecorView();
        Touch.shownText(root, "Upload your documents");
        // texts collects the texts inside the stepper view; their order must match
        // orderedStepsMap.
        List<String> steps = CheckoutServer.texts(activity.findViewById(R.id.step_view));
        assertEquals(List.of("Apply", "Verify KYC", "Start buying"), steps);
        // Each label must be actually shown within the stepper, not merely present in the view
        // tree.
        for (String step : steps) Touch.shownText(activity.findViewById(R.id.step_view), step);

        // The step's button carries its title and opens the partner's credit registration.
        Button button = activity.findViewById(R.id.btn_documents);
        assertEquals("Verify KYC", button.getText().toString());
        Touch.tap(button);
        // Reads the intent the tap started; the registration is expected to open in the payments
        // library's toolbar container activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolbarFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserOnTheLastStepSeesItAfterTheCompletedOnes() throws Exception {
        // pageScreen is the last label, so the last step's desc and title should show, with the
        // earlier steps still listed before it.
        server.answer("credit/user/getAllDetails", "{\"status\":\"success\",\"response\":{\"pageScreen\":\"Start buying\",\"creditPartner\":\"LenderOne\","
                + "\"orderedStepsMap\":[{\"label\":\"Apply\",\"desc\":\"Fill in the form\",\"imageURL\":\"\"},"
                + "{\"label\":\"Verify KYC\",\"desc\":\"Upload your documents\",\"imageURL\":\"\"},"
                + "{\"label\":\"Start buying\",\"desc\":\"Use your credit\",\"imageURL\":\"\"}]}}");
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, new Intent(app, CreditActivity.class)).setup().get();
        server.await("credit/user/getAllDetails", 1);

        Touch.shownText(activity.getWindow().getDecorView(), "Use your credit");
        assertEquals(List.of("Apply", "Verify KYC", "Start buying"), CheckoutServer.texts(activity.findViewById(R.id.step_view)));
        assertEquals("Start buying", ((Button) activity.findViewById(R.id.btn_documents)).getText().toString());
    }

    @Test
    public void aFailedLoadSaysSoUnderItsTitleAndOkLeavesTheScreenAsItWas() throws Exception {
        // A 500 carrying a fail status and a message; the dialog checked below is expected to show
        // the generic title.
        server.answer("credit/user/getAllDetails", new MockResponse().setResponseCode(500).setBody("{\"status\":\"fail\",\"message\":\"Down\"}"));
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, new Intent(app, CreditActivity.class)).setup().get();
        server.await("credit/user/getAllDetails", 1);

        // the dialog's title heads it, above its message and OK
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View title = Touch.shownText(dialog, "Something went wrong");
        View ok = dialog.findViewById(R.id.dialog_ok);
        // Comparing bottoms with tops checks the vertical order of title, message and OK without
        // fixing exact positions.
        assertTrue(title.getBottom() <= dialog.findViewById(R.id.dialog_description).getTop());
        assertTrue(dialog.findViewById(R.id.dialog_description).getBottom() <= ok.getTop());
        Touch.tap(ok);
        // OK must close the dialog without finishing the activity.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !activity.isFinishing());
    }
}
