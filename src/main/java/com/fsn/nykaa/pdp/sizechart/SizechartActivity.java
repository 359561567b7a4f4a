package com.fsn.nykaa.pdp.sizechart;

import android.os.Bundle;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.superstore.R;

/**
 * The size chart screen: hosts a ProductSizeChartFragment, which sets its own toolbar on this
 * activity and reads the product the caller put under "pdpproductdata".
 */
public class SizechartActivity extends ProductBaseActivity implements ContainerFragment.NavigationDrawerCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_chart);
        if (savedInstanceState == null) {
            ProductSizeChartFragment fragment = new ProductSizeChartFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.size_chart_container, fragment)
                    .commit();
        }
    }

    /**
     * The size chart page's widgets navigate nowhere from here: its page's widget base needs
     * the drawer callbacks of its host.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage navigationPage) {
    }

    @Override
    public void showProductPage(FilterQuery filterQuery) {
    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    /** A failed request shows its message (as a toast: this screen has no snackbar layout). */
    @Override
    public void handleApiError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.error", requestTag);
        }
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }
}
