/*
 * Product options view tied to one store. onCreateView logs a verbose entry, reads the StoreModel
 * from the hosting activity's intent extras, and then lets the parent build the view; getStoreId
 * prefers that model's id.
 */
package com.fsn.nykaa.multistore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.pdp.productoption.views.ProductOptionsView;
import com.fsn.nykaa.util.Logger;

public class MultiStoreProductOptionsFragment extends ProductOptionsView {
  private StoreModel storeModel;

  @Override
  public String getStoreId() {
    return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logVerbose("MultiStoreProductOption", "onCreateView: MultiStoreProductOptionsFragment");

    // The model is read before super.onCreateView, so the store id is already available if the
    // parent asks for it while building the view.
    if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
      storeModel = getActivity().getIntent().getExtras().getParcelable("StoreModel");
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
