/*
 * Binds the loyalty shimmer layout, which has no variables and no id-mapped children. The root
 * LinearLayout is the only mapped view and is handed to LinearContainerBinding5. The dirty flag is
 * set at construction and cleared by the first executeBindings.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_widget_loyalty_shimmer (tagged layout/layout_widget_loyalty_shimmer_0): the views of LinearContainerBinding5, found by their ids.
 * The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class SingleLayoutBindingImpl extends LinearContainerBinding5 {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings looks up no child views by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public SingleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SingleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The layout tag only served mapBindings to find the view, so it is cleared once mapping
        // is done.
        this.shimmerBackground.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values need pushing into views, so only the flag is reset. It is reset under the same
        // lock that invalidateAll and hasPendingBindings take.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
