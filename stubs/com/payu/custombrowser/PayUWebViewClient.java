package com.payu.custombrowser;

// Stand-in for the gateway SDK's PayUWebViewClient (no registry serves the SDK).

import android.webkit.WebViewClient;

/**
 * The web view client of the bank page, for a merchant key.
 */
public class PayUWebViewClient extends WebViewClient {

    private final Bank bank;
    private final String merchantKey;

    public PayUWebViewClient(Bank bank, String merchantKey) {
        this.bank = bank;
        this.merchantKey = merchantKey;
    }
}
