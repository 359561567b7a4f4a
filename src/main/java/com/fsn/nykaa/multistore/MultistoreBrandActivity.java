/*
 * Store introduction screen. onCreate inflates the brand layout, binds itself into it, reads the
 * StoreModel from the intent, and fills the logo and the "Explore <name>" title. Continue opens
 * registration when the store is open, or the store splash otherwise, forwarding the StoreModel,
 * and then closes this screen. Cancel closes this screen together with the activities below it
 * that share its affinity.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.databinding.MultistoreBrandBinding;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.superstore.R;

import java.net.MalformedURLException;
import java.net.URL;

public class MultistoreBrandActivity extends NykaaBaseActivity {
    private MultistoreBrandBinding binding;
    private StoreModel storeModel;

    /**
     * The logo URL is taken from the model's city field. The URL check does not stop loading:
     * after a malformed URL only a stack trace is printed and the image load still runs.
     */
    public void loadBrandContent() {
        try {
            if (storeModel != null) {
                // Only checks that the image address is a well-formed URL; failures are logged.
                new URL(storeModel.getCity());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Without a StoreModel the views are left exactly as the layout defines them.
        if (storeModel == null) {
            return;
        }
        ImageLoader2.getInstance().loadImage(binding.logo, storeModel.getCity(), ImageScaleType.FitCenter);
        binding.title.setText(String.format("Explore %s", storeModel.getName()));

    }

    public void cancelOnClick(View view) {
        // finishAffinity also closes the activities beneath this one in the task that share its
        // affinity, and then the slide animation is applied.
        finishAffinity();
        NKUtils.overrideSlideInUpAnimation(this);
    }

    public void continueOnClick(View view) {
        if (storeModel != null) {
            if (storeModel.getOpen()) {
                Intent intent = new Intent(this, MultiStoreRegistarionActivity.class);
                intent.putExtra("StoreModel", storeModel);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MultistoreSplashActivity.class);
                intent.putExtra("StoreModel", storeModel);
                startActivity(intent);
            }
        }
        // This screen finishes in every case, including when no StoreModel was passed and so
        // nothing new is started.
        finish();
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_multistore_brand);
        setOrientationRequest();
        binding.setActivity(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getExtras().getParcelable("StoreModel");
        }

        // Runs only after the model is read from the intent; with no extras it returns without
        // touching the views.
        loadBrandContent();
    }
}
