/*
 * Binds and clears the banner holder's view. The constructor first lets the parent binding fill
 * the shared header fields, then looks up bannerView. unbind nulls bannerView before delegating,
 * so the parent clears its own fields next. Once holder2 is null, a second unbind throws instead
 * of touching the holder again.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.dynamichomepage.core.widget.MyBannerView;
import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder holder2;

    @UiThread
    public MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder target, View source) {
        super(target, source);
        this.holder2 = target;
        // This is a required lookup. A layout without this id, or with a view there that is not a
        // MyBannerView, makes construction throw rather than leave a null field.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", MyBannerView.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder bannerViewComponentViewHolder = this.holder2;
        if (bannerViewComponentViewHolder != null) {
            this.holder2 = null;
            bannerViewComponentViewHolder.bannerView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
