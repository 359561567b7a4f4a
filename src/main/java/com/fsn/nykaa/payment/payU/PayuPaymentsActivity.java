/*
 * Runs a PayU payment inside PayU's custom browser and hands the outcome back to the activity that
 * started it. onCreate reads a PayuConfig from the "payuConfig" extra and pulls the transaction
 * id, merchant key, post URL and net-banking flag out of its &-separated post data. It passes
 * these, with the data itself, to CustomBrowser. The browser reports through browserCallback,
 * which finishes with RESULT_OK and "1", RESULT_CANCELED and "0", or code 3 for an approved back
 * press. A back press outside the browser goes through a two-step confirmation dialog.
 */
package com.fsn.nykaa.payment.payU;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.superstore.R;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PayuConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PayuPaymentsActivity extends NykaaBaseActivity {

    private WebView webView;
    /**
     * Filled from the post data in onCreate before the browser is created; setCBProperties later
     * needs merchantKey for the web view client.
     */
    private String merchantKey, txnId, postUrl;
    private final String tag = getClass().getName();
    private PayuConfig payuConfig;
    /**
     * Set by the dialog's OK button and consumed by the next onBackPressed call, which resets it
     * so each confirmation allows one exit.
     */
    boolean backPressApproved = false;
    private boolean netBanking = false;
    private Bundle extras;

    PayUCustomBrowserCallback browserCallback = new PayUCustomBrowserCallback() {

        @Override
        public void setCBProperties(WebView webview, Bank payUWebViewClient) {
            webview.setWebChromeClient(new PayUWebChromeClient(payUWebViewClient));
            webview.setWebViewClient(new PayUWebViewClient(payUWebViewClient, merchantKey));
        }

        @Override
        public void onBackButton(AlertDialog.Builder alertDialogBuilder) {
            super.onBackButton(alertDialogBuilder);
        }

        // Called when a transaction is successful
        @Override
        public void onPaymentSuccess(String payuResponse, String merchantResponse) {
            finishWithResult(payuResponse, RESULT_OK, "1");
        }


        // Called when a transaction fails
        @Override
        public void onPaymentFailure(String payuResponse, String merchantResponse) {
            finishWithResult(payuResponse, RESULT_CANCELED, "0");
        }

        @Override
        public void onPaymentTerminate() {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED with no
            // data.
            finish();
        }

        @Override
        public void onBackApprove() {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", getString(R.string.msg_payment_back_press));
            // Code 3 matches the confirmed back press in onBackPressed below, so both exits look
            // the same to the caller.
            setResult(3, returnIntent);
            finish();
        }
    };

    private void finishWithResult(String payuResponse, int statusCode, String failureType) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", payuResponse);
        returnIntent.putExtra("failuretype", failureType);
        setResult(statusCode, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (backPressApproved) {
            backPressApproved = false;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", getString(R.string.msg_payment_back_press));
            setResult(3, returnIntent);
            super.onBackPressed();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PayuPaymentsActivity.this);
            String message = getString(R.string.warning_cancel_payment_dialog);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(message);

            alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    backPressApproved = true;
                    dialog.dismiss();
                    // Re-entering onBackPressed with the flag now set takes the first branch and
                    // closes the activity.
                    onBackPressed();
                }
            });

            alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated instance is finished straight away rather than resuming a payment in
        // progress. Passing null to super skips restoring saved state, and the rest of onCreate
        // is skipped.
        if (savedInstanceState != null) {
            super.onCreate(null);
            finish();
            return;
        } else {
            super.onCreate(savedInstanceState);
        }
        setContentView(R.layout.activity_payments);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.activity_title_payment)));
        }

        webView = findViewById(R.id.webview);

        extras = getIntent().getExtras();
        payuConfig = extras.getParcelable("payuConfig");

        // Environment 0 selects the production endpoint and any other value selects the test one;
        // a custom_note in the post data overrides either.
        if (payuConfig.getEnvironment() == 0) {
            postUrl = "https://secure.payu.in/_payment";
        } else {
            postUrl = "https://test.payu.in/_payment";
        }

        String data = payuConfig.getData();

        // Each pair is split on "=" and only the first two parts are used, so a value containing
        // "=" is cut: "custom_note=a=b" yields "a". Pairs with no value, such as "udf2=", split
        // into one part and are skipped.
        String[] dataParamKeyValuePairs = data.split("&");
        txnId = null;
        merchantKey = null;
        for (String dataParamKeyValuePair : dataParamKeyValuePairs) {
            String[] keyValuePair = dataParamKeyValuePair.split("=");
            if (keyValuePair.length < 2) continue;
            switch (keyValuePair[0]) {
                case "txnid":
                    txnId = keyValuePair[1];
                    break;
                case "key":
                    merchantKey = keyValuePair[1];
                    break;
                case "custom_note":
                    postUrl = keyValuePair[1];
                    break;
                case "pg":
                    // Net-banking pages get a wide viewport through the browser config below.
                    if (keyValuePair[1].contentEquals("NB")) {
                        netBanking = true;
                    }
                    break;
            }
        }

        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);
        customBrowserConfig.setAutoApprove(true);
        customBrowserConfig.setAutoSelectOTP(true);
        customBrowserConfig.setDisableBackButtonDialog(false);
        customBrowserConfig.setMerchantSMSPermission(false);
        customBrowserConfig.setViewPortWideEnable(netBanking);

        try {
            customBrowserConfig.setPostURL(URLDecoder.decode(postUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            customBrowserConfig.setPostURL(postUrl);
            e.toString();
        }
        // The post data string is passed on undecoded; only the URL is decoded.
        customBrowserConfig.setPayuPostData(payuConfig.getData());

        CustomBrowser customBrowser = new CustomBrowser();
        // The callback's setCBProperties reads merchantKey, so the parsing above must run before
        // this call.
        customBrowser.addCustomBrowser(this, customBrowserConfig, browserCallback);

    }
}
