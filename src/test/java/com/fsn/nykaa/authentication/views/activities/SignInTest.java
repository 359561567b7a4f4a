package com.fsn.nykaa.authentication.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.fsn.nykaa.Touch;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.authentication.AuthServer;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Signing in on the sign-in form against a local server: an email account with its password, or
 * with a one-time code sent to the email; either way the signed-in user is stored and the form
 * returns to the screen that asked for the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    public static final String EMAIL_ACCOUNT = "{\"status\":\"success\",\"type\":\"object\",\"response\":"
            + "{\"is_exists\":true,\"origin\":\"email\",\"is_verified\":1,\"name\":\"Asha\"}}";
    public static final String SIGNED_IN = "{\"status\":\"success\",\"type\":\"object\",\"response\":"
            + "{\"customer_id\":\"501\",\"firstname\":\"Asha\",\"email\":\"asha@example.com\",\"authentication_token\":\"tok-501\"}}";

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

    /** The sign-in form as the welcome screen's title opens it, with the email typed and submitted. */
    public static LoginActivity openFormAndSubmit(AuthServer server, String emailOrPhone) {
        Intent intent = new Intent(server.app, WelcomeLoginActivity.class).putExtra("from_where", "cart");
        WelcomeLoginActivity welcome = server.open(WelcomeLoginActivity.class, intent);
        Touch.assertShown(welcome.findViewById(R.id.ivNykaaLogo));
        Touch.tap(Touch.shownText(welcome.getWindow().getDecorView(), welcome.getString(R.string.welcome_login_title)));
        LoginActivity activity = server.open(LoginActivity.class, shadowOf(welcome).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.et_email_id)).setText(emailOrPhone);
        Touch.tap(activity.findViewById(R.id.btn_proceed));
        return activity;
    }

    @Test
    public void anEmailAndItsPasswordSignTheUserIn() throws Exception {
        server.answer("/customer/check_existence", EMAIL_ACCOUNT);
        server.answer("/customer/login", SIGNED_IN);
        LoginActivity activity = openFormAndSubmit(server, "asha@example.com");
        assertTrue(server.request("/customer/check_existence").getBody().readUtf8().contains("email=asha%40example.com"));
        AuthServer.runUntil(() -> activity.findViewById(R.id.et_password) != null);
        assertFalse("an empty line above the greeting", activity.findViewById(R.id.tv_register_email_msg).isShown());

        ((EditText) activity.findViewById(R.id.et_password)).setText("secret12");
        // Log in is a button a finger can take (48 dp), not a line of text
        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(activity.getWindow().getDecorView(), "Log in")));

        String login = server.request("/customer/login").getBody().readUtf8();
        assertTrue(login, login.contains("password=secret12") && login.contains("email=asha%40example.com"));
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoggedIn);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
        assertEquals("501", User.getInstance(server.app).getCustomerId());
        assertBackToTheCart(activity);
    }

    @Test
    public void aCodeSentToTheEmailSignsTheUserIn() throws Exception {
        server.answer("/customer/verify_otp", SIGNED_IN);
        LoginActivity activity = openCodeStep(server);
        String send = server.request("/customer/send_otp").getBody().readUtf8();
        assertTrue(send, send.contains("email=asha%40example.com") && send.contains("source=email"));

        enterCode(activity, "456789");

        String verify = server.request("/customer/verify_otp").getBody().readUtf8();
        assertTrue(verify, verify.contains("otp=456789"));
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoggedIn);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
        assertEquals("tok-501", User.getInstance(server.app).getAuthenticationToken());
        assertBackToTheCart(activity);
    }

    @Test
    public void aNumberSignedUpWithItsCodeSignsTheNewUserIn() throws Exception {
        server.answer("/customer/send_otp", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"message\":\"OTP sent\",\"otp_status\":true}}");
        server.answer("/customer/verify_otp", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"message\":\"OTP verified\"}}");
        server.answer("/customer/register", SIGNED_IN);
        Intent intent = new Intent(server.app, WelcomeLoginActivity.class).putExtra("from_where", "cart");
        WelcomeLoginActivity welcome = server.open(WelcomeLoginActivity.class, intent);
        Touch.tap(Touch.shownText(welcome.getWindow().getDecorView(), welcome.getString(R.string.welcome_login_title)));
        LoginActivity activity = server.open(LoginActivity.class, shadowOf(welcome).getNextStartedActivity());
        // The sign-up step hands the form its details for the code step, as its Register does for a
        // number with no account.
        UserExistenceData noAccount = new Gson().fromJson("{\"is_exists\":false}", UserExistenceData.class);
        noAccount.setMobileNo("9876543210");
        Bundle signUp = new Bundle();
        signUp.putParcelable("user_existence_data", noAccount);
        signUp.putBoolean("is_send_otp_for_login", false);
        signUp.putBoolean("is_call_send_otp_api", true);
        signUp.putString("source_of_login", "phonenumber");
        signUp.putString("user_password", "secret12");
        signUp.putString("user_name", "Asha Rao");
        signUp.putString("phone_number", "9876543210");
        signUp.putString("email", "");
        activity.onLoginBundle(signUp, "sendOtpTag", true);
        server.request("/customer/send_otp");
        AuthServer.runUntil(() -> AccountFixture.findText(activity.getWindow().getDecorView(), "Verify") != null);
        enterCode(activity, "456789");

        String register = server.request("/customer/register").getBody().readUtf8();
        assertTrue(register, register.contains("mobile_number=9876543210") && register.contains("otp=456789") && register.contains("password=secret12"));
        AuthServer.runUntil(() -> User.getUserStatus(server.app) == User.UserStatus.LoggedIn);
        assertEquals(User.UserStatus.LoggedIn, User.getUserStatus(server.app));
        assertEquals("501", User.getInstance(server.app).getCustomerId());
        assertBackToTheCart(activity);
    }

    @Test
    public void anAccountMadeWithGoogleIsOfferedItsGoogleSignInAlone() {
        LoginActivity activity = openForAccountMadeWith("\"name\":\"Asha\",\"sign_up_source\":\"google\"", "Continue with Google");
        View root = activity.getWindow().getDecorView();

        Touch.shownText(root, "Welcome back");
        assertFalse("the sign-up block shows", activity.findViewById(R.id.ll_sign_up).isShown());
        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(root, "Continue with Google")));
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);
        assertEquals(new ComponentName(activity, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"), google.intent.getComponent());
        assertNotNull("Google's sign-in screen is not declared", activity.getPackageManager().resolveActivity(google.intent, 0));
    }

    @Test
    public void anAccountMadeWithFacebookIsOfferedItsFacebookSignInAsAButton() {
        LoginActivity activity = openForAccountMadeWith("\"sign_up_source\":\"facebook\"", "Facebook");
        View root = activity.getWindow().getDecorView();

        Touch.shownText(root, "Log in with Facebook");
        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(root, "Facebook")));
        // the tap opens Facebook's login screen (not the phone-number picker the form opened with)
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName(activity, "com.facebook.FacebookActivity"), facebook.intent.getComponent());
        // "Logging in…" stays under it; back from Facebook without signing in (its cancelled result), it closes
        ProgressDialog loggingIn = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logging in…", shadowOf(loggingIn).getMessage().toString());
        assertTrue(loggingIn.isShowing());
        LoginClient.Request request = facebook.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        Intent cancelled = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createCancelResult(request, "User canceled log in."));
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_CANCELED, cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Logging in… is left up", loggingIn.isShowing());
    }

    @Test
    public void theCodeStepsOptionsAreRowsAFingerTakesAndVerifyReads() {
        LoginActivity activity = openCodeStep(server);
        View root = activity.getWindow().getDecorView();
        Touch.assertFingerSized(AccountFixture.findText(root, "Email"));
        int[] digits = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five, R.id.digit_six};
        for (int digit : digits) ((EditText) activity.findViewById(digit)).setText("4");
        TextView verify = activity.findViewById(R.id.subtitle_text);
        Touch.assertReadableOn(verify, verify);

        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(root, "Open email app")));
        androidx.fragment.app.Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AuthServer.runUntil(() -> step.getChildFragmentManager().findFragmentByTag("email_apps_dialog") != null);
        assertNotNull(step.getChildFragmentManager().findFragmentByTag("email_apps_dialog"));
    }

    /** The form for an email account made with another sign-in (its fields in place of the name), once it offers that sign-in's button. */
    private LoginActivity openForAccountMadeWith(String fields, String button) {
        server.answer("/customer/check_existence", EMAIL_ACCOUNT.replace("\"name\":\"Asha\"", fields));
        LoginActivity activity = openFormAndSubmit(server, "asha@example.com");
        AuthServer.runUntil(() -> AccountFixture.findText(activity.getWindow().getDecorView(), button) != null);
        return activity;
    }

    /** The form at the code step of an email account, the code sent by email. */
    static LoginActivity openCodeStep(AuthServer server) {
        server.answer("/customer/check_existence", EMAIL_ACCOUNT);
        server.answer("/customer/send_otp", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"message\":\"OTP sent\",\"otp_status\":true}}");
        LoginActivity activity = openFormAndSubmit(server, "asha@example.com");
        AuthServer.runUntil(() -> AccountFixture.findText(activity.getWindow().getDecorView(), "Log in with OTP instead") != null);
        Touch.tap(Touch.assertFingerSized(AccountFixture.findText(activity.getWindow().getDecorView(), "Log in with OTP instead")));
        server.request("/customer/send_otp");
        return activity;
    }

    /** Types the code's six digits and submits it with the code step's Verify. */
    static void enterCode(LoginActivity activity, String code) {
        int[] digits = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five, R.id.digit_six};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) activity.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        Touch.tap(AccountFixture.findText(activity.getWindow().getDecorView(), "Verify"));
    }

    /** The form hands the sign-in back to the screen that asked for it (here the cart). */
    static void assertBackToTheCart(LoginActivity activity) {
        AuthServer.runUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(106, shadowOf(activity).getResultCode());
        assertEquals("cart", shadowOf(activity).getResultIntent().getBundleExtra("bundle").getString("from_where"));
    }
}
