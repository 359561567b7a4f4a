/*
 * Splash shown when entering a store. onCreate inflates the layout and reads the StoreModel from
 * the intent. If a model is present, it paints a top-to-bottom gradient background, a two-line
 * title with the store name, and the store icon. getStoreId prefers the model's id.
 */
package com.fsn.nykaa.multistore;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.databinding.CardTextBinding;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.superstore.R;

public class MultistoreSplashActivity extends NykaaBaseActivity {
    private CardTextBinding binding;
    private StoreModel storeModel;

    public void applyStoreTheme() {
        if (storeModel != null) {
            // The gradient colours come from the phone field (top) and the opening-hours field
            // (bottom). Color.parseColor throws IllegalArgumentException on text it cannot parse,
            // so both fields must hold colour strings such as #RRGGBB.
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(storeModel.getPhone()), Color.parseColor(storeModel.getOpeningHours())}
            );
            drawable.setCornerRadius(0f);

            ViewCompat.setBackground(binding.container, drawable);
            // The platform line separator puts "You are entering the" and the store name on
            // separate lines.
            binding.titleText.setText(String.format("You are entering the%s%s", System.getProperty("line.separator"), storeModel.getName()));
            // The icon URL is read from the model's zip code field.
            ImageLoader2.getInstance().loadImage(binding.icon, storeModel.getZipCode(), ImageScaleType.FitCenter);
        }
    }

    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_multistore_splash);
        setOrientationRequest();

        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getExtras().getParcelable("StoreModel");
        }

        applyStoreTheme();
    }
}
