/*
 * Declares the typed view fields of an offer row and a factory that inflates the row's layout. A
 * concrete subclass, picked by the binding mapper for that layout id, finds the views and passes
 * them to the protected constructor. Two of the fields are nested bindings rather than views.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_non_applied_offers_v2, an offer row of the cart's offers sheet: the offer's
 * delta line (layout_offer_delta), its criteria block (layout_offers_criteria) and the divider
 * under the row.
 */
public abstract class NonAppliedOffersBinding extends ViewDataBinding {

    /**
     * These nested bindings come from included layouts, so their own views are reached through
     * them rather than through this class.
     */
    @NonNull
    public final AppliedOfferContentBinding appliedContent;

    @NonNull
    public final OfferItemBinding2 offerItemContent;

    @NonNull
    public final LinearLayout offerContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View viewItemDivider;

    /**
     * The parameter order must match the order in which the concrete subclass passes its found
     * views and bindings.
     */
    protected NonAppliedOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppliedOfferContentBinding appliedContent, OfferItemBinding2 offerItemContent,
            LinearLayout offerContainer, ConstraintLayout rootLayout, View viewItemDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appliedContent = appliedContent;
        this.offerItemContent = offerItemContent;
        this.offerContainer = offerContainer;
        this.rootLayout = rootLayout;
        this.viewItemDivider = viewItemDivider;
    }

    @NonNull
    public static NonAppliedOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id selects which concrete binding the mapper builds. Passing a root with
        // attachToRoot false lets the root supply layout parameters without adding the row to it.
        return ViewDataBinding.<NonAppliedOffersBinding>inflateInternal(inflater,
                R.layout.item_non_applied_offers_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
