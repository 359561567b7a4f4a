/*
 * Links a Paytm wallet in two network steps that share state through fields. An OTP request
 * registers the mobile number and stores the returned state in userState. Submitting the OTP sends
 * the number, the OTP and that state for validation. On success, the balance is cached, the result
 * is posted on EventBus2 and a success panel with Continue is shown. On failure, a panel with Try
 * again restarts the OTP request. Text watchers enable the buttons only for a valid number and a
 * plausible OTP length. Each request replaces progressDialog, which the callbacks and onDestroy
 * dismiss.
 */
package com.fsn.payments.main.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.callbacks.analytics.models.PaytmAuthData;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.PaytmRegisterUserRequest;
import com.fsn.payments.infrastructure.api.request.PaytmValidateOtpRequest;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmRegisterUser;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.google.android.material.textfield.TextInputEditText;

public class PaytmAuthenticationActivity extends AppCompatActivity implements View.OnClickListener {

    // Links a Paytm account by mobile number and OTP and shows the resulting status

    private String userState;

    private Button otpRequestButton, otpSubmitButton;
    private Button linkedStatusButton;
    private LinearLayout layoutOtp;
    private TextInputEditText mobileNoEdit, otpEdit;
    private TextView linkedStatusText, autoOtpRequestText, connectPaytmText, resendOtpText, authStatusText;
    private View layoutStatus;
    /**
     * Overwritten by every startOtpRequest and validateOtp call, so only the latest dialog is
     * dismissed.
     */
    private ProgressDialog progressDialog;
    private TextView mTxtToolbarTitle;

    /**
     * Stays true until finish() has been called or this instance is destroyed, as on rotation.
     */
    private boolean isActivityActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Dismisses only a showing dialog, so it does nothing on the prefilled path, where the dialog
     * is created but never shown.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * setText runs the mobile watcher at once, which hides the auto-OTP text and shows the request
     * button. The visibility calls after it must come later to undo that. The OTP request then
     * starts without a visible loader.
     */
    private void prefillTelephone() {
        if (getIntent().hasExtra("telephone") && !TextUtils.isEmpty(getIntent().getStringExtra("telephone"))) {
            mobileNoEdit.setText(getIntent().getStringExtra("telephone"));
            autoOtpRequestText.setVisibility(View.VISIBLE);
            otpRequestButton.setVisibility(View.GONE);
            startOtpRequest(false);
        } else {
            otpRequestButton.setVisibility(View.VISIBLE);
            autoOtpRequestText.setVisibility(View.GONE);
        }
    }

    /**
     * A null error or an empty message shows the generic "something wrong" text. The number is
     * editable again, and Try again reruns requestOtp with the loader shown.
     */
    private void showAuthFailure(Error error) {
        layoutStatus.setVisibility(View.VISIBLE);
        authStatusText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this,
                DrawableResources.ic_red_warning_circle), null, null);
        authStatusText.setText(getString(PaymentStringIds.payment_authentication_failed));
        authStatusText.setTextColor(
                ContextCompat.getColor(PaytmAuthenticationActivity.this, ColorRes2.paymentColorError));
        linkedStatusText.setVisibility(View.VISIBLE);
        linkedStatusText.setText((error != null && !TextUtils.isEmpty(error.getMessage())) ? error.getMessage()
                : getResources().getString(PaymentStringIds.payment_something_wrong));
        mobileNoEdit.setEnabled(true);
        linkedStatusButton.setText(getString(PaymentStringIds.payment_try_again));
        linkedStatusButton.setOnClickListener(v -> retryOtpRequest(v));
    }

    /**
     * Any earlier OTP is cleared; the OTP watcher then sees a length below 4 and disables submit.
     */
    private void showOtpEntry() {
        layoutStatus.setVisibility(View.GONE);
        layoutOtp.setVisibility(View.VISIBLE);
        otpEdit.requestFocus();
        otpEdit.getText().clear();
    }

    /**
     * Locks the number so the linked account cannot be edited, and points the status button at
     * finish.
     */
    private void showAuthSuccess() {
        mobileNoEdit.setEnabled(false);
        layoutStatus.setVisibility(View.VISIBLE);
        authStatusText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this,
                DrawableResources.ic_flower_tick), null, null);
        authStatusText.setText(getString(PaymentStringIds.payment_success));
        authStatusText.setTextColor(
                ContextCompat.getColor(PaytmAuthenticationActivity.this, ColorRes2.paymentColorBlack));
        linkedStatusButton.setText(getString(PaymentStringIds.payment_btn_continue));
        linkedStatusText.setVisibility(View.VISIBLE);
        linkedStatusText.setText(getString(PaymentStringIds.payment_paytm_account_linked_successful));
        linkedStatusButton.setOnClickListener(v -> finishAfterLink(v));
    }

    private void retryOtpRequest(View v) {
        requestOtp();
    }

    private void finishAfterLink(View v) {
        finish();
    }

    /**
     * Must run after setContentView and before any field is used, since every view field starts
     * null.
     */
    private void initView() {
        mTxtToolbarTitle = findViewById(ViewIds.textViewToolbarTitle);
        connectPaytmText = findViewById(ViewIds.txt_connect_paytm_acc);
        mobileNoEdit = findViewById(ViewIds.ed_paytm_mob_no);
        otpRequestButton = findViewById(ViewIds.btn_request_otp);
        layoutOtp = findViewById(ViewIds.layout_otp);
        otpEdit = findViewById(ViewIds.ed_otp);
        otpSubmitButton = findViewById(ViewIds.btn_submit_otp);
        resendOtpText = findViewById(ViewIds.txt_resend_otp);
        layoutStatus = findViewById(ViewIds.layout_status);
        authStatusText = findViewById(ViewIds.txt_auth_status);
        linkedStatusText = findViewById(ViewIds.txt_linked_acc_status);
        linkedStatusButton = findViewById(ViewIds.btn_linked_acc_status);
        autoOtpRequestText = findViewById(ViewIds.txt_auto_otp_request);
    }

    /**
     * Text watchers are added before prefillTelephone, so the prefilled number passes through the
     * mobile validation that enables the buttons. setSupportActionBar must precede the
     * getSupportActionBar calls.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_payment_paytm_authentication);
        initView();
        autoOtpRequestText.setText(getString(PaymentStringIds.payment_otp_sent));
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTxtToolbarTitle.setText(getString(PaymentStringIds.payment_connect_paytm));
        linkedStatusButton.setTag(0);
        addTextWatchers();
        setClickListeners();
        prefillTelephone();
    }

    /**
     * Sends the current mobile text. On success, the returned state feeds the later OTP
     * validation.
     */
    private void registerPaytmUser() {
        if (getApplication() != null) {
            PaymentApiFactory.getInstance(getApplication())
                    .registerPaytmUser(new PaytmRegisterUserRequest(mobileNoEdit.getText().toString()), new ResponseCallback<PaytmRegisterUser>() {
                        @Override
                        public void onError(Error error) {
                            dismissProgressDialog();
                            if (error != null) {
                                // A code of 1003 goes to PaymentUtils.showError, and the toast
                                // below is still shown as well.
                                final int resultCode = PaymentUtils.parseCode(error.getCode());
                                // Error code 1003 goes through the shared error handling
                                if (1003 == resultCode && isActivityActive()) {
                                    PaymentUtils.showError(PaytmAuthenticationActivity.this, error, null);
                                }
                            }
                            // Callbacks can arrive after the screen has started finishing or was
                            // destroyed, so views are touched only while it is neither.
                            if (isActivityActive()) {
                                mobileNoEdit.setEnabled(true);
                                // With a null error, the number is re-enabled but the visibilities
                                // and toast are left unchanged.
                                if (error != null) {
                                    autoOtpRequestText.setVisibility(View.GONE);
                                    otpRequestButton.setVisibility(View.VISIBLE);
                                    Toast.makeText(PaytmAuthenticationActivity.this,
                                            (!TextUtils.isEmpty(error.getMessage())) ? error.getMessage()
                                                    : getResources().getString(PaymentStringIds.payment_something_wrong),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override public void onSuccess(PaytmRegisterUser paytmRegisterUser) {
                            dismissProgressDialog();
                            if (isActivityActive()) {
                                autoOtpRequestText.setVisibility(View.VISIBLE);
                                otpRequestButton.setVisibility(View.GONE);
                                // A null state is stored as an empty string, and submitOtp sends
                                // it with the OTP.
                                userState = PaymentUtils.emptyIfNull(paytmRegisterUser.getState());
                                showOtpEntry();
                            }
                        }
                    });
        }
    }

    private void setClickListeners() {
        otpRequestButton.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        otpSubmitButton.setOnClickListener(this);
    }

    private void addTextWatchers() {
        // Any edit hides the OTP section and shows the request button, so a changed number needs a
        // new OTP. Both buttons are enabled only while isValidMobile accepts the text.
        mobileNoEdit.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                layoutOtp.setVisibility(View.GONE);
                autoOtpRequestText.setVisibility(View.GONE);
                otpRequestButton.setVisibility(View.VISIBLE);
                if (PaymentUtils.isValidMobile(s.toString())) {
                    otpRequestButton.setEnabled(true);
                    linkedStatusButton.setEnabled(true);
                } else {
                    otpRequestButton.setEnabled(false);
                    linkedStatusButton.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        otpEdit.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is allowed for 4 to 10 characters inclusive: "123" disables it, "123456"
                // enables it, and 11 characters disable it.
                if (s.length() < 4 || s.length() > 10) {
                    otpSubmitButton.setEnabled(false);
                } else {
                    otpSubmitButton.setEnabled(true);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    // Validates the entered OTP for the mobile number
    private void submitOtp() {
        if (getApplication() != null) {
            // userState is whatever the last successful registration stored, and it is null if
            // none has succeeded on this instance.
            PaymentApiFactory.getInstance(getApplication())
                    .validatePaytmOtp(new PaytmValidateOtpRequest(mobileNoEdit.getText().toString(), otpEdit.getText().toString(), userState),
                            new ResponseCallback<PaytmGetBalanceAndValidateOtp>() {
                                @Override
                                public void onError(Error error) {
                                    dismissProgressDialog();
                                    if (error != null) {
                                        final int resultCode = PaymentUtils.parseCode(error.getCode());
                                        // Same 1003 handling as registration; the failure panel
                                        // below is shown either way.
                                        if (1003 == resultCode && isActivityActive()) {
                                            PaymentUtils.showError(PaytmAuthenticationActivity.this, error, null);
                                        }
                                    }
                                    if (isActivityActive()) {
                                        // The OTP section is hidden so that the status panel
                                        // replaces it. The failure event carries the error
                                        // message, or "" when there is no error.
                                        layoutOtp.setVisibility(View.GONE);
                                        PaymentEventsExecutor.getInstance()
                                                .sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.AuthFail,
                                                        error != null ? error.getMessage() : "");
                                        showAuthFailure(error);
                                    }
                                }

                                @Override public void onSuccess(PaytmGetBalanceAndValidateOtp result) {
                                    dismissProgressDialog();
                                    if (isActivityActive()) {
                                        layoutOtp.setVisibility(View.GONE);
                                        PaymentEventsExecutor.getInstance().sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.AuthSuccess, "");
                                        if (result != null) {
                                            // The balance is cached only for a non-null result,
                                            // but the result is posted on the bus even when null.
                                            PaymentSessionCache.getInstance().setCachedAmount(result.getBalance());
                                        }
                                        EventBus2.getInstance().postPaytmValidateOtpResult(result);
                                        showAuthSuccess();
                                    }
                                }
                            });
        }
    }

    // Requests an OTP with the progress dialog shown
    public void requestOtp() {
        startOtpRequest(true);
    }

    /**
     * Reports the RequestOtp step and builds a new dialog each time, showing it only when
     * shouldShowLoader is true. The buttons and resend text pass true, while the prefilled number
     * passes false.
     */
    public void startOtpRequest(boolean shouldShowLoader) {
        PaymentEventsExecutor.getInstance().sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.RequestOtp, "");
        progressDialog = PaymentUtils.createProgressDialog(PaytmAuthenticationActivity.this,
                PaytmAuthenticationActivity.this.getResources().getString(PaymentStringIds.payment_dialog_request_otp));
        if (shouldShowLoader) {
            progressDialog.show();
        }
        registerPaytmUser();
    }

    /**
     * Reports the SubmitOtp step, hides the keyboard and shows the validation dialog before the
     * network call starts.
     */
    public void validateOtp() {
        PaymentEventsExecutor.getInstance().sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep.SubmitOtp, "");
        PaymentUtils.hideKeyboard(otpEdit);
        progressDialog = PaymentUtils.createProgressDialog(PaytmAuthenticationActivity.this,
                PaytmAuthenticationActivity.this.getResources().getString(PaymentStringIds.payment_dialog_validate_otp));
        progressDialog.show();
        submitOtp();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The request button and the resend text share the same path, so resending is a full new
     * registration request.
     */
    @Override public void onClick(View v) {
        if (v == otpRequestButton || v == resendOtpText) {
            requestOtp();
        } else if (v == otpSubmitButton) {
            validateOtp();
        }
    }

    @Override protected void onDestroy() {
        // Dismisses the last dialog whether or not it is showing, before the window goes away.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Up navigation goes through onBackPressed, and true is returned for every item, so no item is
     * passed on.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }
}
