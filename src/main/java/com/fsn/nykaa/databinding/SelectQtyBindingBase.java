/*
 * Abstract base for the cart quantity selector's binding. It exposes two buttons, a
 * ConstraintLayout and a lottie animation loader as public fields, which a subclass sets through
 * the protected constructor. The static inflate and bind overloads go through ViewDataBinding with
 * layout cart_range_add_view_v2 and use DataBindingUtil's default component when the caller gives
 * none.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for cart_range_add_view_v2: its views by id, named after their ids.
 */
public abstract class SelectQtyBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnPlusIcon;

    @NonNull
    public final android.widget.Button btnQtyDropDown;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSelectQty;

    @NonNull
    public final com.fsn.imageloader.lottie.NykaaLottieAnimationLoader lottieAnimationLoader;

    /**
     * The four views arrive in field order from the subclass's binding slots. Passing the two
     * Buttons in the other order would swap those fields without any type error.
     */
    protected SelectQtyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnPlusIcon
        , android.widget.Button btnQtyDropDown
        , androidx.constraintlayout.widget.ConstraintLayout clSelectQty
        , com.fsn.imageloader.lottie.NykaaLottieAnimationLoader lottieAnimationLoader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlusIcon = btnPlusIcon;
        this.btnQtyDropDown = btnQtyDropDown;
        this.clSelectQty = clSelectQty;
        this.lottieAnimationLoader = lottieAnimationLoader;
    }

    @NonNull
    public static SelectQtyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as they do for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectQtyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SelectQtyBindingBase>inflateInternal(inflater, R.layout.cart_range_add_view_v2, root, attachToRoot, component);
    }

    @NonNull
    public static SelectQtyBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root has no layout params until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectQtyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectQtyBindingBase>inflateInternal(inflater, R.layout.cart_range_add_view_v2, null, false, component);
    }

    public static SelectQtyBindingBase bind(@NonNull View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectQtyBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from cart_range_add_view_v2, whose binding class extends
        // this one.
        return (SelectQtyBindingBase) bind(component, view, R.layout.cart_range_add_view_v2);
    }
}
