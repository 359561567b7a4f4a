/*
 * Binds the final loyalty target row used with the progress bar. ItemLoyaltyTargetRowBinding takes
 * no views, so only the root is mapped. The root is given this binding and one dirty bit, which
 * the first rebind clears.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_loyalty_final_target_for_progress_bar_v2 (tagged layout/item_loyalty_final_target_for_progress_bar_v2_0): the views of ItemLoyaltyTargetRowBinding, found by their ids.
 * The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class SupercashPercentageBinding extends ItemLoyaltyTargetRowBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so no child views are looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public SupercashPercentageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SupercashPercentageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives only the component, the root and a field count of zero,
        // with no view arguments.
        super(bindingComponent, root, 0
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
        // Schedules executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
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
