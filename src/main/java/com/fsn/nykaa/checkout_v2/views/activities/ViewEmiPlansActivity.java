/*
 * Shows EMI plans in a web view. It reads the URL, order total and title from the intent extras,
 * adds the total to the URL as an amount query, then sets the toolbar and loads the page.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.activities.NykaaStoreWebActivity;
import com.fsn.nykaa.superstore.R;

public class ViewEmiPlansActivity extends NykaaStoreWebActivity {

    private String emiPlansUrl;

    private String toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentExtras();
        initToolbar();
        // Nothing loads when the URL is missing, empty or the literal text "null".
        if (!TextUtils.isEmpty(emiPlansUrl) && !emiPlansUrl.equals("null"))
            loadWebView(emiPlansUrl);
    }

    private void loadIntentExtras() {
        double grandTotal = 0;
        Intent intent = getIntent();

        if (intent.hasExtra("grand_total")) {
            grandTotal = intent.getDoubleExtra("grand_total", 0);
        }

        if (intent.hasExtra("emi_plans_url")) {
            emiPlansUrl = intent.getStringExtra("emi_plans_url");
            // grand_total is read first because it is appended as a double: a total of 1500 gives
            // ?amount=1500.0, and a missing total gives ?amount=0.0.
            if (!TextUtils.isEmpty(emiPlansUrl) && !emiPlansUrl.equals("null"))
                emiPlansUrl = emiPlansUrl + "?amount=" + grandTotal;
        }

        if (intent.hasExtra("toolbar_title")) {
            toolbarTitle = intent.getStringExtra("toolbar_title");
        }
    }

    private void initToolbar() {
        // Falls back to the EMI plans title when no title extra was given.
        if (!TextUtils.isEmpty(toolbarTitle)) {
            setupToolbar(toolbarTitle);
        } else {
            String emi_plans = getResources().getString(R.string.title_emi_plans);
            setupToolbar(emi_plans);
        }
    }
}
