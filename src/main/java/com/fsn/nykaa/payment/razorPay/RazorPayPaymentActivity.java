/*
 * Runs one Razorpay payment inside a WebView. onCreate reads the payload JSON, merchant key, order
 * id and email from the launching intent, builds a Razorpay object bound to the layout's WebView,
 * then validates the payload and submits it. Each outcome ends the activity through
 * finishWithResult or through the back-press branch, with the "result" extra holding the payment
 * id, the SDK's error response, a validation description or the back-press message. Activity
 * results and permission results are forwarded to the Razorpay object once it exists. A back press
 * must first be confirmed in a dialog, and then finishes with result code 3.
 */
package com.fsn.nykaa.payment.razorPay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.razorpay.BaseRazorpay;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements integration of the Razorpay SDK to open the payment webview.
 * It uses a {@link com.razorpay.PaymentResultListener} and a
 * {@link BaseRazorpay.ValidationListener} to process the callback that is recieved after the payment is complete.
 */

public class RazorPayPaymentActivity extends NykaaBaseActivity {
    private WebView webView;  // The webview that would open up the complete payment screen for the user.
    private JSONObject payload;  /* The payload that is sent to razorpay which handles the creation of the
                                    web page that has all the details for the payment request. */
    private Razorpay razorpay; // Razorpay initialization.
    private View loaderView;
    public boolean paymentInProgress = false;
    boolean backConfirmed = false;
    private String merchantKey;
    private String keySource = "";
    /**
     * These stay empty when the intent lacks the matching extra, which onCreate checks with
     * hasExtra.
     */
    private String orderId = "";
    private String emailId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // razorpay is only assigned near the end of onCreate, so a result that arrives before then
        // is not forwarded to the SDK.
        if(razorpay != null) {
            razorpay.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * failuretype is "1" for a successful payment and "0" on every failure path in
     * validateAndSubmit.
     */
    private void finishWithResult(String result,int resultCode,String failuretype) {

        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("failuretype", failuretype);
        setResult(resultCode,intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if(razorpay != null) {
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
            // Set only by the dialog's OK button, which then calls this method again so it takes
            // this branch.
            if (backConfirmed) {
            backConfirmed = false;
            Intent i = new Intent();
            i.putExtra("result", getString(R.string.msg_payment_back_press));
            // Code 3 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // user back-out apart from a payment error.
            setResult(3, i);
            super.onBackPressed();
            if(razorpay != null) {
                // The SDK is told about the back press after the activity has started finishing.
                razorpay.onBackPressed();
            }
        } else {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.warning_cancel_payment_dialog));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    backConfirmed = true;
                    dialog.dismiss();
                    onBackPressed();
                }
            });

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_activity);
        webView = (WebView) findViewById(R.id.web_view);
        loaderView = findViewById(R.id.layout_loader);
        String dataJson = getIntent().getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");
        merchantKey = getIntent().getStringExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY");
        if(getIntent().hasExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY")){
            orderId = getIntent().getStringExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY");
        }
        if(getIntent().hasExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY")){
            emailId = getIntent().getStringExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY");
        }

        try {
            payload = new JSONObject(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //Will use Default/Static key
        if(TextUtils.isEmpty(merchantKey)){
            // An empty intent key falls back to PaymentDetails.RAZOR_PAY_MERCHANT_KEY; keySource
            // records which path was taken, becoming "Static" when that fallback is empty too.
            keySource = "Bundle";
            merchantKey = PaymentDetails.RAZOR_PAY_MERCHANT_KEY;
        }

        if(TextUtils.isEmpty(merchantKey)) {
            keySource = "Static";
        }

        TextUtils.isEmpty(keySource);

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSaveFormData(false);
        webView.clearFormData();
        //Instantiate the RazorPay object and start the payment
        razorpay = new Razorpay(this, merchantKey);
        // Binds the SDK to the WebView from this layout, the one configured just above.
        razorpay.setWebView(webView);
        // Runs last, once the payload, merchantKey and WebView are all set.
        validateAndSubmit();
    }


    /**
     * Validation always runs before submit. On a validation error a log line is written and the
     * activity finishes with a cancelled result.
     */
    private void validateAndSubmit() {
        try {
            razorpay.validateFields(payload, new BaseRazorpay.ValidationListener() {
                @Override
                public void onValidationSuccess() {
                    try {
                        // The loader is hidden only after validation passes, so the WebView the
                        // SDK fills becomes visible.
                        loaderView.setVisibility(View.GONE);
                        razorpay.submit(payload, new PaymentResultListener() {
                            @Override
                            public void onPaymentSuccess(String razorpayPaymentId) {
                                // The Razorpay payment id goes back to the caller as the result,
                                // with RESULT_OK.
                                finishWithResult(razorpayPaymentId, Activity.RESULT_OK,"1");
                            }

                            @Override
                            public void onPaymentError(int code, String response) {
                                // The error code is dropped; only the SDK's response string
                                // reaches the caller.
                                finishWithResult(response, Activity.RESULT_CANCELED,"0");
                            }
                        });
                    } catch (Exception e) {
                        // A failure inside submit is only logged, and the activity stays open
                        // without setting a result.
                        Logger.logDebug("razor: ", e.getMessage());
                    }

                }

                @Override
                public void onValidationError(Map error) {
                    Logger.logDebug("razor: ", "Validation: " + error.get("field") + " " + error.get("description"));
                    // String.valueOf turns a missing description into the text "null" instead of
                    // throwing.
                    finishWithResult(String.valueOf(error.get("description")), Activity.RESULT_CANCELED, "0");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by validateFields itself are only logged, and the activity is not
            // finished.
            Logger.logDebug("Exception: ", e.getMessage());
        }
    }


}
