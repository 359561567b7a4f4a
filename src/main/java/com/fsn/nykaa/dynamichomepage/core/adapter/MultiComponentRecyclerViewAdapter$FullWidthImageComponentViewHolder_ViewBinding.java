/*
 * Binds the full-width image holder: a dynamic-height image and its card container, both required.
 * The constructor runs the parent header binding first. unbind clears these two fields before
 * delegating, so every level releases its views. A repeated unbind throws because holder8 was set
 * to null on the first call.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder holder8;

    @UiThread
    public MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder target, View source) {
        super(target, source);
        this.holder8 = target;
        target.componentImageView = Utils.findRequiredViewAsType(source, R.id.componentImageView, "field 'componentImageView'",
                DynamicHeightImageView.class);
        // The card_view id must resolve to a LinearLayout here. If a layout uses another view type
        // for it, construction throws instead of casting later.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder fullWidthImageComponentViewHolder = this.holder8;
        if (fullWidthImageComponentViewHolder != null) {
            this.holder8 = null;
            fullWidthImageComponentViewHolder.componentImageView = null;
            fullWidthImageComponentViewHolder.cardView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
