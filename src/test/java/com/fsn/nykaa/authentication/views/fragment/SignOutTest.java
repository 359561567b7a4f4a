/*
 * Checks signing out from the account screen under Robolectric against a local AuthServer. setUp
 * stores a signed-in user and points the payments library at the same server. The test then taps
 * the Log out row and waits for the sign-out dialog inside a fragment's child manager. It taps the
 * dialog's log-out choice and checks the key sent to the server, the cleared user and the restart
 * at the splash screen.
 */
package com.fsn.nykaa.authentication.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.authentication.AuthServer;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * Signing out from the account screen: its "Log out" row opens the sign-out dialog, whose log-out
 * choice ends the session on the server, clears the signed-in user and starts the app over.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        // The stored token tok-501 is what the logout request must send back as its key.
        User.setUpInstance(server.app, new JSONObject().put("customer_id", "501").put("firstname", "Asha")
                .put("email", "asha@example.com").put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
        // The account screen reads the credit line through the payments library, set up as the
        // home screen does, on the local server.
        PaymentSdk.initialize();
        // The payment config is built from the stored user, so setUpInstance has to run first.
        PaymentSdk.getInstance().configure(server.app, NKUtils.buildPaymentConfig(server.app, User.getInstance(server.app)));
        // The payments library's base URL is the local server's root, so its calls get the canned
        // answers too.
        new NetworkParametersPreferences(server.app).setBaseUrl(server.server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loggingOutEndsTheSessionAndClearsTheUser() throws Exception {
        server.answer("/apis/customer/logoutsession", "{\"status\":\"success\",\"response\":{}}");
        V2MyAccountActivity account = server.open(V2MyAccountActivity.class, new Intent(server.app, V2MyAccountActivity.class));

        // the labelled row at the foot of the account screen, then the dialog's "Log out" choice
        Touch.tap(((View) AccountFixture.findText(account.getWindow().getDecorView(), "Log out").getParent()));
        // A one-element array lets the lambda keep the dialog it found for use after the wait.
        LogoutDialogFragment[] dialog = new LogoutDialogFragment[1];
        // The wait needs both the dialog fragment and its inflated view before its rows are read.
        AuthServer.runUntil(() -> (dialog[0] = findDialog(account)) != null && dialog[0].getView() != null);
        TextView logOut = dialog[0].getView().findViewById(R.id.tv_logout);
        // The choice must read Log out and be finger-sized, as must the all-sessions and cancel
        // rows.
        assertEquals("Log out", Touch.assertFingerSized(logOut).getText().toString());
        Touch.assertFingerSized(dialog[0].getView().findViewById(R.id.tv_all_session_logout));
        Touch.assertFingerSized(dialog[0].getView().findViewById(R.id.tv_cancel));
        Touch.tap(logOut);

        // The logout body is JSON whose key field carries the user's authentication token.
        assertEquals("tok-501", new JSONObject(server.request("/apis/customer/logoutsession").getBody().readUtf8()).getString("key"));
        // Clearing the user follows the server's answer, so the test waits for LoginPending.
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoginPending);
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        // Signing out must start the splash screen and finish the account screen.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    /**
     * Searches each top-level fragment's child manager for the logout_dialog tag, since the dialog
     * is added inside a fragment; returns null until one holds it.
     */
    private static LogoutDialogFragment findDialog(V2MyAccountActivity account) {
        for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
            Fragment found = fragment.getChildFragmentManager().findFragmentByTag("logout_dialog");
            if (found != null) return (LogoutDialogFragment) found;
        }
        return null;
    }
}
