/*
 * Adds the nested list and its optional view-more label to the shared header bindings. It is
 * itself extended by the in-focus bindings, so its constructor runs between the header binding and
 * theirs. unbind clears recyclerView and viewMore and then delegates, and throws once holder4 is
 * null.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder holder4;

    @UiThread
    public MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder target, View source) {
        super(target, source);
        this.holder4 = target;
        // Required: a layout without a RecyclerView at this id fails at construction, so
        // recyclerView is never left null by this binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Optional: viewMore is null on layouts that lack it.
        target.viewMore = Utils.findOptionalViewAsType(source, R.id.viewMore, "field 'viewMore'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder recyclerViewComponentViewHolder = this.holder4;
        if (recyclerViewComponentViewHolder != null) {
            this.holder4 = null;
            recyclerViewComponentViewHolder.recyclerView = null;
            recyclerViewComponentViewHolder.viewMore = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
