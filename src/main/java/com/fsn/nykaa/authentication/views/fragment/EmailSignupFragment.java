/*
 * Drives a login and sign-up screen for one email address, choosing the layout from the
 * UserExistenceData passed in through newInstance. If the account exists, it shows either a
 * Facebook or Google prompt, matched on the sign-up source, or a password login form; otherwise it
 * shows a registration form with a reward greeting. Each AuthController request passes this
 * fragment as its ApiResponseListener with a string tag, and onSuccess and onError branch on that
 * tag. A request shows the single shared progressDialog, and the callbacks dismiss it. onCreate
 * must read the arguments before onViewCreated, which dereferences userExistenceData directly.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.TermsConditionsActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.activities.FBLoginFragment;
import com.fsn.nykaa.authentication.activities.ForgotPasswordActivity;
import com.fsn.nykaa.authentication.listener.LoginBundleListener;
import com.fsn.nykaa.authentication.listener.UserVerificationListener;
import com.fsn.nykaa.authentication.models.controllers.AuthController;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.authentication.utils.LoginSource;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.checkout_v2.utils.PaymentConfigBuilder;
import com.fsn.nykaa.model.objects.CustomSpannableBuilder;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Reports API results through ApiResponseListener, and is routed by the tags "loginCustTag",
 * "registerCustTag", "forgotPassCustTag" and "checkEmailPhoneForOptional". The views are bound by
 * ButterKnife in onCreateView.
 */
public class EmailSignupFragment extends Fragment implements ApiResponseListener
{

    /**
     * Static, so it is shared by every instance; it is used only as the screen name for the
     * regular-login analytics event.
     */
    private static AnalyticsTracker.ScreenName loginType = AnalyticsTracker.ScreenName.Login;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.button_register)
    TextView btnRegister;
    @BindView(R.id.btn_send_otp)
    Button btnSendOTP;
    @BindView(R.id.btn_send_otp_pwd)
    TextView btnSendOtpPwd;
    @BindView(R.id.et_mobile)
    TextInputEditText etMobile;
    @BindView(R.id.et_password)
    TextInputEditText etPassword;
    @BindView(R.id.et_user_name)
    TextInputEditText etUserName;
    @BindView(R.id.flFragmentFbLogin)
    FrameLayout flFragmentFbLogin;
    @BindView(R.id.ll_email_login)
    LinearLayout llEmailLogin;
    @BindView(R.id.ll_sign_up)
    LinearLayout llSignUp;
    @BindView(R.id.ll_social_login)
    LinearLayout llSocialLogin;
    /**
     * Filled from the "userExistenceData" argument in onCreate. It supplies the email and customer
     * id for every request, so methods that run after onViewCreated assume it is non-null.
     */
    private UserExistenceData userExistenceData;
    private Disposable disposable;
    /**
     * Assigned in onViewCreated only on the existing-account branches. The send-OTP handlers call
     * getLoginSource() on it.
     */
    private LoginSource loginSource;
    @BindView(R.id.til_mobile)
    CustomTextInputLayout tilMobile;
    @BindView(R.id.password_til)
    CustomTextInputLayout tilPassword;
    @BindView(R.id.til_user_name)
    CustomTextInputLayout tilUserName;
    @BindView(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @BindView(R.id.tv_google)
    TextView tvGoogle;
    @BindView(R.id.tv_greet_msg)
    TextView tvGreetMsg;
    @BindView(R.id.tv_login_social_name)
    TextView tvLoginSocialName;
    @BindView(R.id.tv_register_email_msg)
    TextView tvRegisterEmailMsg;
    @BindView(R.id.tv_terms_condition)
    TextView tvTermsCondition;
    private Context context;
    private UserVerificationListener existenceListener;
    /**
     * Holds whichever dialog the latest request opened. Each new request overwrites it, and
     * onSuccess, onError and onDestroy dismiss the current one.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the bundles that open the OTP step. Every call site checks it for null first, so
     * without a listener those actions do nothing.
     */
    private LoginBundleListener navigationListener;

    /**
     * Runs on every text change in the name, mobile and password fields. It enables the register
     * button only when all three are non-empty, so one cleared field disables it again.
     */
    private void updateRegisterButton()
    {

        String password = Objects.requireNonNull(etPassword.getText()).toString();
        String userName = Objects.requireNonNull(etUserName.getText()).toString();
        String emailid = Objects.requireNonNull(etMobile.getText()).toString();
        // Restores the label, which validateAndRegister replaces with "Please Wait ..." while the
        // phone check runs.
        btnRegister.setText(getResources().getString(R.string.register_msg));
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(emailid))
            btnRegister.setEnabled(true);
        else
            btnRegister.setEnabled(false);
    }


    /**
     * Validation runs on the trimmed password, but loginWithPassword sends the untrimmed field
     * text. If the length check fails, the error is shown on the password layout and no request is
     * made.
     */
    private void checkPasswordAndLogin()
    {

        NKUtils.hideKeyboard(context, getView());
        if (NKUtils.isLengthValid6to15(etPassword.getText().toString().trim()))
        {
            loginWithPassword(null);
        }
        else
        {
            tilPassword.setError(getString(R.string.error_msg_pwd));
            etPassword.requestFocus();
        }
    }

    /**
     * The answer arrives in onSuccess under "forgotPassCustTag", where its "message" field is
     * shown as a toast. Only the customer id is sent, so the caller must ensure getEmailCustId()
     * is meaningful.
     */
    private void sendForgotPasswordRequest()
    {

        NKUtils.hideKeyboard(context, getView());
        progressDialog = NKUtils.createProgressDialogWithMessage(context, getString(R.string.forgot_password));
        progressDialog.show();
        new AuthController(this).forgotPassword(context, null, userExistenceData.getEmailCustId(), "forgotPassCustTag");
    }

    /**
     * The token argument is passed straight to AuthController.login; the only caller here passes
     * null. The login mode is saved as "Regular" before the request, so it is stored even if the
     * login later fails. The response returns under "loginCustTag".
     */
    private void loginWithPassword(String fbTokentoPass)
    {

        AnalyticsTracker.logUiAction(loginType, AnalyticsTracker.UiAction.RegularLoginClicked);
        AnalyticsTracker.trackSelection(context, "Regular");
        progressDialog = NKUtils.createProgressDialog(context, R.string.loading_logging_in);
        progressDialog.show();
        NKUtils.saveLoginMode(context, "Regular");
        new AuthController(this).login(context, true, userExistenceData.getEmail(), etPassword.getText().toString(), userExistenceData.getEmailCustId(), "loginCustTag", fbTokentoPass, false);
    }

    /**
     * Instances must be created here so that onCreate can find userExistenceData under the
     * "userExistenceData" key; a fragment built with the bare constructor leaves it null.
     */
    public static EmailSignupFragment newInstance(UserExistenceData userExistenceData)
    {

        Bundle bundle = new Bundle();
        bundle.putParcelable("userExistenceData", userExistenceData);
        EmailSignupFragment fragment = new EmailSignupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers with the email from userExistenceData rather than any field, together with the
     * mobile, password and name typed in. The result comes back under "registerCustTag", where
     * success goes to LoginActivity.handleLoginSuccess with the new-user flag set.
     */
    private void createAccount()
    {

        progressDialog = NKUtils.createProgressDialogWithMessage(context, getString(R.string.creating_account_msg));
        progressDialog.show();

        AuthController authController = new AuthController(this);
        String password = etPassword.getText().toString();
        String userName = etUserName.getText().toString();
        String emailid = userExistenceData.getEmail();
        String mobile = etMobile.getText().toString();
        NKUtils.saveLoginMode(context, "Regular");
        AnalyticsTracker.trackInstallEvent(context);
        authController.register(context, mobile, emailid, password, userName, "registerCustTag", "");
    }

    /**
     * Looks up the Facebook child fragment by id in the child fragment manager. If it is missing
     * or its signInText is null, the label is left unchanged.
     */
    private void setupFacebookLogin()
    {
        FBLoginFragment fbFragment  = (FBLoginFragment) getChildFragmentManager().findFragmentById(R.id.fragmentFb);
        if(fbFragment != null && fbFragment.signInText != null)
            fbFragment.setSignInText(getResources().getString(R.string.title_fb_login));
    }

    /**
     * Each call keeps the view's existing text colours; see applyTextStyle.
     */
    private void applyTextStyles() {
        applyTextStyle(btnRegister, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(tvForgotPwd, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(btnLogin, TypographyResolver.TextStyle2.ButtonLarge);

        applyTextStyle(tvGreetMsg, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etUserName, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etMobile, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etPassword, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(tvLoginSocialName, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(tvTermsCondition, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Builds "Hello ", then the name, then the prompt line, with the name in the medium font and
     * both surrounding pieces in the regular font.
     */
    private void showGreeting(String name) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        CustomFontSpan fontSpanMsg1 = new CustomFontSpan(context, R.font.inter_regular);
        CustomFontSpan fontSpanMsg2 = new CustomFontSpan(context, R.font.inter_medium);
        CustomSpannableBuilder builder = new CustomSpannableBuilder();
        builder
            .setMsg1("Hello ")
            .setMsg2(name)
            .setMsg3(" , \n Please enter your password to continue")
            .setTypefaceSpan1(fontSpanMsg1)
            .setTypefaceSpan2(fontSpanMsg2)
            .setTypefaceSpan3(fontSpanMsg1);
        NKUtils.appendStyledMessages(spannableStringBuilder, builder);
        tvGreetMsg.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    // Highlights the reward points and the text after them
    private void showRewardMessage(int rewardPoint, String message)
    {
        if (TextUtils.isEmpty(message))
            message = "";
        String reward = Integer.toString(rewardPoint);
        // Only if the reward digits appear in the message is it split into a plain lead-in and a
        // highlighted tail. For example, reward 100 and "Earn 100 points now" give "Earn " in
        // regular and "100 points now" in pink medium. Otherwise the whole message is shown
        // unstyled.
        if (message.contains(reward))
        {
            // The limit of 2 splits at the first occurrence only and keeps a trailing empty piece,
            // so messageParts[1] exists even when the message ends with the reward digits: "Earn 100"
            // splits into "Earn " and "". With the default limit that trailing piece is dropped and
            // messageParts[1] would throw.
            String[] messageParts = message.split(reward, 2);
            String message1 = messageParts[0];
            // The split removes the matched digits, so they are added back at the front of the
            // highlighted part.
            String message2 = reward + messageParts[1];

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            CustomFontSpan fontSpanMsg1 = new CustomFontSpan(context, R.font.inter_regular);
            CustomFontSpan fontSpanMsg2 = new CustomFontSpan(context, R.font.inter_medium);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.nykaa_pink));
            CustomSpannableBuilder builder = new CustomSpannableBuilder();
            builder
                .setMsg1(message1)
                .setMsg2(message2)
                .setTypefaceSpan1(fontSpanMsg1)
                .setTypefaceSpan2(fontSpanMsg2)
                .setTypefaceSpan3(fontSpanMsg1)
                .setColorSpan2(colorSpan);
            NKUtils.appendStyledMessages(spannableStringBuilder, builder);
            tvGreetMsg.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
        else
        {
            tvGreetMsg.setText(message);
        }
    }

    /**
     * Joins the lead-in sentence with the terms link text and underlines the second part. The
     * whole view opens TermsConditionsActivity through onClick.
     */
    private void setupTermsText()
    {
        String msg1 = getResources().getString(R.string.register_terms_conditions_msg1);
        String msg3 = getResources().getString(R.string.all_term_conditions);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        CustomSpannableBuilder builder = new CustomSpannableBuilder();
        builder.setMsg1(msg1).setMsg2(msg3);
        builder.setUnderlineSpan(new UnderlineSpan());
        NKUtils.appendStyledMessages(spannableStringBuilder, builder);
        tvTermsCondition.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * TextStyler changes the typography and may reset the colour, so the colours read beforehand
     * are put back. A view tinted in the layout therefore keeps its tint. A null view is skipped.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        ColorStateList currentTextColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);
        textView.setTextColor(currentTextColors);
    }

    /**
     * Packs the title, subtitle and icon URL, plus the font and colour resource values, into a
     * PaymentConfigBuilder and hands the built result to NKUtils.setTextWithStyles to render into
     * the given view.
     */
    private void setStyledText(TextView tvLoginRegister, String title, String subTitle, String iconUrl)
    {
        PaymentConfigBuilder builder = new PaymentConfigBuilder();
        builder
            .setTitle(title)
            .setSubtitle(subTitle)
            .setIconUrl(iconUrl);
        builder
            .setWidth(R.font.inter_regular)
            .setHeight(R.font.inter_semibold)
            .setPaddingLeft(R.font.inter_regular);
        builder
            .setPaddingTop(getResources().getColor(R.color.name_color))
            .setPaddingRight(getResources().getColor(R.color.name_color))
            .setPaddingBottom(R.color.name_color);
        NKUtils.setTextWithStyles(builder.build(), tvLoginRegister, context);

    }

    /**
     * Called when the login request fails. It marks the password field and turns the
     * forgot-password link pink, so the user is steered towards a reset.
     */
    private void showPasswordError()
    {
        etPassword.requestFocus();
        tilPassword.setError(getResources().getString(R.string.pwd_error_msg));
        tvForgotPwd.setTextColor(getResources().getColor(R.color.nykaa_pink));
    }

    /**
     * An empty mobile field is sent as null rather than "". The result arrives under
     * "checkEmailPhoneForOptional" in onSuccess or onError.
     */
    private void checkEmailPhone(String googleToken)
    {

        String mobile = null;
        if (!TextUtils.isEmpty(etMobile.getText()))
            mobile = etMobile.getText().toString().trim();
        new AuthController(this).checkExistence(context, mobile, "checkEmailPhoneForOptional", googleToken);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, focusing that field: password
     * length, then the name, then the mobile number.
     */
    private void validateAndRegister()
    {

        String password = etPassword.getText().toString();
        String name = etUserName.getText().toString().trim();
        // With a limit of 2 and the text already trimmed, a single word gives one part and fails
        // the surname check. For example, "Asha " becomes "Asha" and gives ["Asha"], while "Asha
        // Rao Kumar" gives ["Asha", "Rao Kumar"] and passes.
        String[] nameParts = name.split(" ", 2);
        String mobile = null;
        if (!TextUtils.isEmpty(etMobile.getText()))
            mobile = etMobile.getText().toString().trim();

        if (!NKUtils.isLengthValid6to15(password))
        {
            tilPassword.setError(getString(R.string.error_msg_pwd));
            etPassword.requestFocus();
        }
        else if (nameParts.length < 2)
        {
            tilUserName.setError(getString(R.string.error_LName));
            etUserName.requestFocus();
        }
        else if (!TextUtils.isEmpty(mobile) && !NKUtils.isValidIndianMobile(mobile))
        {
            tilMobile.setError(getString(R.string.error_msg_mobile));
            etMobile.requestFocus();
        }
        else
        {
            NKUtils.hideKeyboard(context, getView());
            // Without a mobile number the account is created at once. With one, the number is
            // first checked for an existing account, and onSuccess decides whether to continue to
            // OTP or hand off to the existence listener.
            if (TextUtils.isEmpty(mobile))
            {
                createAccount();
            }
            else
            {
                progressDialog = NKUtils.createProgressDialogWithMessage(context, getString(R.string.creating_account_msg));
                progressDialog.show();

                // The label stays like this until a text change or a "checkEmailPhoneForOptional"
                // error calls updateRegisterButton or resets it.
                btnRegister.setText("Please Wait ...");
                checkEmailPhone(null);
            }
        }
    }

    public void setExistenceListener(UserVerificationListener existenceListener)
    {
        this.existenceListener = existenceListener;
    }

    public void setNavigationListener(LoginBundleListener navigationListener)
    {
        this.navigationListener = navigationListener;
    }

    /**
     * The stored context is used for dialogs, analytics and navigation. It is later cast to
     * Activity and LoginActivity, so the host must be a LoginActivity.
     */
    @Override
    public void onAttach(Context context)
    {

        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.btn_login, R.id.btn_send_otp, R.id.btn_send_otp_pwd, R.id.button_register, R.id.tv_forgot_pwd, R.id.tv_google, R.id.tv_terms_condition})
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.btn_login:

                checkPasswordAndLogin();
                break;
            // Hands the OTP step everything it needs to log in by OTP, including the typed
            // password. btn_send_otp_pwd below builds the same bundle without the password.
            case R.id.btn_send_otp:
                if (navigationListener != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_existence_data", userExistenceData);
                    bundle.putBoolean("is_send_otp_for_login", true);
                    bundle.putBoolean("is_call_send_otp_api", true);
                    bundle.putString("source_of_login", loginSource.getLoginSource());
                    bundle.putString("user_name", etUserName.getText().toString());
                    // Concatenating with "" turns a null Editable into the text "null" rather than
                    // a null extra.
                    bundle.putString("phone_number", "" + etMobile.getText());
                    bundle.putString("email", userExistenceData.getEmail());
                    bundle.putString("user_password", "" + etPassword.getText());
                    bundle.putInt("customer_id", userExistenceData.getEmailCustId());
                    navigationListener.onLoginBundle(bundle, "sendOtpTag", true);
                }
                break;
            case R.id.btn_send_otp_pwd:
                if (navigationListener != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_existence_data", userExistenceData);
                    bundle.putBoolean("is_send_otp_for_login", true);
                    bundle.putBoolean("is_call_send_otp_api", true);
                    bundle.putString("source_of_login", loginSource.getLoginSource());
                    bundle.putString("user_name", etUserName.getText().toString());
                    bundle.putString("phone_number", "" + etMobile.getText());
                    bundle.putString("email", userExistenceData.getEmail());
                    bundle.putInt("customer_id", userExistenceData.getEmailCustId());
                    navigationListener.onLoginBundle(bundle, "sendOtpTag", true);
                }
                break;

            case R.id.button_register:
                validateAndRegister();
                break;

            // With a known customer id the reset is requested in place. Otherwise
            // ForgotPasswordActivity opens, prefilled with the email only when
            // NKUtils.isValidEmail accepts it.
            case R.id.tv_forgot_pwd:
                if (userExistenceData.getEmailCustId() != 0)
                {
                    sendForgotPasswordRequest();
                }
                else
                {
                    AnalyticsTracker.trackReset(context);
                    Intent intent = new Intent(context, ForgotPasswordActivity.class);
                    if (NKUtils.isValidEmail(userExistenceData.getEmail()))
                    {
                        intent.putExtra("com.fsn.nykaa.authentication.activites.ForgotPasswordActivity.email_key", userExistenceData.getEmail());
                    }
                    context.startActivity(intent);
                }
                break;

            case R.id.tv_google:
                // Passes the host activity, so the sign-in result is delivered to that activity
                // rather than to this fragment.
                GoogleSignInHelper.getInstance().signIn((Activity) context, 9001);
                break;

            case R.id.tv_terms_condition:
                // overridePendingTransition must follow startActivity directly to animate that
                // transition.
                startActivity(new Intent(context, TermsConditionsActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            userExistenceData = bundle.getParcelable("userExistenceData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_email_signup, container, false);
        // Binding must come before the setup calls below, because each of them touches bound
        // views.
        ButterKnife.bind(this, view);
        setupTermsText();
        setupFacebookLogin();
        applyTextStyles();
        tilMobile.setHint(getString(R.string.mobile_mandatory));

        return view;
    }

    /**
     * Disposes any pending subscription and dismisses a still-showing dialog, so a late or open
     * dialog is not left on a window being torn down.
     */
    @Override
    public void onDestroy()
    {

        super.onDestroy();
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(String statusCode, String message, JSONObject errorObj, String tag, String title, ApiError2 error)
    {

        // Responses can arrive after the fragment is detached, when getString and getResources
        // would throw, so they are ignored.
        if (!isAdded())
            return;
        // Any exception from dismissing the dialog is swallowed, so the tag handling below still
        // runs.
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (Exception ex)
        {

        }

        switch (tag)
        {
            case "loginCustTag":
                showPasswordError();
                AnalyticsTracker.trackSimpleContext(context);
                AnalyticsTracker.trackSevenStrings(context, "", userExistenceData.getEmail(), "", "", "", "fail", "Regular");
                break;
            // Records the failure, then shows the server's "message" field when errorObj has one,
            // falling back to the message argument. statusCode is parsed as an int for the dialog.
            case "registerCustTag":
                AnalyticsTracker.trackExtendedEvent(context, "", userExistenceData.getEmail(), etMobile.getText().toString(), "", "", "fail", "Regular");
                if (errorObj != null)
                {
                    String msg = errorObj.has("message") ? errorObj.optString("message", "") : message;
                    NKUtils.showDialogWithIcon(context, title, msg, Integer.parseInt(statusCode));
                }
                else
                {
                    NKUtils.showDialogWithIcon(context, title, message, Integer.parseInt(statusCode));
                }
                break;

            case "checkEmailPhoneForOptional":
                if (errorObj != null)
                {
                    String msg = errorObj.has("message") ? errorObj.optString("message", "") : message;
                    NKUtils.showDialogWithIcon(context, title, msg, Integer.parseInt(statusCode));
                }
                else
                {
                    NKUtils.showDialogWithIcon(context, title, message, Integer.parseInt(statusCode));
                }
                // Undoes the "Please Wait ..." label set in validateAndRegister so the user can
                // try again.
                btnRegister.setText(getResources().getString(R.string.register_msg));
                break;


        }

    }

    /**
     * Typing clears the field's error and re-evaluates the register button. Disabling the error
     * also removes the space reserved for it.
     */
    @OnTextChanged(R.id.et_mobile)
    public void onMobileChanged()
    {
        updateRegisterButton();
        tilMobile.setErrorEnabled(false);
        tilMobile.setError(null);
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordChanged()
    {
        updateRegisterButton();
        tilPassword.setErrorEnabled(false);
        tilPassword.setError(null);
    }

    @Override
    public void onSuccess(Object response, String tag)
    {
        // Same detachment guard as onError: a late response after the fragment leaves is dropped.
        if (!isAdded())
            return;
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (Exception ex)
        {

        }

        switch (tag)
        {
            case "forgotPassCustTag":
                if (response instanceof JSONObject)
                {
                    JSONObject responseJson = (JSONObject) response;
                    Toast.makeText(context, responseJson.optString("message", ""), Toast.LENGTH_SHORT).show();
                }
                break;
            case "loginCustTag":
                // The host must be a LoginActivity. It completes the session with the
                // authenticated-regular tag, the typed password and a false new-user flag;
                // registerCustTag below passes true.
                LoginActivity activity = (LoginActivity) context;
                activity.handleLoginSuccess(response, AnalyticsTracker.authenticatedRegularTag, false, etPassword.getText().toString());
                break;
            case "registerCustTag":
                activity = (LoginActivity) context;
                activity.handleLoginSuccess(response, AnalyticsTracker.authenticatedRegularTag, true, etPassword.getText().toString());
                break;
            case "checkEmailPhoneForOptional":
                UserExistenceData existenceData = (UserExistenceData) response;
                if (existenceData != null)
                {
                    // The phone belongs to an existing account. If that account originated from
                    // email, it is reported as verified. Otherwise the typed mobile is attached
                    // and it is reported as failed, and the listener decides the next screen.
                    if (existenceData.getIsExists())
                    {
                        if (null != existenceListener)
                        {
                            if ("email".equalsIgnoreCase(existenceData.getOrigin()))
                                existenceListener.onVerified(existenceData);
                            else
                            {
                                existenceData.setMobileNo(etMobile.getText().toString());
                                existenceListener.onVerificationFailed(existenceData);
                            }
                        }
                    }
                    else
                    {
                        // No account uses this phone, so registration moves to OTP verification.
                        // is_send_otp_for_login is false here because this is a sign-up rather
                        // than a login, and the source is PHONENUMBER.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user_existence_data", userExistenceData);
                        bundle.putBoolean("is_send_otp_for_login", false);
                        bundle.putBoolean("is_call_send_otp_api", true);
                        bundle.putString("source_of_login", LoginSource.PHONENUMBER.getLoginSource());
                        bundle.putString("user_password", "" + etPassword.getText());
                        bundle.putString("user_name", etUserName.getText().toString());
                        String mobile = !TextUtils.isEmpty(etMobile.getText()) ? etMobile.getText().toString().trim() : null;
                        bundle.putString("phone_number", mobile);
                        bundle.putString("email", userExistenceData.getEmail());

                        if (navigationListener != null)
                        {
                            navigationListener.onLoginBundle(bundle, "sendOtpTag", true);
                        }

                    }
                }

                break;
        }

    }

    /**
     * Same pattern as onMobileChanged for the name field.
     */
    @OnTextChanged(R.id.et_user_name)
    public void onUserNameChanged()
    {
        updateRegisterButton();
        tilUserName.setErrorEnabled(false);
        tilUserName.setError(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);

        // Compared case-insensitively with the sign-up source strings for Facebook and Google; any
        // other value, including null, falls through to the email password layout.
        String signUpSource = userExistenceData.getSignUpSource();

        if (userExistenceData.getIsExists())
        {
            if (getResources().getString(R.string.sign_up_source_fb).equalsIgnoreCase(signUpSource))
            {
                llSocialLogin.setVisibility(View.VISIBLE);
                tvRegisterEmailMsg.setVisibility(View.VISIBLE);

                // Without a stored name, generic "already registered" texts are shown. With one, a
                // styled "Welcome back" line replaces them and the separate social label is
                // hidden.
                if (TextUtils.isEmpty(userExistenceData.getName()))
                {
                    tvRegisterEmailMsg.setText(getResources().getString(R.string.msg_already_register_fb));
                    tvLoginSocialName.setText(getResources().getString(R.string.msg_login_with_fb));
                }
                else
                {
                    setStyledText(tvRegisterEmailMsg, "Welcome back ", userExistenceData.getName(), "");
                    tvLoginSocialName.setVisibility(View.GONE);
                }

                // Only the Facebook button container is shown. The Google branch below swaps which
                // of the two is visible.
                flFragmentFbLogin.setVisibility(View.VISIBLE);
                tvGoogle.setVisibility(View.GONE);

                btnSendOtpPwd.setVisibility(View.GONE);
                llEmailLogin.setVisibility(View.GONE);

                loginSource = LoginSource.FACEBOOK;
            }
            else if (getResources().getString(R.string.sign_up_source_gmail).equalsIgnoreCase(signUpSource))
            {
                llSocialLogin.setVisibility(View.VISIBLE);
                tvRegisterEmailMsg.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(userExistenceData.getName()))
                {
                    tvRegisterEmailMsg.setText(getResources().getString(R.string.msg_already_register_google));
                    tvLoginSocialName.setText(getResources().getString(R.string.msg_login_with_google));
                }
                else
                {
                    setStyledText(tvRegisterEmailMsg, "Welcome back ", userExistenceData.getName(), "");
                    tvLoginSocialName.setVisibility(View.GONE);
                }

                flFragmentFbLogin.setVisibility(View.GONE);
                tvGoogle.setVisibility(View.VISIBLE);

                btnSendOtpPwd.setVisibility(View.GONE);
                llEmailLogin.setVisibility(View.GONE);

                loginSource = LoginSource.GOOGLE;
            }
            else
            {
                llSocialLogin.setVisibility(View.GONE);
                llEmailLogin.setVisibility(View.VISIBLE);
                tvGreetMsg.setVisibility(View.VISIBLE);

                showGreeting(userExistenceData.getName());

                tilPassword.setHint(getResources().getString(R.string.hint_enter_pwd));
                etPassword.requestFocus();
                // For an existing email account the password is the only field, so the keyboard
                // action is GO. The registration branch uses NEXT to move on to further fields.
                etPassword.setImeOptions(EditorInfo.IME_ACTION_GO);

                btnLogin.setVisibility(View.VISIBLE);
                btnSendOtpPwd.setVisibility(View.VISIBLE);
                tvForgotPwd.setVisibility(View.VISIBLE);
                llSignUp.setVisibility(View.GONE);
                btnRegister.setVisibility(View.GONE);
                tvTermsCondition.setVisibility(View.GONE);

                NKUtils.showKeyboard(context, etPassword);

                loginSource = LoginSource.EMAIL;
            }
        }
        else
        {
            llSocialLogin.setVisibility(View.GONE);
            llEmailLogin.setVisibility(View.VISIBLE);
            tvGreetMsg.setVisibility(View.VISIBLE);
            // New users see the reward greeting, split and highlighted by showRewardMessage, in
            // place of the "Hello" line.
            showRewardMessage(userExistenceData.getRewardPoint(), userExistenceData.getMessage());

            tilPassword.setHint(getResources().getString(R.string.choose_pwd));
            etPassword.requestFocus();
            etPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            tvForgotPwd.setVisibility(View.GONE);
            llSignUp.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.VISIBLE);
            tvTermsCondition.setVisibility(View.VISIBLE);

            // Focus and the keyboard go straight to the password field, which both layouts put
            // first.
            NKUtils.showKeyboard(context, etPassword);
        }
    }
}
