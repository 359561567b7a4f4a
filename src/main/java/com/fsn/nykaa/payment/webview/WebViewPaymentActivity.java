package com.fsn.nykaa.payment.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.superstore.R;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPaymentActivity extends NykaaBaseActivity {

    private boolean backNavigationEnabled;
    private boolean backPressConfirmed;

    @BindView(R.id.web_view)
    protected WebView webView;
    @BindView(R.id.layout_loader)
    protected View layoutLoader;

    @Override public void onBackPressed() {
        if (backPressConfirmed) {
            backPressConfirmed = false;
            setResult(3, new Intent());
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.warning_cancel_payment_dialog));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    backPressConfirmed = true;
                    dialogInterface.dismiss();
                    onBackPressed();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_activity);
        ButterKnife.bind(this);
        String webViewPaymentsData = null, paymentLoadUrl = "";
        if (getIntent() != null) {
            webViewPaymentsData = getIntent().getStringExtra("webview_payments_post_data");
            paymentLoadUrl = getIntent().getStringExtra("webview_payments_load_url");
            backNavigationEnabled = getIntent().getBooleanExtra("webview_payments_back_press", true);
        }
        if (Build.VERSION.SDK_INT >= 35) {
            RelativeLayout.LayoutParams webViewLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            webViewLayoutParams.setMargins(0, (int) NKUtils.dpToPx(this, 60), 0, 0);
            webView.setLayoutParams(webViewLayoutParams);
        }
        JSONObject params = null;
        if (!TextUtils.isEmpty(webViewPaymentsData)) {
            try {
                params = new JSONObject(webViewPaymentsData);
            } catch (JSONException e) {
                // error in creating JSON
            }
            if (params == null) {
                finishWithResult(Activity.RESULT_CANCELED);
                return;
            }
        }
        loadPaymentPage(paymentLoadUrl, params);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    private void finishWithResult(int resultCode) {
        setResult(resultCode, new Intent());
        finish();
    }

    /**
     * Load the payment page, posting the params as a form body when present.
     */
    private void loadPaymentPage(String loadUrl, JSONObject params) {
        String postData = "";
        if (params != null) {
            postData = buildFormBody(params);
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new PaymentJsInterface(), "AndroidFunction");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                layoutLoader.setVisibility(View.GONE);
            }

            @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
        if (!TextUtils.isEmpty(loadUrl)) {
            if (!TextUtils.isEmpty(postData)) {
                webView.postUrl(loadUrl, postData.getBytes());
            } else {
                webView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * Create Form Body and return as singular string
     *
     * @return - {@link Nullable} String, null when no pair was added.
     */
    private @Nullable String buildFormBody(JSONObject params) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();
            if (currentKey.equalsIgnoreCase("formUrl"))
                continue;
            try {
                builder.append(buildFormPair(currentKey, URLEncoder.encode(params.optString(currentKey), "UTF-8")));
            } catch (UnsupportedEncodingException ignored) {
                // URLEncoder.encode() -> Ignored UnsupportedEncodingException
            }
        }
        return builder.length() > 1 ? builder.substring(0, builder.length() - 1) : null;
    }

    /**
     * Create single form entry (single key value pair)
     */
    private String buildFormPair(String param, String value) {
        return param + "=" + value + "&";
    }

    private class PaymentJsInterface {

        @JavascriptInterface
        public void TransactionComplete() {
            finishWithResult(Activity.RESULT_OK);
        }
    }
}
