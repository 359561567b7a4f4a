/*
 * Adapts the product list adapter so that it adds no header, footer or empty-state content of its
 * own. Both extra-row counts are zero, the bind hooks do nothing, and the create hooks return null
 * or a bare view. The constructor forwards every argument to the base unchanged and adds an empty
 * string as the base's last argument.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;

public class PlaceholderFilterAdapter extends ProductListAdapter {
    public PlaceholderFilterAdapter(Context context, ProductListFragment.ProductClickListener clickListener, FilterQuery filterQuery, RelativeLayout emptyViewHolder, ProductViewType productVewType, ProductListFragment.OnGuestLoginClickListener onGuestLoginClickListener) {
        super(context, clickListener, filterQuery, emptyViewHolder, productVewType, onGuestLoginClickListener, "");
    }

    @Override
    public int getHeaderCount() {
        // Kept at zero together with createHeaderViewHolder returning null below; a positive count
        // would need a real holder there.
        return 0;
    }

    @Override
    public int getFooterCount() {
        // Paired with createFooterViewHolder returning null, so the two must change together.
        return 0;
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * The base adapter always counts one empty-slot row; here it is a blank, zero-size row, and
     * bindEmptyViewHolder draws nothing.
     */
    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int i) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the plain
        // View has no content of its own.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }
}
