/*
 * A signup form for a user already identified by phone number: it collects a full name, an
 * optional email and a password, then passes the values to an OTP step through a
 * LoginBundleListener. The UserExistenceData given to newInstance supplies the phone number and an
 * optional greeting with reward points. With an email, attemptRegister first asks AuthController
 * whether the email is taken. onSuccess then sends existing accounts to the
 * UserVerificationListener or goes on to OTP, and onError shows the server's message in a dialog.
 * ButterKnife binds the views in onCreateView, and text-change handlers keep the Register button
 * state current and clear field errors.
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
import android.widget.TextView;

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
import com.fsn.nykaa.authentication.listener.LoginBundleListener;
import com.fsn.nykaa.authentication.listener.UserVerificationListener;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.authentication.models.controllers.AuthController;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.authentication.utils.LoginSource;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.CustomSpannableBuilder;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements ApiResponseListener so the AuthController created in checkEmailPhone reports back
 * here. The tag passed to checkExistence picks the branch in onSuccess and onError.
 */
public class MobileSignupFragment extends Fragment implements ApiResponseListener {

    @BindView(R.id.tv_greet_msg)
    TextView tvGreetMsg;

    @BindView(R.id.et_user_name)
    TextInputEditText etUserName;

    @BindView(R.id.til_user_name)
    CustomTextInputLayout tilUserName;

    @BindView(R.id.et_password)
    TextInputEditText etPassword;

    @BindView(R.id.et_email_id)
    TextInputEditText etEmailId;

    @BindView(R.id.button_register)
    TextView btnRegister;

    @BindView(R.id.tv_terms_condition)
    TextView tvTermsCondition;

    @BindView(R.id.til_email)
    CustomTextInputLayout tilEmail;

    @BindView(R.id.password_til)
    CustomTextInputLayout tilPassword;

    /**
     * Keys for the argument bundle and for the OTP bundle, which also uses literal keys such as
     * user_existence_data and is_call_send_otp_api.
     */
    private static final String USER_EXISTENCE_DATA = "userExistenceData";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String SOURCE_OF_LOGIN = "source_of_login";
    private static final String USER_NAME = "user_name";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_EMAIL = "email";
    private Context context;
    /**
     * Created only on the email path of attemptRegister; whichever API callback arrives dismisses
     * it.
     */
    ProgressDialog progressDialog;
    private UserExistenceData userExistenceData;
    /**
     * Copied from userExistenceData in onCreateView; it stays null when no data was passed.
     */
    private String phoneNumber;
    /**
     * Both listeners are optional and set by the host through the setters below; when one is
     * unset, its navigation step is skipped.
     */
    private LoginBundleListener otpListener;
    private UserVerificationListener existingUserListener;

    /**
     * The data goes into the fragment's arguments so that onCreate can read it back, also when the
     * system recreates the fragment.
     */
    public static com.fsn.nykaa.authentication.views.fragment.MobileSignupFragment newInstance(UserExistenceData data) {
        com.fsn.nykaa.authentication.views.fragment.MobileSignupFragment fragment = new com.fsn.nykaa.authentication.views.fragment.MobileSignupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_EXISTENCE_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyTypography() {
        applyTextStyle(btnRegister, TypographyResolver.TextStyle2.ButtonLarge);
        applyTextStyle(tvGreetMsg, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etUserName, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etEmailId, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(etPassword, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Example: rewardPoint 50 and message "Get 50 points now" give msg1 "Get " and msg2 "50 points
     * now". The first part gets the regular font; the points and the text after them get the
     * medium font and the pink colour.
     */
    private void showGreetingMessage(int rewardPoint, String message) {
        if (message == null) {
            message = "";
        }
        // The contains check makes sure the split finds the separator, so parts always has two
        // entries. The split has limit 2, so it cuts only at the first occurrence, and the plain
        // digits of the number match literally inside the regular expression.
        if (message.contains(Integer.toString(rewardPoint))) {
            // Highlight the reward points and the text after them
            String[] parts = message.split(Integer.toString(rewardPoint), 2);
            String msg1 = parts[0];
            String msg2 = rewardPoint + parts[1];
            SpannableStringBuilder styledText = new SpannableStringBuilder();
            CustomFontSpan interRegular = new CustomFontSpan(context, R.font.inter_regular);
            CustomFontSpan interMedium = new CustomFontSpan(context, R.font.inter_medium);
            ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.nykaa_pink));
            CustomSpannableBuilder spanBuilder = new CustomSpannableBuilder();
            spanBuilder
                    .setMsg1(msg1)
                    .setMsg2(msg2);

            spanBuilder.setTypefaceSpan1(interRegular)
                    .setTypefaceSpan2(interMedium)
                    .setTypefaceSpan3(interRegular);
            spanBuilder.setColorSpan2(color);
            NKUtils.appendStyledMessages(styledText, spanBuilder);

            tvGreetMsg.setText(styledText, TextView.BufferType.SPANNABLE);
        } else {
            tvGreetMsg.setText(message);
        }
    }

    /**
     * Builds the lead-in text plus the terms phrase, with an underline span, through the same
     * builder used for the greeting. Tapping the view opens TermsConditionsActivity through
     * onClick.
     */
    private void showTermsText() {
        String msg1 = getResources().getString(R.string.register_terms_conditions_msg1);
        String msg2 = getResources().getString(R.string.all_term_conditions);
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        CustomSpannableBuilder spanBuilder = new CustomSpannableBuilder();
        spanBuilder
                .setMsg1(msg1)
                .setMsg2(msg2);
        spanBuilder.setUnderlineSpan(new UnderlineSpan());
        NKUtils.appendStyledMessages(styledText, spanBuilder);
        tvTermsCondition.setText(styledText, TextView.BufferType.SPANNABLE);
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        // Skips a missing view instead of styling it.
        if (textView == null) {
            return;
        }
        // Keep the colours from the layout; only the typography is applied
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);
        textView.setTextColor(originalColors);
    }

    /**
     * Every edit re-checks the button and clears this field's error, so an error set by
     * attemptRegister goes away as soon as the user types. The email and password handlers below
     * do the same for their own fields.
     */
    @OnTextChanged({R.id.et_user_name})
    public void onUserNameChanged() {
        updateRegisterButtonState();
        tilUserName.setErrorEnabled(false);
        tilUserName.setError(null);
    }

    @OnTextChanged({R.id.et_email_id})
    public void onEmailIdChanged() {
        updateRegisterButtonState();
        tilEmail.setErrorEnabled(false);
        tilEmail.setError(null);
    }

    @OnTextChanged({R.id.et_password})
    public void onPasswordChanged() {
        updateRegisterButtonState();
        tilPassword.setErrorEnabled(false);
        tilPassword.setError(null);
    }

    /**
     * Register is enabled only while name and password are non-empty; whitespace counts as content.
     * requireNonNull throws if a field returns null text.
     */
    private void updateRegisterButtonState() {
        String password = Objects.requireNonNull(etPassword.getText()).toString();
        String name = Objects.requireNonNull(etUserName.getText()).toString();
        String emailId = Objects.requireNonNull(etEmailId.getText()).toString();
        boolean isEnabled = !(TextUtils.isEmpty(password) || TextUtils.isEmpty(name));
        btnRegister.setEnabled(isEnabled);

    }

    /**
     * Checks name, then email, then password and stops at the first failure, so only one field
     * error is shown at a time.
     */
    private void attemptRegister() {
        String password = etPassword.getText().toString();
        String userName = etUserName.getText().toString().trim();
        String email = etEmailId.getText().toString();
        // The trimmed name must contain a space. "First Last" gives two parts, while "First" gives
        // one and shows the last-name error. With limit 2, "A B C" becomes "A" and "B C".
        final String[] arr = userName.split(" ", 2);

        if (arr.length < 2) {
            tilUserName.setError(getString(R.string.error_LName));
        } else if (!TextUtils.isEmpty(email) && !NKUtils.isValidEmail(email)) {
            tilEmail.setError(getString(R.string.error_msg_email));

        } else if (!NKUtils.isLengthValid6to15(password)) {
            tilPassword.setError(getString(R.string.error_msg_pwd));
        } else {
            NKUtils.hideKeyboard(context, getView());
            // Without an email go straight to OTP, otherwise check the email first
            if (TextUtils.isEmpty(email)) {
                // With no OTP listener set, a valid form without an email does nothing further
                // after the keyboard is hidden.
                if (otpListener != null) {
                    // The OTP bundle carries the argument data, the password, the untrimmed name,
                    // the phone number and the trimmed email, which is empty on this path.
                    // onSuccess builds the same keys for the new-email case.
                    Bundle args = new Bundle();
                    args.putParcelable("user_existence_data", userExistenceData);
                    args.putBoolean("is_send_otp_for_login", false);
                    args.putBoolean("is_call_send_otp_api", true);
                    args.putString(SOURCE_OF_LOGIN, LoginSource.PHONENUMBER.getLoginSource());
                    args.putString(USER_PASSWORD, "" + etPassword.getText());
                    args.putString(USER_NAME, etUserName.getText().toString());
                    args.putString(PHONE_NUMBER, phoneNumber);
                    args.putString(USER_EMAIL, etEmailId.getText().toString().trim());
                    otpListener.onLoginBundle(args, "sendOtpTag", true);
                }
            } else {
                // The progress dialog and the "please wait" label stay until a callback comes
                // back; onError restores the button text for this request's tag.
                progressDialog = NKUtils.createProgressDialogWithMessage(context, getString(R.string.creating_account_msg));
                progressDialog.show();
                btnRegister.setText(getResources().getString(R.string.please_wait));
                // The first existence check is sent without a captcha token.
                checkEmailPhone(null);
            }
        }
    }

    /**
     * Sends the trimmed email, or null when the field is empty, under the tag
     * checkEmailPhoneForOptional, so the reply reaches that case in onSuccess or onError.
     */
    private void checkEmailPhone(String captchaToken) {
        String email = null;
        if (!TextUtils.isEmpty(etEmailId.getText())) {
            email = etEmailId.getText().toString().trim();
        }
        // A new controller is created for each call, with this fragment as its response listener.
        AuthController loginController = new AuthController(this);
        loginController.checkExistence(context, email, "checkEmailPhoneForOptional", captchaToken);
    }

    /**
     * Receives onVerified or onVerificationFailed when the email already belongs to an account.
     */
    public void setExistingUserListener(UserVerificationListener listener) {
        this.existingUserListener = listener;
    }

    /**
     * Receives the OTP bundle under the tag sendOtpTag, from attemptRegister when there is no
     * email and from onSuccess for a new email.
     */
    public void setOtpListener(LoginBundleListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for resources, dialogs, analytics and API calls. onClick casts it to Activity for
        // the screen transition.
        this.context = context;
    }

    @OnClick({R.id.button_register, R.id.tv_terms_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_register:
                attemptRegister();
                break;
            case R.id.tv_terms_condition:
                // Opens the terms screen; the cast below needs the host context to be an Activity
                // so the enter and exit animations can be set.
                Intent termsIntent = new Intent(context, TermsConditionsActivity.class);
                startActivity(termsIntent);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userExistenceData stays null, and onCreateView then skips the phone
        // number and the greeting.
        if (getArguments() != null) {
            this.userExistenceData = getArguments().getParcelable(USER_EXISTENCE_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_signup, container, false);
        // Binding has to happen before the text and typography calls below, because they use the
        // bound views.
        ButterKnife.bind(this, view);
        showTermsText();
        applyTypography();
        if (userExistenceData != null) {
            phoneNumber = userExistenceData.getMobileNo();
            // The greeting view is made visible only when the message is non-empty.
            if (!TextUtils.isEmpty(userExistenceData.getMessage())) {
                tvGreetMsg.setVisibility(View.VISIBLE);
                showGreetingMessage(userExistenceData.getRewardPoint(), userExistenceData.getMessage());
            }
        }

        // The hint marks email as optional, which matches attemptRegister accepting an empty
        // email.
        tilEmail.setHint(getString(R.string.email_optional));

        return view;
    }

    @Override
    public void onError(String errorCode, String errorMessage, JSONObject jsonObject, String tag, String title, ApiError2 apiError) {
        // A reply that arrives after the fragment is detached is dropped, because the handling
        // below uses resources and the stored context.
        if (!isAdded()) {
            return;
        }
        // Any exception thrown while dismissing is ignored, so the error handling below still
        // runs.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {

        }
        // The tag picks the branch; an unknown tag only dismisses the progress dialog.
        switch (tag) {
            case "registerCustTag":
                // Records a failed signup event with the typed email and the mobile number from
                // the argument data.
                AnalyticsTracker.trackExtendedEvent(context, "", etEmailId.getText().toString(), userExistenceData.getMobileNo(), "", "", "fail", "Mobile");

                // A message field in the response body replaces errorMessage. errorCode is parsed
                // as an int for the dialog.
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        errorMessage = jsonObject.optString("message", "");
                    }
                    NKUtils.showDialogWithIcon(context, title, errorMessage, Integer.parseInt(errorCode));
                } else {
                    NKUtils.showDialogWithIcon(context, title, errorMessage, Integer.parseInt(errorCode));
                }

                break;
            case "checkEmailPhoneForOptional":
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        errorMessage = jsonObject.optString("message", "");
                    }
                    NKUtils.showDialogWithIcon(context, title, errorMessage, Integer.parseInt(errorCode));

                } else {
                    NKUtils.showDialogWithIcon(context, title, errorMessage, Integer.parseInt(errorCode));
                }
                // Restores the Register label that attemptRegister replaced with the waiting text.
                btnRegister.setText(getResources().getString(R.string.register_msg));

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String tag) {
        if (!isAdded()) {
            return;
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {
        }
        // Only the existence-check reply is handled; other tags only dismiss the dialog.
        switch (tag) {
            case "checkEmailPhoneForOptional":
                // This local variable hides the field, so the data from the arguments is left
                // unchanged.
                UserExistenceData userExistenceData = (UserExistenceData) object;
                if (userExistenceData != null) {
                    // For an existing account, an origin of "email" goes to onVerified with the
                    // typed email attached. Any other origin goes to onVerificationFailed with the
                    // phone number attached. Nothing happens when no verification listener is set.
                    if (userExistenceData.getIsExists()) {
                        if (existingUserListener != null) {
                            if ("email".equalsIgnoreCase(userExistenceData.getOrigin())) {
                                // Stores the phone number in the shared static field before the
                                // verified callback runs.
                                MobileMappingBottomSheet.lastPageName = phoneNumber;
                                userExistenceData.setEmail(etEmailId.getText().toString().trim());
                                existingUserListener.onVerified(userExistenceData);
                            } else {
                                userExistenceData.setMobileNo(phoneNumber);
                                existingUserListener.onVerificationFailed(userExistenceData);
                            }
                        }
                    } else {
                        // A new email goes on to OTP with the same keys as the no-email path, but
                        // with the server's UserExistenceData in place of the argument data.
                        Bundle args = new Bundle();
                        args.putParcelable("user_existence_data", userExistenceData);
                        args.putBoolean("is_send_otp_for_login", false);
                        args.putBoolean("is_call_send_otp_api", true);
                        args.putString(SOURCE_OF_LOGIN, LoginSource.PHONENUMBER.getLoginSource());
                        args.putString(USER_PASSWORD, "" + etPassword.getText());
                        args.putString(USER_NAME, etUserName.getText().toString());
                        args.putString(PHONE_NUMBER, phoneNumber);
                        args.putString(USER_EMAIL, etEmailId.getText().toString().trim());
                        if (otpListener != null) {
                            otpListener.onLoginBundle(args, "sendOtpTag", true);
                        }
                    }
                }
        }
    }
}
