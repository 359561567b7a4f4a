package com.fsn.nykaa.authentication.resetPassword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting the password from the account screen: the new password is checked by the server, a
 * code is sent, and the code with the new password goes to the reset request.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        AuthServer.forgetRetrofits();
        User.setUpInstance(server.app, new JSONObject().put("customer_id", "501").put("firstname", "Asha")
                .put("email", "asha@example.com").put("authentication_token", "tok-501"));
    }

    @After
    public void tearDown() throws Exception {
        AuthServer.forgetRetrofits();
        server.shutdown();
    }

    private ResetPasswordActivity openAsTheAccountScreenDoes() {
        Intent intent = new Intent(server.app, ResetPasswordActivity.class)
                .putExtra("is_from_my_accounts", true)
                .putExtra("source_of_login", "email")
                .putExtra("phone_number", "9876543210")
                .putExtra("email", "asha@example.com");
        return Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void theCheckedPasswordAndTheSentCodeGoToTheResetRequest() throws Exception {
        server.answer("/user/checkpassword", "{\"status\":\"success\",\"response\":{\"valid\":true}}");
        server.answer("/customer/send_otp", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"message\":\"OTP sent\",\"otp_status\":true}}");
        server.answer("/customer/reset_password", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"authentication_token\":\"tok-new\"}}");
        ResetPasswordActivity activity = openAsTheAccountScreenDoes();

        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass12");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("newpass12");
        activity.findViewById(R.id.btn_reset_continue).performClick();

        assertEquals("newpass12", new JSONObject(server.request("/user/checkpassword").getBody().readUtf8()).getString("new_password"));
        String send = server.request("/customer/send_otp").getBody().readUtf8();
        assertTrue(send, send.contains("email=asha%40example.com") && send.contains("flow=reset"));
        AuthServer.runUntil(() -> activity.findViewById(R.id.btn_verify_otp) != null);
        int[] digits = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five, R.id.digit_six};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) activity.findViewById(digits[i])).setText(String.valueOf(i + 1));
        }
        activity.findViewById(R.id.btn_verify_otp).performClick();

        String reset = server.request("/customer/reset_password").getBody().readUtf8();
        assertTrue(reset, reset.contains("otp=123456") && reset.contains("password=newpass12") && reset.contains("confirmation=newpass12"));
        AuthServer.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.reset_container) instanceof PasswordResetSuccessFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.reset_container) instanceof PasswordResetSuccessFragment);
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeAnyRequest() {
        ResetPasswordActivity activity = openAsTheAccountScreenDoes();

        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass12");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("newpass13");
        activity.findViewById(R.id.btn_reset_continue).performClick();

        TextView error = activity.findViewById(R.id.tv_reset_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.reset_password_mismatch), error.getText().toString());
        assertFalse(server.received("/user/checkpassword"));
    }

    @Test
    public void aPasswordTheServerRefusesShowsItsMessage() {
        server.answer("/user/checkpassword", "{\"status\":\"fail\",\"message\":\"Choose a password you have not used before\"}");
        ResetPasswordActivity activity = openAsTheAccountScreenDoes();

        ((EditText) activity.findViewById(R.id.et_new_password)).setText("oldpass12");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("oldpass12");
        activity.findViewById(R.id.btn_reset_continue).performClick();

        TextView error = activity.findViewById(R.id.tv_reset_error);
        AuthServer.runUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Choose a password you have not used before", error.getText().toString());
    }
}
