package com.payu.custombrowser;

// Stand-in for the gateway SDK's PayUCustomBrowserCallback (no registry serves the SDK).

import android.webkit.WebView;

import android.app.AlertDialog;

/**
 * What the custom browser reports about a payment.
 */
public abstract class PayUCustomBrowserCallback {

    public void onPaymentFailure(String response, String payuResponse) {
    }

    public void onPaymentTerminate() {
    }

    public void onPaymentSuccess(String response, String payuResponse) {
    }

    public void setCBProperties(WebView webView, Bank bank) {
    }

    public void onBackApprove() {
    }

    /** Asked when back is pressed on the bank page: shows the given confirmation dialog. */
    public void onBackButton(AlertDialog.Builder alertDialog) {
        alertDialog.show();
    }
}
