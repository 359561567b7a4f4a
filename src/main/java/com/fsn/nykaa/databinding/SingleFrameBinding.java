/*
 * Wraps a layout whose only view is a root FrameLayout, passed to the superclass as rootFrame, and
 * binds no variables. mapBindings gets a one-slot array with no include or id tables, because the
 * root is the only view. The dirty flag only records a pending full invalidation, which
 * executeBindings clears.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleFrameBinding extends PdpHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. invalidateAll replaces it with 1, and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * @param bindingComponent - {@link DataBindingComponent}
     * @param root             - root
     */
    public SingleFrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no includes, so only this binding's own flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts any variable id without storing the value.
        return true;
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

    private SingleFrameBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );

        // Clears the root frame's tag before setRootTag tags the root with this binding.
        // invalidateAll then queues the first pass, which writes nothing.
        this.rootFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
