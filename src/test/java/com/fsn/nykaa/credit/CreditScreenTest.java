package com.fsn.nykaa.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.credit.views.activity.CreditActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The credit screen, as the menu opens it for a signed-in user: it asks the server for the user's
 * onboarding steps and shows the step the user is on, with the stepper drawing every step.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditScreenTest {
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
        server.answer("credit/user/getAllDetails", "{\"status\":\"success\",\"response\":{\"pageScreen\":\"Verify KYC\",\"creditPartner\":\"LenderOne\","
                + "\"orderedStepsMap\":[{\"label\":\"Apply\",\"desc\":\"Fill in the form\",\"imageURL\":\"\"},"
                + "{\"label\":\"Verify KYC\",\"desc\":\"Upload your documents\",\"imageURL\":\"\"},"
                + "{\"label\":\"Start buying\",\"desc\":\"Use your credit\",\"imageURL\":\"\"}]}}");
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, new Intent(app, CreditActivity.class)).setup().get();
        server.await("credit/user/getAllDetails", 1);

        assertTrue(server.to("credit/user/getAllDetails").get(0).getBody().readUtf8().contains("\"customerId\":\"501\""));
        List<String> texts = CheckoutServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Upload your documents"));
        assertTrue(texts.toString(), texts.contains("Verify KYC"));
        List<String> steps = CheckoutServer.texts(activity.findViewById(R.id.step_view));
        assertEquals(List.of("Apply", "Verify KYC", "Start buying"), steps);
    }
}
