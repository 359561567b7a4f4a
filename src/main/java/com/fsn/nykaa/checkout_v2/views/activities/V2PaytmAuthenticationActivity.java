/*
 * Runs a two-step OTP flow that links a wallet account to a mobile number. requestOtp sends the
 * number through PaytmAutoDebitController with the tag "request_otp". Its success stores the
 * returned state and shows the OTP entry. validateOtp then sends the number, the OTP and that
 * state with the tag "validate_otp". Both calls report back through onSuccess or onError, which
 * branch on the tag. After validation, the status button either returns the JSON result to the
 * caller with RESULT_OK or offers a retry. Text watchers enable the buttons according to phone
 * validity and OTP length.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaytmAutoDebitController;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

public class V2PaytmAuthenticationActivity extends NykaaBaseActivity implements ApiResponseListener {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_connect_paytm_acc)
    TextView txtConnectPaytmAccount;
    @BindView(R.id.ed_paytm_mob_no)
    TextInputEditText edPaytmMobNo;
    @BindView(R.id.btn_request_otp)
    Button btnRequestOTP;
    @BindView(R.id.layout_otp)
    LinearLayout layoutOTP;
    @BindView(R.id.ed_otp)
    TextInputEditText edOTP;
    @BindView(R.id.btn_submit_otp)
    Button btnSubmitOTP;
    @BindView(R.id.txt_resend_otp)
    TextView txtResendOTP;
    @BindView(R.id.layout_status)
    View layoutStatus;
    @BindView(R.id.txt_auth_status)
    TextView txtAuthStatus;
    @BindView(R.id.txt_linked_acc_status)
    TextView txtLinkedAccStatus;
    @BindView(R.id.btn_linked_acc_status)
    Button btnLinkedAccStatus;
    @BindView(R.id.txt_auto_otp_request)
    TextView txtAutoRequestOtp;

    /**
     * Replaced by each request or validation, so onDestroy and the callbacks only ever dismiss the
     * most recently created dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set from the request_otp response and sent back in validateOtp. It stays null until a
     * response carries a non-empty "state", and a later response without one keeps the earlier
     * value.
     */
    private String state;
    private Unbinder unbinder;

    /**
     * Guards the view updates made in async callbacks, which can arrive after finish() has been
     * called or after this instance was destroyed and its views unbound, as on rotation.
     */
    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
    /**
     * The mobile watcher is registered before this runs, so setText fires it. That hides the
     * auto-request text and shows the request button, which is why the two visibility calls come
     * after setText and undo it.
     */
    private void prefillTelephone() {
        if (getIntent().hasExtra("telephone") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("telephone"))) {
            edPaytmMobNo.setText(getIntent().getStringExtra("telephone"));
            txtAutoRequestOtp.setVisibility(View.VISIBLE);
            btnRequestOTP.setVisibility(View.GONE);
            // Passing false creates the dialog without showing it. The callbacks dismiss only a
            // showing dialog, so this first automatic request runs with no visible loader.
            requestOtp(false);
        } else {
            btnRequestOTP.setVisibility(View.VISIBLE);
            txtAutoRequestOtp.setVisibility(View.GONE);
        }
    }
    /**
     * Reuses the status panel shared with showAuthSuccess and replaces the button's listener each
     * time, so the same button retries here but continues on success.
     */
    private void showAuthFailure(String failureMessage){
        layoutStatus.setVisibility(View.VISIBLE);
        //set failure drawable
        txtAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_paytm_link_failed), null, null);
        txtAuthStatus.setText(getString(R.string.authentication_failed));
        txtAuthStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
        //failure message
        txtLinkedAccStatus.setVisibility(View.VISIBLE);
        txtLinkedAccStatus.setText(failureMessage);
        //allow the user to update the mobile
        edPaytmMobNo.setEnabled(true);
        //change button text to try again
        btnLinkedAccStatus.setText(getString(R.string.try_again));
        btnLinkedAccStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request otp again
                retryRequestOtp();
            }
        });
    }

    /**
     * Clearing the OTP field fires the OTP watcher with length 0, which disables submit until a
     * new code is typed.
     */
    private void showOtpInput() {
        layoutStatus.setVisibility(View.GONE);
        layoutOTP.setVisibility(View.VISIBLE);
        edOTP.requestFocus();
        edOTP.getText().clear();
    }

    /**
     * The listener captures the response object, and it is serialised to a string under the extra
     * "result" only when the user taps continue.
     */
    private void showAuthSuccess(final JSONObject result) {
        //disable mobile field once authorized
        edPaytmMobNo.setEnabled(false);
        // display status
        layoutStatus.setVisibility(View.VISIBLE);
        //set success drawable
        txtAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_flower_tick), null, null);
        txtAuthStatus.setText(getString(R.string.success));
        txtAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.greyish_brown_two));
        //change try again to continue
        btnLinkedAccStatus.setText(getString(R.string.btn_continue));
        //success message
        txtLinkedAccStatus.setVisibility(View.VISIBLE);
        txtLinkedAccStatus.setText(getString(R.string.paytm_account_linked_successful));

        btnLinkedAccStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //continue
                Intent intent = new Intent();
                //send back the response on auth success
                intent.putExtra("result", result.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void applyFonts() {
        applyTextStyle(txtToolbarTitle, TextStyle2.SubtitleMedium);
        applyTextStyle(btnRequestOTP, TextStyle2.ButtonMedium);
        applyTextStyle(btnSubmitOTP,TextStyle2.ButtonMedium);
        applyTextStyle(txtResendOTP,TextStyle2.SubtitleMedium);
        applyTextStyle(btnLinkedAccStatus, TextStyle2.ButtonMedium);
        applyTextStyle(txtAuthStatus, TextStyle2.SubtitleLarge);
        applyTextStyle(txtConnectPaytmAccount, TextStyle2.BodyMedium);
        applyTextStyle(edPaytmMobNo, TextStyle2.BodyLarge);
        applyTextStyle(edOTP, TextStyle2.BodyLarge);
        applyTextStyle(txtAutoRequestOtp, TextStyle2.BodyMedium);
        applyTextStyle(txtLinkedAccStatus, TextStyle2.BodyMedium);

    }

    private void applyTextStyle(TextView textView, TextStyle2 typoStyle) {
        if (textView == null) return;
        // keep the view's own text colour after applying the typography
        ColorStateList color = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, typoStyle);
        textView.setTextColor(color);
    }

    /**
     * Any edit to the mobile number hides the OTP entry and brings back the request button. The
     * status button is disabled together with the request button while the number fails
     * NKUtils.isValidPhone, so a retry cannot start for such a number.
     */
    private void addInputWatchers() {
        edPaytmMobNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layoutOTP.setVisibility(View.GONE);
                txtAutoRequestOtp.setVisibility(View.GONE);
                btnRequestOTP.setVisibility(View.VISIBLE);

                if(NKUtils.isValidPhone(s.toString())){
                    btnRequestOTP.setEnabled(true);
                    btnLinkedAccStatus.setEnabled(true);
                } else {
                    btnRequestOTP.setEnabled(false);
                    btnLinkedAccStatus.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only for 4 to 10 characters inclusive. For example,
                // "123" disables it, "1234" enables it, and an 11-character entry disables it
                // again.
                if (s.length() >= 4 && s.length() <=10)
                    btnSubmitOTP.setEnabled(true);
                else btnSubmitOTP.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Used for user-started requests, so the loader is shown, unlike the automatic request in
     * prefillTelephone.
     */
    public void retryRequestOtp() {
        requestOtp(true);
    }

    /**
     * A new controller is built per call. The number is read from the field at call time, and the
     * reply comes back to this activity's onSuccess or onError with the tag "request_otp".
     */
    public void requestOtp(boolean showDialog) {
        //Generate otp loader
        progressDialog = NKUtils.createProgressDialog(this, R.string.dialog_request_otp);
        if (showDialog)
            progressDialog.show();

        new PaytmAutoDebitController(this, this).registerUser(edPaytmMobNo.getText().toString(), "request_otp");
    }

    @OnClick(R.id.btn_request_otp)
    public void btn_request_otp() {
        retryRequestOtp();
    }

    /**
     * Sends the number as it currently stands, so the mobile watcher's hiding of the OTP entry on
     * edits is what keeps the number and the code in step.
     */
    public void validateOtp() {
        NKUtils.hideKeyboard(this, edOTP);
        //Validating otp loader
        progressDialog = NKUtils.createProgressDialog(this, R.string.dialog_validate_otp);
        progressDialog.show();

        new PaytmAutoDebitController(this, this).validateOtp(edPaytmMobNo.getText().toString(), edOTP.getText().toString(), state, "validate_otp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_paytm_authentication);
        unbinder = ButterKnife.bind(this);
        txtAutoRequestOtp.setText(getString(R.string.otp_sent));

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbarTitle.setText(getString(R.string.connect_paytm));

        btnLinkedAccStatus.setTag(0);
        applyFonts();
        addInputWatchers();
        prefillTelephone();
    }

    /**
     * Dismisses any dialog before the window goes away, then unbind clears every bound view field.
     * That is why later callbacks must not reach the views.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The loader is dismissed first whatever the tag, so it never stays up after a failed call.
     */
    @Override
    public void onError(String errorCode, String str, JSONObject obj, String tag, String responseBody, ApiError2 apiError) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The code is compared after converting it to an int. Only 1003 adds the error dialog, and
        // the tag-specific handling below still runs after it.
        if (1003 == NKUtils.stringToInt(errorCode) && isActivityAlive()) {
            NKUtils.showErrorDialog(this, errorCode, str, responseBody, null);
        }

        // Tags other than the two below only get the dialog dismissal.
        switch (tag) {
            case "request_otp":
                if (isActivityAlive()) {
                    edPaytmMobNo.setEnabled(true);
                    // Any failure, with or without an error body, brings the request button back
                    // for a retry. The toast falls back to generic text when the message is null.
                    txtAutoRequestOtp.setVisibility(View.GONE);
                    btnRequestOTP.setVisibility(View.VISIBLE);
                    Toast.makeText(this, str == null ? getString(R.string.something_wrong) : str, Toast.LENGTH_LONG).show();
                }
                break;
            case "validate_otp":
                if (isActivityAlive()) {
                    layoutOTP.setVisibility(View.GONE);
                    // Hides the OTP entry and shows the server message in the status panel, with
                    // its button set to request a new OTP.
                    showAuthFailure(str);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu item reaches the superclass.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    @Override
    public void onSuccess(Object obj, String tag) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Both tags are expected to deliver a JSONObject, and the result is passed on to
        // showAuthSuccess unchanged.
        JSONObject result = (JSONObject) obj;
        switch (tag) {
            case "request_otp":
                if (isActivityAlive()) {
                    txtAutoRequestOtp.setVisibility(View.VISIBLE);
                    btnRequestOTP.setVisibility(View.GONE);
                    // Only a non-empty "state" replaces the stored value.
                    if(result.has("state") && !TextUtils.isEmpty(result.optString("state")))
                    {
                        state = result.optString("state");
                    }
                    showOtpInput();
                }
                break;
            case "validate_otp":
                if (isActivityAlive()) {
                    layoutOTP.setVisibility(View.GONE);
                    showAuthSuccess(result);
                }
                break;
        }
    }

    @OnClick(R.id.btn_submit_otp)
    public void submitOTP() {
        validateOtp();
    }
}
