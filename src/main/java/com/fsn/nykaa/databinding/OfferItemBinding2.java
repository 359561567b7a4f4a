/*
 * Declares four view fields, an icon, a parent container and two text views, for the
 * layout_offer_delta layout, which a concrete subclass fills through the protected constructor.
 * The inflate overloads all reach inflateInternal with that layout id, and the bind overloads
 * reach ViewDataBinding.bind. When no component is given, each uses the default component from
 * DataBindingUtil. NonAppliedOffersBinding holds an instance of this type as its offerItemContent.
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
 * Binding for layout_offer_delta: its views by id, named after their ids.
 */
public abstract class OfferItemBinding2 extends ViewDataBinding {

    /**
     * Each field is final and is assigned once, in the constructor, from the view the subclass
     * found.
     */
    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutParent;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView descriptionText;

    protected OfferItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout layoutParent
        , android.widget.TextView statusText
        , android.widget.TextView descriptionText) {
        // The parameter order icon, layoutParent, statusText, descriptionText must match what the
        // subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.layoutParent = layoutParent;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static OfferItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This fills in the default component and leaves the root and attach choices to the
        // caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id tells the mapper which concrete binding to build, and the result is
        // returned as this abstract type.
        return ViewDataBinding.<OfferItemBinding2>inflateInternal(inflater, R.layout.layout_offer_delta, root, attachToRoot, component);
    }

    @NonNull
    public static OfferItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // The chain ends in inflateInternal with a null root and attachToRoot false, so the result
        // is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root, the inflated view gets no layout parameters from a parent until it is
        // added to one.
        return ViewDataBinding.<OfferItemBinding2>inflateInternal(inflater, R.layout.layout_offer_delta, null, false, component);
    }

    public static OfferItemBinding2 bind(@NonNull View view) {
        // This uses the default component for a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OfferItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_offer_delta; the layout id is what
        // selects the concrete binding.
        return (OfferItemBinding2) bind(component, view, R.layout.layout_offer_delta);
    }
}
