package com.fsn.nykaa.features;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaacustomviews.otp_section.OtpBottomSheetFragment;
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteState;
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel;
import com.fsn.nykaa.profile.delete.presentation.ui.fragment.AccountDeleteFragment;
import com.fsn.nykaa.profile.delete.presentation.ui.fragment.DeleteAccountDialogFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Deleting the account from the account screen: its "Delete account" row opens the reasons sheet,
 * whose "Delete account" asks the server whether the account may go and confirms it; the code sent
 * to the user's mobile, entered on the OTP sheet, deletes the account, and the session then ends as
 * sign-out ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteScreenTest {
    private AuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        User.setUpInstance(server.app, new JSONObject().put("customer_id", "501").put("firstname", "Asha").put("lastname", "Rao")
                .put("email", "asha@example.com").put("mobile_number", "9876543210").put("authentication_token", "tok-501")
                .put("nykaad_registration_status", 3));
        // the account screen reads the credit line through the payments library, set up as the home
        // screen does, on the local server
        PaymentSdk.initialize();
        PaymentSdk.getInstance().configure(server.app, NKUtils.buildPaymentConfig(server.app, User.getInstance(server.app)));
        new NetworkParametersPreferences(server.app).setBaseUrl(server.server.url("/").toString());
        // the remote config as the app's start leaves it: its defaults list delete-account
        new RemoteConfigManager(server.app);
    }

    @After
    public void tearDown() throws Exception {
        // the deletion state is shared by the process: the next deletion screen starts afresh
        ((MutableStateFlow<AccountDeleteState>) ReflectionHelpers.getStaticField(AccountDeleteViewModel.class, "stateFlow"))
                .setValue(AccountDeleteState.Idle.INSTANCE);
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCodeSentToTheMobileDeletesTheAccountAndEndsTheSession() throws Exception {
        server.answer("/user/checkAccountDeleteEligibility", "{\"status\":\"success\",\"response\":{\"isAccountDiscouraged\":false,"
                + "\"isActiveOrder\":false,\"isCreditDue\":false,\"message\":\"Your account can be deleted\"}}");
        server.answer("/user/otp/sendAccountDeleteOtp", "{\"status\":\"success\",\"message\":\"OTP sent\",\"data\":{\"otpId\":\"otp-9\","
                + "\"retryAllowed\":3,\"resendAllowed\":1,\"validity\":300,\"resendLeft\":2}}");
        server.answer("/user/accountDelete", 400, "{\"error\":4001,\"message\":\"The OTP you entered is incorrect\"}");
        V2MyAccountActivity account = server.open(V2MyAccountActivity.class, new Intent(server.app, V2MyAccountActivity.class));
        View root = account.getWindow().getDecorView();
        AuthServer.runUntil(() -> findText(root, "Delete account") != null);

        Touch.tap(((View) findText(root, "Delete account").getParent()));
        AccountDeleteFragment reasons = shown(account, AccountDeleteFragment.class);
        Touch.shownText(window(reasons), "Delete your account?");
        // the sheet's button acts once the server has said whether the account may be deleted
        TextView delete = findText(window(reasons), "Delete account");
        server.request("/user/checkAccountDeleteEligibility");
        AuthServer.runUntil(delete::hasOnClickListeners);
        Touch.tap(delete);
        DeleteAccountDialogFragment confirm = shown(account, DeleteAccountDialogFragment.class);
        Touch.shownText(window(confirm), "Your account can be deleted");
        Touch.tap(findText(window(confirm), "Delete account"));

        OtpBottomSheetFragment otp = shown(account, OtpBottomSheetFragment.class);
        Touch.shownText(window(otp), "Enter the OTP sent to your mobile number");
        assertEquals("9876543210", new JSONObject(server.request("/user/otp/sendAccountDeleteOtp").getBody().readUtf8()).getString("mobile"));
        ViewGroup pins = window(otp).findViewById(R.id.llPin);
        // a wrong code: the sheet says what the server said, and the code can be entered again
        enterCode(otp, pins);
        AuthServer.runUntil(() -> findText(window(otp), "The OTP you entered is incorrect") != null);
        Touch.shownText(window(otp), "The OTP you entered is incorrect");
        Touch.assertFingerSized(window(otp).findViewById(R.id.tvResendOtp));
        server.answer("/user/accountDelete", "{\"status\":\"success\",\"message\":\"Your account has been deleted\"}");
        enterCode(otp, pins);

        JSONObject deletion = new JSONObject(server.request("/user/accountDelete").getBody().readUtf8());
        assertEquals("otp-9", deletion.getString("otp_id"));
        assertEquals("456789", deletion.getString("otp"));
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoginPending);
        assertEquals(User.UserStatus.LoginPending, User.getUserStatus(server.app));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    private static void enterCode(OtpBottomSheetFragment otp, ViewGroup pins) {
        for (int i = 0; i < pins.getChildCount(); i++) {
            ((EditText) pins.getChildAt(i)).setText(String.valueOf(i + 4));
        }
        AuthServer.runUntil(() -> findText(window(otp), "Verify").isEnabled());
        Touch.tap(findText(window(otp), "Verify"));
    }

    private static View window(DialogFragment sheet) {
        return sheet.requireDialog().getWindow().getDecorView();
    }

    /** The screen's shown sheet of this type (sheets open from other sheets), waiting for it. */
    private static <T extends DialogFragment> T shown(V2MyAccountActivity account, Class<T> type) {
        Object[] found = new Object[1];
        AuthServer.runUntil(() -> (found[0] = find(account.getSupportFragmentManager(), type)) != null
                && ((DialogFragment) found[0]).getDialog() != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == type) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
