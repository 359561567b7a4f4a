/*
 * Abstract binding for layout_best_price_fragment that exposes its offer sections as final view
 * fields. These include the progress, no-offer and details containers, visibility groups, images,
 * two lists and many text labels. A concrete subclass locates each view and passes it to the
 * protected constructor, which stores them once and for all. Callers get an instance through
 * inflate, with or without a parent, or through bind on an existing root. Overloads that lack a
 * component argument supply DataBindingUtil's default component and delegate.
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
 * Binding for layout_best_price_fragment: its views by id, named after their ids.
 */
public abstract class FragmentBestPriceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBestPriceProgress;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNoBestOffer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOfferDetails;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so toggling one
     * of these four Groups shows or hides a whole set of views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupBestOffer;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupBestTS;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupCartOffer;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupOtherTSOffer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBestOffer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBestTradeScheme;

    @NonNull
    public final android.widget.ImageView ivBpAchieved;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNoOffers;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Neither RecyclerView gets a layout manager or an adapter from this binding; each shows
     * nothing until the owner sets both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCartOffers;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOtherTs;

    @NonNull
    public final android.widget.TextView tvAddTsCount;

    @NonNull
    public final android.widget.TextView tvBestOfferMsg;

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

    /**
     * tvNoTsMessage is an AppCompatTextView while the other labels are TextView. AppCompatTextView
     * extends TextView, so code typed on TextView can take either.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoTsMessage;

    @NonNull
    public final android.widget.TextView tvOtherOffer;

    @NonNull
    public final android.widget.TextView tvRedirectToPLP;

    @NonNull
    public final android.widget.TextView tvSchemeBrandOffer;

    @NonNull
    public final android.view.View verticalSeparator;

    /**
     * tvBestOfferDetails comes last, after verticalSeparator, both here and as the constructor's
     * final parameter. This breaks the alphabetical order of the rest, so subclasses must pass it
     * last.
     */
    @NonNull
    public final android.widget.TextView tvBestOfferDetails;

    /**
     * Twenty-seven views arrive by position, matching the field order. Runs of same-typed
     * parameters (three ConstraintLayouts, four Groups, two RecyclerViews, seven TextViews) mean a
     * swapped argument still compiles and binds the wrong view.
     */
    protected FragmentBestPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBestPriceProgress
        , androidx.constraintlayout.widget.ConstraintLayout clNoBestOffer
        , androidx.constraintlayout.widget.ConstraintLayout clOfferDetails
        , androidx.constraintlayout.widget.Group groupBestOffer
        , androidx.constraintlayout.widget.Group groupBestTS
        , androidx.constraintlayout.widget.Group groupCartOffer
        , androidx.constraintlayout.widget.Group groupOtherTSOffer
        , androidx.appcompat.widget.AppCompatImageView ivBestOffer
        , androidx.appcompat.widget.AppCompatImageView ivBestTradeScheme
        , android.widget.ImageView ivBpAchieved
        , androidx.appcompat.widget.AppCompatImageView ivNoOffers
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rvCartOffers
        , androidx.recyclerview.widget.RecyclerView rvOtherTs
        , android.widget.TextView tvAddTsCount
        , android.widget.TextView tvBestOfferMsg
        , android.widget.TextView tvBestProfitMargin
        , android.widget.TextView tvBestTsMsg
        , android.widget.TextView tvBestTsProfitMargin
        , android.widget.TextView tvBpLabel
        , android.widget.TextView tvCartOffers
        , androidx.appcompat.widget.AppCompatTextView tvNoTsMessage
        , android.widget.TextView tvOtherOffer
        , android.widget.TextView tvRedirectToPLP
        , android.widget.TextView tvSchemeBrandOffer
        , android.view.View verticalSeparator
        , android.widget.TextView tvBestOfferDetails) {
        // super runs first with the local field count from the subclass; the view fields are
        // assigned only afterwards, so they are still null while super runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBestPriceProgress = clBestPriceProgress;
        this.clNoBestOffer = clNoBestOffer;
        this.clOfferDetails = clOfferDetails;
        this.groupBestOffer = groupBestOffer;
        this.groupBestTS = groupBestTS;
        this.groupCartOffer = groupCartOffer;
        this.groupOtherTSOffer = groupOtherTSOffer;
        this.ivBestOffer = ivBestOffer;
        this.ivBestTradeScheme = ivBestTradeScheme;
        this.ivBpAchieved = ivBpAchieved;
        this.ivNoOffers = ivNoOffers;
        this.progressBar = progressBar;
        this.rvCartOffers = rvCartOffers;
        this.rvOtherTs = rvOtherTs;
        this.tvAddTsCount = tvAddTsCount;
        this.tvBestOfferMsg = tvBestOfferMsg;
        this.tvBestProfitMargin = tvBestProfitMargin;
        this.tvBestTsMsg = tvBestTsMsg;
        this.tvBestTsProfitMargin = tvBestTsProfitMargin;
        this.tvBpLabel = tvBpLabel;
        this.tvCartOffers = tvCartOffers;
        this.tvNoTsMessage = tvNoTsMessage;
        this.tvOtherOffer = tvOtherOffer;
        this.tvRedirectToPLP = tvRedirectToPLP;
        this.tvSchemeBrandOffer = tvSchemeBrandOffer;
        this.verticalSeparator = verticalSeparator;
        this.tvBestOfferDetails = tvBestOfferDetails;
    }

    @NonNull
    public static FragmentBestPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBestPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root; when false, root is used
        // only to build its layout params. Either way, the binding of the layout's root is
        // returned.
        return ViewDataBinding.<FragmentBestPriceBinding>inflateInternal(inflater, R.layout.layout_best_price_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBestPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBestPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root is returned detached and without layout params generated by a
        // parent.
        return ViewDataBinding.<FragmentBestPriceBinding>inflateInternal(inflater, R.layout.layout_best_price_fragment, null, false, component);
    }

    public static FragmentBestPriceBinding bind(@NonNull View view) {
        // view should be the root of layout_best_price_fragment; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBestPriceBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the shared bind result to this type for the layout id given.
        return (FragmentBestPriceBinding) bind(component, view, R.layout.layout_best_price_fragment);
    }
}
