/*
 * Binds the coupon-saved layout. mapBindings finds an image and two text views in slots 1 to 3 and
 * a ConstraintLayout root in slot 0. The parent LayoutCouponCodeAppliedBinding takes the three
 * views, and this class keeps the root. With no variables or observed fields, its state is one
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SavedAmountBinding extends LayoutCouponCodeAppliedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
            // Slot 0 is the root: img_offer_filled is 1, tv_congratulations_you_saved is 2 and
            // tv_saved is 3.
            viewIdMap = new SparseIntArray();
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.img_offer_filled, 1);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tv_congratulations_you_saved, 2);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tv_saved, 3);
                }
    // views
        @NonNull
        private final ConstraintLayout rootLayout;

    // ===========================================================
    // Constructors
    // ===========================================================


    public SavedAmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private SavedAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 because nothing is observed; here the slots happen to go in order 1,
        // 2, 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is cast to ConstraintLayout and its tag, used to locate it, is cleared.
        this.rootLayout.setTag(null);


        // Links this binding to root, then marks it dirty and asks for a first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only the flag is reset; no view is updated.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is handled, yet any id is reported as set.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
