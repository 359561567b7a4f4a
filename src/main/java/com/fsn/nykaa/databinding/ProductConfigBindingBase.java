/*
 * Declares the shipping charge widget binding: twelve view references, the binding of an included
 * layout, and one Product input. The inflate overloads all resolve
 * layout_adapter_shipping_charge_widget through the data binding library, which builds the
 * generated subclass. A caller then hands a product to setProduct. How the views change is left to
 * that subclass, and getProduct returns the stored field.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.pdp.models.Product;

/**
 * Base binding of layout_adapter_shipping_charge_widget: the views its implementation binds, under the names the implementation
 * and its screens read, and the variables it binds.
 */
public abstract class ProductConfigBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProductImage;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.LinearLayout llProductConfig;
    @NonNull
    public final android.widget.LinearLayout llProductPrice;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    /**
     * This is a child binding, not a view. The included layout's views are reached through its own
     * fields, and its root through getRoot().
     */
    @NonNull
    public final com.fsn.nykaa.databinding.LinearContainerBinding3 includedBinding;
    @NonNull
    public final android.widget.TextView buttonText;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvPriceReg;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView packSizeText;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.TextView txtOptionName;
    /**
     * Stays null until a subclass setter stores a product. No code in this class assigns it.
     */
    @Bindable
    protected Product mProduct;

    /**
     * The order is the contract with the subclass. Seven TextView parameters in a row mean a swap
     * still compiles and shows up only as text placed in the wrong view.
     */
    protected ProductConfigBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivProductImage, android.widget.LinearLayout containerLayout, android.widget.LinearLayout llProductConfig, android.widget.LinearLayout llProductPrice, android.widget.LinearLayout optionsLayout, com.fsn.nykaa.databinding.LinearContainerBinding3 includedBinding, android.widget.TextView buttonText, android.widget.TextView tvDiscount, android.widget.TextView tvPriceReg, android.widget.TextView nameText, android.widget.TextView packSizeText, android.widget.TextView ratingText, android.widget.TextView txtOptionName) {
        // The local field count, chosen by the subclass, sizes the library's table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProductImage = ivProductImage;
        this.containerLayout = containerLayout;
        this.llProductConfig = llProductConfig;
        this.llProductPrice = llProductPrice;
        this.optionsLayout = optionsLayout;
        this.includedBinding = includedBinding;
        this.buttonText = buttonText;
        this.tvDiscount = tvDiscount;
        this.tvPriceReg = tvPriceReg;
        this.nameText = nameText;
        this.packSizeText = packSizeText;
        this.ratingText = ratingText;
        this.txtOptionName = txtOptionName;
    }

    public abstract void setProduct(@Nullable Product product);

    @Nullable
    public Product getProduct() {
        return mProduct;
    }

    @NonNull
    public static ProductConfigBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductConfigBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id tells the library which generated binding class to construct. The result
        // is returned as this base type.
        return ViewDataBinding.<ProductConfigBindingBase>inflateInternal(inflater, R.layout.layout_adapter_shipping_charge_widget, root, attachToRoot, component);
    }

    @NonNull
    public static ProductConfigBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root view to a container
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
