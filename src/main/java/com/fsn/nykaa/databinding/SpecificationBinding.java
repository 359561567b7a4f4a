/*
 * Binds a product specifications block: a title, a recycler list, a view-more text and an expand
 * image inside a constraint-layout root. Unlike the other concrete bindings here, this class keeps
 * no root field of its own. The slot-0 root is passed to the superclass, and tag clearing goes
 * through the inherited container field. There are no variables, and a single dirty flag drives
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpecificationBinding extends com.fsn.nykaa.databinding.ProductSpecificationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids take slots 1 to 4, with the root in slot 0, so the array is sized 5.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.specification_title, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.productRecyclerView, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.view_more, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.expand_image, 4);
    }

    public SpecificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpecificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order passed is the expand image (slot 4), the list (2), the root (0), the title (1)
        // and the view-more text (3). This matches the superclass parameter order, not the slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // This runs after super returns, so the inherited field is already available here.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the single 0x1 flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this layout's only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to bind; it only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
