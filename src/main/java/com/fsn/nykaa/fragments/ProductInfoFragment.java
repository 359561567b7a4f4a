/*
 * Renders an HTML snippet, passed in through newInstance, inside a WebView, prefixed with a head
 * block that sets a bundled font for the body. The content travels in the fragment arguments so it
 * survives recreation; onCreate reads it and onCreateView loads it. Long-press and haptic feedback
 * are turned off on the WebView.
 */
package com.fsn.nykaa.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.superstore.R;

public class ProductInfoFragment extends Fragment {

    /**
     * Prepended to the content. It declares a font face from the app's asset folder and applies it
     * to the body.
     */
    String htmlHeader = "<head>" +
            "<style>" +
            "@font-face {" +
            "font-family: 'NKStyler.SOURCE_SANS_PRO_LIGHT';" +
            "src: url('file:///android_asset/fonts/source-sans-pro/SourceSansPro-Light.otf');" +
            "}" +
            "body {" +
            "font-family: 'NKStyler.SOURCE_SANS_PRO_LIGHT';" +
            "}" +
            "</style>"+
            "</head>";
    /**
     * Stays empty when no arguments are set, so only the header is rendered.
     */
    private String dataToLoad = "";
    private WebView webView;

    public static ProductInfoFragment newInstance(String content) {
        ProductInfoFragment fragment = new ProductInfoFragment();

        Bundle b = new Bundle();
        b.putString("data_to_load", content);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataToLoad = getArguments().getString("data_to_load");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_product_info, container, false);

        webView = v.findViewById(R.id.web_view_product_info);
        NKUtils.configureWebSettings(webView,false);
        // The base URL is the https origin of that host, so relative links in the content resolve
        // against it.
        String host = Uri.parse("https://www.store.example/app-api/index.php").getHost();
        String fullHost = "https" + "://" + host;
        // Header plus content are loaded as UTF-8 text/html, with an empty history URL.
        webView.loadDataWithBaseURL(fullHost,htmlHeader+dataToLoad,"text/html", "utf-8", "");
        webView.getSettings().setDefaultFontSize(14);
        // The listener consumes every long press, and long-click is also disabled, so no text
        // selection or context menu appears.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setHapticFeedbackEnabled(false);
        return v;
    }

}
