/*
 * Shows a web page in a WebView inside a bottom sheet that opens at 60% of the screen height, with
 * an optional toolbar title. newInstance stores the URL and the title in arguments. setupDialog
 * inflates the layout, finds and styles the views, then calls readArguments, which sets the title
 * or hides the toolbar. The page loads only when the URL is non-empty and is not the literal
 * "null". The inner client hides the progress bar when a page finishes, toasts load errors, raises
 * the child layout's minimum height on HTTP errors and keeps link navigation inside the WebView.
 * The back key steps through the WebView's history before the sheet reacts to it.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WebPageBottomSheet extends BottomSheetDialogFragment {
    private RelativeLayout childLayout;
    private String termsCondUrl, toolbarTitle;
    private WebView webView;
    private Context context;
    private Toolbar toolbar;
    private TextView toolbarTitleView;
    private ProgressBar progressBar;

    /**
     * Returns the display height in pixels; any exception, such as a missing activity, is
     * swallowed and the fixed fallback is returned.
     */
    private int getScreenHeight() {
        int screenHeight = 1989;
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenHeight = displaymetrics.heightPixels;
        } catch (Exception ex) {
        }
        return screenHeight;
    }


    /**
     * Must run after the views are found in setupDialog, because it writes to toolbarTitleView and
     * hides toolbar.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // The URL stays null when absent, and setupDialog's isEmpty check then skips loading.
        if (bundle.getString("term_cond_url") != null) {
            termsCondUrl = bundle.getString("term_cond_url");
        }
        if (bundle.getString("toolbar_title") != null) {
            toolbarTitle = bundle.getString("toolbar_title");
            toolbarTitleView.setText(toolbarTitle);
        } else {
            // Without a title the whole toolbar is hidden, not just the text.
            toolbar.setVisibility(View.GONE);
        }
    }


    public static WebPageBottomSheet newInstance(String terms_cond_url, String bottom_sheet_toolbar_title) {
        WebPageBottomSheet webPageBottomSheet = new WebPageBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("term_cond_url", terms_cond_url);
        bundle.putString("toolbar_title", bottom_sheet_toolbar_title);
        webPageBottomSheet.setArguments(bundle);
        return webPageBottomSheet;
    }

    /**
     * The content view's parent is the sheet container whose CoordinatorLayout params carry the
     * behavior, so this works only after setContentView. Only a BottomSheetBehavior gets a peek
     * height; a 2000 px screen gives a 1200 px peek.
     */
    private void applyPeekHeight(View contentView) {
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            //set default window height to 60%
            bottomSheetBehavior.setPeekHeight((int) (getScreenHeight() * 0.6));
        }
    }

    private void setupBackKeyListener() {
        if (webView != null)
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key-down of BACK while history exists. Returning true consumes
                    // the key; returning false lets the dialog handle back, which closes the
                    // sheet.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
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

    /**
     * The client, settings and key listener are set before loadUrl so the first load already goes
     * through WebPageClient; webView is set only in setupDialog, so this must come after it.
     */
    public void loadUrl(String url) {
        webView.setWebViewClient(new WebPageClient());
        NKUtils.configureWebSettings(webView, true);
        setupBackKeyListener();
        webView.loadUrl(url);
    }

    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // On an HTTP error the child layout keeps at least 60% of the screen height, the same
            // size as the peek height.
            childLayout.setMinimumHeight((int) (getScreenHeight() * 0.6));
        }

        /**
         * Every navigation is loaded into the same WebView and true is returned, so no link leaves
         * the sheet.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(context, R.layout.fragment_offer_details, null);
        dialog.setContentView(contentView);
        webView = (WebView) contentView.findViewById(R.id.webView1);
        // The progress bar id comes from the com.razorpay R class, not from the app's own R.
        progressBar = contentView.findViewById(com.razorpay.R.id.progressBar);
        toolbarTitleView = contentView.findViewById(R.id.txt_toolbar_title);
        toolbar = contentView.findViewById(R.id.toolbar);
        // Shown from the start and hidden only by onPageFinished.
        progressBar.setVisibility(View.VISIBLE);
        childLayout = contentView.findViewById(R.id.rl_child);
        // Same color-preserving pattern as text styling elsewhere: only the typography changes,
        // and the layout's colors are restored.
        ColorStateList colorStateList = toolbarTitleView.getTextColors();
        TextStyler.Companion.applyTextStyle(toolbarTitleView, getContext(), TypographyResolver.TextStyle2.SubtitleMedium);
        toolbarTitleView.setTextColor(colorStateList);
        readArguments();
        // The literal string "null" is treated the same as a missing URL.
        if (!TextUtils.isEmpty(termsCondUrl) && !termsCondUrl.equals("null")) {
            loadUrl(termsCondUrl);
        }
        applyPeekHeight(contentView);
    }
}
