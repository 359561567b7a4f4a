/*
 * Offer landing screen for one store. It reads the StoreModel extra before super.onCreate, and
 * getStoreId returns that store's id, or the base id when no model was passed. createProductIntent
 * builds intents for MultiStorePDPActivity that carry the same StoreModel.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.os.Bundle;

import com.fsn.nykaa.activities.OfferLandingActivity;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;

public class MultiStoresOfferLandingActivity extends OfferLandingActivity {
    private StoreModel storeModel;

    /**
     * Forwarding the StoreModel keeps product details scoped to the store; if it is null, the
     * extra is null too and the details screen uses its base store id.
     */
    public Intent createProductIntent() {
        Intent intent = new Intent(this, MultiStorePDPActivity.class);
        intent.putExtra("StoreModel", storeModel);
        return intent;
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getExtras().getParcelable("StoreModel");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
