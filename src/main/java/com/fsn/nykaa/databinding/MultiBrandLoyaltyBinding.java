/*
 * Gives typed handles to the two views of item_bottom_sheet_multi_brand_loyalty, a
 * ConstraintLayout root and an image. Two static inflate methods share one path to create a
 * concrete binding for that layout. The protected constructor stores both views once in final
 * fields.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MultiBrandLoyaltyBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.appcompat.widget.AppCompatImageView ivMultiBrandImage;

    /**
     * Inflates the binding object.
     */
    @NonNull
    public static MultiBrandLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, then runs the same inflation
        // as the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding object with a component.
     */
    @NonNull
    public static MultiBrandLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the new view is added to it.
        return ViewDataBinding.<MultiBrandLoyaltyBinding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.item_bottom_sheet_multi_brand_loyalty, root, attachToRoot, component);
    }

    protected MultiBrandLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatImageView ivMultiBrandImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivMultiBrandImage = ivMultiBrandImage;
    }
}
