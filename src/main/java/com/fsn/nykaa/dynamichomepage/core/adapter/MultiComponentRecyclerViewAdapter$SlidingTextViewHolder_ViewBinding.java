/*
 * Binds the sliding text widget on top of the shared header bindings. The constructor runs the
 * parent first, then makes one required lookup. unbind clears slidingTextWidget before the parent
 * clears the header fields. The holder11 reference doubles as the guard that makes a repeated
 * unbind throw.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.dynamichomepage.core.widget.SlidingTextWidget;
import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$SlidingTextViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.SlidingTextViewHolder holder11;

    @UiThread
    public MultiComponentRecyclerViewAdapter$SlidingTextViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.SlidingTextViewHolder target, View source) {
        super(target, source);
        this.holder11 = target;
        // Required and type-checked: the sliding_text_layout id must be a SlidingTextWidget, or
        // construction throws.
        target.slidingTextWidget = Utils.findRequiredViewAsType(source, R.id.sliding_text_layout, "field 'slidingTextWidget'",
                SlidingTextWidget.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.SlidingTextViewHolder slidingTextViewHolder = this.holder11;
        if (slidingTextViewHolder != null) {
            this.holder11 = null;
            slidingTextViewHolder.slidingTextWidget = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
