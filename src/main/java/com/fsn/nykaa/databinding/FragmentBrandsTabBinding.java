/*
 * Abstract binding for the fragment_brands_tab layout that exposes its app bar and brands
 * container and offers static inflate helpers. Callers inflate through these helpers and get back
 * the concrete binding that ViewDataBinding.inflateInternal creates for the layout, cast to this
 * type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the fragment_brands_tab layout.
 */
public abstract class FragmentBrandsTabBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final LinearLayout brandsContainer;

    protected FragmentBrandsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, LinearLayout brandsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.brandsContainer = brandsContainer;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers that set none get the
     * same result as passing it explicitly to the four-argument overload.
     */
    public static FragmentBrandsTabBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandsTabBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes R.layout.fragment_brands_tab maps to a subclass of this binding. With
        // attachToRoot true the inflated root is added to root.
        return (FragmentBrandsTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_brands_tab, root, attachToRoot, component);
    }
}
