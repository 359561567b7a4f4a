/*
 * Product page presenter for one store. It overrides both fragment factories, so every product
 * page and featured page it creates is a MultiStorePdpFragment. Arguments for those fragments come
 * from the inherited fields clickedFromId, filterQuery, viewedFrom and videoTitle. Each created
 * fragment then reads its StoreModel from the hosting activity's intent.
 */
package com.fsn.nykaa.multistore.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.multistore.MultiStorePdpFragment;
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge;
import com.fsn.nykaa.pdp.views.contracts.ProductDetailsView;
import com.fsn.nykaa.pdp.viewspresenter.ProductPagePresenter;

public class MultiStorePdpPresenter extends ProductPagePresenter {


    public MultiStorePdpPresenter(Context context, ProductDetailsView productView) {
        super(context, productView);
    }

    @Override
    public Fragment createProductFragment(String productId, String productName, int position, SearchTracker searchTracker, int productSerialPosition, PriceDropNudge priceDropNudge) {
        // Arguments come from the fragment's own buildBundleWithNudge, using the presenter's
        // current click source, filter and view origin together with the position, tracker and
        // price-drop nudge.
        MultiStorePdpFragment productDetailFragment = new MultiStorePdpFragment();
        productDetailFragment.setArguments(productDetailFragment.buildBundleWithNudge(clickedFromId, productId, productName, filterQuery, viewedFrom, position, searchTracker, productSerialPosition, priceDropNudge));
        return productDetailFragment;
    }

    @Override
    public Fragment createFeaturedFragment(String productId, String productName, boolean open_soy_video, SearchTracker tracker, int productSerialPosition, PriceDropNudge nudge) {
        // Featured pages use buildBundleWithTitle instead, which also carries videoTitle and the
        // open_soy_video flag.
        MultiStorePdpFragment productDetailFragment = new MultiStorePdpFragment();
        productDetailFragment.setArguments(productDetailFragment.buildBundleWithTitle(clickedFromId, productId, productName, filterQuery, viewedFrom, videoTitle, open_soy_video, tracker, productSerialPosition, nudge));
        return productDetailFragment;
    }
}
