/*
 * Shows a payment page in a WebView by posting form data to a URL taken from a JSON payload in the
 * launching Intent, and reports the outcome to the caller through setResult. onCreate splits the
 * payload: its "url" entry becomes the POST target and every other entry becomes an upper-cased,
 * URL-encoded form field. The flow ends when the page calls onSuccess or onFailure on the
 * JavaScript object registered as PaytmAutoDebit, or when the user backs out through a
 * confirmation dialog. The cancelled flag links onBackPressed and confirmCancel: the first back
 * press only shows the dialog, and confirming runs onBackPressed again with the flag set.
 */
package com.fsn.payments.payment.paytm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTmWebActivity extends AppCompatActivity {

    private WebView webView;
    private View loaderView;

    /**
     * Only confirmCancel sets this to true. When it is true, the next onBackPressed closes the
     * activity instead of asking again.
     */
    boolean cancelled = false;
    String url = null;

    @Override
    public void onBackPressed() {
        // This second pass runs after the user confirms. It resets the flag, returns
        // RESULT_CANCELED with the back-press message under "result", and lets the activity close.
        if (cancelled) {
            cancelled = false;
            Intent intent = new Intent();
            intent.putExtra("result", getString(PaymentStringIds.payment_msg_payment_back_press));
            setResult(Activity.RESULT_CANCELED, intent);
            super.onBackPressed();
        } else {
            PaymentEventsExecutor.getInstance().sendAlertViewPopup("TransactionCancellationAttempt", "Do you really want to cancel the transaction ?", "App:BankPage");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayTmWebActivity.this);
            // The dialog cannot be cancelled, so the user must pick one of the two buttons to
            // close it.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder
                    .setMessage(getString(PaymentStringIds.payment_warning_cancel_payment_dialog))
                    .setPositiveButton(getString(PaymentStringIds.payment_ok_camelcase), (dialog, which) -> confirmCancel(dialog, which))
                    .setNegativeButton(getString(PaymentStringIds.payment_cancel_camelcase), (dialog, which) -> dismissDialog(dialog, which));

            alertDialogBuilder.show();
        }
    }

    private void confirmCancel(DialogInterface dialog, int which) {
        PaymentEventsExecutor.getInstance().sendBankPageBackClicked("BankPagePayTm", "usercancelled");
        cancelled = true;
        dialog.dismiss();
        // Runs onBackPressed again now that cancelled is true, so the cancel result is set and the
        // activity closes.
        PayTmWebActivity.this.onBackPressed();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Collects the form fields in onCreate. Only its encoded query string is used, as the POST
     * body.
     */
    Uri.Builder queryBuilder = new Uri.Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_payment_gateways);


        webView = findViewById(ViewIds.web_view);
        loaderView = findViewById(ViewIds.layout_loader);

        String payload = getIntent().getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");

        // If the payload is not valid JSON, the JSONException is printed, url stays null and no
        // fields are added.
        try {
            JSONObject jsonObject = new JSONObject(payload);
            // optString gives an empty string when "url" is absent. The key is removed so it is
            // not also sent as a form field.
            url = jsonObject.optString("url");
            jsonObject.remove("url");
            Iterator<String> keySetIterator = jsonObject.keys();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            while (keySetIterator.hasNext()) {
                String key = keySetIterator.next();
                String value = jsonObject.optString(key);
                // Keys are upper-cased and values percent-encoded. For example,
                // {"mid":"X1","txnToken":"a b"} adds MID=X1&TXNTOKEN=a%20b, in the JSONObject's
                // key order.
                queryBuilder.appendQueryParameter(key.toUpperCase(), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Turns off stored form data and clears what the WebView already holds, so entered payment
        // details are not kept.
        webSettings.setSaveFormData(false);
        webView.clearFormData();
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself, so redirects stay
                // inside this activity.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loader shows from the start of each page load until onPageFinished hides it.
                loaderView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loaderView.setVisibility(View.GONE);
            }
        });

        // Exposes the bridge to page JavaScript as PaytmAutoDebit. The page's calls to onSuccess
        // or onFailure are what finish this activity.
        webView.addJavascriptInterface(new PaytmAutoDebitBridge(this), "PaytmAutoDebit");
        // Sends the encoded query as the POST body. After percent-encoding it is plain ASCII, so
        // the charset used by getBytes does not change the bytes.
        webView.postUrl(url, queryBuilder.build().getEncodedQuery().toString().getBytes());
    }

    public class PaytmAutoDebitBridge {
        private final Context context;
        public PaytmAutoDebitBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onSuccess(String result) {
            // Returns the page's result string to the caller under "result" with RESULT_OK.
            final Intent intent = new Intent();
            intent.putExtra("result", result);
            finishWithResult(Activity.RESULT_OK, intent);
        }

        @JavascriptInterface
        public void onFailure() {
            // On failure the caller gets RESULT_CANCELED and a null data Intent.
            finishWithResult(Activity.RESULT_CANCELED, null);
        }
    }

    private void finishWithResult(int resultCode, Intent intent) {
        // setResult runs before finish so the result is delivered to the caller when the activity
        // closes.
        setResult(resultCode, intent);
        finish();
    }
}
