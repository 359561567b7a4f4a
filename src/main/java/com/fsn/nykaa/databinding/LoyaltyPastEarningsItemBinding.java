/*
 * Finds four views by id in an inflated row and hands them, cast, to the
 * LoyaltyPassEarningItemBinding parent. The public constructor has mapBindings fill a five-slot
 * array, and the private one turns that array into the parent's fields and then marks the binding
 * dirty. The only state is mDirtyFlags, which invalidateAll raises and executeBindings clears
 * under the same lock.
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
 * Binding of layout_loyalty_pass_earning_item made by the mapper for the layout tag layout/layout_loyalty_pass_earning_item_0; it finds the views of LoyaltyPassEarningItemBinding.
 */
public class LoyaltyPastEarningsItemBinding extends LoyaltyPassEarningItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot of the array that mapBindings fills, and slot 0 is left for the
        // root. For example, R.id.titleText lands in bindings[4] and becomes the parent's last
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLoyaltyPastEarningsCreditedBottom, 1);
        sViewsWithIds.put(R.id.clLoyaltyPastEarningsPendingBottom, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    public LoyaltyPastEarningsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must stay above the largest index in sViewsWithIds, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoyaltyPastEarningsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set, so a pass is owed even before invalidateAll narrows the value to
     * bit 0.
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
            // A non-zero value means executeBindings has not yet run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view; this pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
}
