/*
 * Adds the optional viewMore text to the shared header bindings of the parent class. The
 * constructor binds the parent fields first and viewMore after them. unbind clears viewMore, then
 * lets the parent clear its fields. The holder3 reference is both the target and the guard that
 * makes a second unbind throw.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$CustomHeaderViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.CustomHeaderViewHolder holder3;

    @UiThread
    public MultiComponentRecyclerViewAdapter$CustomHeaderViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.CustomHeaderViewHolder target, View source) {
        super(target, source);
        this.holder3 = target;
        // This is an optional lookup. Layouts without viewMore leave the field null, and a view of
        // the wrong type still fails. Code that reads viewMore must handle null.
        target.viewMore = Utils.findOptionalViewAsType(source, R.id.viewMore, "field 'viewMore'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.CustomHeaderViewHolder customHeaderViewHolder = this.holder3;
        if (customHeaderViewHolder != null) {
            this.holder3 = null;
            customHeaderViewHolder.viewMore = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
