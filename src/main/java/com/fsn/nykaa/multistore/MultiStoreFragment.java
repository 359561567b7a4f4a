/*
 * Offers screen scoped to one store, whose StoreModel is read from the hosting activity's intent
 * extras and whose id is reported by getStoreId.
 */
package com.fsn.nykaa.multistore;

import android.os.Bundle;

import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.fragments.OffersFragment;

public class MultiStoreFragment extends OffersFragment {
    StoreModel storeModel;

    @Override
    public String getStoreId() {
        // Falls back to the parent's store id when no StoreModel was passed in.
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            storeModel = getActivity().getIntent().getExtras().getParcelable("StoreModel");
        }
        // The model is read before super.onCreate, so any getStoreId call made during the parent's
        // creation already sees it.
        super.onCreate(savedInstanceState);
    }
}
