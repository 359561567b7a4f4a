/*
 * Shows a terms page in a WebView inside a bottom sheet. setupDialog inflates the layout, finds
 * the views and reads the URL and title from the arguments; a missing title hides the toolbar. It
 * then loads the page when the URL is usable and sets the sheet's peek height to 60% of the
 * screen. The inner web client keeps navigation inside the WebView, hides the progress bar when a
 * page finishes, toasts load errors and enlarges the layout on HTTP errors. The back key steps
 * through the WebView history before the dialog handles it.
 */
package com.fsn.payments.main.fragment;

import android.app.Dialog;
import android.content.Context;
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

import com.fsn.payments.R;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PaymentOfferBottomSheet extends BottomSheetDialogFragment {

    /**
     * Both are filled by readArguments from the keys that newInstance writes.
     */
    private String termsUrl, toolbarTitle;
    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout childLayout;
    /**
     * Set in onAttach, which runs before setupDialog; setupDialog uses it to inflate the layout,
     * and the web client uses it for toasts.
     */
    private Context context;
    private Toolbar toolbar;
    private TextView titleView;

    // Falls back to a fixed height when the display metrics cannot be read.
    private int getScreenHeight() {
        int screenHeight = 1989;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
        }

        return screenHeight;
    }

    /**
     * Must run after setupDialog has found titleView and toolbar, because it writes to both.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("term_cond_url") != null) {
                termsUrl = bundle.getString("term_cond_url");
            }
            if (bundle.getString("toolbar_title") != null) {
                toolbarTitle = bundle.getString("toolbar_title");
                titleView.setText(toolbarTitle);
            } else {
                toolbar.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Both values are stored even when null; a null title then reads back as null and hides the
     * toolbar.
     */
    public static PaymentOfferBottomSheet newInstance(String paymentTermsUrl, String toolbarTitle) {
        PaymentOfferBottomSheet paymentOfferBottomSheet = new PaymentOfferBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("term_cond_url", paymentTermsUrl);
        bundle.putString("toolbar_title", toolbarTitle);
        paymentOfferBottomSheet.setArguments(bundle);
        return paymentOfferBottomSheet;
    }

    /**
     * The content view's parent is the sheet container in a CoordinatorLayout, and its behavior
     * carries the peek height. For example, a 2000 px screen gives a peek height of 1200 px.
     */
    private void applyPeekHeight(View contentView) {
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if( behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setPeekHeight((int) (getScreenHeight() * 0.6));
        }
    }

    private void setupWebKeyListener() {
        if (webView != null) {
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down is handled, so one press goes back one page. It returns true
                    // while the page has history to consume the press; otherwise it returns false
                    // and the dialog handles back as usual.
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
    }

    public void loadTermsPage(String url) {
        // The client is installed before loadUrl so the first page's events reach it. webView must
        // already be set, so this only works after setupDialog.
        webView.setWebViewClient(new PaymentOfferWebViewClient());
        boolean javascriptEnabled = true;
        PaymentUtils.configureWebSettings(webView, javascriptEnabled);

        //Register back press key for webview and handle back press key.
        setupWebKeyListener();
        webView.loadUrl(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(context, R.layout.fragment_payment_offer_bottom_sheet, null);
        dialog.setContentView(contentView);

        webView = contentView.findViewById(R.id.webView1);
        progressBar = contentView.findViewById(R.id.paymentProgressBar);
        titleView = contentView.findViewById(R.id.textViewToolbarTitle);
        toolbar = contentView.findViewById(R.id.toolbar);
        // Stays visible until the web client's onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);

        childLayout = contentView.findViewById(R.id.rl_child);
        readArguments();
        // The literal text "null" is treated like a missing URL, and no page is loaded.
        if (!TextUtils.isEmpty(termsUrl) && !termsUrl.equals("null")) {
            loadTermsPage(termsUrl);
        }

        applyPeekHeight(contentView);
    }


    /**
     * Keeps links inside this sheet's WebView and ties page events to the sheet's views.
     */
    public class PaymentOfferWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // After an HTTP error the child layout is kept at least 60% of the screen tall, the
            // same as the peek height.
            childLayout.setMinimumHeight((int) (getScreenHeight() * 0.6));
        }

        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            // This four-argument overload shows the WebView's error description as a short toast.
            Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }


}
