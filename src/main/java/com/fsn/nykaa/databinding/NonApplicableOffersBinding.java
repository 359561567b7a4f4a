/*
 * Abstract binding for the item_non_applicable_offers layout. It exposes two image views, the
 * offer and detail containers, the title and message texts, and an item divider as final fields.
 * The static inflate helpers create the concrete binding through ViewDataBinding.inflateInternal
 * and cast it to this type, so calling code can inflate a row and reach its views directly.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class NonApplicableOffersBinding extends ViewDataBinding {
    public final ImageView icon;

    public final ImageView imgWarning;

    public final ConstraintLayout offerContainer;

    public final ConstraintLayout detailContainer;

    public final TextView titleText;

    public final TextView messageText;

    public final View viewItemDivider;

    /**
     * icon and imgWarning, offerContainer and detailContainer, and titleText and messageText are
     * same-typed pairs. A subclass must keep this order, or views land in the wrong fields without
     * any compile error.
     */
    protected NonApplicableOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, ImageView imgWarning, ConstraintLayout offerContainer,
            ConstraintLayout detailContainer, TextView titleText, TextView messageText, View viewItemDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.imgWarning = imgWarning;
        this.offerContainer = offerContainer;
        this.detailContainer = detailContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.viewItemDivider = viewItemDivider;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static NonApplicableOffersBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NonApplicableOffersBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the parent only supplies layout params, following the usual
        // LayoutInflater rule. The cast assumes the item_non_applicable_offers resource maps to a
        // subclass of this binding.
        return (NonApplicableOffersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_non_applicable_offers, root, attachToRoot, component);
    }
}
