/*
 * Sets up the all-products screen from its launch extras. Unless the deals flag is set, it reads
 * the products JSON string, the filter query and the clicked-from id, and shows an
 * AllProductsFragment built from them; whenever extras are present it also sets the toolbar title.
 * refreshView drops the view, and after that initialize does nothing.
 */
package com.fsn.nykaa.plp.allproductsview.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.plp.allproductsview.view.AllProductsFragment;
import com.fsn.nykaa.plp.allproductsview.view.contracts.ActivityTitleView;

public class AllProductsPresenter extends ProductActionHandler implements com.fsn.nykaa.plp.allproductsview.presenter.contracts.AllProductsPresenter {
    ActivityTitleView view;
    Context context;

    private String clickedFromId;
    private String productsString;
    private FilterQuery filterQuery;

    public AllProductsPresenter(Context context, ActivityTitleView view) {
        super(context, view);
        this.context = context;
        this.view = view;
    }

    @Override
    public AnalyticsManager.ScreenName getAnalyticsEvent() {
        return AnalyticsManager.ScreenName.ProductList;
    }

    @Override
    public void initialize(Bundle extras) {
        // A presenter whose view was cleared by refreshView ignores any further setup.
        if (view == null) return;

        if (extras != null) {
                boolean openedFronDeals = extras.getBoolean("is_from_deals", false);
                // When the screen is opened from deals no fragment is added, but the title below
                // is still set.
                if(!openedFronDeals) {
                productsString = extras.getString("products_string");
                filterQuery = extras.getParcelable("FILTER_QUERY");
                // An empty or missing id leaves clickedFromId unchanged, which is null on first
                // use.
                if (!TextUtils.isEmpty(extras.getString("product_clicked_from_id")))
                    clickedFromId = extras.getString("product_clicked_from_id");
                view.showUnimplementedFragment(Boolean.FALSE, AllProductsFragment.newInstance(productsString, filterQuery, clickedFromId));
            }
            view.setToolbarTitle(extras.getString("activity_title"));
        }
    }

    @Override
    public void refreshView() {
        // Only the view is dropped; the stored strings and query stay in place.
        view = null;
    }

    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.ViewAllProducts;
    }
}
