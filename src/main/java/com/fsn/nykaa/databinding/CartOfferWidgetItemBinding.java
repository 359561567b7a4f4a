package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * View holder for layout_cart_offer_widget_item. It has no bindable variables, so nothing here is
 * rebound automatically and callers fill every view themselves.
 */
public abstract class CartOfferWidgetItemBinding extends ViewDataBinding {

    public final ConstraintLayout offerRoot;

    public final ConstraintLayout offerDetails;

    public final ConstraintLayout offerAction;

    public final ConstraintLayout offerBadge;

    public final ConstraintLayout offerTimer;

    public final ImageView offerIcon;

    public final ImageView offerLogo;

    public final TextView offerTitle;

    public final TextView offerSubtitle;

    public final TextView offerPrice;

    public final TextView offerCta;

    public final AppCompatImageView offerClose;

    /**
     * The parameter order must match the order in which the implementation passes its mapped
     * views. Swapping two views of the same type would still compile but bind the wrong view.
     */
    protected CartOfferWidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout offerRoot, ConstraintLayout offerDetails, ConstraintLayout offerAction,
        ConstraintLayout offerBadge, ConstraintLayout offerTimer, ImageView offerIcon,
        ImageView offerLogo, TextView offerTitle, TextView offerSubtitle, TextView offerPrice,
        TextView offerCta, AppCompatImageView offerClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerRoot = offerRoot;
        this.offerDetails = offerDetails;
        this.offerAction = offerAction;
        this.offerBadge = offerBadge;
        this.offerTimer = offerTimer;
        this.offerIcon = offerIcon;
        this.offerLogo = offerLogo;
        this.offerTitle = offerTitle;
        this.offerSubtitle = offerSubtitle;
        this.offerPrice = offerPrice;
        this.offerCta = offerCta;
        this.offerClose = offerClose;
    }

    @NonNull
    public static CartOfferWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root at once. With false, root may be
     * null and only affects layout parameters.
     */
    @NonNull
    public static CartOfferWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartOfferWidgetItemBinding>inflateInternal(inflater, R.layout.layout_cart_offer_widget_item, root, attachToRoot, component);
    }
}
