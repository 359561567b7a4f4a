/*
 * Collects the cart bottom bar's four id-bearing views into the CartBottomBarBinding fields and
 * runs the library's rebind cycle on a single dirty bit. The public constructor walks the view
 * tree once through mapBindings. The private constructor casts each filled slot to its view type
 * and passes it up. invalidateAll then schedules the first rebind, which changes no view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_cart_bottom_bar: the cart bar's views by id, tagged layout/layout_cart_bottom_bar_0 at the root. The layout binds no
 * variables, so a rebind only clears the dirty flag.
 */
public class ProceedToPayBarBinding extends CartBottomBarBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 4 and the array size given to mapBindings is 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.cl_proceed_to_pay, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.cl_txt_add_more_to_proceed, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_view_cart_bar_amount, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.view_cart_bar_label, 4);
    }

    /**
     * Starts with every bit set (-1), and the constructor's invalidateAll narrows it to 0x1. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ProceedToPayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views must be found before the superclass constructor can receive them, which is why
        // this constructor delegates with the filled array instead of assigning fields itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProceedToPayBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, so onFieldChange has nothing to
        // react to. The cast order must match the superclass parameter order: slot 1 and 2
        // ConstraintLayouts, slot 3 and 4 TextViews.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view so a later lookup for that view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stands for the whole layout. Setting it under the lock keeps it consistent
            // with hasPendingBindings and executeBindings on other threads.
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
        // Reports every variable id as unhandled, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire rebind. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
