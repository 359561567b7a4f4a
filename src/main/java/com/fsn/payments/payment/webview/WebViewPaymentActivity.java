package com.fsn.payments.payment.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPaymentActivity extends AppCompatActivity {

    private WebView webView;
    private View loaderView;
    private boolean cancelConfirmed;
    private boolean backNavigationEnabled;

    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }

    private String buildFormParam(String inputKey, String inputValue) {
        return inputKey + "=" + inputValue + "&";
    }

    private String encodeFormData(JSONObject requestParams) {
        StringBuilder encodedParams = new StringBuilder();
        Iterator itrKeys = requestParams.keys();
        while (itrKeys.hasNext()) {
            String key = (String) itrKeys.next();
            if (key.equalsIgnoreCase("formUrl")) {
                continue;
            }
            String value = requestParams.optString(key);
            try {
                value = URLEncoder.encode(value, "UTF-8");
                encodedParams.append(buildFormParam(key, value));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        // Drop the trailing '&'
        if (encodedParams.length() > 1) {
            return encodedParams.substring(0, encodedParams.length() - 1);
        }
        return null;
    }

    private void load3DSPaymentPage(String loadURL, JSONObject requestParams) {

        String postDataStr = "";
        if (requestParams != null) {
            postDataStr = encodeFormData(requestParams);
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        JavascriptBridge transactionCompleteNotifier = new JavascriptBridge();
        webView.addJavascriptInterface(transactionCompleteNotifier, "AndroidFunction");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loaderView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // A payment app's link (upi:, intent: and the like) opens the app, as a browser does.
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException ignored) {
                    // No app takes the link; the page stays.
                }
                return true;
            }
        });

        if (!TextUtils.isEmpty(loadURL)) {
            if (!TextUtils.isEmpty(postDataStr)) {
                webView.postUrl(loadURL, postDataStr.getBytes());
            } else {
                webView.loadUrl(loadURL);
            }
        }
    }

    private class JavascriptBridge {
        @JavascriptInterface
        public void TransactionComplete() {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {

        if (cancelConfirmed) {
            cancelConfirmed = false;
            setResult(3, new Intent());
            super.onBackPressed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(PaymentStringIds.payment_warning_cancel_payment_dialog));
        builder.setPositiveButton(getString(PaymentStringIds.payment_ok_camelcase), (dialog, id) -> {
            cancelConfirmed = true;
            dialog.dismiss();
            onBackPressed();
        });
        builder.setNegativeButton(getString(PaymentStringIds.payment_cancel_camelcase), (dialog, id) -> dismissDialog(dialog, id));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_payment_gateways);
        webView = (WebView) findViewById(ViewIds.web_view);
        loaderView = (View) findViewById(ViewIds.layout_loader);
        String postDataStr = null;
        String urlPayment = "";
        if (getIntent() != null) {
            postDataStr = getIntent().getStringExtra("webview_payments_post_data");
            urlPayment = getIntent().getStringExtra("webview_payments_load_url");
            backNavigationEnabled = getIntent().getBooleanExtra("webview_payments_back_press", true);
        }
        JSONObject postData = null;
        if (!TextUtils.isEmpty(postDataStr)) {
            try {
                postData = new JSONObject(postDataStr);
            } catch (JSONException e) {
                postData = null;
            }
            if (postData == null) {
                finishWithResult(Activity.RESULT_CANCELED);
                return;
            }
        }
        load3DSPaymentPage(urlPayment, postData);
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack() && backNavigationEnabled) {
                    webView.goBack();
                } else {
                    onBackPressed();

                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
