/*
 * Holds the clear-all button, the suggestion RecyclerView and the recent-search label of
 * layout_recent_history, and offers static ways to get an instance. Each inflate overload ends in
 * inflateInternal with that layout id and returns the concrete binding made for the layout. Each
 * bind overload wraps a view that was already inflated. Overloads that take no component fall back
 * to DataBindingUtil.getDefaultComponent().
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
 * Binding for layout_recent_history: its views by id, named after their ids.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button clearAllBtn;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSuggestion;

    @NonNull
    public final android.widget.TextView tvRecentSearch;

    /**
     * Subclasses pass the views in exactly this order, after _localFieldCount, which tells
     * ViewDataBinding how many observable fields to track.
     */
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button clearAllBtn
        , androidx.recyclerview.widget.RecyclerView rvSuggestion
        , android.widget.TextView tvRecentSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearAllBtn = clearAllBtn;
        this.rvSuggestion = rvSuggestion;
        this.tvRecentSearch = tvRecentSearch;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the new view is not
        // added to it.
        return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.layout_recent_history, root, attachToRoot, component);
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.layout_recent_history, null, false, component);
    }

    public static ButtonListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_recent_history, and a view that already
        // carries a binding gets that binding back.
        return (ButtonListBinding) bind(component, view, R.layout.layout_recent_history);
    }
}
