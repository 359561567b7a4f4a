package com.fsn.nykaa.plp2.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.superstore.R;

/**
 * The product listing screen: hosts a PlpFragment for the FilterQuery it is started with
 * ("FILTER_QUERY", title "LIST_TITLE"), and gives the fragment its toolbar title and icon.
 */
public class PlpActivity extends PlpHiltActivity implements ContainerFragment.NavigationDrawerCallbacks {

    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaa_d_plp);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        setSupportActionBar((Toolbar) toolbarTitle.getParent());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Bundle extras = getIntent().getExtras();
        String title = extras != null ? extras.getString("LIST_TITLE", "") : "";
        showToolbarTitle(title);

        if (savedInstanceState == null) {
            // The fragment reads its query and title under its own keys; the other extras
            // (source, tracking) pass on as they are.
            Bundle arguments = extras != null ? new Bundle(extras) : new Bundle();
            if (extras != null && extras.containsKey("FILTER_QUERY")) {
                arguments.putParcelable("search_query", extras.getParcelable("FILTER_QUERY"));
            }
            arguments.putString("list_title", title);
            PlpFragment fragment = new PlpFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_plp_fragment, fragment)
                    .commit();
        }
    }

    /** The query this screen lists, as it was started with it; null when none was given. */
    private FilterQuery getFilterQuery() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? (FilterQuery) extras.getParcelable("FILTER_QUERY") : null;
    }

    /**
     * True when the listing was opened from the cart or its best-price offer, which wait for this
     * screen's result.
     */
    public boolean isCartRecommendations() {
        FilterQuery query = getFilterQuery();
        return query != null && (query.getSource() == FilterQuery.FilterSource.Cart
                || query.getSource() == FilterQuery.FilterSource.BestPrice);
    }

    public void hideToolbarTitle() {
        toolbarTitle.setVisibility(View.GONE);
    }

    public void showToolbarTitle(String title) {
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    public void clearActionBarIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setIcon(null);
        }
    }

    public void removeActionBarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0f);
        }
    }

    /** The toolbar's back arrow leaves the screen. */
    public void setupToolbarImageClicks() {
        ((Toolbar) toolbarTitle.getParent()).setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Opens another listing (a cloned query, e.g. one more filter) on a new screen. */
    @Override
    public void showProductPage(FilterQuery query) {
        Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        intent.putExtra("FILTER_QUERY", query);
        startActivity(intent);
    }

    @Override
    public void showProductPageWithTitle(FilterQuery query, String title) {
        showProductListPageWithTitle(query, title);
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery query, String title) {
        Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        intent.putExtra("FILTER_QUERY", query);
        intent.putExtra("LIST_TITLE", title);
        startActivity(intent);
    }

    /** The home page is the only page a listing's widgets lead to. */
    @Override
    public void showPage(ContainerFragment.NavigationPage page) {
        if (page == ContainerFragment.NavigationPage.HomePage) {
            Intent intent = NKUtils.getHomeTabsIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /** A failed request of the listing shows its message (as a toast: this screen has no snackbar layout). */
    @Override
    public void handleApiError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.error", requestTag);
        }
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }
}
