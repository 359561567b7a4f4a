/*
 * Hosts the offer landing screen: onCreate binds the layout, creates the presenter and passes it
 * the launch extras, and the presenter calls back into showUnimplementedFragment to place the
 * landing fragment. Navigation callbacks open either the all-products screen for deal queries or
 * the general listing page. Back presses are offered to the landing fragment first, so a
 * full-screen state can hold the user on the page. onDestroy calls refreshView so the presenter
 * drops its view.
 */
package com.fsn.nykaa.plp.offerlanding.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.RelativeFrameLayoutBinding;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;
import com.fsn.nykaa.plp.offerlanding.presenter.OfferLandingPresenter;
import com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingPresenterContract;
import com.fsn.nykaa.superstore.R;

public class NykaaOfferLandingActivity extends ProductBaseActivity implements OfferLandingPresenterContract, ContainerFragment.NavigationDrawerCallbacks {

    com.fsn.nykaa.plp.offerlanding.presenter.contracts.OfferLandingPresenterContract presenter;
    RelativeFrameLayoutBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_landing);
        presenter = new OfferLandingPresenter(this, this);
        // Set before loadOffer, so the snackbar container is already in place when loading starts.
        snackbarLayout = binding.relativeContainer;
        // Loading runs before setupActionBar, so the fragment transaction is queued before the
        // toolbar is configured.
        presenter.loadOffer(getIntent().getExtras());
        setupActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.refreshView();
    }

    private void setupActionBar() {
        setSupportActionBar(binding.includedBinding.toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_action_bar_home_logo));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no selection ever falls through to the parent's menu
        // handling.
        return true;
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery query, String title) {
        // Only Deals queries open a screen. Null queries and any other type are ignored.
        if (query != null && query.getQueryType() == FilterQuery.FilterType.Deals) {
            Intent intent = new Intent(this, NykaaViewAllProductsActivity.class);
            intent.putExtra("FILTER_QUERY", query);
            intent.putExtra("is_from_deals", true);
            intent.putExtra("activity_title", title);
            startActivity(intent);
        }
    }

    @Override
    public void showProductPageWithTitle(FilterQuery query, String title) {

    }

    @Override
    public void showProductPage(FilterQuery query) {
        // Routed to the listing page with an empty title rather than a product page.
        openListingPage(query, "");
    }

    public void openListingPage(FilterQuery query, String title) {

        Bundle b = new Bundle();
        b.putParcelable("FILTER_QUERY", query);
        b.putString("LIST_TITLE", title);
        // The intent comes from NKUtils, and this screen adds the filter and title extras to it.
        final Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        intent.putExtras(b);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {
    }

    @Override
    public void showUnimplementedFragment(Boolean addToBackStack, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Committing allowing state loss avoids the exception a normal commit throws after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The landing fragment gets the first chance to consume the back press
        if(fragment != null && fragment instanceof PLPOfferLandingFragment) {
            if(((PLPOfferLandingFragment) fragment).isFullScreen()) {
                // While the fragment is full screen the press is swallowed here, so the activity
                // is not closed and no exit animation runs.
                return;
            }
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    /**
     * Cart is the only one of the three toolbar items this screen shows.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    public void handleApiError(com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // A null error is ignored. Otherwise its message is shown in a snackbar tagged as an
        // error, carrying the request tag.
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.error", requestTag);
        }
    }
}
