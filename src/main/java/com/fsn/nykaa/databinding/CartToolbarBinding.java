/*
 * Binds the toolbar layout's root view, which has no expressions or variables. Construction maps
 * one slot, clears the root's tag and marks the binding dirty. A later executeBindings only resets
 * the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout_toolbar: the layout's root, tagged layout/layout_toolbar_0. The layout binds no
 * variables, so a rebind only clears the dirty flag.
 */
public class CartToolbarBinding extends ToolbarLayoutBinding {

    /**
     * Every bit stays set until invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1;

    public CartToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view alone, with no includes and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CartToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched and onFieldChange never reports a change.
        super(bindingComponent, root, 0);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; hasPendingBindings then reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
