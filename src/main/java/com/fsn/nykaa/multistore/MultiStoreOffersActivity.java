/*
 * Offers screen for one store. It reads the StoreModel extra before super.onCreate, and getStoreId
 * returns that store's id or the base id. The offers list uses MultiStoreFragment, and opening an
 * offer swaps in an OfferLandingFragment given the same store id. The action bar icon is the store
 * logo from the region string, with the bundled home logo as fallback.
 */
package com.fsn.nykaa.multistore;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.imageloader.ImageLoadListener;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.OffersActivity;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.fragments.OfferLandingFragment;
import com.fsn.nykaa.fragments.OffersFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.superstore.R;

public class MultiStoreOffersActivity extends OffersActivity {

    private StoreModel storeModel;

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    public OffersFragment createOffersFragment() {
        // Supplies the store-specific fragment in place of the base offers fragment.
        return new MultiStoreFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read before super.onCreate, so any getStoreId or setActionBarIcon call made during
            // base setup already sees the store.
            storeModel = getIntent().getExtras().getParcelable("StoreModel");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setActionBarIcon() {
        if (getSupportActionBar() != null) {

            String logoUrl = "";
            if (storeModel != null) {
                logoUrl = storeModel.getRegion();
            }

            // TextUtils.isEmpty covers both null and empty, so a missing region sets the bundled
            // logo without any network request.
            if (!TextUtils.isEmpty(logoUrl)) {
                // Loads the region image at 73 by 25 dp in pixels, keeping the home logo as
                // placeholder.
                ImageLoader2.getInstance().loadImage(this, logoUrl, R.drawable.ic_action_bar_home_logo, true, (int) NKUtils.dpToPx(this, 73), (int) NKUtils.dpToPx(this, 25), new ImageLoadListener() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        applyIcon((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load restores the bundled logo.
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setIcon(ContextCompat.getDrawable(MultiStoreOffersActivity.this, R.drawable.ic_action_bar_home_logo));
                        }
                    }

                    public void applyIcon(Drawable resource, Transition<? super Drawable> transition) {
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setIcon(resource);
                        }
                    }
                });
            } else {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_bar_home_logo));
                }
            }
        }

    }

    @Override
    public void showOfferProductList(Offer ofr, String couponCode) {
        // Passes getStoreId so the landing fragment stays in this store; with no model it passes
        // the base activity's id.
        replaceFragment(OfferLandingFragment.newInstance(ofr, couponCode, getStoreId()));
    }
}
