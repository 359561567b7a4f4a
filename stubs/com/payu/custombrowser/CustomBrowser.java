package com.payu.custombrowser;

// Stand-in for the gateway SDK's CustomBrowser (no registry serves the SDK); a billing service is
// not rebuilt here.

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.custombrowser.bean.CustomBrowserConfig;

/**
 * Opens the bank page of a payment. This stand-in reaches no bank: the payment does not complete,
 * and the callback hears a failure, on the main thread.
 */
public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        String response = "{\"status\":\"failure\",\"txnid\":\"" + config.getTransactionId()
                + "\",\"error_Message\":\"payment not completed\"}";
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentFailure(response, response));
    }
}
