/*
 * Declares the view handles and the active-offer variable for the loyalty info fragment layout,
 * leaving the setter to a concrete subclass. The protected constructor takes the base binding
 * arguments followed by the views and stores each one in a public final field. The error layout
 * comes first in the argument list even though it is declared last among the fields. Callers
 * obtain an instance through the static inflate methods, which inflate
 * R.layout.fragment_loyalty_info through inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel;
import com.fsn.nykaa.superstore.R;

public abstract class LoyaltyInfoBinding extends ViewDataBinding {

    public final ConstraintLayout clLoyaltyMain;

    /**
     * headerBinding and progressLayout are nested binding objects of type ListContentBinding, not
     * plain views.
     */
    public final ListContentBinding headerBinding;

    public final FrameLayout flFragmentLoyaltyWidget;

    public final ImageView ivSsCoinIcon;

    public final ImageView rightIcon;
    public final ListContentBinding progressLayout;
    public final NestedScrollView scrollView;
    public final ProgressBar pbInCenter;
    public final TextView titleText;
    public final TextView tvEarnSupercash;
    public final TextView tvLoyaltyEarnings;
    public final TextView footerText;
    public final WebView webView;

    /**
     * Holds the offer the subclass records; it is null until one is assigned.
     */
    protected LoyaltyModel.ActiveOffer mActiveOffer;
    @NonNull
    public final ConstraintLayout clLoyaltyErrorLayout;


    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then keeps each view
     * handle; subclasses must pass the views in exactly this parameter order.
     */
    protected LoyaltyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clLoyaltyErrorLayout, ConstraintLayout clLoyaltyMain
            , ListContentBinding headerBinding, FrameLayout flFragmentLoyaltyWidget
            , ImageView ivSsCoinIcon, ImageView rightIcon, ListContentBinding progressLayout
            , NestedScrollView scrollView, ProgressBar pbInCenter, TextView titleText
            , TextView tvEarnSupercash, TextView tvLoyaltyEarnings, TextView footerText
            , WebView webView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.clLoyaltyErrorLayout = clLoyaltyErrorLayout;
        this.clLoyaltyMain = clLoyaltyMain;
        this.headerBinding = headerBinding;
        this.flFragmentLoyaltyWidget = flFragmentLoyaltyWidget;
        this.ivSsCoinIcon = ivSsCoinIcon;
        this.rightIcon = rightIcon;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.pbInCenter = pbInCenter;
        this.titleText = titleText;
        this.tvEarnSupercash = tvEarnSupercash;
        this.tvLoyaltyEarnings = tvLoyaltyEarnings;
        this.footerText = footerText;
        this.webView = webView;
    }

    /**
     * Abstract, so the concrete binding decides how a new offer updates mActiveOffer and the
     * views; null is accepted.
     */
    public abstract void setActiveOffer(@Nullable LoyaltyModel.ActiveOffer ActiveOffer);

    /**
     * Returns null when no offer has been set.
     */
    @Nullable
    public LoyaltyModel.ActiveOffer getActiveOffer() {
        return mActiveOffer;
    }


    /**
     * Convenience overload that uses the default DataBindingComponent registered with
     * DataBindingUtil, which may be null.
     */
    public static LoyaltyInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @androidx.annotation.NonNull
    public static LoyaltyInfoBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
        // only supplies layout parameters and the new view is not added to it.
        return inflateInternal(inflater, R.layout.fragment_loyalty_info, root, attachToRoot, component);
    }

}
