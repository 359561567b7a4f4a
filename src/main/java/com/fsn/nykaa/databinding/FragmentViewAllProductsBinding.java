/*
 * Declares the view fields and the bindable AllProductsFragment variable for the all-products
 * fragment layout. Its concrete subclass AllProductsViewBindingImpl wires the layout toggle to
 * that fragment. The inflate methods load fragment_view_all_products and return whichever subclass
 * the data binding library pairs with that layout. The toggle has no effect until
 * setAllProductsView supplies a fragment, because the click path reads mAllProductsView when it
 * fires.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.plp.allproductsview.view.AllProductsFragment;
import com.fsn.nykaa.superstore.R;

public abstract class FragmentViewAllProductsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView toggleIcon;

    @NonNull
    public final LinearLayout toggleListButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout productListContainer;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final TextView toggleListLabel;

    @Bindable
    protected AllProductsFragment mAllProductsView;

    protected FragmentViewAllProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView toggleIcon, LinearLayout toggleListButton, ProgressBar progressBar, RelativeLayout productListContainer,
        RecyclerView productList, TextView toggleListLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleIcon = toggleIcon;
        this.toggleListButton = toggleListButton;
        this.progressBar = progressBar;
        this.productListContainer = productListContainer;
        this.productList = productList;
        this.toggleListLabel = toggleListLabel;
    }

    /**
     * Abstract so each concrete binding decides how a new fragment marks itself dirty and
     * schedules a rebind.
     */
    public abstract void setAllProductsView(@Nullable AllProductsFragment allProductsView);

    @NonNull
    public static FragmentViewAllProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both overloads end here. The inflated view's slots must match the field order set by the
     * subclass constructor.
     */
    @NonNull
    public static FragmentViewAllProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentViewAllProductsBinding>inflateInternal(inflater, R.layout.fragment_view_all_products, root, attachToRoot, component);
    }
}
