/*
 * Runs the reset-password flow from the account screen against a local AuthServer. It sets up a
 * signed-in user whose details allow a reset, the payments library on the same server, and account
 * options from a cached remote-config entry that lists only "Reset password".
 * openFromTheAccountScreen opens the account screen, taps that row and opens the screen it starts.
 * submit types the two passwords and taps Continue. The tests cover a full reset through the
 * check, code and reset requests, a mismatch caught before any request, and a server refusal shown
 * in the error line.
 */
package com.fsn.nykaa.authentication.resetPassword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting the password from the account screen's "Reset password" row: the new password is
 * checked by the server, a code is sent, and the code with the new password goes to the reset
 * request; the success step's button closes the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * The same fields serve for the stored user and the user-details answer, so the account
     * screen's refresh keeps show_reset_password and the email the code is sent to.
     */
    private static final String USER = "{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"email\":\"asha@example.com\","
            + "\"mobile_number\":\"9876543210\",\"authentication_token\":\"tok-501\",\"nykaad_registration_status\":3,"
            + "\"show_reset_password\":true,\"reset_password_source\":\"email\"}";
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        // Clears the static Retrofit instances so their requests go to this test's server port.
        AuthServer.forgetRetrofits();
        User.setUpInstance(server.app, new JSONObject(USER));
        // the account screen reads the credit line through the payments library, set up as the home
        // screen does, on the local server
        PaymentSdk.initialize();
        PaymentSdk.getInstance().configure(server.app, NKUtils.buildPaymentConfig(server.app, User.getInstance(server.app)));
        new NetworkParametersPreferences(server.app).setBaseUrl(server.server.url("/").toString());
        // the account options as the remote config lists them, reset password among them (after the
        // start's own config fetch, which refills the cached values)
        new RemoteConfigManager(server.app);
        shadowOf(Looper.getMainLooper()).idle();
        // The only option listed is of type RESET_PASSWORD, so the row the tests tap comes from
        // this entry.
        RemoteConfigManager.cachedValues.put("my_accounts_revamp_new", "{\"enabled\":true,\"options\":[{\"iconUrl\":\"\","
                + "\"title\":\"Reset password\",\"type\":\"RESET_PASSWORD\",\"actionUrl\":\"\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        // cachedValues is static and outlives the test, so the entry is removed to keep it out of
        // later tests.
        RemoteConfigManager.cachedValues.remove("my_accounts_revamp_new");
        AuthServer.forgetRetrofits();
        server.shutdown();
    }

    /** The reset-password screen as the user opens it: the account screen's "Reset password" row. */
    private ResetPasswordActivity openFromTheAccountScreen() {
        // Answered before the screen opens, because the account screen asks for the user's details
        // as it starts.
        server.answer("/user/user_details", "{\"status\":\"success\",\"type\":\"object\",\"response\":" + USER + "}");
        V2MyAccountActivity account = server.open(V2MyAccountActivity.class, new Intent(server.app, V2MyAccountActivity.class));
        View root = account.getWindow().getDecorView();
        // The row appears only after the details answer is handled, so the test waits for it.
        AuthServer.runUntil(() -> AccountFixture.findText(root, "Reset password") != null);

        // The tap goes to the label's parent view, the row, rather than to the label itself.
        Touch.tap(((View) AccountFixture.findText(root, "Reset password").getParent()));

        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return server.open(ResetPasswordActivity.class, next);
    }

    /** Types the new password twice and taps Continue. */
    private static void submit(ResetPasswordActivity activity, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirmation);
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Continue"));
    }

    @Test
    public void theCheckedPasswordAndTheSentCodeGoToTheResetRequest() throws Exception {
        server.answer("/user/checkpassword", "{\"status\":\"success\",\"response\":{\"valid\":true}}");
        server.answer("/customer/send_otp", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"message\":\"OTP sent\",\"otp_status\":true}}");
        server.answer("/customer/reset_password", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"authentication_token\":\"tok-new\"}}");
        ResetPasswordActivity activity = openFromTheAccountScreen();

        submit(activity, "newpass12", "newpass12");

        // This body is JSON, read with JSONObject, whereas the send-code and reset bodies below
        // are form-encoded.
        assertEquals("newpass12", new JSONObject(server.request("/user/checkpassword").getBody().readUtf8()).getString("new_password"));
        String send = server.request("/customer/send_otp").getBody().readUtf8();
        // The code goes to the stored email, encoded with %40, and flow=reset marks which flow is
        // asking for it.
        assertTrue(send, send.contains("email=asha%40example.com") && send.contains("flow=reset"));
        // The code step's button appears only after the send-code answer is handled.
        AuthServer.runUntil(() -> activity.findViewById(R.id.btn_verify_otp) != null);
        // Digits i + 1 for i from 0 to 5 are 1 through 6, so the reset request must carry
        // otp=123456.
        int[] digits = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five, R.id.digit_six};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) activity.findViewById(digits[i])).setText(String.valueOf(i + 1));
        }
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Verify"));

        String reset = server.request("/customer/reset_password").getBody().readUtf8();
        // The reset request must send the code along with the new password in both password and
        // confirmation.
        assertTrue(reset, reset.contains("otp=123456") && reset.contains("password=newpass12") && reset.contains("confirmation=newpass12"));
        // The success step is PasswordResetSuccessFragment placed in reset_container, and its "OK,
        // got it" button finishes the screen.
        AuthServer.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.reset_container) instanceof PasswordResetSuccessFragment);
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "OK, got it"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeAnyRequest() {
        ResetPasswordActivity activity = openFromTheAccountScreen();

        // The two passwords differ only in their last character, which is still enough to refuse.
        submit(activity, "newpass12", "newpass13");

        TextView error = activity.findViewById(R.id.tv_reset_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.reset_password_mismatch), Touch.assertShown(error).getText().toString());
        // received gives a request half a second to arrive, so a false result shows the mismatch
        // was caught before any check request.
        assertFalse(server.received("/user/checkpassword"));
        // the back arrow, a finger's size, leaves the screen
        Touch.tap(Touch.assertFingerSized(activity.findViewById(R.id.iv_reset_back)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordTheServerRefusesShowsItsMessage() {
        server.answer("/user/checkpassword", "{\"status\":\"fail\",\"message\":\"Choose a password you have not used before\"}");
        ResetPasswordActivity activity = openFromTheAccountScreen();

        submit(activity, "oldpass12", "oldpass12");

        TextView error = activity.findViewById(R.id.tv_reset_error);
        // The error shows only once the refusal comes back on the main looper, so the test waits
        // for it to become visible.
        AuthServer.runUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Choose a password you have not used before", Touch.assertShown(error).getText().toString());
    }
}
