/*
 * Concrete binding for a cart range item layout with no data variables; it only locates the
 * layout's views and hands them to CartRangeBaseBinding. The constructor maps eleven slots, slot 0
 * being the root ConstraintLayout and slots 1 to 10 the views listed in sViewsWithIds. It passes
 * them to the base in the base constructor's parameter order. Because nothing is bound, a pass
 * through executeBindings only clears the dirty flags.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CartRangeItemBinding extends CartRangeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot numbers must stay unique and
        // below the count of 11 passed to mapBindings.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.clt_range, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.view_remove_top, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.txt_select_packs_or_loose, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.cl_list_item, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.view_remove, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.txt_quantity, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.divider_quantity, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.txt_detail, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvMoq, 9);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.img_remove, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CartRangeItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CartRangeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 4 (cl_list_item) comes
        // first, slot 1 (clt_range) second, and slot 2 (view_remove_top) last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[2]
        );
        // bindings[0] is not among the views passed to the base, so the root is held in this
        // private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class uses; it just records that a pass is due.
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
