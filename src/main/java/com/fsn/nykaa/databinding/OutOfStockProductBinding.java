/*
 * Holds the six views of one out-of-stock product row as final fields, set once by a subclass
 * through the protected constructor. It inflates the row layout through the library's default
 * component, attaching it to the parent only when asked.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_out_of_stock_products_widget_item, one product of the cart's out-of-stock
 * widget: its image, name, pack size with the dot before it, and MRP.
 */
public abstract class OutOfStockProductBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clProductItem;

    @NonNull
    public final ImageView ivDotPartitioned;

    @NonNull
    public final AppCompatImageView ivProductImage;

    @NonNull
    public final TextView tvItemSize;

    @NonNull
    public final TextView tvMrp;

    @NonNull
    public final TextView tvProductName;

    /**
     * A subclass must pass the views in this order. The three TextViews share a type, so a swapped
     * pair compiles but puts size, MRP and name in the wrong views.
     */
    protected OutOfStockProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clProductItem, ImageView ivDotPartitioned,
            AppCompatImageView ivProductImage, TextView tvItemSize, TextView tvMrp,
            TextView tvProductName) {
        // The local field count comes from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.clProductItem = clProductItem;
        this.ivDotPartitioned = ivDotPartitioned;
        this.ivProductImage = ivProductImage;
        this.tvItemSize = tvItemSize;
        this.tvMrp = tvMrp;
        this.tvProductName = tvProductName;
    }

    @NonNull
    public static OutOfStockProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, and the returned
        // root is not added to it.
        return ViewDataBinding.<OutOfStockProductBinding>inflateInternal(inflater,
                R.layout.layout_out_of_stock_products_widget_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
