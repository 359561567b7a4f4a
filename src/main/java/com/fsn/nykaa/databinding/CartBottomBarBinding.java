/*
 * Gives typed access to the two ConstraintLayouts and two TextViews of layout_cart_bottom_bar,
 * which the constructor stores as final fields. The static inflate methods build the view tree
 * from that layout through inflateInternal, which returns the concrete subclass made for it. The
 * bind methods attach to a tree that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and where no parent is given, inflation uses a null
 * parent with attachToRoot false.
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
 * Base for the layout_cart_bottom_bar binding: the proceed-to-pay bar with its amount and label, and the add-more-to-proceed note.
 */
public abstract class CartBottomBarBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProceedToPay;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTxtAddMoreToProceed;

    @NonNull
    public final android.widget.TextView tvViewCartBarAmount;

    @NonNull
    public final android.widget.TextView viewCartBarLabel;

    /**
     * _localFieldCount is the number of observable fields the base class reserves listeners for.
     * The views follow in a fixed order that every subclass must keep.
     */
    protected CartBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clProceedToPay
        , androidx.constraintlayout.widget.ConstraintLayout clTxtAddMoreToProceed
        , android.widget.TextView tvViewCartBarAmount
        , android.widget.TextView viewCartBarLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clProceedToPay = clProceedToPay;
        this.clTxtAddMoreToProceed = clTxtAddMoreToProceed;
        this.tvViewCartBarAmount = tvViewCartBarAmount;
        this.viewCartBarLabel = viewCartBarLabel;
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so a component set on DataBindingUtil is used without
        // the caller passing it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CartBottomBarBinding>inflateInternal(inflater, R.layout.layout_cart_bottom_bar, root, attachToRoot, component);
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartBottomBarBinding>inflateInternal(inflater, R.layout.layout_cart_bottom_bar, null, false, component);
    }

    public static CartBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CartBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view that already has a binding, that binding is returned rather than a new one.
        return (CartBottomBarBinding) bind(component, view, R.layout.layout_cart_bottom_bar);
    }
}
