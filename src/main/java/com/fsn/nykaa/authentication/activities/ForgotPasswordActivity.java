/*
 * Validates the typed email, shows a progress dialog, and sends the email through AuthController
 * with this activity as the listener. Both response callbacks close the dialog. On success the
 * screen toasts the JSON message and finishes. On error it toasts a message and leaves the form
 * open for another try.
 */
package com.fsn.nykaa.authentication.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.models.controllers.AuthController;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;

/**
 * Forgot-password screen: the shopper's email (prefilled when the caller passes one) is sent to the
 * forgot-password request; the server's message is shown and the screen closes once it is sent.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements ApiResponseListener {

    /**
     * Callers must pass the email under this exact string.
     */
    public static final String EMAIL_KEY = "com.fsn.nykaa.authentication.activites.ForgotPasswordActivity.email_key";
    private static final String REQUEST_TAG = "forgotPassCustTag";

    private EditText emailInput;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailInput = findViewById(R.id.et_forgot_email);
        String email = getIntent().getStringExtra(EMAIL_KEY);
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
        }
        findViewById(R.id.btn_send_reset).setOnClickListener(v -> sendResetRequest());
    }

    private void sendResetRequest() {
        // Surrounding spaces are trimmed before validation and before sending.
        String email = emailInput.getText().toString().trim();
        // An invalid address stops here with an inline error and sends no request.
        if (!NKUtils.isValidEmail(email)) {
            emailInput.setError(getString(R.string.error_msg_email));
            return;
        }
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.please_wait));
        progressDialog.show();
        new AuthController(this).forgotPassword(this, email, 0, REQUEST_TAG);
    }

    private void dismissProgress() {
        // Covers callbacks that arrive when no dialog was created or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object response, String requestTag) {
        dismissProgress();
        // A non-JSON response shows no message, but the screen still closes.
        if (response instanceof JSONObject) {
            Toast.makeText(this, ((JSONObject) response).optString("message", ""), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onError(String message, String stackTrace, JSONObject requestBody, String requestTag, String stage, ApiError2 error) {
        dismissProgress();
        // The stackTrace argument is shown when it has text; otherwise a generic error string is
        // shown.
        Toast.makeText(this, TextUtils.isEmpty(stackTrace) ? getString(R.string.error_something_wrong) : stackTrace, Toast.LENGTH_SHORT).show();
    }
}
