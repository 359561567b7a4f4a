/*
 * Concrete binding for the shade and size store availability layout, supplying the eleven views
 * that FragmentStoreBinding declares. It maps twelve slots from the root, keeps slot 0 (the root
 * LinearLayout) privately, and passes slots 1 to 11 to the base in the base's parameter order.
 * There are no variables, so invalidateAll and executeBindings only set and clear a single dirty
 * bit.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShadeStoreAvailabilityBinding extends FragmentStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers here differ from the base parameter order, so the constructor reorders
        // them.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rl_size_available, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_size, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_found_in_store, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rl_shade_available, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.fl_shade_avail, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.iv_shade_image, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_shade_name, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_found_text, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_store_view, 9);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rl_show_stores, 10);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_show_stores, 11);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShadeStoreAvailabilityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the eleven ids above at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ShadeStoreAvailabilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordering example: slot 5 (fl_shade_avail) becomes shadeFrame, the first parameter;
        // slot 1 (rl_size_available) becomes sizeAvailable, the sixth; and slot 2 (tv_size)
        // becomes sizeText, the last.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping has found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the next
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
