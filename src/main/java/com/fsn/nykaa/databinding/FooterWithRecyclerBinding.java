/*
 * Declares typed view handles for a footer layout that has an offers RecyclerView and an included
 * AppliedOfferContentBinding, plus one bindable variable, enabled. Subclasses pass the views to
 * the protected constructor and implement setEnabled.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FooterWithRecyclerBinding extends ViewDataBinding {

    /**
     * This is a boxed Boolean, so null means unset; getEnabled returns it as it is, and only a
     * subclass writes it.
     */
    protected Boolean mEnabled;

    public final Button button;

    public final androidx.constraintlayout.widget.ConstraintLayout clFriction;

    public final View divider;

    public final ImageView icon;

    /**
     * A nested binding for an included layout, not a plain view.
     */
    public final AppliedOfferContentBinding footerView;

    public final RelativeLayout contentLayout;

    public final RecyclerView rvOffers;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    /**
     * The second parameter fills topLayout, whose field is declared after this constructor; a
     * final field can be assigned in the constructor wherever in the class it is declared.
     */
    protected FooterWithRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
            ConstraintLayout topLayout, ConstraintLayout clFriction, View divider, ImageView icon,
            AppliedOfferContentBinding footerView, RelativeLayout contentLayout, RecyclerView rvOffers,
            TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.topLayout = topLayout;
        this.clFriction = clFriction;
        this.divider = divider;
        this.icon = icon;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
        this.rvOffers = rvOffers;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
}
