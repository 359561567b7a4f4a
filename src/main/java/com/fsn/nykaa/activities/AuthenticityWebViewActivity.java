/*
 * Shows a web page inside the store web screen, taking the URL and the toolbar title from intent
 * extras. The title defaults to empty. The web view is set to wide-viewport overview mode, and the
 * page loads only when the URL is present, non-empty and not the literal string "null".
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class AuthenticityWebViewActivity extends NykaaStoreWebActivity {

    private String offersTitle = "";
    private String offerUrl;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("offer_url")) {
            offerUrl = intent.getStringExtra("offer_url");
        }
        if (intent.hasExtra("offers_title")) {
            offersTitle = intent.getStringExtra("offers_title");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        setupToolbar(offersTitle);

        if (webView != null) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);


        }
        if (!TextUtils.isEmpty(offerUrl) && !offerUrl.equals("null")) {
            loadWebView(offerUrl);
        }

    }
}
