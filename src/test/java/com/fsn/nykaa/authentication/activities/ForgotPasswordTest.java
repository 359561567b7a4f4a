package com.fsn.nykaa.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forgot-password screen sends the shopper's email to the forgot-password request and shows
 * the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendsTheEmailAndShowsTheServersAnswer() throws Exception {
        server.answer("/customer/forgot_password", "{\"status\":\"success\",\"type\":\"object\","
                + "\"response\":{\"message\":\"Reset link sent to your email\"}}");
        Intent intent = new Intent(server.app, ForgotPasswordActivity.class)
                .putExtra(ForgotPasswordActivity.EMAIL_KEY, "asha@example.com");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_send_reset).performClick();

        assertTrue(server.request("/customer/forgot_password").getBody().readUtf8().contains("email=asha%40example.com"));
        AuthServer.runUntil(activity::isFinishing);
        assertEquals("Reset link sent to your email", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidEmailIsNotSent() throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(server.app, ForgotPasswordActivity.class)).setup().get();
        EditText email = activity.findViewById(R.id.et_forgot_email);
        email.setText("asha@");

        activity.findViewById(R.id.btn_send_reset).performClick();

        assertEquals(activity.getString(R.string.error_msg_email), String.valueOf(email.getError()));
        assertFalse(server.received("/customer/forgot_password"));
    }
}
