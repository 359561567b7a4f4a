/*
 * Product detail screen bound to one store. onCreateView logs a multistore tag event and reads the
 * StoreModel from the activity's intent before the parent builds the view. The model then supplies
 * the store id and the store banner image, and it is forwarded to the nested product and options
 * screens this fragment opens. MultiStorePdpViewPresenter is installed as its presenter, and the
 * pro-customer check is limited to products tagged for this store.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.multistore.presenter.MultiStorePdpViewPresenter;
import com.fsn.nykaa.pdp.views.fragments.ProductDetailFragment;
import com.fsn.nykaa.pdp.viewspresenter.ProductDetailPresenter;
import com.fsn.nykaa.util.Logger;

public class MultiStorePdpFragment extends ProductDetailFragment {
    private StoreModel storeModel;

    @Override
    public void navigateToScreen(String screen, Bundle extras) {
        if (getActivity() == null) return;
        // Only "pdp_activity" goes to the store's own product activity; every other screen is
        // handled by the parent. The StoreModel is added before the caller's extras, so a
        // "StoreModel" entry in extras replaces it.
        switch (screen) {
            case "pdp_activity":
                Intent intent = new Intent(getActivity(), MultiStorePDPActivity.class);
                intent.putExtra("StoreModel", storeModel);
                intent.putExtras(extras);
                startActivity(intent);
                NKUtils.overrideEnterFromRightAnimation(getActivity());
                break;
            default:
                super.navigateToScreen(screen, extras);
                break;
        }
    }

    @Override
    protected void onDescriptionBound() {
        AppCompatImageView imageView = binding.storeImage;
        // The image URL is taken from the model's description field, and the size, WEBP format and
        // quality 50 are passed to the loader as given; nothing loads without a StoreModel.
        if (storeModel != null) {
            ImageLoader2.getInstance().loadResizedImage(
                    imageView,
                    storeModel.getDescription(),
                    0,
                    0,
                    Bitmap.CompressFormat.WEBP,
                    50,
                    ImageScaleType.None
            );
        }
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }


    @Override
    public ProductDetailPresenter createPresenter() {
        // This fragment is passed as the presenter's view, and that presenter also creates its
        // options fragments as MultiStorePdpFragment.
        return new MultiStorePdpViewPresenter(context, this);
    }

    @Override
    protected Intent optionsIntent() {

        // Options open in the store's own options activity, which receives the StoreModel so its
        // fragment can read it.
        Intent optionsIntent = new Intent(getActivity(), MultiStoreProductOptionsActivity.class);
        optionsIntent.putExtra("StoreModel", storeModel);
        return optionsIntent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logEvent("app_tag", "multistore");
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            storeModel = getActivity().getIntent().getExtras().getParcelable("StoreModel");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isProCustomer() {
        String storeId = getStoreId();
        // True only when the store id is non-empty, the catalog tags contain it, and they do not
        // contain AppConfig.appType. For example, tags [storeA] with store id storeA give true,
        // while [storeA, appType] give false. product and catalogTagList are dereferenced, so both
        // must be set.
        return !TextUtils.isEmpty(storeId) && !product.catalogTagList.isEmpty() && product.catalogTagList.contains(storeId) && !product.catalogTagList.contains(AppConfig.appType);
    }

}
