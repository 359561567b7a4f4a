/*
 * Walks the phone-number verification flow from the account screen against a local AuthServer. A
 * signed-in user is set up, and the payments library is pointed at the same server, so every
 * request the account screen makes reaches it. openCodeEntry answers the user-details, suggestion,
 * send-code and verify requests. It then opens the account screen, taps "Verify now", sends a code
 * to the suggested number and switches the sheet to manual code entry. Each test goes on from
 * there, covering a verify that succeeds, a verify answered with 503, and the cross that leaves
 * verification for later. The Retrofit instances are cleared before and after each test, so they
 * use this test's server.
 */
package com.fsn.nykaa.authentication.mobile_mapping.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Verifying the account's phone number from the account screen's verification strip ("Verify
 * now"): the number the server suggests gets a code by SMS, and the code entered verifies it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileVerificationTest {
    private AuthServer server;
    private V2MyAccountActivity account;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer();
        // RetrofitFactory's static instances keep the base address of the first server they were
        // built for; clearing them makes them use this test's port.
        AuthServer.forgetRetrofits();
        User.setUpInstance(server.app, new JSONObject().put("customer_id", "501").put("firstname", "Asha")
                .put("email", "asha@example.com").put("authentication_token", "tok-501").put("nykaad_registration_status", 3));
        PaymentSdk.initialize();
        PaymentSdk.getInstance().configure(server.app, NKUtils.buildPaymentConfig(server.app, User.getInstance(server.app)));
        // The payments library reads its base address from its own preferences, so that address is
        // set to this server as well.
        new NetworkParametersPreferences(server.app).setBaseUrl(server.server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again so that a later test does not start with the address of this server, which
        // is about to shut down.
        AuthServer.forgetRetrofits();
        server.shutdown();
    }

    @Test
    public void theSuggestedNumberIsVerifiedWithTheCodeSentToIt() throws Exception {
        // A one-element array lets the lambda below read the sheet, since a lambda may only
        // capture effectively final locals.
        MobileMappingBottomSheet[] sheet = {openCodeEntry()};
        int[] digits = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4, R.id.et_otp5, R.id.et_otp6};
        View previous = null;
        for (int i = 0; i < digits.length; i++) {
            // the six fields stand in one row, side by side
            EditText digit = Touch.assertShown((EditText) sheet[0].getDialog().findViewById(digits[i]));
            if (previous != null) {
                assertEquals(previous.getTop(), digit.getTop());
                assertTrue(digit.getLeft() >= previous.getRight());
            }
            // Digits i + 2 for i from 0 to 5 are 2 through 7, so the verify request must carry
            // otp=234567.
            digit.setText(String.valueOf(i + 2));
            previous = digit;
        }
        Touch.assertFingerSized(sheet[0].getDialog().findViewById(R.id.btn_verify_otp));
        tap(sheet[0], "Verify");

        String verify = server.request("/customer/verify_mapping_otp").getBody().readUtf8();
        // The message is the body itself, so a failing check shows what was actually sent; the
        // number is the one the suggestion answered.
        assertTrue(verify, verify.contains("otp=234567") && verify.contains("mobile_number=9876543210"));
        // The verified step replaces the code entry, and its cross exists only once the verify
        // answer is handled.
        AuthServer.runUntil(() -> sheet[0].getDialog().findViewById(R.id.iv_cross_verified) != null);
        Touch.assertFingerSized(sheet[0].getDialog().findViewById(R.id.iv_cross_verified));
        tap(sheet[0], "OK, got it");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is removed only after the looper runs the dismissal the tap posts.
        assertFalse(sheet[0].isAdded());
    }

    @Test
    public void aVerifyTheServerCannotAnswerEndsTheSpinnerAndSaysSo() throws Exception {
        MobileMappingBottomSheet sheet = openCodeEntry();
        // The manager is taken up front because the error dialog is looked up in it after the
        // sheet may already be gone.
        androidx.fragment.app.FragmentManager manager = sheet.getParentFragmentManager();
        // Set after openCodeEntry, so it replaces that method's success answer for the verify
        // path.
        server.answer("/customer/verify_mapping_otp", 503, "Service Unavailable");
        int[] digits = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4, R.id.et_otp5, R.id.et_otp6};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) sheet.getDialog().findViewById(digits[i])).setText(String.valueOf(i + 2));
        }
        tap(sheet, "Verify");
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last ProgressDialog shown, the one this verify opened; get throws if none was
        // shown at all.
        ProgressDialog verifying = (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).reduce((a, b) -> b).get();
        assertEquals("Verifying OTP ...", shadowOf(verifying).getMessage().toString());

        // The test waits for the verify request to reach the server before it waits for the error
        // dialog.
        server.request("/customer/verify_mapping_otp");
        AuthServer.runUntil(() -> manager.findFragmentByTag(MobileMappingDialogFragment.class.getName()) != null);
        // Handling the failure must dismiss the spinner as well as show the error.
        assertFalse("Verifying OTP ... is left up", verifying.isShowing());
        MobileMappingDialogFragment error = (MobileMappingDialogFragment) manager.findFragmentByTag(MobileMappingDialogFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(Touch.shownText(error.getDialog().getWindow().getDecorView(), "OK, got it"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isAdded());
    }

    @Test
    public void theCodeStepsCrossLeavesTheNumberForLater() throws Exception {
        MobileMappingBottomSheet sheet = openCodeEntry();
        androidx.fragment.app.FragmentManager manager = sheet.getParentFragmentManager();
        Touch.tap(Touch.assertFingerSized(sheet.getDialog().findViewById(R.id.iv_cross)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // The dialog the cross leaves behind is found in the same manager, tagged with its class
        // name.
        Fragment later = manager.findFragmentByTag(MobileMappingDialogFragment.class.getName());
        View laterRoot = ((MobileMappingDialogFragment) later).getDialog().getWindow().getDecorView();
        Touch.shownText(laterRoot, "verify your mobile number later");
        Touch.tap(Touch.shownText(laterRoot, "OK, got it"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(later.isAdded());
    }

    /** From the account screen's "Verify now", the suggested number gets a code and the sheet asks for it. */
    private MobileMappingBottomSheet openCodeEntry() throws Exception {
        // The account screen refreshes the user; a number not yet verified starts the suggestion.
        server.answer("/user/user_details", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_id\":\"501\","
                + "\"firstname\":\"Asha\",\"email\":\"asha@example.com\",\"is_verified\":0,\"nykaad_registration_status\":3}}");
        // The suggested number that the sheet must show and that the send and verify requests must
        // carry.
        server.answer("/customer/suggest_mobile_number", "{\"status\":\"success\",\"response\":"
                + "{\"status\":\"3\",\"mobile_number\":\"9876543210\",\"editingAllowed\":false}}");
        // otp_length is 6, matching the six digit fields the tests fill.
        server.answer("/customer/send_mapping_otp", "{\"status\":\"success\",\"response\":"
                + "{\"status\":\"3\",\"mobile_number\":\"9876543210\",\"otp_status\":\"1\",\"otp_length\":\"6\",\"retry_left\":\"2\"}}");
        // A success answer by default; a test can replace it before it taps Verify.
        server.answer("/customer/verify_mapping_otp", "{\"status\":\"success\",\"response\":"
                + "{\"status\":\"1\",\"mobile_number\":\"9876543210\",\"message\":\"Verified\"}}");
        account = server.open(V2MyAccountActivity.class, new Intent(server.app, V2MyAccountActivity.class));
        View root = account.getWindow().getDecorView();
        // The strip can show only after the suggestion request is answered, so the test first
        // waits for that request to arrive.
        server.request("/customer/suggest_mobile_number");
        AuthServer.runUntil(() -> AccountFixture.findText(root, "Verify your mobile number to keep your account secure") != null);

        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(root, "Verify now")));
        MobileMappingBottomSheet[] sheet = new MobileMappingBottomSheet[1];
        // The sheet may sit in the activity's manager or in a fragment's child manager, and its
        // dialog and button come later, so a single wait checks all three. The assignment inside
        // the lambda keeps the sheet it found.
        AuthServer.runUntil(() -> (sheet[0] = findSheet(account)) != null && sheet[0].getDialog() != null
                && sheet[0].getDialog().findViewById(R.id.btn_send_otp) != null);
        assertEquals("9876543210", Touch.assertShown((TextView) sheet[0].getDialog().findViewById(R.id.tv_mobilenumber)).getText().toString());
        Touch.assertFingerSized(sheet[0].getDialog().findViewById(R.id.tv_incorrect_phonenumber));
        tap(sheet[0], "Send OTP");

        String send = server.request("/customer/send_mapping_otp").getBody().readUtf8();
        // The body carries the token of the user set up in setUp and the suggested number.
        assertTrue(send, send.contains("token=tok-501") && send.contains("mobile_number=9876543210"));
        // The manual-entry link appears only after the send answer is handled.
        AuthServer.runUntil(() -> sheet[0].getDialog().findViewById(R.id.tv_enter_otp_manually) != null);
        tap(sheet[0], "Enter OTP manually");
        AuthServer.runUntil(() -> sheet[0].getDialog().findViewById(R.id.et_otp1) != null);
        return sheet[0];
    }

    /** Taps the visible control of the sheet's current step that shows this label. */
    private static void tap(MobileMappingBottomSheet sheet, String label) {
        // The search stays inside the sheet dialog's window, so a matching label on the account
        // screen behind it is never picked.
        TextView control = AccountFixture.findText(sheet.getDialog().getWindow().getDecorView(), label);
        assertNotNull("no \"" + label + "\" shown", control);
        Touch.tap(Touch.assertFingerSized(control));
    }

    /**
     * Looks first in the activity's own manager by class-name tag, then in each of its fragments'
     * child managers. It returns the first match, or null when none holds the sheet.
     */
    private static MobileMappingBottomSheet findSheet(V2MyAccountActivity account) {
        Fragment found = account.getSupportFragmentManager().findFragmentByTag(MobileMappingBottomSheet.class.getName());
        if (found == null) {
            for (Fragment fragment : account.getSupportFragmentManager().getFragments()) {
                found = fragment.getChildFragmentManager().findFragmentByTag(MobileMappingBottomSheet.class.getName());
                if (found != null) break;
            }
        }
        return (MobileMappingBottomSheet) found;
    }
}
