/*
 * Binds the terms layout's RelativeLayout root, which has no variables or observable fields. The
 * constructor maps that one view, tags the root with this binding and requests a first rebind
 * whose only work is clearing the dirty flag. Any later invalidateAll repeats that cycle.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_terms: the layout's root (rootLayout), tagged layout/fragment_terms_0. The
 * layout binds no variables, so a rebind only clears the dirty flag.
 */
public class FragmentTermsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public FragmentTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout/fragment_terms_0 tag was only needed by mapBindings to find the view, so
        // clearing it leaves the view's tag free for other code.
        this.rootLayout.setTag(null);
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
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // 64-bit set or clear is never seen half-done.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
