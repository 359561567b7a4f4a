package com.fsn.nykaa.authentication.views.activities;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fsn.nykaa.LoginManager;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.activities.FBLoginFragment;
import com.fsn.nykaa.authentication.listener.AuthResponseListener;
import com.fsn.nykaa.authentication.listener.LoginBundleListener;
import com.fsn.nykaa.authentication.listener.MapResultListener;
import com.fsn.nykaa.authentication.listener.UserExistenceListener;
import com.fsn.nykaa.authentication.listener.UserVerificationListener;
import com.fsn.nykaa.authentication.loginbylink.model.LoginLinkApiResponse2;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.authentication.models.controllers.AuthController;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.authentication.utils.LoginSource;
import com.fsn.nykaa.authentication.views.fragment.EmailSignupFragment;
import com.fsn.nykaa.authentication.views.fragment.MobileEmailLinkUpFragment;
import com.fsn.nykaa.authentication.views.fragment.MobileSignupFragment;
import com.fsn.nykaa.authentication.views.fragment.OtpVerificationFragment;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.WebSessionHelper;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Login screen. The user enters an email or an Indian mobile number, the backend checks whether an
 * account exists, and the matching signup, link-up or OTP fragment opens in
 * R.id.fragment_container. The activity also receives auth, Google sign-in and login-by-link
 * results through the listener interfaces it implements.
 */
public class LoginActivity extends NykaaBaseActivity implements
        FBLoginFragment.TokenProvider, MapResultListener, ApiResponseListener, LoginManager.LoginCallback, AuthResponseListener,
        UserVerificationListener, LoginBundleListener {
    private static AnalyticsTracker.ScreenName analyticsScreen = AnalyticsTracker.ScreenName.Login;

    private String screenName;
    private Intent bundleIntent;
    private String typedEmail;


    @BindView(R.id.et_email_id)
    EditText etEmailId;
    @BindView(R.id.btn_proceed)
    TextView btnProceed;
    @BindView(R.id.tvLoginErrorHeader)
    TextView tvLoginErrorHeader;
    @BindView(R.id.progress_chk_email)
    ProgressBar progressBar;
    @BindView(R.id.tv_login_title)
    TextView tvPageTitle;

    private CredentialsClient credentialsClient;
    /**
     * True while the hint picker is on screen. The results for request codes 2 and 1 reset it.
     */
    private boolean hintPickerShowing = false;
    /**
     * While true, any edit of the email field takes the user back to the login form (see
     * afterTextChanged).
     */
    private boolean fragmentShowing;
    /**
     * Cleared by every text change. It is set after a programmatic setText, because setText fires
     * the watcher.
     */
    private boolean emailFromCredential;
    private String fromWhere;
    private CompositeDisposable disposables;

    private String referralCode;
    private boolean fbLoginFailed = false;
    private ProgressDialog progressDialog;

    /**
     * The views must be bound before text styles are applied. Intent extras are read before
     * GoogleSignInHelper.init because init is given screenName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();
        readIntentExtras();
        applyTextStyles();
        // Opens the hint picker straight away, so it appears as soon as the screen is created.
        initCredentials();
        // Configure Google Sign In
        GoogleSignInHelper.getInstance().init(this, this, screenName);

        if (fbLoginFailed) {
            tvLoginErrorHeader.setVisibility(View.VISIBLE);
        } else {
            tvLoginErrorHeader.setVisibility(View.GONE);
        }

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //clear stale info about last viewed in mobile mapping
        MobileMappingBottomSheet.lastPageName = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * screen_name is read only when a "bundle" extra exists. With no bundle, bundleIntent stays
     * null, and a later setResult(106, ...) carries no data.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();


        if (intent != null && intent.hasExtra("fb_login_fail")) {
            fbLoginFailed = intent.getBooleanExtra("fb_login_fail", false);
        }

        if (intent != null && intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");

            if (intent.hasExtra("screen_name")) {
                screenName = intent.getStringExtra("screen_name");
            }

            if (bundle != null) {
                if (bundle.containsKey("from_where")) {
                    // A null value under the key also yields "".
                    fromWhere = bundle.getString("from_where", "");
                }

                bundleIntent = new Intent();
                bundleIntent.putExtra("bundle", bundle);

            }
        }
    }

    /**
     * initialize credential client and show hint picker
     */
    private void initCredentials() {
        CredentialsOptions options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();
        credentialsClient = Credentials.getClient(this, options);
        showCredentialHintPicker();
    }

    /**
     * show credential hint picker, so that user can choose old email
     */
    private void showCredentialHintPicker() {
        try {
            CredentialPickerConfig config = new CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build();
            HintRequest builder = new HintRequest.Builder()
                    .setHintPickerConfig(config)
                    .setPhoneNumberIdentifierSupported(true)
                    .setEmailAddressIdentifierSupported(true)
                    .setAccountTypes(IdentityProviders.GOOGLE, "https://www.facebook.com")
                    .build();
            PendingIntent pendingIntent = credentialsClient.getHintPickerIntent(builder);
            startIntentSenderForResult(pendingIntent.getIntentSender(), 2,
                    null, 0, 0, 0);
            hintPickerShowing = true;
        } catch (IntentSender.SendIntentException e2) {
            Logger.logError("LoginActivity", "Could not start hint picker Intent", e2);
            hintPickerShowing = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * store the last typed email in memory
     */
    private void cacheEmailText(String email) {
        typedEmail = etEmailId.getText().toString();
    }

    private void registerNewAccount(String name, String lastName, String email, String mobile, String origin, String password) {
        showProgressDialog(R.string.creating_account_msg);
        AuthController authController = new AuthController(this);
        NKUtils.saveLoginMode(LoginActivity.this, "Regular");
        AnalyticsTracker.trackInstallEvent(this);
        authController.register(this, name, lastName, email, mobile, "registerCustTag", password);
    }

    /**
     * remove the shown fragment and restore the login form
     */
    private void showLoginForm() {
        clearFragmentContainer();
        btnProceed.setVisibility(View.VISIBLE);
        tvPageTitle.setText("Login");
        btnProceed.setText(getResources().getString(R.string.proceed_msg));
        fragmentShowing = false;
    }

    private void applyTextStyles() {
        applyTextStyle(btnProceed, TypographyResolver.TextStyle2.ButtonLarge);
        applyTextStyle(etEmailId, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Applies the typography of textStyle and then restores the view's previous colour state list,
     * so only the font changes. A null view is skipped.
     */
    private void applyTextStyle(TextView element, TypographyResolver.TextStyle2 textStyle) {
        if (element == null) {
            return;
        }
        ColorStateList prevColor = element.getTextColors();
        TextStyler.Companion.applyTextStyle(element, this, textStyle);
        element.setTextColor(prevColor);
    }

    /**
     * Request code 9001 belongs to GoogleSignInHelper. Codes 2 and 1 are handled in the switch
     * below. Every result still reaches super, which passes on results for requests that fragments
     * started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 9001) {
            GoogleSignInHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 210 && resultCode == RESULT_OK) {
            if (data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (credential != null) {
                    String email = credential.getId();

                    if (!TextUtils.isEmpty(email)) {

                        // an id ending in ten digits is taken as a phone number
                        String phoneNumber = email.substring(email.length() - 10);
                        if (TextUtils.isDigitsOnly(phoneNumber)) {

                            etEmailId.setText(phoneNumber);
                        } else {
                            etEmailId.setText(email);
                        }

                        etEmailId.setSelection(etEmailId.getText().length());
                        emailFromCredential = true;
                    }
                }
            }
        }

        switch (requestCode) {
            case 2:

                if (resultCode == RESULT_OK && data != null) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credential != null) {

                        String email = credential.getId();

                        // An id whose last ten characters are all digits is shown as a bare phone
                        // number. For example, "+919812345678" becomes "9812345678"; anything else
                        // is shown whole.
                        if (!TextUtils.isEmpty(email)) {

                            // Ids shorter than ten characters are shown whole.
                            try {
                                String phoneNumber = email.length() < 10 ? email : email.substring(email.length() - 10);
                                if (TextUtils.isDigitsOnly(phoneNumber)) {
                                    etEmailId.setText(phoneNumber);
                                } else {
                                    etEmailId.setText(email);
                                }
                            } catch (Exception ignored) {

                            }
                            etEmailId.setSelection(etEmailId.getText().length());
                            // Must follow setText. The text watcher that setText triggers would
                            // otherwise reset this flag to false.
                            emailFromCredential = true;

                        }
                    }

                }
                hintPickerShowing = false;
                break;
            // Navigation continues whether or not the user accepted. The toast appears only on
            // RESULT_OK.
            case 1:
                if (resultCode == RESULT_OK) {
                    showToast(getResources().getString(R.string.credential_save_success));
                    proceedAfterLogin();
                } else {
                    proceedAfterLogin();
                }
                hintPickerShowing = false;
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * After the default back handling, finish is called explicitly and the screen slides out
     * downwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_down);
    }


    /**
     * Returns null when the launching intent had no "bundle" extra.
     */
    @Override
    public Intent getLoginIntent() {
        return bundleIntent;
    }

    @Override
    public void onAuthResult(Object response, boolean success, String error, String caller, String email, String mobile, String origin, String password) {
        referralCode = email;
        if (!success) {
            AnalyticsTracker.trackExtendedEvent(this, "", "", error, "", "", "fail", "Mobile");
        } else {
            AnalyticsTracker.trackSevenStrings(this, "", "", error, "", "", "fail", "Mobile");
        }
    }

    /**
     * The SMS retriever starts before the existence check so that an OTP SMS sent as a result of
     * the check can be read. The answer arrives in onSuccess or onError with caller
     * "checkEmailPhone".
     */
    private void verifyEmailOrPhone(String source) {
        progressBar.setVisibility(View.VISIBLE);
        typedEmail = etEmailId.getText().toString();
        startSmsRetriever();
        AuthController authController = new AuthController(this);
        authController.checkExistence(LoginActivity.this, typedEmail, "checkEmailPhone", source);
    }

    @Override
    public void onVerified(UserExistenceData userExistenceData) {
        // setText fires the text watcher, which calls showLoginForm while a fragment is showing.
        // It has to run before showFragment, or the new fragment would be removed at once.
        if (!TextUtils.isEmpty(userExistenceData.getEmail()))
            etEmailId.setText(userExistenceData.getEmail());

        userExistenceData.setEmail(userExistenceData.getEmail());
        EmailSignupFragment fragmentEmailSignup = EmailSignupFragment.newInstance(userExistenceData);
        fragmentEmailSignup.setExistenceListener(LoginActivity.this);
        fragmentEmailSignup.setNavigationListener(this);
        showFragment(fragmentEmailSignup, "email_signup");
    }

    /**
     * Chooses the next step for a phone login.
     */
    @Override
    public void onVerificationFailed(UserExistenceData userExistenceData) {
        if (!TextUtils.isEmpty(userExistenceData.getMobileNo()))
            etEmailId.setText(userExistenceData.getMobileNo());

        userExistenceData.setMobileNo(userExistenceData.getMobileNo());
        if (userExistenceData.getIsExists()) {
            // Used only in the branches for existing users. is_call_send_otp_api=false tells the
            // OTP fragment not to request a new code itself.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_send_otp_for_login", true);
            bundle.putString("source_of_login", LoginSource.PHONENUMBER.getLoginSource());
            bundle.putParcelable("user_existence_data", userExistenceData);
            bundle.putString("phone_number", userExistenceData.getMobileNo());
            if (userExistenceData.getIsVerified() == 0) {
                if (userExistenceData.getOtpStatus() == -1) {
                    final MobileEmailLinkUpFragment mobileEmailLinkUpFragment = MobileEmailLinkUpFragment.newInstance(userExistenceData);
                    mobileEmailLinkUpFragment.setListener(new UserExistenceListener() {
                        @Override
                        public void onUserExists(UserExistenceData userExistenceData) {
                            EmailSignupFragment fragmentEmailSignup = EmailSignupFragment.newInstance(userExistenceData);
                            fragmentEmailSignup.setExistenceListener(LoginActivity.this);
                            fragmentEmailSignup.setNavigationListener(LoginActivity.this);
                            showFragment(fragmentEmailSignup, "email_signup");
                        }

                        @Override
                        public void onUserNotFound(UserExistenceData userExistenceData) {
                            MobileSignupFragment fragmentMobileSignup = MobileSignupFragment.newInstance(userExistenceData);
                            fragmentMobileSignup.setOtpListener(LoginActivity.this);
                            fragmentMobileSignup.setExistingUserListener(LoginActivity.this);
                            showFragment(fragmentMobileSignup, "mobile_signup");
                        }
                    });
                    showFragment(mobileEmailLinkUpFragment, "mobile_emailid_link");
                } else if (userExistenceData.getOtpStatus() == 1) {
                    OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                    otpVerificationFragment.setOtpVerifyListener(this);
                    bundle.putBoolean("is_call_send_otp_api", false);
                    otpVerificationFragment.setArguments(bundle);
                    showFragment(otpVerificationFragment, "mobile_otp");
                } else {
                    NKUtils.showInfoDialog(this, "Error", userExistenceData.getMessage());
                    showLoginForm();
                }
            } else {
                OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                otpVerificationFragment.setOtpVerifyListener(this);
                bundle.putBoolean("is_call_send_otp_api", false);
                otpVerificationFragment.setArguments(bundle);
                showFragment(otpVerificationFragment, "mobile_otp");
            }
        } else {
            MobileSignupFragment fragmentMobileSignup = MobileSignupFragment.newInstance(userExistenceData);
            fragmentMobileSignup.setExistingUserListener(this);
            fragmentMobileSignup.setOtpListener(this);
            showFragment(fragmentMobileSignup, "mobile_signup");
        }
    }

    /**
     * The fromWhere argument becomes the fragment tag.
     */
    @Override
    public void onLoginBundle(Bundle params, String fromWhere, final boolean comingFromLink) {
        OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
        otpVerificationFragment.setOtpVerifyListener(this);
        otpVerificationFragment.setArguments(params);
        showFragment(otpVerificationFragment, fromWhere);
    }

    @Override
    public void onAuthResultDetailed(Object response, boolean success, String error, String caller, String email, String mobile, String origin, String password, String fromWhere) {
        referralCode = email;
        if (success) {
            handleLoginSuccess(response, fromWhere, false, email);
        } else {
            registerNewAccount(error, caller, email, mobile, "registerCustTag", password);
        }
    }

    /**
     * Exceptions thrown while dismissing are ignored, for example when the dialog's window is
     * already gone.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public String getSecToken() {
        return fromWhere;
    }

    /**
     * Records a successful login and stores the user. It does not navigate; proceedAfterLogin does
     * that.
     */
    public void handleLoginSuccess(Object response, String fromWhere, boolean isSocialLogin, String refralCode) {

        if (response == null) return;

        if (!(response instanceof JSONObject)) return;

        NKUtils.syncUserAttributes(this);
        referralCode = refralCode;
        JSONObject json = (JSONObject) response;

        // Reads the mode saved by saveLoginMode ("Regular" or "Google"), so saveLoginMode must run
        // before the login request.
        String loginMode = NKUtils.getUserPrefs(this).getString("login_mode", "");

        User user = User.setUpInstance(this, json);
        NKUtils.setFabricUserIdentifier(this);
        String dob = "";
        if (user.getDob() != null) {
            dob = user.getDob().toString();
        }
        AnalyticsTracker.trackUserLogin(LoginActivity.this, user, loginMode, true);
        AnalyticsTracker.endSession(LoginActivity.this);

        try {
            // is_new_user "1" marks a new account. Social logins are also tracked as signups,
            // whatever this flag says.
            boolean isNewUser = json.optString("is_new_user").equals("1");
            if (isNewUser || isSocialLogin) {
                AnalyticsTracker.trackExtendedEvent(this, user.getCustomerId(),
                        user.getEmailAddress(), user.getMobileNumber(),
                        user.getGenderStr(), dob, "success",
                        loginMode);
                AnalyticsTracker.trackUserEvent(getApplicationContext(), "Signup", user, isSocialLogin);
                AnalyticsTracker.trackSessionStart(getApplicationContext());
            } else {
                AnalyticsTracker.trackUserEvent(getApplicationContext(), loginMode, user, isSocialLogin);
                // Track Visit and Email Phone
                AnalyticsTracker.trackVisit(this, "Regular");
                AnalyticsTracker.trackSevenStrings(this, user.getCustomerId(),
                        user.getEmailAddress(), user.getMobileNumber(),
                        user.getGenderStr(), dob, "success",
                        loginMode);
            }
        } catch (Exception e) {
            Logger.logDebug("LoginActivity", e.getMessage());
        }

        // Marks the app config stale so that it is fetched again for the logged-in user.
        AppPreferences.setConfigStale(this, true);

        saveCredentialAndProceed(user.getEmailAddress(), refralCode);
    }

    /**
     * Offers to save the signed-in email and password; the answer comes back under request code 1,
     * which goes on with proceedAfterLogin. Without a password to save, or when the save cannot be
     * offered, it goes on at once.
     */
    private void saveCredentialAndProceed(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || credentialsClient == null) {
            proceedAfterLogin();
            return;
        }
        credentialsClient.save(new Credential.Builder(email).setPassword(password).build()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                proceedAfterLogin();
                return;
            }
            if (task.getException() instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) task.getException()).startResolutionForResult(this, 1);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Logger.logError("LoginActivity", "Could not offer to save the credential", e);
                }
            }
            proceedAfterLogin();
        });
    }

    /**
     * A null fromWhere or "login_guest" opens home. Any other value returns result 106 with the
     * saved intent to the caller.
     */
    public void navigateAfterLogin(String fromWhere, Intent intent) {
        NKUtils.hideKeyboard(this, getCurrentFocus());

        if (fromWhere != null) {
            if (fromWhere.equals("login_guest")) {
                goToHome();
            } else {
                setResult(106, intent);
                finish();
            }
        } else {
            goToHome();
        }
    }

    private void proceedAfterLogin() {

        // When the remote flag is on, the session cookies are synced for web views before
        // navigation.
        if (RemoteConfigHelper.isEnabled("webview_token_flow")) {
            WebSessionHelper.syncSessionCookies(LoginActivity.this, false);
        }
        Intent intent = getLoginIntent();
        navigateAfterLogin(fromWhere, intent);
    }

    /**
     * ButterKnife wires this method to onTextChanged, so it also runs for programmatic setText.
     */
    @OnTextChanged(R.id.et_email_id)
    public void afterTextChanged(Editable text) {
        if (fragmentShowing) {
            showLoginForm();
        }
        emailFromCredential = false;
        if (TextUtils.isDigitsOnly(text)) {
            if (NKUtils.isValidIndianMobile(etEmailId.getText().toString())) {
                btnProceed.setEnabled(true);
            } else
                btnProceed.setEnabled(false);
        } else if (NKUtils.isValidEmail(etEmailId.getText().toString())) {
            btnProceed.setEnabled(true);
        } else {
            btnProceed.setEnabled(false);
        }

    }

    /**
     * fragmentShowing is set before the check returns. If the user edits the field while the
     * request is pending, the form is restored.
     */
    @OnClick({R.id.iv_close, R.id.btn_proceed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.btn_proceed:

                NKUtils.hideKeyboard(this, getCurrentFocus());
                etEmailId.setBackground(getResources().getDrawable(R.drawable.bg_et_user_email_id));
                cacheEmailText("0");

                verifyEmailOrPhone(null);

                fragmentShowing = true;
                break;
        }
    }

    /**
     * commitAllowingStateLoss lets this run from asynchronous callbacks after the state has been
     * saved. The change may then be lost when the activity is restored.
     */
    public void clearFragmentContainer() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment lastFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (lastFrag != null) {
            ft.remove(lastFrag);
        }
        ft.commitAllowingStateLoss();
    }

    public void setEmailText(String email) {
        etEmailId.setText(email);
    }

    /**
     * CLEAR_TASK removes this activity together with the rest of the task, so finish is not
     * needed.
     */
    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("com.fsn.nykaa.product.not.clicked", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Each call replaces the stored dialog reference, so only the latest dialog can be dismissed.
     * Failures to show are ignored.
     */
    public void showProgressDialog(int message) {
        try {
            progressDialog = NKUtils.createProgressDialog(this, message);
            progressDialog.show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Receives the Google sign-in parameters. The device id and the "Google" login mode are added
     * before the login request so that handleLoginSuccess reads the right mode.
     */
    @Override
    public void onResult(HashMap<String, String> result) {
        // Add extras
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        result.put("device_id", androidId);
        NKUtils.saveLoginMode(LoginActivity.this, "Google");
        new LoginManager(this).login("/user/sec_login_google", result, fromWhere);
    }

    public void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsRetriever();
    }

    /**
     * Returns early when the activity is finishing, so no dialog or view of a closing screen is
     * touched.
     */
    @Override
    public void onSuccess(Object result, String caller) {
        if (isFinishing()) return;

        dismissProgressDialog();
        progressBar.setVisibility(View.GONE);
        switch (caller) {
            case "checkEmailPhone":
                UserExistenceData existenceData = (UserExistenceData) result;
                if (existenceData != null) {
                    // Only an existing account whose origin is email continues to the email
                    // fragment here. Every other result is reported as not found.
                    if (existenceData.getIsExists() && "email".equalsIgnoreCase(existenceData.getOrigin())) {
                        tvPageTitle.setText("Login");
                        existenceData.setEmail(etEmailId.getText().toString());
                        onVerified(existenceData);
                        btnProceed.setVisibility(View.GONE);
                    } else {
                        onError(null, "User not found, try other credentials", null, "checkEmailPhone", "", null);
                        showLoginForm();
                    }
                }

                break;
            case "registerCustTag":
                handleLoginSuccess(result, AnalyticsTracker.authenticatedRegularTag, true, referralCode);
                break;
        }
    }

    /**
     * Callers other than the two listed only hide the progress indicators.
     */
    @Override
    public void onError(String errorCode, String errorMsg, JSONObject errorResponse, String caller, String email, ApiError2 apiError) {
        if (isFinishing()) return;

        dismissProgressDialog();
        progressBar.setVisibility(View.GONE);
        switch (caller) {
            case "checkEmailPhone":
                NKUtils.showInfoDialog(this, "Error", errorMsg);
                showLoginForm();
                break;
            case "registerCustTag":
                NKUtils.showInfoDialog(this, "Error", errorMsg);
                break;
        }
    }

    /**
     * EventBus delivers on the posting thread by default. This handler navigates, so the event has
     * to be posted on the main thread.
     */
    @Subscribe
    public void onLoginViaLinkDataReceived(LoginLinkApiResponse2 loginLinkApiResponse) {
        proceedAfterLogin();
    }

    public void showFragment(Fragment fragment, String fragmentTag) {
        replaceFragment(fragment, fragmentTag, false);
    }

    /**
     * fragmentShowing is set and the proceed button hidden when the transaction is scheduled,
     * before the asynchronous commit takes effect.
     */
    public void replaceFragment(Fragment fragment, String fragmentTag, boolean addToBackStack) {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, fragmentTag);
        if (addToBackStack) ft.addToBackStack(null);
        fragmentShowing = true;
        btnProceed.setVisibility(View.GONE);
        ft.commitAllowingStateLoss();
    }

}
