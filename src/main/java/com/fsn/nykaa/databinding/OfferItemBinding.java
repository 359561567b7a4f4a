/*
 * Finds seven views of an offer row by id, including two images, two constraint containers, two
 * text views and a divider, and passes them to the NonApplicableOffersBinding parent. mapBindings
 * fills an 8-slot array with the root at 0, and the private constructor casts slots 1 to 7 in
 * parameter order. Binding no data, it keeps only mDirtyFlags, which executeBindings resets.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_non_applicable_offers: each view of NonApplicableOffersBinding found by its id. No variables are bound, so a
 * rebind only clears the dirty flags.
 */
public class OfferItemBinding extends NonApplicableOffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers fix each view's slot. For example, R.id.viewItemDivider maps to 7 and is
        // passed as a plain View, the last argument.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.imgWarning, 2);
        sViewsWithIds.put(R.id.offerContainer, 3);
        sViewsWithIds.put(R.id.detailContainer, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.viewItemDivider, 7);
    }

    public OfferItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers: 1 and 2 as ImageView, 3 and 4 as ConstraintLayout, 5
        // and 6 as TextView, and 7 as View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // A non-zero value means the rebind queued by invalidateAll has not run yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since no observables are registered, field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This pass writes nothing to the views; it only marks the binding as current.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer takes effect before the constructor body, so the invalidateAll there sets
     * the final starting value of 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
