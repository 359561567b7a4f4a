/*
 * Shows EMI plan details in the inherited web view: onCreate reads the intent extras first, then
 * sets the toolbar title from them, and finally loads the plans URL, which carries the order total
 * as an amount query parameter.
 */
package com.fsn.payments.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.payments.PaymentStringIds;

public class EmiPlansDetailsActivity extends BaseWebViewActivity {

    private String emiPlansUrl;
    private String toolbarTitle;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initToolbar();
        // The page loads only when the URL extra holds a URL; without one the web view is left
        // empty.
        if (!TextUtils.isEmpty(emiPlansUrl) && !emiPlansUrl.equals("null")) {
            loadWebView(emiPlansUrl);
        }
    }

    /**
     * Absent or empty extras leave the fields null, so callers fall back to the default title and
     * no page load.
     */
    private void readIntentExtras() {
        double amount = 0;
        Intent intent = getIntent();
        if(intent.hasExtra("grand_total")) {
            amount = intent.getDoubleExtra("grand_total", 0);
        }
        if (intent.hasExtra("emi_plans_url")) {
            emiPlansUrl = intent.getStringExtra("emi_plans_url");
            if (!TextUtils.isEmpty(emiPlansUrl) && !emiPlansUrl.equals("null")) {
                // The amount is appended as a double: grand_total 1499.5 gives url +
                // "?amount=1499.5", and a missing total gives "?amount=0.0".
                emiPlansUrl = emiPlansUrl + "?amount=" + amount;
            }
        }
        if (intent.hasExtra("toolbar_title")) {
            toolbarTitle = intent.getStringExtra("toolbar_title");
        }
    }

    /**
     * An empty or missing title extra falls back to the EMI plans string resource.
     */
    private void initToolbar() {
        setToolbarTitle(!TextUtils.isEmpty(toolbarTitle) ? toolbarTitle
            : getResources().getString(PaymentStringIds.payment_title_emi_plans));
    }
}
