/*
 * Shows the privacy policy page in a WebView inside HomeActivity. The offers-style title is set on
 * attach and on every resume, and the app name is restored on detach. Because each title update
 * casts the host to HomeActivity, the fragment can only be hosted by that activity.
 */
package com.fsn.nykaa.fragments;

import android.content.Context;
import android.net.Uri;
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
import com.fsn.nykaa.superstore.R;

public class PrivacyPolicyFragment extends Fragment{

    /**
     * Needs no arguments; all state is built in onCreateView.
     */
    public static PrivacyPolicyFragment newInstance() {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        return fragment;
    }

    /**
     * Casts the host to HomeActivity, so any other host throws ClassCastException here.
     */
    private void updateActionBarTitle(){
        ((HomeActivity)getActivity()).setPageTitle(getActivity().getString(R.string.navigation_drawer_title_privacy_policy));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        updateActionBarTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_privacypolicy, container, false);
        final ProgressBar progressBar = v.findViewById(R.id.progressBar);

        final WebView webView = v.findViewById(R.id.webView1);
        NKUtils.configureWebSettings(webView, false);
        // Only the host is taken from the parsed URL; the policy page path replaces the original
        // path.
        String host = Uri.parse("https://www.store.example/app-api/index.php").getHost();
        String url = "https" + "://" + host + "//app-privacy-policy";
        webView.loadUrl(url);
        // The spinner stays indeterminate until the first onPageFinished callback hides it.
        progressBar.setIndeterminate(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }


            // Loads every followed link in the same WebView and returns true, so navigation does
            // not leave this fragment.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((HomeActivity)getActivity()).setPageTitle(getActivity().getString(R.string.app_name));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume as well as on attach.
        updateActionBarTitle();
    }
}
