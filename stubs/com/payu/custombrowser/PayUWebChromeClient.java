package com.payu.custombrowser;

// Stand-in for the gateway SDK's PayUWebChromeClient (no registry serves the SDK).

import android.webkit.WebChromeClient;

/**
 * The chrome client of the bank page.
 */
public class PayUWebChromeClient extends WebChromeClient {

    private final Bank bank;

    public PayUWebChromeClient(Bank bank) {
        this.bank = bank;
    }
}
