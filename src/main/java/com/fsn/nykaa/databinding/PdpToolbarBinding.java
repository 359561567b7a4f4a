/*
 * Declares the data-binding base for the product page toolbar: seven public view fields set once
 * in the constructor, plus static factories. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.layout_pdp_toolbar. Each bind overload calls the
 * inherited bind with that layout id and casts the result. Overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent(), so the overloads differ only in which component
 * reaches the concrete binding and whether a parent is involved.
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
 * Binding for layout_pdp_toolbar: its views by id, named after their ids.
 */
public abstract class PdpToolbarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivOfferTag;

    @NonNull
    public final android.widget.ImageView ivSubtitleRating;

    @NonNull
    public final android.widget.LinearLayout subtitleView;

    @NonNull
    public final android.widget.LinearLayout tagsLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView txtToolbarSubtitle;

    @NonNull
    public final android.widget.TextView txtToolbarTitle;

    /**
     * Protected, so instances come from a subclass; _localFieldCount goes straight to
     * ViewDataBinding as the number of observable fields that subclass tracks.
     */
    protected PdpToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivOfferTag
        , android.widget.ImageView ivSubtitleRating
        , android.widget.LinearLayout subtitleView
        , android.widget.LinearLayout tagsLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtToolbarSubtitle
        , android.widget.TextView txtToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOfferTag = ivOfferTag;
        this.ivSubtitleRating = ivSubtitleRating;
        this.subtitleView = subtitleView;
        this.tagsLayout = tagsLayout;
        this.toolbar = toolbar;
        this.txtToolbarSubtitle = txtToolbarSubtitle;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @NonNull
    public static PdpToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot pass through unchanged, so the inflated layout joins root only
        // when attachToRoot is true.
        return ViewDataBinding.<PdpToolbarBinding>inflateInternal(inflater, R.layout.layout_pdp_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static PdpToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false are passed, so the layout is inflated detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<PdpToolbarBinding>inflateInternal(inflater, R.layout.layout_pdp_toolbar, null, false, component);
    }

    public static PdpToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PdpToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind picks the binding to create from the layout id; the cast assumes the
        // view was inflated from layout_pdp_toolbar.
        return (PdpToolbarBinding) bind(component, view, R.layout.layout_pdp_toolbar);
    }
}
