/*
 * Declares typed fields for every bound part of layout_new_cart_item_v2: the CartRangeAddView,
 * five ConstraintLayouts, three ImageViews, the OfferProgressBinding of the included offers tile
 * and eighteen TextViews. A subclass passes all of them to the constructor in a fixed order, and
 * callers then reach the views through these final fields. An instance comes from inflate, which
 * hands the layout id to inflateInternal and gets back the subclass built for it, or from bind on
 * a view already inflated from the layout.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_new_cart_item_v2: its views by id, named after their ids.
 */
public abstract class CartItemBindingBase extends ViewDataBinding {

    /**
     * This field is typed as the app's own CartRangeAddView, so the layout must declare that class
     * for this view, or the subclass's cast fails.
     */
    @NonNull
    public final com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView cartRangeUpdateView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItemContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNextMsgNewDesign;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOffersTileContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStockAlert;

    @NonNull
    public final android.widget.ImageView ivIconTrash;

    @NonNull
    public final android.widget.ImageView ivInfo;

    @NonNull
    public final android.widget.ImageView ivProduct;

    /**
     * This is a binding, not a view: the included layout's own views are reached through it, and
     * its root is layoutOffers.getRoot().
     */
    @NonNull
    public final com.fsn.nykaa.databinding.OfferProgressBinding layoutOffers;

    @NonNull
    public final android.widget.TextView mrpPerPiece;

    @NonNull
    public final android.widget.TextView tvAddMoreButton;

    @NonNull
    public final android.widget.TextView tvBrandName;

    @NonNull
    public final android.widget.TextView tvDiscount;

    @NonNull
    public final android.widget.TextView tvEffectivePrice;

    @NonNull
    public final android.widget.TextView tvMoreNextMsgNewDesign;

    @NonNull
    public final android.widget.TextView tvMrp;

    @NonNull
    public final android.widget.TextView tvNetLandingPrice;

    @NonNull
    public final android.widget.TextView tvNextMsg;

    @NonNull
    public final android.widget.TextView tvNextMsgPrice;

    @NonNull
    public final android.widget.TextView tvOosAndProductNotService;

    @NonNull
    public final android.widget.TextView tvPackSize;

    @NonNull
    public final android.widget.TextView tvProductCount;

    @NonNull
    public final android.widget.TextView tvProductLeft;

    @NonNull
    public final android.widget.TextView tvProductName;

    @NonNull
    public final android.widget.TextView tvProfit;

    @NonNull
    public final android.widget.TextView tvStockAlert;

    @NonNull
    public final android.widget.TextView tvTotalPrice;

    /**
     * The 28 parameters match slots 1 to 28 of the subclass's bindings array, in order. Adding or
     * moving a view in the layout means changing this signature, the field list and the subclass
     * casts together.
     */
    protected CartItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView cartRangeUpdateView
            , androidx.constraintlayout.widget.ConstraintLayout clHeader
            , androidx.constraintlayout.widget.ConstraintLayout clItemContainer
            , androidx.constraintlayout.widget.ConstraintLayout clNextMsgNewDesign
            , androidx.constraintlayout.widget.ConstraintLayout clOffersTileContainer
            , androidx.constraintlayout.widget.ConstraintLayout clStockAlert
            , android.widget.ImageView ivIconTrash
            , android.widget.ImageView ivInfo
            , android.widget.ImageView ivProduct
            , com.fsn.nykaa.databinding.OfferProgressBinding layoutOffers
            , android.widget.TextView mrpPerPiece
            , android.widget.TextView tvAddMoreButton
            , android.widget.TextView tvBrandName
            , android.widget.TextView tvDiscount
            , android.widget.TextView tvEffectivePrice
            , android.widget.TextView tvMoreNextMsgNewDesign
            , android.widget.TextView tvMrp
            , android.widget.TextView tvNetLandingPrice
            , android.widget.TextView tvNextMsg
            , android.widget.TextView tvNextMsgPrice
            , android.widget.TextView tvOosAndProductNotService
            , android.widget.TextView tvPackSize
            , android.widget.TextView tvProductCount
            , android.widget.TextView tvProductLeft
            , android.widget.TextView tvProductName
            , android.widget.TextView tvProfit
            , android.widget.TextView tvStockAlert
            , android.widget.TextView tvTotalPrice) {
        // CartItemBinding2 passes 0 here, so no observable-field listeners are reserved.
        super(_bindingComponent, _root, _localFieldCount);
        this.cartRangeUpdateView = cartRangeUpdateView;
        this.clHeader = clHeader;
        this.clItemContainer = clItemContainer;
        this.clNextMsgNewDesign = clNextMsgNewDesign;
        this.clOffersTileContainer = clOffersTileContainer;
        this.clStockAlert = clStockAlert;
        this.ivIconTrash = ivIconTrash;
        this.ivInfo = ivInfo;
        this.ivProduct = ivProduct;
        // Only the reference is stored here; CartItemBinding2, not this class, registers it as a
        // contained binding.
        this.layoutOffers = layoutOffers;
        this.mrpPerPiece = mrpPerPiece;
        this.tvAddMoreButton = tvAddMoreButton;
        this.tvBrandName = tvBrandName;
        this.tvDiscount = tvDiscount;
        this.tvEffectivePrice = tvEffectivePrice;
        this.tvMoreNextMsgNewDesign = tvMoreNextMsgNewDesign;
        this.tvMrp = tvMrp;
        this.tvNetLandingPrice = tvNetLandingPrice;
        this.tvNextMsg = tvNextMsg;
        this.tvNextMsgPrice = tvNextMsgPrice;
        this.tvOosAndProductNotService = tvOosAndProductNotService;
        this.tvPackSize = tvPackSize;
        this.tvProductCount = tvProductCount;
        this.tvProductLeft = tvProductLeft;
        this.tvProductName = tvProductName;
        this.tvProfit = tvProfit;
        this.tvStockAlert = tvStockAlert;
        this.tvTotalPrice = tvTotalPrice;
    }

    @NonNull
    public static CartItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; if root is null, attachToRoot has no effect and the tree
        // comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The static return type is this abstract class, but the object is the concrete binding
        // made for layout_new_cart_item_v2.
        return ViewDataBinding.<CartItemBindingBase>inflateInternal(inflater, R.layout.layout_new_cart_item_v2, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Unlike the other bases, this delegates to the three-argument overload, so the default
        // component is still added, with a null parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    public static CartItemBindingBase bind(@NonNull View view) {
        // Only the bind without a component exists here. It uses the default component, and a view
        // that already carries a binding returns that binding.
        return (CartItemBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_new_cart_item_v2);
    }
}
