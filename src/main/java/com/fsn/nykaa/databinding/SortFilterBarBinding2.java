/*
 * Declares the views of the sort and filter bar and the entry points that create its binding. The
 * inflate overloads inflate layout_filter_bar_v2 fresh, either into a given parent or detached,
 * while bind wraps a view already inflated from that layout. Each overload without a component
 * delegates to its twin with DataBindingUtil's default component, so the twins that take a
 * component do the actual work.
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
 * Base for the layout_filter_bar_v2 binding: the listing's sort and filter bar (its parent layout, the sort
 * and filter buttons with their labels, values, icons and the filter checkmark).
 */
public abstract class SortFilterBarBinding2 extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.view.View dividerTop;

    /**
     * A ConstraintLayout Guideline draws nothing; it only positions the views constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline filterGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineSort;

    @NonNull
    public final android.widget.ImageView ivFilterCheckmark;

    @NonNull
    public final android.widget.ImageView ivFilterView;

    @NonNull
    public final android.widget.ImageView ivSortImageView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llFilterBtnLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llFilterbarParent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llSortBtnLayout;

    @NonNull
    public final android.widget.TextView tvFilter;

    @NonNull
    public final android.widget.TextView tvFilterValue;

    @NonNull
    public final android.widget.TextView tvSortTextView;

    @NonNull
    public final android.widget.TextView tvSortValue;

    /**
     * A subclass must pass the views in exactly this parameter order, because the assignments
     * below map them one to one by position.
     */
    protected SortFilterBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , android.view.View dividerTop
        , androidx.constraintlayout.widget.Guideline filterGuideline
        , androidx.constraintlayout.widget.Guideline guidelineSort
        , android.widget.ImageView ivFilterCheckmark
        , android.widget.ImageView ivFilterView
        , android.widget.ImageView ivSortImageView
        , androidx.constraintlayout.widget.ConstraintLayout llFilterBtnLayout
        , androidx.constraintlayout.widget.ConstraintLayout llFilterbarParent
        , androidx.constraintlayout.widget.ConstraintLayout llSortBtnLayout
        , android.widget.TextView tvFilter
        , android.widget.TextView tvFilterValue
        , android.widget.TextView tvSortTextView
        , android.widget.TextView tvSortValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.dividerTop = dividerTop;
        this.filterGuideline = filterGuideline;
        this.guidelineSort = guidelineSort;
        this.ivFilterCheckmark = ivFilterCheckmark;
        this.ivFilterView = ivFilterView;
        this.ivSortImageView = ivSortImageView;
        this.llFilterBtnLayout = llFilterBtnLayout;
        this.llFilterbarParent = llFilterbarParent;
        this.llSortBtnLayout = llSortBtnLayout;
        this.tvFilter = tvFilter;
        this.tvFilterValue = tvFilterValue;
        this.tvSortTextView = tvSortTextView;
        this.tvSortValue = tvSortValue;
    }

    @NonNull
    public static SortFilterBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, which is null unless one was
        // set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SortFilterBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root still supplies layout params for the inflated bar, but
        // the bar is not added to it.
        return ViewDataBinding.<SortFilterBarBinding2>inflateInternal(inflater, R.layout.layout_filter_bar_v2, root, attachToRoot, component);
    }

    @NonNull
    public static SortFilterBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, like the other overloads that take none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SortFilterBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false inflates the bar with no container. Its root layout
        // params are therefore not resolved against any parent and must be set by whoever adds it.
        return ViewDataBinding.<SortFilterBarBinding2>inflateInternal(inflater, R.layout.layout_filter_bar_v2, null, false, component);
    }

    public static SortFilterBarBinding2 bind(@NonNull View view) {
        // Reuses the default component, as the other overloads without a component argument do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SortFilterBarBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind builds the binding for an existing view inflated from
        // layout_filter_bar_v2. The cast assumes the binding for that layout is a
        // SortFilterBarBinding2.
        return (SortFilterBarBinding2) bind(component, view, R.layout.layout_filter_bar_v2);
    }
}
