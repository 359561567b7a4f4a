/*
 * Base binding for item_loyalty_target, with sixteen view fields set once by the constructor and
 * four bindable inputs: the offer, a progress-bar use case, a lifecycle coroutine scope and a
 * position. Each input has an abstract setter, implemented by the generated class, and a getter
 * that returns the matching protected m-field. A getter therefore reads null until its field has
 * been given a value. The inflate overloads and bind hand item_loyalty_target to the data binding
 * framework, with the default component unless an inflate call supplies one.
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
 * Binding for item_loyalty_target: its views by id, named after their ids.
 */
public abstract class AbstractSuperCashWidgetBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout brandContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSupercashWidgetText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.TextView detailsButton;

    @NonNull
    public final android.widget.ImageView ivBrand;

    @NonNull
    public final android.widget.ImageView ivLock;

    /**
     * A project view class placed directly in the layout and exposed with its own type, so callers
     * reach its methods without casting.
     */
    @NonNull
    public final com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyProgressWidgetView loyaltyProgressWidgetView;

    @NonNull
    public final android.widget.TextView offerDates;

    @NonNull
    public final android.widget.TextView offerDescription;

    @NonNull
    public final android.widget.TextView offerDetailsText;

    @NonNull
    public final android.widget.TextView offerNextMessage;

    @NonNull
    public final android.widget.TextView offerSubtitle;

    @NonNull
    public final android.widget.TextView offerTitle;

    @NonNull
    public final android.widget.TextView tvOfferExpiryDate;

    @NonNull
    public final android.widget.TextView tvOfferExpiryDate2;

    @NonNull
    public final android.widget.TextView tvSupercashText;

    /**
     * Nothing in this class assigns the four m-fields; they are left for the implementation.
     */
    @Nullable
    protected com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer mOffer;

    @Nullable
    protected com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase mProgressUseCase;

    /**
     * A LifecycleCoroutineScope cancels its coroutines when its lifecycle is destroyed.
     */
    @Nullable
    protected androidx.lifecycle.LifecycleCoroutineScope mScope;

    /**
     * Boxed, so it can be null, which stays distinct from position 0.
     */
    @Nullable
    protected Integer mPosition;

    /**
     * Each setter is abstract; the generated implementation decides how a new value reaches the
     * views.
     */
    public abstract void setOffer(@Nullable com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer offer);

    /**
     * Returns the field as it stands, or null before any value is stored.
     */
    @Nullable
    public com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer getOffer() {
        return mOffer;
    }

    public abstract void setProgressUseCase(@Nullable com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase progressUseCase);

    @Nullable
    public com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase getProgressUseCase() {
        return mProgressUseCase;
    }

    public abstract void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope scope);

    @Nullable
    public androidx.lifecycle.LifecycleCoroutineScope getScope() {
        return mScope;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * The generated implementation supplies views in this parameter order. With ten TextView
     * parameters, a swapped pair would compile and put text into the wrong view.
     */
    protected AbstractSuperCashWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout brandContainer
            , androidx.constraintlayout.widget.ConstraintLayout clSupercashWidgetText
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.TextView detailsButton
            , android.widget.ImageView ivBrand
            , android.widget.ImageView ivLock
            , com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyProgressWidgetView loyaltyProgressWidgetView
            , android.widget.TextView offerDates
            , android.widget.TextView offerDescription
            , android.widget.TextView offerDetailsText
            , android.widget.TextView offerNextMessage
            , android.widget.TextView offerSubtitle
            , android.widget.TextView offerTitle
            , android.widget.TextView tvOfferExpiryDate
            , android.widget.TextView tvOfferExpiryDate2
            , android.widget.TextView tvSupercashText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandContainer = brandContainer;
        this.clSupercashWidgetText = clSupercashWidgetText;
        this.container = container;
        this.detailsButton = detailsButton;
        this.ivBrand = ivBrand;
        this.ivLock = ivLock;
        this.loyaltyProgressWidgetView = loyaltyProgressWidgetView;
        this.offerDates = offerDates;
        this.offerDescription = offerDescription;
        this.offerDetailsText = offerDetailsText;
        this.offerNextMessage = offerNextMessage;
        this.offerSubtitle = offerSubtitle;
        this.offerTitle = offerTitle;
        this.tvOfferExpiryDate = tvOfferExpiryDate;
        this.tvOfferExpiryDate2 = tvOfferExpiryDate2;
        this.tvSupercashText = tvSupercashText;
    }

    @NonNull
    public static AbstractSuperCashWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractSuperCashWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The framework inflates item_loyalty_target and returns its generated implementation,
        // attaching to root only when attachToRoot is true.
        return ViewDataBinding.<AbstractSuperCashWidgetBinding>inflateInternal(inflater, R.layout.item_loyalty_target, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractSuperCashWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the three-argument form, so it also ends with the default component,
        // without a parent and unattached.
        return inflate(inflater, null, false);
    }

    public static AbstractSuperCashWidgetBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_loyalty_target, always with the default
        // component, since no overload takes one.
        return (AbstractSuperCashWidgetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_loyalty_target);
    }
}
