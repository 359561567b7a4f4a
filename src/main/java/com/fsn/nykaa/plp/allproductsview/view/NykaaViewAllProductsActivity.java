/*
 * Hosts a product page behind a toolbar, with an all-products presenter built from this activity
 * and set up from the intent extras. The presenter gets this activity, which implements the title
 * view, so it can set the toolbar title. Fragments passed to showUnimplementedFragment replace the
 * content of the fl_container frame. The drawer navigation callbacks do nothing here, API errors
 * appear as snackbars, and the base activity's cart, search and notification menu items are
 * switched off.
 */
package com.fsn.nykaa.plp.allproductsview.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.RelativeFrameBinding;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.plp.allproductsview.presenter.contracts.AllProductsPresenter;
import com.fsn.nykaa.plp.allproductsview.view.contracts.ActivityTitleView;
import com.fsn.nykaa.superstore.R;

public class NykaaViewAllProductsActivity extends ProductBaseActivity implements ActivityTitleView, ContainerFragment.NavigationDrawerCallbacks {

    @Override
    public void setToolbarTitle(String title) {
        // The toolbar is made the action bar on every call; the built-in title is hidden and the
        // layout's own title view shows the text.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (title != null) {
                binding.toolbarLayout.toolbarTitle.setText(title);
                binding.toolbarLayout.toolbarTitle.setVisibility(View.VISIBLE);
            } else {
                // A null title only clears the text; the view's visibility is left as it was.
                binding.toolbarLayout.toolbarTitle.setText("");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow) acts as back; every item, home or not, is reported as handled by
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    RelativeFrameBinding binding;

    AllProductsPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the presenter is told once this activity is being
        // destroyed.
        presenter.refreshView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is built, since setToolbarTitle reads the
        // toolbar from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_all);
        // Fully qualified because the imported contract interface has the same simple name.
        presenter = new com.fsn.nykaa.plp.allproductsview.presenter.AllProductsPresenter(this, this);
        // getExtras returns null when the intent carries no extras, so initialize may receive
        // null.
        presenter.initialize(getIntent().getExtras());
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        // The three visibility hooks return false, hiding these menu items on this page.
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    public void showUnimplementedFragment(Boolean shouldBeAddedToBackStack, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces, not adds, so the container holds one fragment at a time.
        transaction.replace(R.id.fl_container, fragment);
        if (shouldBeAddedToBackStack)
            transaction.addToBackStack(null);
        // Unlike commit, this does not throw if the state was already saved, and a fragment change
        // made after that point can be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The products list's widgets navigate nowhere from here: its page's widget base needs
     * the drawer callbacks of its host.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage navigationPage) {
    }

    /**
     * Left empty like showPage, so product-page requests from this host do nothing.
     */
    @Override
    public void showProductPage(FilterQuery filterQuery) {
    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void handleApiError(com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // A null error is ignored; otherwise its message is shown as an error snackbar tagged with
        // the request.
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.error", requestTag);
        }
    }
}
