/*
 * A container fragment scoped to one store. In onCreate it takes the StoreModel parcelable from
 * the host activity's intent and selects that store's id, before super.onCreate runs. Its action
 * bar then shows a logo loaded from the model's region string at 73 by 25 dp. It falls back to the
 * bundled home logo when the string is null or empty, or when the image load fails.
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
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;

public class MultiStoreContainerFragment extends ContainerFragment {

    /**
     * Stays null when the activity's intent had no "StoreModel" extra; setupActionBar then shows
     * the default logo.
     */
    StoreModel storeModel;

    @Override
    protected void setupActionBar() {
        // The activity is needed for the dp conversions and the drawable lookups below, so both
        // must be present.
        if (getSupportActionBarOrNull() == null || getActivity() == null)
            return;

        String logoUrl = "";
        if (storeModel != null){
            // The region string is what gets loaded as the logo image here.
            logoUrl = storeModel.getRegion();
        }

        if (!TextUtils.isEmpty(logoUrl)) {
            // The bundled home logo serves as the placeholder while loading; the size is 73 by 25
            // dp, converted to pixels for the current screen.
            ImageLoader2.getInstance().loadImage(getActivity(), logoUrl, R.drawable.ic_action_bar_home_logo, true, (int) NKUtils.dpToPx(getActivity(), 73), (int) NKUtils.dpToPx(getActivity(), 25), new ImageLoadListener() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyIcon((Drawable) resource, transition);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Checked again because the activity or action bar may be gone by the time the
                    // load fails.
                    if (getSupportActionBarOrNull() != null && getActivity() != null) {
                        getSupportActionBarOrNull().setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_bar_home_logo));
                    }
                }

                public void applyIcon(Drawable resource, Transition<? super Drawable> transition) {
                    if (getSupportActionBarOrNull() != null) {
                        getSupportActionBarOrNull().setIcon(resource);
                    }
                }
            });
        } else {
            if (getSupportActionBarOrNull() != null && getActivity() != null) {
                getSupportActionBarOrNull().setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_bar_home_logo));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each nullable layer is guarded; if any one is missing, storeModel stays null and no
        // store is selected.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            storeModel = getActivity().getIntent().getExtras().getParcelable("StoreModel");
            // The selection happens before super.onCreate, so the base class's setup already sees
            // this store.
            if (storeModel != null)
                setSelectedOption(storeModel.getStoreId());
        }
        super.onCreate(savedInstanceState);
    }
}
