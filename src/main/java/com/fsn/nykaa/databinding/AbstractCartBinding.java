/*
 * Holds typed references to the views of the cart screen layout and creates them by inflating or
 * binding that layout through Android data binding. The constructor takes every view and nested
 * binding once and keeps them in final fields, so callers reach views directly without looking
 * them up by id. Each static inflate and bind method ends in ViewDataBinding's inflateInternal or
 * bind with layout_new_cart. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding for layout_new_cart, the cart screen: its widget containers, the included toolbar,
 * delivery estimate, wallet widget, proceed bar and internet error layouts, and the views the
 * screen reads through the binding.
 */
public abstract class AbstractCartBinding extends ViewDataBinding {

    /** The impersonated-session banner (btn_disha). */
    @NonNull
    public final ImageView impersonationBanner;
    /**
     * The fields are final and set only in the constructor, so a binding always refers to the
     * views of the layout it was built from.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout flFragmentCartHealth;
    @NonNull
    public final FrameLayout flFragmentCartOffers;
    @NonNull
    public final FrameLayout flFragmentCoupons;
    @NonNull
    public final FrameLayout flFragmentRecentlyViewed;
    @NonNull
    public final FrameLayout flFragmentRecommendations;
    @NonNull
    public final FrameLayout flFragmentRecommendationsEmptyCart;
    @NonNull
    public final FrameLayout flProgressBar;
    /**
     * A binding for an included layout, not a view; the proceed bar's views are reached through
     * its own fields and its root view.
     */
    @NonNull
    public final CartBottomBarBinding layoutProceedBar;
    @NonNull
    public final TitleIconBinding edd;
    /**
     * Typed only as View, so callers need a cast to use any widget-specific method.
     */
    @NonNull
    public final View layoutNotServiceableCart;
    @NonNull
    public final OfferCardBinding walletCartWidget;
    @NonNull
    public final ConstraintLayout summaryView;
    @NonNull
    public final NestedScrollView nsvCartSection;
    @NonNull
    public final ProgressBar progressBarCart;
    @NonNull
    public final View rewardStripTop;
    /**
     * A nested binding for the included error layout, used the same way as layoutProceedBar.
     */
    @NonNull
    public final InternetErrorBinding internetError;
    @NonNull
    public final RelativeLayout shippingAddressCard;
    @NonNull
    public final RecyclerView rvProductList;
    @NonNull
    public final ToolbarLayoutBinding toolbar;
    @NonNull
    public final TextView tvBulkBuyAlert;
    @NonNull
    public final TextView tvPriorityMsg;
    @NonNull
    public final TextView tvProfitSelling;
    @NonNull
    public final View viewBlock;
    @NonNull
    public final View viewOverlay;

    /**
     * Parameters arrive in the same order as the fields; _localFieldCount goes to ViewDataBinding,
     * which sizes its tracking of observable variables from it.
     */
    protected AbstractCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView impersonationBanner, FrameLayout container, FrameLayout flFragmentCartHealth,
            FrameLayout flFragmentCartOffers, FrameLayout flFragmentCoupons, FrameLayout flFragmentRecentlyViewed,
            FrameLayout flFragmentRecommendations, FrameLayout flFragmentRecommendationsEmptyCart,
            FrameLayout flProgressBar, CartBottomBarBinding layoutProceedBar, TitleIconBinding edd,
            View layoutNotServiceableCart, OfferCardBinding walletCartWidget, ConstraintLayout summaryView,
            NestedScrollView nsvCartSection, ProgressBar progressBarCart, View rewardStripTop,
            InternetErrorBinding internetError, RelativeLayout shippingAddressCard, RecyclerView rvProductList,
            ToolbarLayoutBinding toolbar, TextView tvBulkBuyAlert, TextView tvPriorityMsg, TextView tvProfitSelling,
            View viewBlock, View viewOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.impersonationBanner = impersonationBanner;
        this.container = container;
        this.flFragmentCartHealth = flFragmentCartHealth;
        this.flFragmentCartOffers = flFragmentCartOffers;
        this.flFragmentCoupons = flFragmentCoupons;
        this.flFragmentRecentlyViewed = flFragmentRecentlyViewed;
        this.flFragmentRecommendations = flFragmentRecommendations;
        this.flFragmentRecommendationsEmptyCart = flFragmentRecommendationsEmptyCart;
        this.flProgressBar = flProgressBar;
        this.layoutProceedBar = layoutProceedBar;
        this.edd = edd;
        this.layoutNotServiceableCart = layoutNotServiceableCart;
        this.walletCartWidget = walletCartWidget;
        this.summaryView = summaryView;
        this.nsvCartSection = nsvCartSection;
        this.progressBarCart = progressBarCart;
        this.rewardStripTop = rewardStripTop;
        this.internetError = internetError;
        this.shippingAddressCard = shippingAddressCard;
        this.rvProductList = rvProductList;
        this.toolbar = toolbar;
        this.tvBulkBuyAlert = tvBulkBuyAlert;
        this.tvPriorityMsg = tvPriorityMsg;
        this.tvProfitSelling = tvProfitSelling;
        this.viewBlock = viewBlock;
        this.viewOverlay = viewOverlay;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot works as in LayoutInflater, adding
     * the new root view to root when true.
     */
    @NonNull
    public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing this layout id ties every binding these methods create to layout_new_cart.
        return ViewDataBinding.<AbstractCartBinding>inflateInternal(inflater, R.layout.layout_new_cart, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root view gets no layout params from a parent.
        return ViewDataBinding.<AbstractCartBinding>inflateInternal(inflater, R.layout.layout_new_cart, null, false, component);
    }

    /**
     * For a view already inflated from layout_new_cart; uses the default component.
     */
    public static AbstractCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractCartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is that layout's root; the layout id tells data
        // binding which binding to build.
        return (AbstractCartBinding) bind(component, view, R.layout.layout_new_cart);
    }
}
