/*
 * Adapts a list of products into RecyclerView rows. It inflates one of two layouts, chosen by the
 * horizontal flag, and binds each row through ProductViewHolder with the shared action listener,
 * the row position and the filter query.
 */
package com.fsn.nykaa.plp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter {

    ProductActions listener;
    private ArrayList<Product> items = new ArrayList<>();
    private Context context;
    /**
     * Unboxed in getItemViewType, so it must not be null.
     */
    private final Boolean horizontal;
    private FilterQuery query;

    public ProductAdapter(Context context, ProductActions listener, FilterQuery query, Boolean horizontal) {
        this.context = context;
        this.listener = listener;
        this.query = query;
        this.horizontal = horizontal;
    }

    public void bindItem(ProductViewHolder viewHolder, int position) {
        viewHolder.bindProduct(items.get(position), listener, position, query);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType is the layout resource id returned by getItemViewType, and create inflates that
        // layout directly.
        return ProductViewHolder.create(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so a row's id changes whenever the items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id itself serves as the view type, so every row in one adapter shares a
        // single type.
        int viewType = horizontal ? R.layout.item_plp_list_horizontal : R.layout.item_list_plp_product_widget;
        return viewType;
    }

}
