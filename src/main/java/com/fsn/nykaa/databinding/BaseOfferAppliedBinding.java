/*
 * Provides final references to the image and three text views of an item_applied_offers layout,
 * from a fresh inflation or from a view tree that already holds that layout. Component-less
 * overloads add DataBindingUtil's default component and call the overload taking one, which hands
 * the fixed layout id to ViewDataBinding.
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
 * Binding for item_applied_offers: its views by id, named after their ids.
 */
public abstract class BaseOfferAppliedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgApplied;

    @NonNull
    public final android.widget.TextView txtOfferApplied;

    @NonNull
    public final android.widget.TextView txtOffers;

    @NonNull
    public final android.widget.TextView txtSaved;

    /**
     * The three TextViews share a type, so swapping txtOfferApplied, txtOffers and txtSaved in the
     * caller compiles but points each field at the wrong view; argument order must follow the
     * declarations.
     */
    protected BaseOfferAppliedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgApplied
        , android.widget.TextView txtOfferApplied
        , android.widget.TextView txtOffers
        , android.widget.TextView txtSaved) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgApplied = imgApplied;
        this.txtOfferApplied = txtOfferApplied;
        this.txtOffers = txtOffers;
        this.txtSaved = txtSaved;
    }

    @NonNull
    public static BaseOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root is used for layout params and, only when
        // attachToRoot is true, as the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BaseOfferAppliedBinding>inflateInternal(inflater, R.layout.item_applied_offers, root, attachToRoot, component);
    }

    @NonNull
    public static BaseOfferAppliedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned root is detached and gets no parent layout params
        // until the caller adds it.
        return ViewDataBinding.<BaseOfferAppliedBinding>inflateInternal(inflater, R.layout.item_applied_offers, null, false, component);
    }

    public static BaseOfferAppliedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseOfferAppliedBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns the general ViewDataBinding, hence the cast; the view must
        // come from item_applied_offers for the result to be this binding.
        return (BaseOfferAppliedBinding) bind(component, view, R.layout.item_applied_offers);
    }
}
