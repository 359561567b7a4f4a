/*
 * Hosts an offer landing page in a fragment container, configured from the launching intent's
 * extras. The extras are an Offer parcel, an offer URL, a web-view back flag, and flags for the
 * cart menu item and an impersonation panel. onCreate reads them, sets the panel's visibility, and
 * adds an OfferLandingFragment built from them plus the store id. The overridden hooks supply this
 * screen's container, parent layout, analytics screen and menu visibility to ProductBaseActivity.
 * Of the navigation callbacks, only Deals-type list requests open a product list; the others do
 * nothing.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.OfferLandingFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;

public class OfferLandingActivity extends ProductBaseActivity implements ContainerFragment.NavigationDrawerCallbacks {

    private Offer offer;
    private String offerUrl;
    /**
     * Defaults below hold whenever the matching extra is absent: no web-view back, cart shown,
     * impersonation panel hidden.
     */
    private boolean webviewCanGoBack = false;
    private boolean cartButtonVisible = true;
    private RelativeLayout parentContainer;
    private ConstraintLayout impersonationLayout;
    private boolean impersonationButtonVisible = false;

    /**
     * Reads impersonationLayout, so it must run after findViewById has set that field in onCreate.
     */
    private void setImpersonationVisibility() {
        if (impersonationButtonVisible) {
            impersonationLayout.setVisibility(View.VISIBLE);
        } else {
            impersonationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean getNotificationMenuItemVisibility(){
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        // Driven by the cart_action_bar_button_visibility extra, true unless the launcher passed
        // false.
        return cartButtonVisible;
    }

    @Override
    protected int getContainerId() {
        return com.evleno.ndn_sdk.R.id.container;
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.OfferlandingPage;
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.OfferlandingPage;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return parentContainer;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return true;
    }

    /**
     * setupActionBar, set up the Action Bar here
     */
    public void setupActionBar() {
        // Title and custom view are turned off so that only the home logo and the up arrow show.
        ActionBar action_bar = getSupportActionBar();

        action_bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        action_bar.setDisplayShowTitleEnabled(false);
        action_bar.setDisplayShowCustomEnabled(false);

        action_bar.setDisplayShowHomeEnabled(true);
        action_bar.setDisplayHomeAsUpEnabled(true);
        action_bar.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_action_bar_home_logo));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_with_impersonation_button);
        setupActionBar();
        parentContainer = (RelativeLayout) findViewById(R.id.activity_parent_container);
        impersonationLayout = (ConstraintLayout) findViewById(R.id.cl_impersonation);
        // With no extras at all, no fragment is added and the impersonation panel keeps its
        // layout's visibility.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key and a null value both leave offer null; the fragment below then
            // receives null for it. The same holds for offerUrl.
            if (extras.containsKey("offer_object") && extras.getParcelable("offer_object") != null) {
                offer = extras.getParcelable("offer_object");
            }
            if (extras.containsKey("offer_url") && extras.getString("offer_url") != null) {
                offerUrl = extras.getString("offer_url");
            }
            if (extras.containsKey("webview_url_can_go_back")) {
                webviewCanGoBack = extras.getBoolean("webview_url_can_go_back");
            }

            if (extras.containsKey("cart_action_bar_button_visibility")) {
                cartButtonVisible = extras.getBoolean("cart_action_bar_button_visibility");
            }
            if (extras.containsKey("impersonation_button_visibility")) {
                impersonationButtonVisible = extras.getBoolean("impersonation_button_visibility");
            }
            setImpersonationVisibility();
            // The offer and the URL may each be null here, so the fragment has to cope with either
            // being absent.
            OfferLandingFragment fragment = OfferLandingFragment.newInstanceWithBackFlag(offer, offerUrl, webviewCanGoBack, getStoreId());
            addFragment(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            // The up arrow maps to back, which pops the back stack or closes the activity with the
            // slide transition.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no item reaches the superclass handler.
        return true;
    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {

    }

    @Override
    public void showProductPageWithTitle(FilterQuery query, String productTitle) {

    }

    @Override
    public void showProductListPageWithTitle(FilterQuery query, String title) {
        // A null query or any non-Deals type is ignored, unlike OffersActivity, which forwards
        // every query.
        if (query != null && query.getQueryType() == FilterQuery.FilterType.Deals) {
            Intent intent = new Intent(this, ViewProductsActivity.class);
            intent.putExtra("FILTER_QUERY", query);
            intent.putExtra("is_from_deals", true);
            intent.putExtra("activity_title", title);
            startActivity(intent);
        }
    }

}
