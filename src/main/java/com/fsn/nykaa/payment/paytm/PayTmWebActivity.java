/*
 * Hosts a payment page in a WebView: onCreate reads a JSON payload from the launching intent,
 * takes its "url" entry as the target and posts every other entry to that URL as an uppercased
 * form field. The page reports back through PaytmAutoDebitBridge, registered under the name
 * "PaytmAutoDebit", whose calls end the activity with RESULT_OK and the page's data, or with
 * RESULT_CANCELED. A back press must first be confirmed in a dialog, and then finishes with result
 * code 0 and a back-press message. A loader view is shown while each page loads and hidden when it
 * finishes.
 */
package com.fsn.nykaa.payment.paytm;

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

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTmWebActivity extends NykaaBaseActivity {
        private WebView web;
        private View layoutLoader;

        /**
         * Shared exit for both bridge callbacks; the result is set before finish so the launching
         * activity receives it.
         */
        private void finishWithResult(int resultCode, Intent resultData) {
            setResult(resultCode,resultData);
            finish();
        }

        /**
         * Two-step back handling: false shows the confirm dialog, true lets the next onBackPressed
         * call finish the activity.
         */
        boolean backConfirmed = false;

        @Override
        public void onBackPressed() {
            // Reached only through the re-call from the dialog's OK button; the flag is reset
            // first so any later press asks again.
            if(backConfirmed){
                backConfirmed = false;
                Intent i = new Intent();
                i.putExtra("result", getString(R.string.msg_payment_back_press));
                // Result code 0 equals Activity.RESULT_CANCELED, so this reads as a cancel that
                // carries the back-press message.
                setResult(0, i);
                super.onBackPressed();
            }else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.warning_cancel_payment_dialog));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        backConfirmed = true;
                        dialog.dismiss();
                        // Calls onBackPressed again, now with backConfirmed true, so it takes the
                        // finishing branch.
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


    /**
     * Both are filled in onCreate: url is the post target, and b collects the form fields for the
     * request body.
     */
    String url = null;
    Uri.Builder b = new Uri.Builder();


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_payment_activity);
            web = (WebView) findViewById(R.id.web_view);
            layoutLoader = findViewById(R.id.layout_loader);
            String dataJson = getIntent().getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");
            JSONObject response = null;
            try {
                response = new JSONObject(dataJson);
                url = response.optString("url");
                // Removed so the target URL is not also posted as a form field.
                response.remove("url");
                Iterator<String> iter = response.keys();
                HashMap<String,String> hash = new HashMap<String, String>();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = response.optString(key);
                    // Keys are uppercased and values are read as strings, so {"url":...,
                    // "mid":"A1", "orderId":"7"} yields the body MID=A1&ORDERID=7, in the order
                    // the JSON keys are iterated.
                    b.appendQueryParameter(key.toUpperCase(), value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebSettings ws = web.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setSaveFormData(false);
            web.clearFormData();

            web.setWebChromeClient(new WebChromeClient() {
            });

            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every navigation itself, so redirects
                    // stay inside this activity.
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    layoutLoader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    layoutLoader.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, int request, String description, String failingURL) {
                }
            });

            // Registered before the post so the loaded pages can call PaytmAutoDebit.onSuccess or
            // PaytmAutoDebit.onFailure from JavaScript.
            web.addJavascriptInterface(new PaytmAutoDebitBridge(this), "PaytmAutoDebit");
            // Sends a POST with the encoded query string as its body, instead of loading the URL
            // with a GET.
            web.postUrl(url, b.build().getEncodedQuery().toString().getBytes());
        }

        public class PaytmAutoDebitBridge {

            private final Context context;

            public PaytmAutoDebitBridge(Context context) {
                this.context = context;
            }

            /**
             * Called from page JavaScript; the data string is returned unchanged as the "result"
             * extra.
             */
            @JavascriptInterface
            public void onSuccess(String data) {
                Logger.logVerbose("PayTmWebActivity","onSuccess - "+data);
                Intent resultData = new Intent();
                resultData.putExtra("result", data);
                finishWithResult(Activity.RESULT_OK, resultData);
            }

            @JavascriptInterface
            public void onFailure() {
                Logger.logVerbose("PayTmWebActivity","onFailure - ");
                finishWithResult(Activity.RESULT_CANCELED, null);
            }
        }

}
