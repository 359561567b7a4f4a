/*
 * Shows a product list for the FilterQuery carried in the launching intent and routes the list's
 * navigation requests. onCreate inflates the shared parent container, keeps its root for
 * getParentLayout, and adds a ProductListFragment only on a first creation that has a query. The
 * hooks above onCreate tell the inherited base class how to place fragments (back stack on,
 * shouldOpenDetailsActivity true), which analytics screen applies and which menu items show. Both
 * title-carrying show requests go to the inherited openProductListWithTitle, and a home request
 * starts home tabs with CLEAR_TOP.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;

/**
 * The product list screen: hosts a {@link ProductListFragment} for the query it is started with
 * (extra "FILTER_QUERY") and opens what the list asks for (product pages, offer lists, other
 * lists).
 */
public class ProductListActivity extends ProductBaseActivity implements ContainerFragment.NavigationDrawerCallbacks {

    /**
     * Root of the inflated layout. It is null until onCreate has run, and getParentLayout returns
     * it as is.
     */
    private RelativeLayout parentLayout;

    @Override
    protected int getContainerId() {
        return com.evleno.ndn_sdk.R.id.container;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return parentLayout;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return true;
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.ProductList;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.ProductList;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_container);
        parentLayout = findViewById(R.id.activity_parent_container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second list. A missing query leaves the container empty.
        if (savedInstanceState == null) {
            FilterQuery query = getIntent().getParcelableExtra("FILTER_QUERY");
            if (query != null) {
                addFragment(ProductListFragment.newInstance(query));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever started it, not to a declared parent
        // activity.
        finish();
        return true;
    }

    @Override
    public void showPage(ContainerFragment.NavigationPage navigationPage) {
        // Only HomePage is handled here; every other page is ignored. CLEAR_TOP drops the screens
        // above a home tabs activity that is already in the task.
        if (navigationPage == ContainerFragment.NavigationPage.HomePage) {
            Intent intent = NKUtils.getHomeTabsIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
        openProductListWithTitle(filterQuery, pageTitle);
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
        openProductListWithTitle(filterQuery, pageTitle);
    }
}
