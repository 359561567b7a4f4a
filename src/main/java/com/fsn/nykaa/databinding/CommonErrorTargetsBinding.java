/*
 * Maps the loyalty list layout into LoyaltyListBinding: an error ConstraintLayout, an included
 * layout_nykaad_common_error binding and a RecyclerView. The public constructor builds a four-slot
 * array from the static tables. The private one casts the slots, clears the root tag, registers
 * headerBinding as contained and invalidates. Invalidation, lifecycle owner and execution are
 * passed on to headerBinding after this binding's own step, and a pending check asks it when the
 * host is clean, since the host itself binds nothing.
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
 * Binding of fragment_loyalty_list made by the mapper for the layout tag layout/fragment_loyalty_list_0; it finds the views of LoyaltyListBinding.
 */
public class CommonErrorTargetsBinding extends LoyaltyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, clLoyaltyErrorLayout at 1, the include at 2 and loyaltyList
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include is a child of the root view (slot 0), and its binding goes to slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_nykaad_common_error"},
            new int[] {2},
            new int[] {R.layout.layout_nykaad_common_error});
        // Slot 2 is left out of the id table because the include holds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLoyaltyErrorLayout, 1);
        sViewsWithIds.put(R.id.loyaltyList, 3);
    }

    public CommonErrorTargetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommonErrorTargetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the slots 1, 2 and 3; slot 0, the root, is only untagged below.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fsn.nykaa.databinding.ListContentBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so both are pending when the rebind runs.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean host can still have a dirty child, which counts as pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings observe with it.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; the host has none of its own.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}
