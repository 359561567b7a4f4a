/*
 * Product details screen for one store. Unlike its sibling activities, it reads the StoreModel
 * extra after super.onCreate, so any getStoreId call made during base setup returns the base
 * value. Product lists opened from here get the store id stamped onto their FilterQuery. New
 * product pages reopen this same class with the StoreModel, and search launches forward it too.
 * The presenter and fragment are the multistore variants.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.os.Bundle;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.multistore.presenter.MultiStorePdpPresenter;
import com.fsn.nykaa.multistore.search.MultiStorePersonalisedSearchActivity;
import com.fsn.nykaa.multistore.search.MultiStoreSearchListingActivity;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.pdp.views.fragments.ProductDetailFragment;
import com.fsn.nykaa.util.Logger;

public class MultiStorePDPActivity extends ProductDetailsActivity {
    StoreModel storeModel;

    @Override
    public void openProductList(FilterQuery query, String title) {
        // The id is stamped only when both the query and the model exist; otherwise the query
        // passes to the base unchanged, null included.
        if (query != null && storeModel != null) {
            query.setStoreId(storeModel.getStoreId());
        }
        super.openProductList(query, title);
    }

    @Override
    public ProductDetailFragment createProductFragment() {
        return new MultiStorePdpFragment();
    }

    @Override
    public Intent createProductIntent() {
        // Reopens this same class so related products stay inside the store.
        Intent intent = new Intent(this, MultiStorePDPActivity.class);
        intent.putExtra("StoreModel", storeModel);
        return intent;
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    public void initPresenter() {
        // Replaces the base class's presenter field with the multistore presenter.
        presenter = new MultiStorePdpPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logEvent("app_tag", "multistore");
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getParcelableExtra("StoreModel");
        }
    }

    @Override
    public void showSearchPage() {
        Intent intent;
        // The "api_enabled" sub-key picks the search screen; request code 5 marks the launch.
        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            intent = new Intent(getApplicationContext(), MultiStorePersonalisedSearchActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), MultiStoreSearchListingActivity.class);
        }
        intent.putExtra("StoreModel", storeModel);
        startActivityForResult(intent, 5);
    }
}
