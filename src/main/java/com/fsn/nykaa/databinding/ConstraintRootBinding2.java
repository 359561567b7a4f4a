/*
 * Binds the top brands item layout, where the only mapped view besides the root is rootLayout in
 * slot 1. Construction maps two slots, passes rootLayout to TopBrandsItemBinding, clears the
 * root's tag and calls invalidateAll. As nothing is bound, executeBindings just resets
 * mDirtyFlags.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_top_brands: each view of TopBrandsItemBinding found by its id. No variables are bound, so a
 * rebind only clears the dirty flags.
 */
public class ConstraintRootBinding2 extends TopBrandsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rootLayout goes to slot 1; slot 0 is the layout's root.
        sViewsWithIds.put(R.id.rootLayout, 1);
    }

    public ConstraintRootBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintRootBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the single view argument is bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the dirty state to one bit and asks for a rebind.
            mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Declared last, but Java runs field initializers right after super() returns and before the
     * constructor body, so the 0x1 that invalidateAll writes in the constructor is the value that
     * stays.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
