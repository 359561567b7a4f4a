/*
 * Exposes the three views of layout_add_to_wish, a LinearLayout, an ImageView and a TextView, each
 * under two names. The id-style fields are filled from constructor parameters, and the alias
 * fields are set to the same references. Static inflate and bind methods create the binding or
 * attach it to an existing view.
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
 * Binding for layout_add_to_wish, the add-to-wishlist button: its views by id, named after their ids.
 */
public abstract class AddToWishBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout wishlistButton;

    @NonNull
    public final android.widget.ImageView wishlistImage;

    @NonNull
    public final android.widget.TextView wishlistLabel;

    /**
     * The names the screen reads these views by.
     */
    public final android.widget.LinearLayout wishlistContainer;
    public final android.widget.ImageView wishlistIcon;
    public final android.widget.TextView wishlistText;

    /**
     * The subclass passes the LinearLayout, ImageView and TextView in this order. The types
     * differ, so a misordered call fails to compile.
     */
    protected AddToWishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout wishlistButton
        , android.widget.ImageView wishlistImage
        , android.widget.TextView wishlistLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wishlistButton = wishlistButton;
        this.wishlistImage = wishlistImage;
        this.wishlistLabel = wishlistLabel;
        // The aliases share references with the fields above: wishlistContainer is wishlistButton,
        // wishlistIcon is wishlistImage, and wishlistText is wishlistLabel. A listener or text set
        // through either name therefore lands on the same view.
        this.wishlistContainer = wishlistButton;
        this.wishlistIcon = wishlistImage;
        this.wishlistText = wishlistLabel;
    }

    @NonNull
    public static AddToWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddToWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AddToWishBinding>inflateInternal(inflater, R.layout.layout_add_to_wish, root, attachToRoot, component);
    }

    @NonNull
    public static AddToWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddToWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the view gets no LayoutParams from a parent until one adds it.
        return ViewDataBinding.<AddToWishBinding>inflateInternal(inflater, R.layout.layout_add_to_wish, null, false, component);
    }

    public static AddToWishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddToWishBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_add_to_wish.
        return (AddToWishBinding) bind(component, view, R.layout.layout_add_to_wish);
    }
}
