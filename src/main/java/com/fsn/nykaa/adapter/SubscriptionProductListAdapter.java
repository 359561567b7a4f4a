/*
 * Abstract base adapter for subscription product lists. Subclasses supply the row holder through
 * createViewHolder, while the base keeps the items and the count. bindItem fills a holder's
 * SubscriptionProductView from the item at a position. addItems appends and replaceItems clears
 * then appends; both refresh every row.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.model.objects.SubscriptionProduct;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.SubscriptionProductView;

import java.util.ArrayList;

public abstract class SubscriptionProductListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to SubscriptionProduct in bindItem, so a different element
     * type fails only at bind time.
     */
    protected ArrayList items;
    protected LayoutInflater inflater;
    protected Context context;

    /**
     * Constructor for {@link SubscriptionProductListAdapter}
     *
     * @param context
     */
    public SubscriptionProductListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    public void addItems(ArrayList items) {
        // Copies the argument's elements into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter; a null argument throws NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces all the previous items with the new items
     *
     * @param items
     */
    public void replaceItems(ArrayList items) {
        // Clearing without a separate notify leaves the single refresh inside addItems to redraw
        // the rows.
        this.items.clear();
        addItems(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Abstract, so each subclass's createViewHolder returns its own concrete holder built on this
     * binding.
     */
    public abstract class SubscriptionProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_subscription_product)
        SubscriptionProductView subscriptionProduct;

        /**
         * Constructor for {@link SubscriptionProductViewHolder}
         *
         * @param view
         */
        public SubscriptionProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void bindItem(SubscriptionProductViewHolder viewHolder, int position) {
        viewHolder.subscriptionProduct.bind((SubscriptionProduct) items.get(position));
    }

    /**
     * Called for every view type; the viewType from onCreateViewHolder is not passed on.
     */
    protected abstract SubscriptionProductViewHolder createViewHolder(ViewGroup parent);

    @Override
    public SubscriptionProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
