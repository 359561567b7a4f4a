/*
 * Hosts the wishlist in its own toolbar layout and opens product listings on a new screen.
 * onCreate installs the toolbar as the action bar, sets the wishlist title, and places a
 * WishlistFragment for getStoreId() only on first creation. setPageTitle lets the fragment replace
 * the title later. Both show methods go through openListingPage, which starts a listing intent
 * carrying the query and a title: an offer's title, or an empty one.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.WishlistFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.superstore.R;

/**
 * The wishlist screen: hosts a WishlistFragment for the current store, takes the page titles it
 * sets and opens the listings (offer products, a product query) it asks for; as the fragment's
 * host it is the product click listener the fragment and its product cards call.
 */
public class WishListActivity extends ProductBaseActivity {

    /**
     * Kept after onCreate installs it as the action bar.
     */
    private Toolbar toolbar;

    @Override
    protected int getContainerId() {
        return R.id.host_container;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        // No parent layout is supplied to the inherited base class on this screen.
        return null;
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
        return AnalyticsTracker.ScreenName.WishList;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.WishList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        toolbar = findViewById(R.id.host_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's navigation arrow acts like the system back button instead of finishing
        // directly.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setPageTitle(getString(R.string.title_activity_wish_list));
        // Skipped on recreation, where the fragment manager restores the fragment already in
        // host_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_container, WishlistFragment.newInstance(getStoreId()))
                    .commit();
        }
    }

    public void setPageTitle(String title) {
        // Does nothing when no action bar is set, e.g. before onCreate has installed the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showProductPage(FilterQuery query) {
        openListingPage(query, "");
    }

    public void showOfferProductList(Offer offer, FilterQuery.FilterSource source) {
        // The offer and its source become the query, and the offer's title becomes the list title.
        openListingPage(new FilterQuery(offer, source), offer.getTitle());
    }

    private void openListingPage(FilterQuery query, String title) {
        Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        // FILTER_QUERY is the same key ProductListActivity reads its query from.
        intent.putExtra("FILTER_QUERY", query);
        intent.putExtra("LIST_TITLE", title);
        startActivity(intent);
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
}
