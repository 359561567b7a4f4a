/*
 * Product detail presenter whose options fragment is a MultiStorePdpFragment, so options pages
 * also read the StoreModel from the hosting activity's intent; all other behaviour is inherited.
 */
package com.fsn.nykaa.multistore.presenter;

import android.content.Context;

import com.fsn.nykaa.multistore.MultiStorePdpFragment;
import com.fsn.nykaa.pdp.views.contracts.ComboProductView;
import com.fsn.nykaa.pdp.views.fragments.ProductDetailFragment;
import com.fsn.nykaa.pdp.viewspresenter.ProductDetailPresenter;

public class MultiStorePdpViewPresenter extends ProductDetailPresenter {


    public MultiStorePdpViewPresenter(Context context, ComboProductView comboProductView) {
        super(context, comboProductView);
    }

    @Override
    public ProductDetailFragment createOptionsFragment() {
        return new MultiStorePdpFragment();
    }
}
