/*
 * Base for product-list adapters that show only content rows. It fixes the header and footer
 * counts at zero and builds each content row from a layout chosen by the subclass. Each row is
 * bound to a shared holder with five views. Subclasses supply the layout through getLayoutResId.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.adapter.HeaderFooterAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public abstract class GenericAdapter extends HeaderFooterAdapter {
    public GenericAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Returns no holder, matching a header count of 0.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the one passed to the constructor. It does not
        // attach the view to the parent, so the RecyclerView can add the view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResId(), parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int headerPosition) {

    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int footerPosition) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    /**
     * Layout for every content row. It must contain the five ids that ItemViewHolder binds.
     */
    public abstract int getLayoutResId();

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProductImage)
        protected NykaaImageView mIvProductImage;

        @BindView(R.id.tvProductName)
        protected TextView mTvProductName;

        @BindView(R.id.tvProductQuantity)
        protected TextView mTvProductQuantity;

        @BindView(R.id.llSelectedStrip)
        protected LinearLayout mLlSelectedStrip;

        @BindView(R.id.tvAddRemove)
        protected TextView mTvAddRemove;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
