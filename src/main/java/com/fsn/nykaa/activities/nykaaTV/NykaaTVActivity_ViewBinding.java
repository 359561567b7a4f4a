/*
 * Connects NykaaTVActivity's annotated members to its views. The constructor looks up ten fields
 * and three clickable views in the source view, and it throws if any id is missing or a view has
 * the wrong type. Clicks on search, retry and back go through debouncing listeners to
 * onSearchClick, onRetry and onBackToNykaa. unbind nulls every field and detaches every listener
 * once, and throws if called again.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public class NykaaTVActivity_ViewBinding implements Unbinder {
    private NykaaTVActivity target;

    /**
     * Click targets are kept here only so unbind can detach their listeners.
     */
    private View searchContainerView;
    private View retryHomeView;
    private View backButtonView;
    @UiThread
    public NykaaTVActivity_ViewBinding(final NykaaTVActivity target, View source) {
        this.target = target;

        // Fields checked against a class are cast to that type. The plain View fields are only
        // checked for presence.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.nykaa_tv_sliding_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nykaa_tv_viewpager, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mHeaderControlsContainer = Utils.findRequiredView(source, R.id.ll_header_controls, "field 'mHeaderControlsContainer'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mInternetLayout = Utils.findRequiredView(source, R.id.internetLayout, "field 'mInternetLayout'");
        target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
        target.mInternetIV = Utils.findRequiredView(source, R.id.internetIV, "field 'mInternetIV'");
        target.mActionBarContainer = Utils.findRequiredView(source, com.razorpay.R.id.action_bar_container, "field 'mActionBarContainer'");
        target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTextView'", TextView.class);
        // One local is reused for each click target, and its value is saved into the matching
        // field before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.search_container, "method 'onSearchClick'");
        searchContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();

            }
        });
        view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetry'");
        retryHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();

            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackToNykaa'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToNykaa();

            }
        });

    }

    @Override
    public void unbind() {
        NykaaTVActivity target = this.target;
        // A second call finds target already null and throws before touching views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mToolbar = null;
        target.mHeaderControlsContainer = null;
        target.mProgressBar = null;
        target.mInternetLayout = null;
        target.mErrorLabel = null;
        target.mInternetIV = null;
        target.mActionBarContainer = null;
        target.mSearchTextView = null;

        // Detaching the listeners stops later clicks from reaching the destroyed activity.
        searchContainerView.setOnClickListener(null);
        searchContainerView = null;
        retryHomeView.setOnClickListener(null);
        retryHomeView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
