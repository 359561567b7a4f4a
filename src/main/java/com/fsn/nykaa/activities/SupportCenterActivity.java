package com.fsn.nykaa.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.superstore.R;

/**
 * The help center's support pages (FAQ search and categories): loads the page passed as
 * "help_url" in the store web view, under the help center title.
 */
public class SupportCenterActivity extends NykaaStoreWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.title_help_center));
        String helpUrl = getIntent().getStringExtra("help_url");
        if (!TextUtils.isEmpty(helpUrl)) {
            loadWebView(helpUrl);
        }
    }
}
