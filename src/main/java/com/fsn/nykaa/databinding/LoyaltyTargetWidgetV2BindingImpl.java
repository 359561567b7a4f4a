/*
 * Binds the loyalty target widget layout into an eight-slot view array, passes the views to the
 * superclass and links the included shimmer placeholder as a nested binding. It has no variables
 * or expressions of its own. Its dirty flags track only the shimmer binding (bit 0) and a full
 * invalidation (bit 1). Invalidation, pending checks, lifecycle owner and execution calls are all
 * forwarded to the shimmer binding as well.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class LoyaltyTargetWidgetV2BindingImpl extends LoyaltyTargetWidgetV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ShimmerFrameLayout, contains one include of layout_widget_loyalty_shimmer
        // placed in slot 2; slot 0 is the root ConstraintLayout, and the id table below fills
        // slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] {"layout_widget_loyalty_shimmer"},
                new int[] {2},
                new int[] {R.layout.layout_widget_loyalty_shimmer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_widget_layout, 3);
        sViewsWithIds.put(R.id.txt_target_schemes, 4);
        sViewsWithIds.put(R.id.txt_view_all, 5);
        sViewsWithIds.put(R.id.rv_brands, 6);
        // The rv_targets id fills slot 7, which the constructor passes on as targetsList.
        sViewsWithIds.put(R.id.rv_targets, 7);
    }

    public LoyaltyTargetWidgetV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoyaltyTargetWidgetV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the shimmer binding, which onFieldChange
        // maps to bit 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.fsn.nykaa.databinding.LinearContainerBinding5) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the mapping tags on the two views located without an id entry, and links the
        // include so that its rebind requests go through this binding.
        this.clRootLayout.setTag(null);
        setContainedBinding(this.shimmerInclude);
        this.shimmerFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks a full invalidation; the shimmer binding is invalidated next,
                // so both hold pending work before the single rebind request.
                mDirtyFlags = 0x2L;
        }
        shimmerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only slot 0 is handled: a whole-object change (fieldId 0) from the shimmer binding sets bit
     * 0 and returns true, and anything else returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerInclude((com.fsn.nykaa.databinding.LinearContainerBinding5) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimmerInclude(com.fsn.nykaa.databinding.LinearContainerBinding5 ShimmerInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shimmerInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears all flags and then runs the shimmer binding's pending bindings; no view in this
     * layout receives a value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(shimmerInclude);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shimmerInclude
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
