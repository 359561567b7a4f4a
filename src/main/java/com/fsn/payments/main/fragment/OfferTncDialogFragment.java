/*
 * Shows an offer's title above a web view that loads its terms link, inside a bottom sheet. Both
 * values travel in the fragment's arguments, set by newInstance, so they are still there when the
 * system re-creates the fragment.
 */
package com.fsn.payments.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet with an offer's name and its terms, loaded from the terms link.
 */
public class OfferTncDialogFragment extends BottomSheetDialogFragment {

    private static final String TNC_LINK = "tncLink";
    private static final String TITLE = "title";

    public static OfferTncDialogFragment newInstance(String tncLink, String title) {
        OfferTncDialogFragment fragment = new OfferTncDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TNC_LINK, tncLink);
        arguments.putString(TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(requireContext());
        // requireArguments() throws if the fragment was made without newInstance.
        titleView.setText(requireArguments().getString(TITLE));
        root.addView(titleView);
        WebView webView = new WebView(requireContext());
        // A plain WebViewClient keeps the terms page and its links open inside this web view
        // instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        String link = requireArguments().getString(TNC_LINK);
        // With no link, the web view stays blank and only the title shows.
        if (link != null) {
            webView.loadUrl(link);
        }
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
