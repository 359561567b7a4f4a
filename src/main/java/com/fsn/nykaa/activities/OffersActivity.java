/*
 * Shows a list of offers and opens a tapped offer's landing page inside the same activity.
 * onCreate sets the container layout and action bar, then adds an OffersFragment whose arguments
 * are built from the current store id. When a banner is tapped, OfferBannerAdapter calls back
 * showOfferProductList, which replaces the list with an OfferLandingFragment. Of the navigation
 * callbacks, only showProductListPageWithTitle acts, opening ViewProductsActivity.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.OfferLandingFragment;
import com.fsn.nykaa.fragments.OffersFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;

public class OffersActivity extends ProductBaseActivity
        implements ContainerFragment.NavigationDrawerCallbacks, OfferBannerAdapter.OfferListener {

    private RelativeLayout parentContainer;

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility(){
        return true;
    }

    @Override
    protected int getContainerId() {
        return com.evleno.ndn_sdk.R.id.container;
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.Offers;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.Offers;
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
     * onCreate gets its list fragment only through this method, so overriding it swaps the
     * fragment without touching onCreate.
     */
    public OffersFragment createOffersFragment() {
        return new OffersFragment();
    }

    public void setupActionBar() {
        ActionBar action_bar = getSupportActionBar();
        if (action_bar != null) {
            action_bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            action_bar.setDisplayShowTitleEnabled(false);
            action_bar.setDisplayShowCustomEnabled(false);

            action_bar.setDisplayShowHomeEnabled(true);
            action_bar.setDisplayHomeAsUpEnabled(true);

            // Called only after the null check above, which setActionBarIcon itself does not
            // repeat.
            setActionBarIcon();
        }
    }

    protected void setActionBarIcon() {
        getSupportActionBar().setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_action_bar_home_logo));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parent_container);

        setupActionBar();

        parentContainer = (RelativeLayout) findViewById(R.id.activity_parent_container);

        OffersFragment fragment = createOffersFragment();
        // The fragment builds its own argument bundle from the store id before being added.
        fragment.setArguments(fragment.createArguments(getStoreId()));
        addFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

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
        // Every query is forwarded, including null and non-Deals ones, and is_from_deals is always
        // true.
        Intent intent = new Intent(this, ViewProductsActivity.class);
        intent.putExtra("FILTER_QUERY", query);
        intent.putExtra("is_from_deals", true);
        intent.putExtra("activity_title", title);
        startActivity(intent);
    }

    /**
     * A banner's offer opens its offer page, or the list of its products.
     */
    @Override
    public void showOfferProductList(final Offer offer) {
        // The one-argument form passes FilterQuery.FilterSource.HomePageBanners as the title of
        // the landing fragment.
        showOfferProductList(offer, FilterQuery.FilterSource.HomePageBanners);
    }

    @Override
    public void showOfferProductList(Offer offer, String title) {
        OfferLandingFragment fragment = OfferLandingFragment.newInstance(offer, title, getStoreId());
        // Replaces rather than adds, so the landing page takes the place of the offers list in the
        // container.
        replaceFragment(fragment);
    }
}
