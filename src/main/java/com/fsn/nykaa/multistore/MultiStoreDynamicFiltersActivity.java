/*
 * Filters screen scoped to one store. onCreate logs a multistore app tag and reads the StoreModel
 * extra before base setup. getStoreId returns that store's id, or the base activity's id when no
 * model was passed.
 */
package com.fsn.nykaa.multistore;

import android.os.Bundle;

import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.plp.filters.view.DynamicFiltersActivity;
import com.fsn.nykaa.util.Logger;

public class MultiStoreDynamicFiltersActivity extends DynamicFiltersActivity {
    StoreModel storeModel;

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
