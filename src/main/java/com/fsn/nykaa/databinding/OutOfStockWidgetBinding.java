/*
 * Base binding for the out-of-stock widget fragment, exposing its root constraint layout and
 * product recycler as fields that a subclass fills through the protected constructor. The inflate
 * overloads reach inflateInternal with fragment_out_of_stock_widget, defaulting the component and,
 * in the one-argument form, using no parent. bind returns the binding for an already inflated
 * root.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for fragment_out_of_stock_widget: its views by id, named after their ids.
 */
public abstract class OutOfStockWidgetBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRootLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView outOfStockRecycler;

    /**
     * A subclass passes clRootLayout first and outOfStockRecycler second, matching the
     * assignments.
     */
    protected OutOfStockWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clRootLayout
            , androidx.recyclerview.widget.RecyclerView outOfStockRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootLayout = clRootLayout;
        this.outOfStockRecycler = outOfStockRecycler;
    }

    @NonNull
    public static OutOfStockWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OutOfStockWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Returns the concrete subclass the library creates, typed as this class.
        return ViewDataBinding.<OutOfStockWidgetBinding>inflateInternal(inflater, R.layout.fragment_out_of_stock_widget, root, attachToRoot, component);
    }

    @NonNull
    public static OutOfStockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static OutOfStockWidgetBinding bind(@NonNull View view) {
        // Casts the result to this class; the view must be the root of this layout.
        return (OutOfStockWidgetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_out_of_stock_widget);
    }
}
