/*
 * Wraps a WebView and a progress image in a LinearLayout inflated from a layout resource, and
 * configures JavaScript, DOM storage, no caching and wide-viewport zoom at construction. Callers
 * show a placeholder image and start a page through load, and the page client hides the image when
 * the page finishes or an error is reported. Taps on links stay in the view only for redirects or
 * for targets on the current page's host; any other link is handed to an external ACTION_VIEW
 * activity. A JavaScript bridge named AndroidFunction exposes either a caller's object or an
 * NdnWebInterface that carries the stored click listener.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.NdnWebInterface;

public class NdnWebView extends LinearLayout {
    /**
     * Settings of webView, cached in initDefaultSetting; setUserAgent writes through this
     * reference.
     */
    WebSettings webSettings;
    WebView webView;
    ImageView progressImage;
    /**
     * Read only by setWebInterfaceObj when it builds the default bridge, so it must be set before
     * that call to have any effect.
     */
    NdnSDK.WidgetClickListener clickListener;
    public NdnWebView(Context context) {
        super(context);
        initDefaultSetting();
    }

    /**
     * Each constructor calls this after super, so every instance inflates the same layout and gets
     * the same configuration.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initDefaultSetting(){
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // returned view is this and the lookups below search its children.
        View layout = View.inflate(getContext(), R.layout.ndn_web_web_layout, this);
        webView = layout.findViewById(R.id.webView);
        progressImage = layout.findViewById(R.id.progressImage);
        // A transparent background lets this view's parent show through around and before the page
        // content.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the placeholder that load made visible.
                progressImage.setVisibility(GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for sub-resources, so a failing image or script can
                // hide the placeholder before the page finishes.
                progressImage.setVisibility(GONE);
            }

            // Only the WebResourceRequest overload is overridden, and it returns true every time,
            // so the WebView never navigates on its own and this method picks between loading in
            // place and handing off.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri target = request.getUrl();
                String currentUrl = view.getUrl();
                String currentHost = currentUrl != null ? Uri.parse(currentUrl).getHost() : null;
                // isRedirect exists from API 24; below that, every request counts as a
                // non-redirect and falls through to the host check.
                boolean redirect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect();
                // && binds tighter than ||, so a redirect loads in place whatever its host;
                // otherwise the target host must equal the current host, ignoring case. With no
                // current URL, currentHost is null and every non-redirect goes external.
                if (redirect || currentHost != null && currentHost.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(target.toString());
                } else {
                    // NEW_TASK is needed because getContext() need not be an Activity; if no
                    // installed app handles the target, the tap is silently dropped.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, target);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }
        });
    }
    /**
     * resId is shown at once as the placeholder and stays until onPageFinished or onReceivedError
     * hides it.
     */
    public void load(int resId,String URL){
        progressImage.setVisibility(VISIBLE);
        progressImage.setImageResource(resId);
        webView.loadUrl(URL);

    }
    public void setClickInterface(NdnSDK.WidgetClickListener clickListener){
        this.clickListener = clickListener;
    }
    /**
     * Blank or whitespace-only agents are ignored; for example, "  " trims to empty and leaves the
     * current agent unchanged.
     */
    public void setUserAgent(String agent){
        if (agent != null && !"".equalsIgnoreCase(agent.trim())){
            if (webSettings != null){
                webSettings.setUserAgentString(agent);
            } else if (webView != null){
                webView.getSettings().setUserAgentString(agent);
            }
        }
    }
    /**
     * Registers the bridge as AndroidFunction. A null obj falls back to an NdnWebInterface built
     * with the current clickListener, so setClickInterface must come first. As WebView requires,
     * pages see the object only after the next load.
     */
    public void setWebInterfaceObj(Object obj){
        if (webView != null){
            if (obj != null){
                webView.addJavascriptInterface(obj, "AndroidFunction");
            } else {
                NdnWebInterface nwi = new NdnWebInterface();
                nwi.setClickInterface(clickListener);
                webView.addJavascriptInterface(nwi, "AndroidFunction");
            }
        }

    }
    /**
     * Used for XML inflation; the attributes reach LinearLayout only, and initDefaultSetting
     * ignores them.
     */
    public NdnWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaultSetting();
    }

    public NdnWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultSetting();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        initDefaultSetting();
    }
}
