/*
 * Declares the views of the combined packs cart range layout, a root ConstraintLayout and a
 * RecyclerView, and inflates that layout through the data binding library. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.combined_packs_cart_range_add_view. The
 * cast assumes that the binding class registered for that layout extends this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class CombinedPacksCartRangeBinding extends ViewDataBinding {

    public final RecyclerView itemList;

    public final ConstraintLayout rootLayout;



    /**
     * Passes the component, the root and the local field count i to ViewDataBinding, then keeps
     * the two views.
     */
    protected CombinedPacksCartRangeBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        rootLayout = constraintLayout;
        itemList = recyclerView;
    }


    @NonNull
    public static CombinedPacksCartRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CombinedPacksCartRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // attachToParent decides whether the inflated root is added to container. The container is
        // still used for layout parameters.
        return (CombinedPacksCartRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.combined_packs_cart_range_add_view, container, attachToParent, dataBindingComponent);
    }
}
