/*
 * Declares the footer's eight view fields for subclasses, which look the views up and pass them to
 * the protected constructor in a fixed order. The inflate overloads create layout_product_item
 * through the library, and the shorter overload fills in the default component. The library
 * returns a concrete subclass whose fields are already set.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of layout_product_item, the product footer of the options sheet: the product's
 * image, name, minimum quantity and pack size, its image strip, the select row and the included
 * divider. The fields carry the names the options screen reads.
 */
public abstract class OptionsFooterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView productImage;
    /**
     * This is the binding of the included divider layout, not a view, so its views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final LinearContainerBinding3 divider;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView imageRecycler;
    @NonNull
    public final LinearLayout selectButton;
    @NonNull
    public final TextView packSizeText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView minQuantityText;

    /**
     * Parameters are assigned in the order given, so a subclass must pass each view in the
     * matching position. Swapping two views of the same type, such as two of the three TextViews,
     * compiles but binds the wrong views.
     */
    protected OptionsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView productImage, LinearContainerBinding3 divider, LinearLayout rootLayout,
            RecyclerView imageRecycler, LinearLayout selectButton, TextView packSizeText,
            TextView productNameText, TextView minQuantityText) {
        // Forwards the local field count that the subclass declares.
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.imageRecycler = imageRecycler;
        this.selectButton = selectButton;
        this.packSizeText = packSizeText;
        this.productNameText = productNameText;
        this.minQuantityText = minQuantityText;
    }

    @NonNull
    public static OptionsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<OptionsFooterBinding>inflateInternal(inflater, R.layout.layout_product_item,
                root, attachToRoot, component);
    }
}
