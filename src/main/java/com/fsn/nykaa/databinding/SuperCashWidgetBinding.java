/*
 * Builds the binding for the loyalty target item. mapBindings gathers the root and sixteen
 * id-tagged views, which the private constructor passes to AbstractSuperCashWidgetBinding in
 * id-table order. setVariable routes four BR ids to setters that store the offer, progress use
 * case, coroutine scope and position in inherited fields. executeBindings writes nothing to the
 * views, so a rebind only clears the dirty flag.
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
 * Binding of item_loyalty_target made by the mapper for the layout tag layout/item_loyalty_target_0; it finds the views of AbstractSuperCashWidgetBinding.
 */
public class SuperCashWidgetBinding extends AbstractSuperCashWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 16 in the same order as the casts in the private constructor,
        // so inserting an id means renumbering both.
        sViewsWithIds.put(R.id.brandContainer, 1);
        sViewsWithIds.put(R.id.clSupercashWidgetText, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.detailsButton, 4);
        sViewsWithIds.put(R.id.ivBrand, 5);
        sViewsWithIds.put(R.id.ivLock, 6);
        sViewsWithIds.put(R.id.loyaltyProgressWidgetView, 7);
        sViewsWithIds.put(R.id.offerDates, 8);
        sViewsWithIds.put(R.id.offerDescription, 9);
        sViewsWithIds.put(R.id.offerDetailsText, 10);
        sViewsWithIds.put(R.id.offerNextMessage, 11);
        sViewsWithIds.put(R.id.offerSubtitle, 12);
        sViewsWithIds.put(R.id.offerTitle, 13);
        sViewsWithIds.put(R.id.tvOfferExpiryDate, 14);
        sViewsWithIds.put(R.id.tvOfferExpiryDate2, 15);
        sViewsWithIds.put(R.id.tvSupercashText, 16);
    }

    public SuperCashWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root at 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SuperCashWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in item_loyalty_target. For example, bindings 7 must
        // be a LoyaltyProgressWidgetView, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyProgressWidgetView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field initializer runs right after super returns and sets all bits, -1. The
     * constructor's invalidateAll then replaces that value with 1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock; returning from inside the block still releases the
            // lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id is compared against the generated BR constants. A value of the wrong type for a
        // matched id throws a ClassCastException, while null passes every cast.
        if (com.evleno.ndn_sdk.BR.offer == variableId) {
            setOffer((com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer) variable);
        } else if (com.evleno.ndn_sdk.BR.animateProgressBarUseCase == variableId) {
            setProgressUseCase((com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase) variable);
        } else if (com.evleno.ndn_sdk.BR.lifecycleScope == variableId) {
            setScope((androidx.lifecycle.LifecycleCoroutineScope) variable);
        } else if (com.evleno.ndn_sdk.BR.position == variableId) {
            // A null value is stored as it is, because position is an Integer, not an int.
            setPosition((Integer) variable);
        } else {
            // An unknown id yields false, which tells the caller this binding does not hold that
            // variable.
            return false;
        }
        return true;
    }

    @Override
    public void setOffer(@Nullable com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer offer) {
        // Only stores the value in the field inherited from the base class; it neither sets a
        // dirty bit nor requests a rebind.
        this.mOffer = offer;
    }

    @Override
    public void setProgressUseCase(@Nullable com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase progressUseCase) {
        this.mProgressUseCase = progressUseCase;
    }

    @Override
    public void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope scope) {
        this.mScope = scope;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
