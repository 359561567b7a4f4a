package com.razorpay;

// Stand-in for the gateway's custom-UI SDK class Razorpay (the registry serves only its checkout
// SDK); a billing service is not rebuilt here.

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Submits a payment in the given web view. This stand-in reaches no bank: the payment does not
 * complete, and the listener hears an error, on the main thread.
 */
public class Razorpay extends BaseRazorpay {

    public static final int PAYMENT_NOT_COMPLETED = 2;

    private WebView webView;
    private PaymentResultListener listener;

    public Razorpay(Activity activity, String merchantKey) {
        super(activity, merchantKey);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void submit(JSONObject payload, PaymentResultListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) {
                this.listener.onPaymentError(PAYMENT_NOT_COMPLETED,
                        "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"payment not completed\"}}");
            }
        });
    }

    /** Back on the payment page cancels it: nothing more is reported. */
    public void onBackPressed() {
        listener = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
