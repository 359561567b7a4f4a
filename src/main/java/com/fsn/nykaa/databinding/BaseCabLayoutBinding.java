/*
 * Exposes four views of a fragment_cab_widget layout as final fields, obtained by inflating that
 * layout or by binding a view tree inflated from it earlier. The overloads lacking a component
 * argument pass DataBindingUtil's default component on, so every path ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id.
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
 * Binding for fragment_cab_widget: its views by id, named after their ids.
 */
public abstract class BaseCabLayoutBinding extends ViewDataBinding {

    /**
     * headerView is typed only as View, so calling methods of a more specific class needs a cast
     * to the type the layout declares.
     */
    @NonNull
    public final android.view.View headerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCross;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCAB;

    @NonNull
    public final android.widget.TextView tvHeader;

    protected BaseCabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View headerView
        , androidx.appcompat.widget.AppCompatImageView ivCross
        , androidx.recyclerview.widget.RecyclerView rvCAB
        , android.widget.TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.ivCross = ivCross;
        this.rvCAB = rvCAB;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static BaseCabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root still supplies layout params to the inflated root even when attachToRoot
        // is false; only true also adds the view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseCabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BaseCabLayoutBinding>inflateInternal(inflater, R.layout.fragment_cab_widget, root, attachToRoot, component);
    }

    @NonNull
    public static BaseCabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseCabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null root and false, so the returned root has
        // no parent yet.
        return ViewDataBinding.<BaseCabLayoutBinding>inflateInternal(inflater, R.layout.fragment_cab_widget, null, false, component);
    }

    public static BaseCabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseCabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the inherited bind returns; view must be a
        // fragment_cab_widget root.
        return (BaseCabLayoutBinding) bind(component, view, R.layout.fragment_cab_widget);
    }
}
