/*
 * Declares the views of a store item layout and the StoreItem that subclasses bind to them. The
 * views are two images, a relative and a linear container, title, subtitle, price and badge texts,
 * and a divider. inflate inflates R.layout.fragment_store_item through
 * ViewDataBinding.inflateInternal and casts the result. Callers then pass the data through
 * setStoreItem.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.model.StoreItem;
import com.fsn.nykaa.superstore.R;

public abstract class StoreItemFragmentBinding extends ViewDataBinding {

    /**
     * The item last given to setStoreItem. It may be null.
     */
    protected StoreItem mStoreItem;

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final View divider;
    
    /**
     * Parameter names differ from the fields: container2 becomes relativeContainer, container
     * becomes linearContainer, and title, subtitle, price and badge become the matching Text
     * fields.
     */
    protected StoreItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView iconImage
    , ImageView logoImage
    , RelativeLayout container2
    , LinearLayout container
    , TextView title
    , TextView subtitle
    , TextView price
    , TextView badge
    , View divider
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.relativeContainer = container2;
        this.linearContainer = container;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.priceText = price;
        this.badgeText = badge;
        this.divider = divider;
    }


    /**
     * A subclass implements this, and it accepts null.
     */
    public abstract void setStoreItem(@Nullable StoreItem storeItem);

    @NonNull
    public static StoreItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // The cast holds only if the binding registered for fragment_store_item extends this type.
        return (StoreItemFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store_item, container, attachToParent, dataBindingComponent);
    }
}
