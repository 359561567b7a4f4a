/*
 * Gives typed access to the 51 views of layout_best_price_sheet: product details, price texts and
 * labels, the best offer and best trade scheme sections, progress views, four lists and six
 * ConstraintLayout groups. The static factories inflate that layout or bind an existing root, and
 * the data binding library builds the concrete subclass, which hands every view to the protected
 * constructor in a fixed order. Overloads without a component pass DataBindingUtil's default
 * component, null unless one was set. The binding holds views only; texts, list contents and
 * visibility are left to its callers.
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
 * Binding for layout_best_price_sheet: its views by id, named after their ids.
 */
public abstract class BestPriceSheetBinding extends ViewDataBinding {

    /**
     * A Barrier sits at the outermost edge of the views it references, so views constrained to it
     * shift when any referenced view grows, shrinks or is hidden.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierTop;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBestPriceProgress;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNoBestOffer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOfferDetails;

    /**
     * contentProgress and progressBar are two separate ProgressBars; showing or hiding one has no
     * effect on the other.
     */
    @NonNull
    public final android.widget.ProgressBar contentProgress;

    @NonNull
    public final android.view.View detailsSeparator;

    @NonNull
    public final android.view.View dot;

    /**
     * Setting visibility on a Group applies it to every view the Group references, so the six
     * groups toggle whole sections at once; a referenced view's own visibility is overridden when
     * its Group next updates.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBestOffer;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupBestTS;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupBpProgress;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupCartOffer;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupDetails;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupOtherTSOffer;

    @NonNull
    public final com.fsn.nykaa.widget.DynamicImageView imgProduct;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBestOffer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBestTradeScheme;

    @NonNull
    public final android.widget.ImageView ivBpAchieved;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCurrentPricePointer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNoOffers;

    @NonNull
    public final com.fsn.imageloader.lottie.NykaaLottieAnimationLoader ivProgressIndicator;

    @NonNull
    public final android.widget.LinearLayout llCurrentPricePointerMoveAbleWindow;

    @NonNull
    public final android.widget.LinearLayout llCurrentPriceToolTip;

    @NonNull
    public final android.widget.LinearLayout llCurrentPriceToolTipMoveAbleWindow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llProductDetails;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * None of the four lists gets an adapter from this binding; each stays empty until the caller
     * sets one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCartOffers;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOtherTs;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPdtTags;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSizeOption;

    @NonNull
    public final android.widget.TextView tvAddTsCount;

    @NonNull
    public final android.widget.TextView tvBestOfferMsg;

    @NonNull
    public final android.widget.TextView tvBestPrice;

    @NonNull
    public final android.widget.TextView tvBestPriceLabel;

    @NonNull
    public final android.widget.TextView tvBestProfitMargin;

    @NonNull
    public final android.widget.TextView tvBestTsMsg;

    @NonNull
    public final android.widget.TextView tvBestTsProfitMargin;

    @NonNull
    public final android.widget.TextView tvBpLabel;

    @NonNull
    public final android.widget.TextView tvCartOffers;

    @NonNull
    public final android.widget.TextView tvCurrentPrice;

    @NonNull
    public final android.widget.TextView tvCurrentPriceLabel;

    @NonNull
    public final android.widget.TextView tvMoq;

    @NonNull
    public final android.widget.TextView tvMrp;

    @NonNull
    public final android.widget.TextView tvMrpLabel;

    /**
     * Typed AppCompatTextView, unlike the nineteen android.widget.TextView fields, so the argument
     * in its position must be of that type.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoTsMessage;

    @NonNull
    public final android.widget.TextView tvOtherOffer;

    @NonNull
    public final android.widget.TextView tvPackSize;

    @NonNull
    public final android.widget.TextView tvProductName;

    @NonNull
    public final android.widget.TextView tvRedirectToPLP;

    @NonNull
    public final android.widget.TextView tvSchemeBrandOffer;

    @NonNull
    public final android.view.View verticalSeparator;

    @NonNull
    public final android.view.View viewSeparator;

    /**
     * Fifty-one views arrive by position; nineteen share android.widget.TextView, six share Group,
     * and four each share RecyclerView, ConstraintLayout, AppCompatImageView and View. Swapping
     * same-typed arguments compiles yet binds fields to the wrong views, so the order must match
     * the concrete subclass's call.
     */
    protected BestPriceSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierTop
        , androidx.constraintlayout.widget.ConstraintLayout clBestPriceProgress
        , androidx.constraintlayout.widget.ConstraintLayout clNoBestOffer
        , androidx.constraintlayout.widget.ConstraintLayout clOfferDetails
        , android.widget.ProgressBar contentProgress
        , android.view.View detailsSeparator
        , android.view.View dot
        , androidx.constraintlayout.widget.Group groupBestOffer
        , androidx.constraintlayout.widget.Group groupBestTS
        , androidx.constraintlayout.widget.Group groupBpProgress
        , androidx.constraintlayout.widget.Group groupCartOffer
        , androidx.constraintlayout.widget.Group groupDetails
        , androidx.constraintlayout.widget.Group groupOtherTSOffer
        , com.fsn.nykaa.widget.DynamicImageView imgProduct
        , androidx.appcompat.widget.AppCompatImageView ivBestOffer
        , androidx.appcompat.widget.AppCompatImageView ivBestTradeScheme
        , android.widget.ImageView ivBpAchieved
        , androidx.appcompat.widget.AppCompatImageView ivCurrentPricePointer
        , androidx.appcompat.widget.AppCompatImageView ivNoOffers
        , com.fsn.imageloader.lottie.NykaaLottieAnimationLoader ivProgressIndicator
        , android.widget.LinearLayout llCurrentPricePointerMoveAbleWindow
        , android.widget.LinearLayout llCurrentPriceToolTip
        , android.widget.LinearLayout llCurrentPriceToolTipMoveAbleWindow
        , androidx.constraintlayout.widget.ConstraintLayout llProductDetails
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rvCartOffers
        , androidx.recyclerview.widget.RecyclerView rvOtherTs
        , androidx.recyclerview.widget.RecyclerView rvPdtTags
        , androidx.recyclerview.widget.RecyclerView rvSizeOption
        , android.widget.TextView tvAddTsCount
        , android.widget.TextView tvBestOfferMsg
        , android.widget.TextView tvBestPrice
        , android.widget.TextView tvBestPriceLabel
        , android.widget.TextView tvBestProfitMargin
        , android.widget.TextView tvBestTsMsg
        , android.widget.TextView tvBestTsProfitMargin
        , android.widget.TextView tvBpLabel
        , android.widget.TextView tvCartOffers
        , android.widget.TextView tvCurrentPrice
        , android.widget.TextView tvCurrentPriceLabel
        , android.widget.TextView tvMoq
        , android.widget.TextView tvMrp
        , android.widget.TextView tvMrpLabel
        , androidx.appcompat.widget.AppCompatTextView tvNoTsMessage
        , android.widget.TextView tvOtherOffer
        , android.widget.TextView tvPackSize
        , android.widget.TextView tvProductName
        , android.widget.TextView tvRedirectToPLP
        , android.widget.TextView tvSchemeBrandOffer
        , android.view.View verticalSeparator
        , android.view.View viewSeparator) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and assigned once here; its view can change in place but cannot be
        // replaced later.
        this.barrierTop = barrierTop;
        this.clBestPriceProgress = clBestPriceProgress;
        this.clNoBestOffer = clNoBestOffer;
        this.clOfferDetails = clOfferDetails;
        this.contentProgress = contentProgress;
        this.detailsSeparator = detailsSeparator;
        this.dot = dot;
        this.groupBestOffer = groupBestOffer;
        this.groupBestTS = groupBestTS;
        this.groupBpProgress = groupBpProgress;
        this.groupCartOffer = groupCartOffer;
        this.groupDetails = groupDetails;
        this.groupOtherTSOffer = groupOtherTSOffer;
        this.imgProduct = imgProduct;
        this.ivBestOffer = ivBestOffer;
        this.ivBestTradeScheme = ivBestTradeScheme;
        this.ivBpAchieved = ivBpAchieved;
        this.ivCurrentPricePointer = ivCurrentPricePointer;
        this.ivNoOffers = ivNoOffers;
        this.ivProgressIndicator = ivProgressIndicator;
        this.llCurrentPricePointerMoveAbleWindow = llCurrentPricePointerMoveAbleWindow;
        this.llCurrentPriceToolTip = llCurrentPriceToolTip;
        this.llCurrentPriceToolTipMoveAbleWindow = llCurrentPriceToolTipMoveAbleWindow;
        this.llProductDetails = llProductDetails;
        this.progressBar = progressBar;
        this.rvCartOffers = rvCartOffers;
        this.rvOtherTs = rvOtherTs;
        this.rvPdtTags = rvPdtTags;
        this.rvSizeOption = rvSizeOption;
        this.tvAddTsCount = tvAddTsCount;
        this.tvBestOfferMsg = tvBestOfferMsg;
        this.tvBestPrice = tvBestPrice;
        this.tvBestPriceLabel = tvBestPriceLabel;
        this.tvBestProfitMargin = tvBestProfitMargin;
        this.tvBestTsMsg = tvBestTsMsg;
        this.tvBestTsProfitMargin = tvBestTsProfitMargin;
        this.tvBpLabel = tvBpLabel;
        this.tvCartOffers = tvCartOffers;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPriceLabel = tvCurrentPriceLabel;
        this.tvMoq = tvMoq;
        this.tvMrp = tvMrp;
        this.tvMrpLabel = tvMrpLabel;
        this.tvNoTsMessage = tvNoTsMessage;
        this.tvOtherOffer = tvOtherOffer;
        this.tvPackSize = tvPackSize;
        this.tvProductName = tvProductName;
        this.tvRedirectToPLP = tvRedirectToPLP;
        this.tvSchemeBrandOffer = tvSchemeBrandOffer;
        this.verticalSeparator = verticalSeparator;
        this.viewSeparator = viewSeparator;
    }

    @NonNull
    public static BestPriceSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BestPriceSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false a non-null root only lends layout parameters; with true the
        // inflated view is also added to it.
        return ViewDataBinding.<BestPriceSheetBinding>inflateInternal(inflater, R.layout.layout_best_price_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static BestPriceSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BestPriceSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout_ attributes on the layout's root view are not applied.
        return ViewDataBinding.<BestPriceSheetBinding>inflateInternal(inflater, R.layout.layout_best_price_sheet, null, false, component);
    }

    public static BestPriceSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BestPriceSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_best_price_sheet; the cast narrows the
        // library's result to this type.
        return (BestPriceSheetBinding) bind(component, view, R.layout.layout_best_price_sheet);
    }
}
