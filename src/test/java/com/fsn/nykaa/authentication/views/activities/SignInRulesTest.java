/*
 * Checks the sign-in form's input rules and how it shows refusals, under Robolectric against a
 * local AuthServer. The first test builds the form directly and only types into it. The others
 * reach it through SignInTest's helpers (openFormAndSubmit, openCodeStep, enterCode), set canned
 * server answers, and read back dialogs, field errors and button visibility. setUp clears the
 * stored user, and most tests end by checking that it is still LoginPending.
 */
package com.fsn.nykaa.authentication.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the sign-in form rests on: what it accepts as an email or a mobile number, that only
 * existing accounts sign in here (no sign-up on this form), the password length, and what the
 * shopper sees when the server refuses the check, the password or the code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        User.clearUser(server.app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void proceedIsOfferedOnlyForAnEmailOrAnIndianMobileNumber() {
        // Built with no bundle extra and no server answers, since only the proceed button's
        // enabled state is read.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(server.app, LoginActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.et_email_id);
        TextView proceed = activity.findViewById(R.id.btn_proceed);

        // Proceed starts disabled while the field is empty.
        assertFalse("empty", proceed.isEnabled());
        // Accepted: ten digits starting with 9 or 6, or an address with text, @ and a domain.
        // Refused: five digits, ten digits starting with 5, eleven digits, nothing after @, and a
        // space in place of @.
        String[] accepted = {"9876543210", "6123456789", "asha@example.com"};
        String[] refused = {"98765", "5876543210", "98765432101", "asha@", "asha example.com"};
        // Each setText is followed at once by a read of the button, so its enabled state must
        // follow every text change without any further event.
        for (String text : accepted) {
            input.setText(text);
            assertTrue(text, proceed.isEnabled());
        }
        for (String text : refused) {
            input.setText(text);
            assertFalse(text, proceed.isEnabled());
        }
    }

    @Test
    public void aRefusedCheckShowsTheServersMessage() {
        // A fail status on the existence check; the dialog must show its message word for word.
        server.answer("/customer/check_existence", "{\"status\":\"fail\",\"error\":1200,\"message\":\"Too many attempts, try again later\"}");

        SignInTest.openFormAndSubmit(server, "asha@example.com");
        // The dialog appears only after the answer is handled, hence the wait.
        AuthServer.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Too many attempts, try again later",
                Touch.assertShown((TextView) dialog.findViewById(R.id.dialog_description)).getText().toString());
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
    }

    @Test
    public void anEmailWithNoAccountIsToldSoAndNoSignUpOpens() {
        // A success answer saying the account does not exist, with the server's own message, which
        // the form is expected not to show.
        server.answer("/customer/check_existence", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"is_exists\":false,\"message\":\"Sign up now\"}}");

        LoginActivity activity = SignInTest.openFormAndSubmit(server, "neha@example.com");
        AuthServer.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        // The dialog shows the form's own wording, not the server's Sign up now.
        assertEquals("User not found, try other credentials",
                Touch.assertShown((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_description)).getText().toString());
        // After idling, no fragment has been put into the container, meaning no sign-up step
        // opened, and proceed is still visible for another address.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_proceed).getVisibility());
    }

    @Test
    public void aWrongPasswordIsMarkedOnThePasswordAndNobodyIsSignedIn() {
        // The check finds a verified email account so the password step opens; the login answer
        // then fails.
        server.answer("/customer/check_existence", SignInTest.EMAIL_ACCOUNT);
        server.answer("/customer/login", "{\"status\":\"fail\",\"error\":1100,\"message\":\"Wrong password\"}");
        LoginActivity activity = SignInTest.openFormAndSubmit(server, "asha@example.com");
        // The password field exists only once the check's answer has opened the password step.
        AuthServer.runUntil(() -> activity.findViewById(R.id.et_password) != null);

        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong12");
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Log in"));
        server.request("/customer/login");
        TextInputLayout password = activity.findViewById(R.id.password_til);
        // The error is set once the failed answer comes back, so the test waits for it.
        AuthServer.runUntil(() -> password.getError() != null);

        // The field shows the form's own wording rather than the server's Wrong password.
        assertEquals("Incorrect password, please try again", String.valueOf(password.getError()));
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndTheAttemptsLeft() {
        // verify_retry_left arrives as a string; with 1 left, the message and the info line are
        // both shown and Verify stays.
        server.answer("/customer/verify_otp", "{\"status\":\"fail\",\"error\":1101,\"message\":\"Incorrect OTP\","
                + "\"response\":{\"verify_retry_left\":\"1\",\"info\":\"1 attempt left\"}}");
        LoginActivity activity = SignInTest.openCodeStep(server);

        SignInTest.enterCode(activity, "111111");
        server.request("/customer/verify_otp");
        TextView message = activity.findViewById(R.id.primary_text);
        TextView attempts = activity.findViewById(R.id.secondary_text);
        // The attempts line becomes visible only after the answer is handled.
        AuthServer.runUntil(() -> attempts.getVisibility() == View.VISIBLE);

        assertEquals("Incorrect OTP", Touch.assertShown(message).getText().toString());
        assertEquals("1 attempt left", Touch.assertShown(attempts).getText().toString());
        // subtitle_text is the Verify control; it stays visible because an attempt remains.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subtitle_text).getVisibility());
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
    }

    @Test
    public void withNoAttemptsLeftTheCodeCanNoLongerBeSubmitted() {
        // With verify_retry_left of 0 the code step must take Verify away.
        server.answer("/customer/verify_otp", "{\"status\":\"fail\",\"error\":1101,\"message\":\"Incorrect OTP\","
                + "\"response\":{\"verify_retry_left\":\"0\",\"info\":\"No attempts left, try again later\"}}");
        LoginActivity activity = SignInTest.openCodeStep(server);

        SignInTest.enterCode(activity, "111111");
        server.request("/customer/verify_otp");
        View verify = activity.findViewById(R.id.subtitle_text);
        // Waits for GONE specifically, so an INVISIBLE Verify would not pass.
        AuthServer.runUntil(() -> verify.getVisibility() == View.GONE);

        assertEquals(View.GONE, verify.getVisibility());
        // With no attempts left, the primary line carries the info text instead of the Incorrect
        // OTP message.
        assertEquals("No attempts left, try again later", Touch.assertShown((TextView) activity.findViewById(R.id.primary_text)).getText().toString());
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
    }

    @Test
    public void aPasswordShorterThanSixIsNotSent() {
        server.answer("/customer/check_existence", SignInTest.EMAIL_ACCOUNT);
        LoginActivity activity = SignInTest.openFormAndSubmit(server, "asha@example.com");
        AuthServer.runUntil(() -> activity.findViewById(R.id.et_password) != null);

        ((EditText) activity.findViewById(R.id.et_password)).setText("abc");
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Log in"));

        TextInputLayout password = activity.findViewById(R.id.password_til);
        // Read right after the tap with no wait: the length rule is checked on the form before any
        // request.
        assertEquals("Password must be 6 to 15 characters", String.valueOf(password.getError()));
        // Nothing was sent to the login endpoint.
        assertFalse(server.received("/customer/login"));
    }
}
