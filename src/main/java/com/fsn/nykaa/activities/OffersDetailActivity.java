/*
 * Shows an offer's terms and conditions in the web view inherited from NykaaStoreWebActivity.
 * onCreate reads the URL and title from the intent, sets the toolbar title, then loads the URL.
 * readIntentExtras has to run first, because both later steps read the fields it fills.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.superstore.R;

public class OffersDetailActivity extends NykaaStoreWebActivity {

    private String termsConditionUrl;
    private String toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupToolbarTitle();
        // Nothing is loaded when the URL is null, empty, or the literal text "null".
        if (!TextUtils.isEmpty(termsConditionUrl) && !termsConditionUrl.equals("null")) {
            loadWebView(termsConditionUrl);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("term_cond_url")) {
            termsConditionUrl = intent.getStringExtra("term_cond_url");
        }
        if (intent.hasExtra("toolbar_title")) {
            toolbarTitle = intent.getStringExtra("toolbar_title");
        }
    }

    private void setupToolbarTitle() {
        String titleStr;
        // A null or empty extra falls back to the title_activity_extra_offers string resource.
        if (!TextUtils.isEmpty(toolbarTitle)) {
            titleStr = toolbarTitle;
        } else {
            titleStr = getResources().getString(R.string.title_activity_extra_offers);
        }
        setupToolbar(titleStr);
    }
}
