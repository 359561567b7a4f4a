/*
 * Abstract binding for layout_pdp_frequently_bought_product that holds its add-items button,
 * product list, price rows and labels as final view fields. A concrete subclass finds the views
 * and passes them to the constructor, which stores each one once. inflate creates the layout with
 * or without a parent, and bind wraps a root that already exists. Overloads without a component
 * argument pass DataBindingUtil's default component to the matching overload.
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
 * Binding for layout_pdp_frequently_bought_product: its views by id, named after their ids.
 */
public abstract class FbtLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnAddItems;

    /**
     * A RecyclerView shows no items until a layout manager and an adapter are set on it; this
     * binding sets neither.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fbtList;

    @NonNull
    public final android.widget.LinearLayout layoutAddOnsPrice;

    @NonNull
    public final android.widget.LinearLayout layoutAddonsPriceView;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView sectionFbt;

    @NonNull
    public final android.widget.TextView txtAddOnFallbackText;

    @NonNull
    public final android.widget.TextView txtAddOnsLabel;

    @NonNull
    public final android.widget.TextView txtAddOnsPrice;

    @NonNull
    public final android.widget.TextView txtItemLabel;

    @NonNull
    public final android.widget.TextView txtItemPrice;

    @NonNull
    public final android.widget.TextView txtPlusLabel;

    /**
     * Parameter order is the contract with the subclass. Three LinearLayouts and seven TextViews
     * sit next to one another, so swapped arguments still compile and silently bind the wrong
     * views.
     */
    protected FbtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAddItems
        , androidx.recyclerview.widget.RecyclerView fbtList
        , android.widget.LinearLayout layoutAddOnsPrice
        , android.widget.LinearLayout layoutAddonsPriceView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView sectionFbt
        , android.widget.TextView txtAddOnFallbackText
        , android.widget.TextView txtAddOnsLabel
        , android.widget.TextView txtAddOnsPrice
        , android.widget.TextView txtItemLabel
        , android.widget.TextView txtItemPrice
        , android.widget.TextView txtPlusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddItems = btnAddItems;
        this.fbtList = fbtList;
        this.layoutAddOnsPrice = layoutAddOnsPrice;
        this.layoutAddonsPriceView = layoutAddonsPriceView;
        this.rootLayout = rootLayout;
        this.sectionFbt = sectionFbt;
        this.txtAddOnFallbackText = txtAddOnFallbackText;
        this.txtAddOnsLabel = txtAddOnsLabel;
        this.txtAddOnsPrice = txtAddOnsPrice;
        this.txtItemLabel = txtItemLabel;
        this.txtItemPrice = txtItemPrice;
        this.txtPlusLabel = txtPlusLabel;
    }

    @NonNull
    public static FbtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice, and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FbtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding that data binding
        // created for its root.
        return ViewDataBinding.<FbtLayoutBinding>inflateInternal(inflater, R.layout.layout_pdp_frequently_bought_product, root, attachToRoot, component);
    }

    @NonNull
    public static FbtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FbtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and a false attach flag, the root comes back detached and without
        // layout params from a parent.
        return ViewDataBinding.<FbtLayoutBinding>inflateInternal(inflater, R.layout.layout_pdp_frequently_bought_product, null, false, component);
    }

    public static FbtLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FbtLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding made for view is a FbtLayoutBinding, so view should be this
        // layout's root.
        return (FbtLayoutBinding) bind(component, view, R.layout.layout_pdp_frequently_bought_product);
    }
}
