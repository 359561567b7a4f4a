/*
 * Concrete out-of-stock widget binding. Two ids map to slots 1 and 2, with the root in slot 0. The
 * private constructor passes them to the base, then clears the root's tag, stores itself on the
 * root and marks itself dirty. No variables are bound, so executeBindings only resets the flag.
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
 * Binding of fragment_out_of_stock_widget made by the mapper for the layout tag layout/fragment_out_of_stock_widget_0; it finds the views of OutOfStockWidgetBinding.
 */
public class OutOfStockWidgetBindingImpl extends OutOfStockWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRootLayout, 1);
        sViewsWithIds.put(R.id.outOfStockRecycler, 2);
    }

    public OutOfStockWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OutOfStockWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it for the same view.
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind.
        invalidateAll();
    }

    /**
     * Its -1 initializer runs right after the superclass constructor returns, before invalidateAll
     * in the constructor body sets it to 0x1.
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
            // Any nonzero value means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag under the shared lock; there is nothing else to bind.
            mDirtyFlags = 0;
        }
    }
}
