/*
 * Runs a Razorpay payment in a WebView through the Razorpay SDK and returns the outcome to its
 * caller. onCreate reads the JSON payload, merchant key, order id and email from the Intent
 * extras, creates the Razorpay client bound to the WebView, and calls submitPayment. submitPayment
 * validates the payload before submitting it. Payment success, payment error and validation error
 * all end in finishWithResult, which puts the message under "result" and the failure type "1" for
 * success or "0" for an error. Back presses go through a confirmation dialog, and activity results
 * and permission results are forwarded to the SDK.
 */
package com.fsn.payments.payment.razorPay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.razorpay.BaseRazorpay;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPayPaymentActivity extends AppCompatActivity {

    private Razorpay razorpay;
    private View loaderView;
    private WebView webView;
    private JSONObject payload;
    private String merchantKey;
    public boolean cancelled = false;

    /**
     * Set by confirmCancel. When it is true, the next onBackPressed closes the activity instead of
     * showing the dialog.
     */
    boolean cancelRequested = false;
    private String keySource = "";
    private String orderId = "";
    private String emailId = "";

    private void finishWithResult(String resultString, int resultCode, String failureType) {
        // The caller receives the message under "result" and the outcome marker under
        // "failuretype".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", resultString);
        returnIntent.putExtra("failuretype", failureType);
        setResult(resultCode, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_payment_gateways);

        webView = findViewById(ViewIds.web_view);
        loaderView = findViewById(ViewIds.layout_loader);

        String payload = getIntent().getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");
        merchantKey = getIntent().getStringExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY");
        // Order id and email stay empty strings unless their extras are present.
        if(getIntent().hasExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY"))
            orderId = getIntent().getStringExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY");


        if(getIntent().hasExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY"))
            emailId = getIntent().getStringExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY");

        try {
            // If parsing fails, the payload field stays null and that null is passed to
            // validateFields and submit.
            this.payload = new JSONObject(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fall back to the key kept by the gateway when none was passed in
        if(TextUtils.isEmpty(merchantKey)) {
            // keySource records which fallback was taken: "Bundle" after using the gateway's key,
            // or "Static" when that key is empty too.
            keySource = "Bundle";
            merchantKey = RazorPayGateway.defaultMerchantKey;
        }

        if(TextUtils.isEmpty(merchantKey)) {
            keySource = "Static";
        }


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webView.clearFormData();

        // The client uses whatever key resulted, and setWebView makes the SDK show its checkout
        // pages in this layout's WebView.
        razorpay = new Razorpay(RazorPayPaymentActivity.this, merchantKey);
        razorpay.setWebView(webView);

        submitPayment();
    }

    private void submitPayment() {
        try {
            // The SDK checks the payload first. Submission happens only inside
            // onValidationSuccess, so an invalid payload never reaches submit.
            razorpay.validateFields(payload, new BaseRazorpay.ValidationListener() {
                @Override
                public void onValidationSuccess() {
                    try {
                        // The loader is hidden before the SDK loads its pages into the WebView.
                        loaderView.setVisibility(View.GONE);
                        razorpay.submit(payload, new PaymentResultListener() {
                            @Override
                            public void onPaymentSuccess(String s) {
                                // The string the SDK passes on success is returned as the result,
                                // with RESULT_OK and failure type "1".
                                finishWithResult(s, RESULT_OK, "1");
                            }

                            @Override
                            public void onPaymentError(int i, String s) {
                                // The SDK's error code i is dropped, and only its message is
                                // returned.
                                finishWithResult(s, RESULT_CANCELED, "0");
                            }
                        });
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onValidationError(Map errors) {
                    // For example, {field: "email", description: "invalid"} gives "Validation:
                    // email invalid", and missing entries print as null.
                    String s = "Validation: " +  errors.get("field") + " " + errors.get("description");
                    finishWithResult(s, RESULT_CANCELED, "0");
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // This runs after confirmCancel. It returns result code 3, which is distinct from
        // RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a user cancel from a
        // payment error.
        if(cancelRequested) {
            cancelRequested = false;
            Intent intent = new Intent();
            intent.putExtra("result", getString(PaymentStringIds.payment_msg_payment_back_press));
            setResult(3, intent);
            // super.onBackPressed closes the activity, and then the SDK is also told about the
            // back press.
            super.onBackPressed();
            if (razorpay != null) {
                razorpay.onBackPressed();
            }
        } else {
            PaymentEventsExecutor.getInstance().sendAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?", "App:BankPage");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RazorPayPaymentActivity.this);
            // The dialog cannot be cancelled, so one of the two buttons must be chosen.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder
                    .setMessage(getString(PaymentStringIds.payment_warning_cancel_payment_dialog))
                    .setPositiveButton(getString(PaymentStringIds.payment_ok_camelcase), (dialog, which) -> confirmCancel(dialog, which))
                    .setNegativeButton(getString(PaymentStringIds.payment_cancel_camelcase), (dialog, which) -> dismissDialog(dialog, which));

            alertDialogBuilder.show();
        }
    }

    private void confirmCancel(DialogInterface dialog, int which) {
        PaymentEventsExecutor.getInstance().sendBankPageBackClicked("BankPageRazorPay", "usercancelled");
        cancelRequested = true;
        dialog.dismiss();
        // Runs onBackPressed again with cancelRequested set, so the cancel result is returned and
        // the activity closes.
        RazorPayPaymentActivity.this.onBackPressed();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(razorpay != null) {
            // Results from screens started during the payment are passed to the SDK so it can
            // finish handling them.
            razorpay.onActivityResult(requestCode, resultCode, data);
        }
    }

    // For Otpelf
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Passes permission results to the SDK so it receives the outcome of the requests it made.
        if(razorpay != null){
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
