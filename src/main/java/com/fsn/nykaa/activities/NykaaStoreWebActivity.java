/*
 * Base activity that shows a web page under a styled toolbar, with a progress bar. onCreate
 * inflates the layout and finds the views. Subclasses then call setupToolbar and one of the
 * loadWebView overloads. Either overload configures settings, installs StoreWebViewClient, enables
 * a hardware layer and back-key history navigation, and then loads a URL or an HTML string. The
 * spinner stays visible until the client reports the first finished page, and load errors appear
 * as toasts. Those calls rely on the fields initViews sets, so they must come after onCreate.
 */
package com.fsn.nykaa.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public abstract class NykaaStoreWebActivity extends NykaaBaseActivity {

    protected WebView webView;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView titleView;
    private void initViews() {
        webView = findViewById(R.id.nykaa_store_wv);
        // The progress bar id is taken from the com.razorpay R class, so the layout must contain a
        // view with that id.
        progressBar = findViewById(com.razorpay.R.id.progressBar);
        // Stays visible until StoreWebViewClient.onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_toolbar_title);

        toolbar.setVisibility(View.VISIBLE);

    }
    private void enableHardwareLayer() {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    private void applyTitleStyle(TextView textView, TypographyResolver.TextStyle2 style2) {

        if (textView == null) {
            return;
        }

        // Apply the typography but keep the view's own text colours
        ColorStateList colors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, style2);
        textView.setTextColor(colors);
    }

    private void enableBackNavigation() {
        if (webView != null) {
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_DOWN is acted on; the ACTION_UP of the same press falls through
                    // and returns false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // With page history, back goes to the previous page and the key is
                                // consumed; without history it returns false, so the activity's
                                // normal back handling runs.
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    return true;
                                }
                                break;
                        }
                    }
                    return false;
                }
            });
        }
    }
    public void bindJsInterface(Object javascriptInterface,String interfaceName) {
        // Before onCreate has set webView, or when the object is null, the binding is skipped
        // without any error.
        if (webView != null && javascriptInterface != null) {
            webView.addJavascriptInterface(javascriptInterface,interfaceName);
        }
    }
    public void setupToolbar(String toolbarTxt) {
        setSupportActionBar(toolbar);
        // The action bar title is hidden because the text goes into titleView, which can carry the
        // custom typography.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView.setText(toolbarTxt);
        applyTitleStyle(titleView, TypographyResolver.TextStyle2.SubtitleMedium);
    }
    @JavascriptInterface
    public void loadWebView(String url) {
        NKUtils.configureWebSettings(webView,true);
        // Initialize the client
        webView.setWebViewClient(new StoreWebViewClient());
        enableHardwareLayer();
        enableBackNavigation();
        webView.loadUrl(url);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaa_store);
        initViews();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button does anything (it finishes the activity), yet every item is reported
        // as handled.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }

    @JavascriptInterface
    public void loadWebView(String url,String postParam) {
        NKUtils.configureWebSettings(webView,true);
        // Initialize the client
        webView.setWebViewClient(new StoreWebViewClient());
        enableHardwareLayer();
        enableBackNavigation();
        // A non-empty postParam is rendered as HTML with an empty base URL and url is ignored;
        // null or "" falls back to loading url.
        if (!TextUtils.isEmpty(postParam)) {
            webView.loadDataWithBaseURL("", postParam, "text/html", null, "");
        } else {
            webView.loadUrl(url);
        }
    }
    public class StoreWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
           // Hides the spinner on the first finished page; nothing shows it again for later
           // navigations.
           progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error description is shown to the user as a short toast.
            Toast.makeText(NykaaStoreWebActivity.this, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from handing the URL elsewhere.
            view.loadUrl(url);
            return true;
        }
    }
}
