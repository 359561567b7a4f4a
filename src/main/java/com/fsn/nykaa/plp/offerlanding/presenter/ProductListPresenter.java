/*
 * Presenter for a product list that tags product actions as viewed from the product list screen.
 * All other behaviour comes from ProductActionHandler.
 */
package com.fsn.nykaa.plp.offerlanding.presenter;

import android.content.Context;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.plp.offerlanding.presenter.contracts.ProductListPresenterContract;
import com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingViewContract;

public class ProductListPresenter extends ProductActionHandler implements ProductListPresenterContract {


    OfferLandingViewContract view;

    public ProductListPresenter(Context context, OfferLandingViewContract view) {
        super(context, view);
        this.view = view;
    }


    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.ProductList;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Cleared after the parent's refreshView so this presenter holds no view after teardown.
        view = null;
    }
}
