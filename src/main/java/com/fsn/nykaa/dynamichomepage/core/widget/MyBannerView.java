/*
 * Banner widget that takes its auto-scroll settings from the ComponentModel it is bound to and
 * loads each banner image through the shared image loader. The view passes itself to its adapter
 * as the click listener. The adapter casts each item to ActionableItem, so the bound component and
 * its items must be those model types or a ClassCastException follows.
 */
package com.fsn.nykaa.dynamichomepage.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.dynamichomepage.core.PlaceholderPicker;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Item;
import in.pellalor.dynamicwidgets.widget.banner.BannerView;
import in.pellalor.dynamicwidgets.widget.banner.adapter.BannerAdapter;

public class MyBannerView extends BannerView {

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getAutoScrollTime() {
        // Values under 3000 are raised to 3000: a setting of 5 returns 3000, and 5000 returns
        // 5000.
        return Math.max(((ComponentModel) getComponent()).getAutoScrollSeconds(), 3000);
    }

    @Override
    public ComponentAdapter createBannerAdapter(Context context) {
        return new MyBannerAdapter(context, this);
    }

    @Override
    public boolean canAutoScroll() {
        // Reads the same field as getAutoScrollTime; zero or a negative value disables scrolling.
        return ((ComponentModel) getComponent()).getAutoScrollSeconds() > 0;
    }


    public static class MyBannerAdapter extends BannerAdapter {
        PlaceholderPicker itemSizer = new PlaceholderPicker();

        public MyBannerAdapter(Context context, ItemClickListener itemClickListener) {
            super(context, itemClickListener);
        }

        @Override
        public void bindItem(BannerViewHolder holder, Item model, int position) {
            loadImage(holder, (ActionableItem) model, position);
        }

        public void loadImage(final BannerViewHolder holder, ActionableItem model, final int position) {

            // The placeholder is picked by position and passed for both placeholder slots, and the
            // image is fit-centred.
            ImageLoader2.getInstance().loadImage(holder.getImageView(), model.getItemImageUrl(), itemSizer.getPlaceholder(position),
                    itemSizer.getPlaceholder(position), Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);

        }
    }

}
