/*
 * Shows the terms page in a WebView, with an indeterminate spinner until a page finishes loading.
 * When the flag passed to newInstance is false, the host is treated as HomeActivity: its title
 * switches to the terms title while this fragment is shown and back to the app name on detach.
 * newInstance stores the flag in the arguments, onCreate reads it back, and onResume applies the
 * title and logs a screen view.
 */
package com.fsn.nykaa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.superstore.R;

public class TermsAndConditionsFragment extends Fragment {

    /**
     * Defaults to true, so without arguments no title is changed and no HomeActivity cast is made.
     */
    private boolean isFromActivity = true;

    public static TermsAndConditionsFragment newInstance(boolean isFromActivity) {

        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle bundle = new Bundle();
        // This key must match the lookup in onCreate exactly, or the flag silently reverts to its
        // default.
        bundle.putBoolean("com.fsn.nykaa.fragments.com.fsn.nykaa.fragments.isFromActivity", isFromActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTitle() {
        if(!isFromActivity) {
            ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(R.string.tnc_title));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreate reads the arguments, so the flag still holds its default true
        // here and nothing changes; onResume applies the title.
        updateTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            isFromActivity = getArguments().getBoolean("com.fsn.nykaa.fragments.com.fsn.nykaa.fragments.isFromActivity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_terms, container, false);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        WebView webView = view.findViewById(R.id.webView1);
        NKUtils.configureWebSettings(webView, false);
        webView.loadUrl("https://www.shop.example/app-api/index.php/pages/terms");
        progressBar.setIndeterminate(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden after the first finished page and stays hidden during
                // later navigations.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link clicks load inside this same WebView instead of opening another app.
                view.loadUrl(url);
                return true;
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the app-name title; this requires a HomeActivity host whenever the flag is
        // false.
        if(!isFromActivity) {
            ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(R.string.app_name));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
        AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.TermsAndConditions);
    }
}
