/*
 * Binds a layout with no variables: mapBindings fills an eight-slot array with the root ScrollView
 * and seven id-listed views, and the constructor passes the seven to CouponsV2FragmentBinding in
 * that class's parameter order while keeping the ScrollView itself. dirtyFlags tracks whether a
 * pass is pending; invalidateAll sets it and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class CouponsV2Binding extends CouponsV2FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // views for optimization
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 in the mapBindings array; slot 0 is the ScrollView root.
        sViewsWithIds.put(R.id.cl_coupons_main, 1);
        sViewsWithIds.put(R.id.txtAppliedCoupons, 2);
        sViewsWithIds.put(R.id.rvAppliedCoupons, 3);
        sViewsWithIds.put(R.id.txtApplicableCoupons, 4);
        sViewsWithIds.put(R.id.rvApplicableCoupons, 5);
        sViewsWithIds.put(R.id.txtShopMoreToApply, 6);
        sViewsWithIds.put(R.id.rvShopMoreToApply, 7);
    }
 
    /**
     * The slot 0 root; CouponsV2FragmentBinding declares no field of this type.
     */
    @NonNull
    private final ScrollView rootScroll;
    /**
     * Starts at -1L, every bit set, so a fresh binding reports pending work.
     */
    private long dirtyFlags = -1L;

    public CouponsV2Binding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private CouponsV2Binding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: rvApplicableCoupons
        // comes second but sits in slot 5, the rvApplicableCoupons id entry.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag now that mapBindings has used it; setRootTag then stores this
        // binding on the root view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, the pass only clears the flag, so hasPendingBindings turns
        // false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
