/*
 * Drives the sign-in form's Google path under Robolectric against a local AuthServer. Each test
 * starts from a fresh server and a cleared stored user. It then either hands account details
 * straight to the activity's onResult or goes through the email check and Google's sign-in result.
 * Afterwards it checks what the server received, the stored user's status and whether the form
 * finishes. tearDown shuts the server down after each test.
 */
package com.fsn.nykaa.authentication.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Signing in with a Google account: the account the Google sign-in hands back to the form is sent
 * to the server, whose answer signs the user in or is shown to them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    /**
     * A new one is made for every test; its app is the context that the User store, the intents
     * and the activity are built on.
     */
    private AuthServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        // Starting signed out makes a LoginPending status at the end of a test mean that nothing
        // signed the user in.
        User.clearUser(server.app);
        Bundle bundle = new Bundle();
        // from_where is cart because assertBackToTheCart later expects that value in the form's
        // result bundle, so the two must match.
        bundle.putString("from_where", "cart");
        // setup() takes the activity through create, start and resume, so its views exist before a
        // test looks them up.
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(server.app, LoginActivity.class).putExtra("bundle", bundle)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The account details the Google sign-in helper hands to the form. */
    private static HashMap<String, String> googleAccount() {
        HashMap<String, String> account = new HashMap<>();
        // The form must pass id_token on to the server; the first test finds it in the request
        // body.
        account.put("id_token", "google-id-token");
        account.put("firstname", "Asha");
        account.put("email", "asha@example.com");
        account.put("inchoo_googleconnect_id", "g-1001");
        return account;
    }

    @Test
    public void aGoogleAccountSignsTheUserIn() {
        // Reuses SignInTest's success answer; its customer_id of 501 is read back from the stored
        // user below.
        server.answer("/user/sec_login_google", SignInTest.SIGNED_IN);

        // Calling onResult directly skips Google's own screen and gives the form the account map
        // as the sign-in helper would.
        activity.onResult(googleAccount());

        String body = server.request("/user/sec_login_google").getBody().readUtf8();
        // The body is form-encoded, and besides the token the form must add a device_id field,
        // whatever its value; the body is the assertion message so a failure shows what was sent.
        assertTrue(body, body.contains("id_token=google-id-token") && body.contains("device_id="));
        // The server's answer is handled later, so the test waits for the stored status before
        // reading the customer id.
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoggedIn);
        assertEquals("501", User.getInstance(server.app).getCustomerId());
        SignInTest.assertBackToTheCart(activity);
    }

    @Test
    public void aRefusedGoogleSignInShowsTheServersMessage() {
        server.answer("/user/sec_login_google", "{\"status\":\"fail\",\"error\":1200,\"message\":\"This Google account is not linked to a store\"}");

        activity.onResult(googleAccount());
        // The request is taken but its body is not checked; this test only cares how the form
        // reacts to the refusal.
        server.request("/user/sec_login_google");
        // Waits until the latest dialog exists and contains the description view, so the lookup
        // below finds the text.
        AuthServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_description) != null);

        assertEquals("This Google account is not linked to a store",
                Touch.assertShown((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_description)).getText().toString());
        // A refusal leaves the user signed out and the form still open for another try.
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGoogleSignInThatFailsLeavesTheFormUp() {
        // Swapping the name field of EMAIL_ACCOUNT for sign_up_source google makes the existence
        // check report a Google-made account, which is what brings up Continue with Google.
        server.answer("/customer/check_existence", SignInTest.EMAIL_ACCOUNT.replace("\"name\":\"Asha\"", "\"sign_up_source\":\"google\""));
        ((EditText) activity.findViewById(R.id.et_email_id)).setText("asha@example.com");
        Touch.tap(activity.findViewById(R.id.btn_proceed));
        View root = activity.getWindow().getDecorView();
        AuthServer.runUntil(() -> AccountFixture.findText(root, "Continue with Google") != null);
        Touch.tap(AccountFixture.findText(root, "Continue with Google"));
        // The button starts Google's sign-in for a result; the result below is delivered against
        // this captured intent.
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();

        // Google's sign-in screen comes back OK, but the sign-in itself failed (no network)
        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR)));
        // Idling the main looper lets the form handle the delivered result before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        // A failed status must stop the form before it calls the Google login endpoint at all.
        assertFalse(server.received("/user/sec_login_google"));
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        assertFalse(activity.isFinishing());
        // The button is still there at finger size, so the user can try again.
        Touch.assertFingerSized(AccountFixture.findText(root, "Continue with Google"));
    }
}
