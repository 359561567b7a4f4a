/*
 * Declares the nykaa_layout_vertical_divider layout's one mapped view, a LinearLayout held in
 * containerLayout, and static factories for the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, while bind wraps a view that was already
 * inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for nykaa_layout_vertical_divider: its views by id, named after their ids.
 */
public abstract class ContainerLinearBinding extends ViewDataBinding {

    /**
     * Final and non-null; it is set once by the subclass through the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ContainerLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the tree is added
        // to it.
        return ViewDataBinding.<ContainerLinearBinding>inflateInternal(inflater, R.layout.nykaa_layout_vertical_divider, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ContainerLinearBinding>inflateInternal(inflater, R.layout.nykaa_layout_vertical_divider, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, with the default component.
     */
    public static ContainerLinearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContainerLinearBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class; the cast expects the view to come from
        // nykaa_layout_vertical_divider.
        return (ContainerLinearBinding) bind(component, view, R.layout.nykaa_layout_vertical_divider);
    }
}
