/*
 * Inflates a layout holding a web view and a progress bar into this RelativeLayout and configures
 * the web view once at construction. Each load call shows the progress bar, and the web view
 * client hides it when a page finishes. Both constructors go through init, so creation from code
 * and from XML get the same setup.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.evleno.ndn_sdk.databinding.NdnEntryConfigWebViewLayoutBinding;

/**
 * The web page of the page's entry pop-up, with a progress bar until the page has loaded.
 */
public class NdnEntryConfigPopUpWebView extends RelativeLayout {

    public WebView webView;
    private ProgressBar progressImage;

    public NdnEntryConfigPopUpWebView(Context context) {
        // Delegates with null attributes so the single setup path in init runs.
        this(context, null);
    }

    public NdnEntryConfigPopUpWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        NdnEntryConfigWebViewLayoutBinding binding = NdnEntryConfigWebViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        webView = binding.webView;
        progressImage = binding.progressImage;
        // Transparent, so whatever lies behind the web view shows through until the page draws its
        // own background.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, so a navigation inside the web view also hides the
                // bar.
                progressImage.setVisibility(View.GONE);
            }
        });
    }

    public void load(String url) {
        // Shown before loadUrl so it is visible while loading; onPageFinished above hides it
        // again.
        progressImage.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
