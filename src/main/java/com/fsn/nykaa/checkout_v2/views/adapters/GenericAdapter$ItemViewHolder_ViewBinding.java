/*
 * Wires the generic product row holder's five view fields to views found by id in the row, and
 * later clears them. The fields are an image, name, quantity, selection strip and add/remove text.
 * Construction fills the fields. Unbind nulls them along with the holder reference, and it works
 * only once.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public class GenericAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GenericAdapter.ItemViewHolder target;

    @UiThread
    public GenericAdapter$ItemViewHolder_ViewBinding(GenericAdapter.ItemViewHolder itemViewHolder, View view) {
        this.target = itemViewHolder;
        // Lookups are required and typed. Any layout a GenericAdapter subclass supplies must
        // contain all five ids with matching view classes, or binding throws.
        itemViewHolder.mIvProductImage = (NykaaImageView) Utils.findRequiredViewAsType(view, R.id.ivProductImage, "field 'mIvProductImage'", NykaaImageView.class);
        itemViewHolder.mTvProductName = (TextView) Utils.findRequiredViewAsType(view, R.id.tvProductName, "field 'mTvProductName'", TextView.class);
        itemViewHolder.mTvProductQuantity = (TextView) Utils.findRequiredViewAsType(view, R.id.tvProductQuantity, "field 'mTvProductQuantity'", TextView.class);
        itemViewHolder.mLlSelectedStrip = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.llSelectedStrip, "field 'mLlSelectedStrip'", LinearLayout.class);
        itemViewHolder.mTvAddRemove = (TextView) Utils.findRequiredViewAsType(view, R.id.tvAddRemove, "field 'mTvAddRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        GenericAdapter.ItemViewHolder itemViewHolder = this.target;
        // A null target means the bindings were already released; calling unbind again throws.
        if (itemViewHolder != null) {
            this.target = null;
            itemViewHolder.mIvProductImage = null;
            itemViewHolder.mTvProductName = null;
            itemViewHolder.mTvProductQuantity = null;
            itemViewHolder.mLlSelectedStrip = null;
            itemViewHolder.mTvAddRemove = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
