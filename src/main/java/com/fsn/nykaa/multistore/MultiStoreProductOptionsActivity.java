/*
 * Product options screen for one store. onCreate logs the multistore tag and reads the StoreModel
 * extra before base setup. getStoreId reports that store's id, or the base id when no model was
 * passed. The options view comes from MultiStoreProductOptionsFragment.
 */
package com.fsn.nykaa.multistore;

import android.os.Bundle;

import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.pdp.productoption.views.ProductOptionsView;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.util.Logger;

public class MultiStoreProductOptionsActivity extends ProductOptionsActivity {
    StoreModel storeModel;

    @Override
    protected ProductOptionsView createFragment() {
        return new MultiStoreProductOptionsFragment();
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logEvent("app_tag", "multistore");

        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getParcelableExtra("StoreModel");
        }
        super.onCreate(savedInstanceState);
    }
}
