/*
 * Binds a quantity stepper layout. mapBindings finds the remove, quantity-text and add views in
 * slots 1 to 3 and a LinearLayout root in slot 0. The parent IconPairLabelBinding takes the three
 * views, and this class keeps the root. There are no variables and no observed fields, so the
 * dirty flag only records that invalidateAll ran, and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuantityStepperBinding extends IconPairLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
            // Slot 0 is the root, so ids begin at 1: removeQty is 1, tvQty is 2 and addQty is 3.
            viewIdMap = new SparseIntArray();
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.removeQty, 1);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tvQty, 2);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.addQty, 3);
                }
    // views
        @NonNull
        private final LinearLayout rootLayout;

    // ===========================================================
    // Constructors
    // ===========================================================


    public QuantityStepperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private QuantityStepperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in parent order: addQty (slot 3) first, then removeQty (slot 1), then
        // tvQty (slot 2).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is cast to LinearLayout and its tag, used to locate it, is cleared.
        this.rootLayout.setTag(null);


        // Links this binding to root, then marks it dirty and asks for a first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to keep hasPendingBindings true until executeBindings
                // runs.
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
                // Only the flag is reset; no view here depends on a variable.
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
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
