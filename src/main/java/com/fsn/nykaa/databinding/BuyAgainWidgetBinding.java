/*
 * Exposes the container, the frame and the primary and secondary TextViews of
 * layout_buy_again_widget as final fields, set once by the constructor. Callers get an instance in
 * one of two ways: by inflating the layout, where inflateInternal builds the concrete subclass, or
 * by binding a view already inflated from it. Every overload without a component passes
 * DataBindingUtil.getDefaultComponent(), so a component set through DataBindingUtil applies here
 * too.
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
 * Base for the layout_buy_again_widget binding: the buy-again header's title and subtitle, its
 * container and the frame that holds the buy-again widget.
 */
public abstract class BuyAgainWidgetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.FrameLayout frame;

    @NonNull
    public final android.widget.TextView primaryText;

    @NonNull
    public final android.widget.TextView secondaryText;

    /**
     * The argument order is the contract with the subclass that casts the mapped views. Swapping
     * the two TextView parameters would still compile but would silently exchange primaryText and
     * secondaryText.
     */
    protected BuyAgainWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.FrameLayout frame
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static BuyAgainWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BuyAgainWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BuyAgainWidgetBinding>inflateInternal(inflater, R.layout.layout_buy_again_widget, root, attachToRoot, component);
    }

    @NonNull
    public static BuyAgainWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BuyAgainWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes get no LayoutParams until the view
        // is added to a container.
        return ViewDataBinding.<BuyAgainWidgetBinding>inflateInternal(inflater, R.layout.layout_buy_again_widget, null, false, component);
    }

    public static BuyAgainWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BuyAgainWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a layout_buy_again_widget inflation.
        return (BuyAgainWidgetBinding) bind(component, view, R.layout.layout_buy_again_widget);
    }
}
