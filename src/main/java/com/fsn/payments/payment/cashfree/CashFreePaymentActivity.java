package com.fsn.payments.payment.cashfree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.payment.GatewayFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class  CashFreePaymentActivity extends AppCompatActivity {

    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_CASHFREE = "cf_token";
    private static final String FAILURE = "0";
    private static final String SUCCESS = "1";
    private WebView webView;
    private boolean exitConfirmed;
    private View loaderView;

    private void finishWithResult(int resultCode, String errorCode) {
        Intent result = new Intent();
        result.putExtra("failuretype", errorCode);
        setResult(resultCode, result);
        finish();
    }

    ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result));

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_CANCELED) {
            finishWithResult(0, FAILURE);
        } else if (result.getResultCode() == RESULT_OK) {
            finishWithResult(RESULT_OK, SUCCESS);
        } else if (result.getResultCode() == 3) {
            returnWithBackPressed();
        }
    }

    private void onExitConfirmed(DialogInterface d, int which) {
        exitConfirmed = true;
        d.dismiss();
        onBackPressed();
    }

    private static void onExitCancelled(DialogInterface d, int which) {
        d.dismiss();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPaymentPage(String url, JSONObject jsonObject) {
        String form_Data = GatewayFactory.getCashfreeHelper().buildQueryString(jsonObject);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        AndroidFunctionBridge myJavaScriptInterface = new AndroidFunctionBridge();
        webView.addJavascriptInterface(myJavaScriptInterface, "AndroidFunction");
        webView.getSettings().setMixedContentMode(0);
        webView.setWebViewClient(new WebViewClient() {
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
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(form_Data)) {
            webView.postUrl(url, form_Data.getBytes());
        }
    }

    public void returnWithBackPressed() {
        Intent intent = new Intent();
        setResult(3, intent);
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (exitConfirmed) {
            exitConfirmed = false;
            Intent intent = new Intent();
            setResult(3, intent);
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(getString(PaymentStringIds.payment_warning_cancel_payment_dialog));
            builder.setPositiveButton(getString(PaymentStringIds.payment_ok_camelcase), (d, which) -> onExitConfirmed(d, which));
            builder.setNegativeButton(getString(PaymentStringIds.payment_cancel_camelcase), (d, which) -> onExitCancelled(d, which));
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_payment_gateways);
        webView = findViewById(ViewIds.web_view);
        loaderView = findViewById(ViewIds.layout_loader);
        String gateway_type = "";
        String paymentData = null;
        String intentUrlLink = "";
        String packageName = null;
        if (getIntent() != null) {
            gateway_type = getIntent().getStringExtra("payment_channel");
            paymentData = getIntent().getStringExtra("form_post_data");
            packageName = getIntent().getStringExtra(KEY_PACKAGE_NAME);
            getIntent().getStringExtra(KEY_CASHFREE);
            intentUrlLink = getIntent().getStringExtra("cashfree_upi_intent_url");
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paymentData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            finishWithResult(RESULT_CANCELED, FAILURE);
            return;
        }
        Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();
        Gson gsonObj = new Gson();
        Map map = gsonObj.fromJson(jsonObject.toString(), mapType);
        String formUrl = (String) removeEmptyValues(map).get("formUrl");
        if (!TextUtils.isEmpty(formUrl)) {
            formUrl.contains("test");
        }
        switch (gateway_type) {
            case "NORMAL":
            case "WEBVIEW":
                loadPaymentPage(formUrl, jsonObject);
                break;
            case "UPI":
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(intentUrlLink));
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                if (intent.resolveActivity(getPackageManager()) != null) {
                    resultLauncher.launch(intent);
                }
                break;
        }

    }

    // Drops entries whose value is null, empty or the text "null".
    private static Map removeEmptyValues(Map givenMap) {
        if (givenMap != null) {
            if (givenMap.size() > 0) {
                Collection values = givenMap.values();
                while (values.remove(null) || values.remove("") || values.remove("null"))
                    ;
            }
        }
        return givenMap;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class AndroidFunctionBridge {
        @JavascriptInterface
        public void TransactionComplete() {
            finishWithResult(RESULT_OK, SUCCESS);
        }
    }
}
