/*
 * Shows a help-center page in the store web activity. It reads an optional URL and title from the
 * intent, sets the toolbar title with a fallback, and wraps the URL in an image page that it
 * passes to loadWebView.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.activities.NykaaStoreWebActivity;
import com.fsn.nykaa.superstore.R;

public class HelpCenterWebViewActivity extends NykaaStoreWebActivity {
    private String htmlUrl;
    private String toolbarTitle;

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Absent extras leave the fields null, which the title fallback and the URL check below
        // handle.
        if (intent.hasExtra("html_url")) {
            htmlUrl = intent.getStringExtra("html_url");
        }
        if (intent.hasExtra("toolbar_title")) {
            toolbarTitle = intent.getStringExtra("toolbar_title");
        }
    }

    private void setupToolbarTitle() {
        String title;
        // A missing or empty title falls back to the help-center title string.
        if (!TextUtils.isEmpty(toolbarTitle)) {
            title = toolbarTitle;
        } else {
            title = getResources().getString(R.string.title_help_center);
        }
        setupToolbar(title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupToolbarTitle();
        // Nothing is loaded when the URL is missing, empty or the literal string "null".
        if (!TextUtils.isEmpty(htmlUrl) && !htmlUrl.equals("null")) {
            // the URL is escaped so it cannot break out of the src attribute
            String data = "<html><body><img src=\"" + TextUtils.htmlEncode(htmlUrl) + "\" width=\"100%\" height=\"100%\"\"/></body></html>";
            loadWebView(htmlUrl, data);
        }
    }
}
