/*
 * Gives typed handles to the LinearLayout root and the single dot view of layout_pagination_dot.
 * Two static inflate overloads share one path to build a concrete binding for that layout.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PaginationDotBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    /**
     * A plain View rather than a specific widget, so only View methods apply without a cast.
     */
    public final View dot;

    /**
     * Inflates the binding object.
     */
    @NonNull
    public static PaginationDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding object with a component.
     */
    @NonNull
    public static PaginationDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaginationDotBinding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.layout_pagination_dot, root, attachToRoot, component);
    }

    protected PaginationDotBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,
            View dot) {
        // Both views are stored once, after the superclass is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dot = dot;
    }
}
