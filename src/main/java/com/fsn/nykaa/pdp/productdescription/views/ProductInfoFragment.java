/*
 * Shows one HTML string, passed in through arguments by newInstance, in a WebView styled with a
 * bundled font. onCreate reads the string and onCreateView loads it, prefixed by a header that
 * sets the body font.
 */
package com.fsn.nykaa.pdp.productdescription.views;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.superstore.R;

public class ProductInfoFragment extends Fragment {
    private WebView webView;
    /**
     * Declares a font face from the app's bundled assets and applies it to the body; it is
     * prepended to every page.
     */
    String htmlHeader = "<head><style>" +
            "@font-face {" +
            "font-family: 'NKStyler.SOURCE_SANS_PRO_LIGHT';" +
            "src: url('file:///android_asset/fonts/source-sans-pro/SourceSansPro-Light.otf');" +
            "}" +
            "body {" +
            "font-family: 'NKStyler.SOURCE_SANS_PRO_LIGHT';" +
            "}" +
            "</style></head>";
    /**
     * Stays empty when no arguments are set, so the page then shows only the header.
     */
    private String htmlContent="";

    public ProductInfoFragment() {
    }

    /**
     * Content travels in the arguments bundle, so a fragment the framework recreates gets the same
     * text back.
     */
    public static ProductInfoFragment newInstance(String data) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle args = new Bundle();
        args.putString("data_to_load", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            htmlContent = getArguments().getString("data_to_load");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_info, container, false);
        webView = view.findViewById(R.id.web_view_product_info);
        NKUtils.configureWebSettings(webView, false);
        // The base URL is only the scheme and host of a fixed address, so relative links and
        // resources in the HTML resolve against that host; the last argument is the history URL.
        Uri uri = Uri.parse("https://www.shop.example/app-api/index.php");
        String baseUrl = "https://" + uri.getHost();
        webView.loadDataWithBaseURL(baseUrl, htmlHeader + htmlContent, "text/html", "utf-8", "");
        webView.getSettings().setDefaultFontSize(14);
        webView.setWebChromeClient(new WebChromeClient() {

            // Returns a blank 50x50 bitmap as the video poster in place of the WebView's default.
            public Bitmap getDefaultVideoPoster()
            {
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }
        });

        // Consuming long presses, and turning off long-click and haptic feedback, means a long
        // press triggers no default handling such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);



        // Lets the HTTPS-based page also load resources over plain HTTP.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setHapticFeedbackEnabled(false);

        return view;
    }
}
