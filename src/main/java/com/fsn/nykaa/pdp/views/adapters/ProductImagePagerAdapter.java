package com.fsn.nykaa.pdp.views.adapters;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.pdp.views.fragments.ProductImageFragment;

import java.util.ArrayList;

/**
 * The product page's image gallery: one page per gallery entry showing its image, marked as a
 * video page (play icon) when the entry has a video.
 */
public class ProductImagePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<ProductImageModel> images;
    private final String productId;

    public ProductImagePagerAdapter(FragmentManager fragmentManager, ArrayList<ProductImageModel> images, String productId) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
        this.productId = productId;
    }

    @Override
    public Fragment getItem(int position) {
        ProductImageModel image = images.get(position);
        boolean video = !TextUtils.isEmpty(image.getVideoUrl());
        return ProductImageFragment.newInstance(images, image.getImageUrl(),
                video ? "video_type" : "image_type", position, productId);
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
