/*
 * Runs the forgot-password flow against a local AuthServer. setUp starts a fresh server and clears
 * the stored user, so each test begins signed out. tearDown closes every screen opened through
 * server.open, then the server. One test goes from the sign-in form's link to the forgot-password
 * request and its toast. The other checks that a malformed email stops at the field's error and
 * sends nothing.
 */
package com.fsn.nykaa.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.authentication.views.activities.SignInTest;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password: the sign-in form's "Forgot password?" link, shown once the email is known to have
 * an account, opens the forgot-password screen with that email, which sends it to the
 * forgot-password request and shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        // The stored user lives in the app's storage across tests, so clearing it here keeps an
        // earlier test's sign-in from leaking in.
        User.clearUser(server.app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void forgotPasswordOnTheSignInFormSendsTheEmailAndShowsTheServersAnswer() throws Exception {
        server.answer("/customer/check_existence", SignInTest.EMAIL_ACCOUNT);
        server.answer("/customer/forgot_password", "{\"status\":\"success\",\"type\":\"object\","
                + "\"response\":{\"message\":\"Reset link sent to your email\"}}");
        LoginActivity form = SignInTest.openFormAndSubmit(server, "asha@example.com");
        View formRoot = form.getWindow().getDecorView();
        // The link shows only after the existence check's answer is handled on the main looper, so
        // the test waits for it rather than looking at once.
        AuthServer.runUntil(() -> AccountFixture.findText(formRoot, "Forgot password?") != null);

        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(formRoot, "Forgot password?")));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Opening through server instead of Robolectric directly lets shutdown close this screen
        // after the test.
        ForgotPasswordActivity activity = server.open(ForgotPasswordActivity.class, next);
        assertEquals("asha@example.com", Touch.assertShown((EditText) activity.findViewById(R.id.et_forgot_email)).getText().toString());
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Continue"));

        // request waits up to 10 s and fails if no such call arrives; the body is form-encoded, so
        // the email's @ appears as %40.
        assertTrue(server.request("/customer/forgot_password").getBody().readUtf8().contains("email=asha%40example.com"));
        // The screen finishes only once the forgot-password answer is handled, and the toast then
        // carries that answer's message field.
        AuthServer.runUntil(activity::isFinishing);
        assertEquals("Reset link sent to your email", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidEmailIsNotSent() throws Exception {
        // No answers are set in this test, so any request that did go out would get the
        // dispatcher's default "{}".
        ForgotPasswordActivity activity = server.open(ForgotPasswordActivity.class, new Intent(server.app, ForgotPasswordActivity.class));
        EditText email = activity.findViewById(R.id.et_forgot_email);
        email.setText("asha@");

        Touch.tap(activity.findViewById(R.id.btn_send_reset));

        assertEquals(activity.getString(R.string.error_msg_email), String.valueOf(email.getError()));
        // received lets the looper run for half a second before it looks, which gives a wrongly
        // sent request time to arrive.
        assertFalse(server.received("/customer/forgot_password"));
    }
}
