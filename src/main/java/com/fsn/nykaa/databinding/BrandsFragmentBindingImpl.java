/*
 * Binds a CoordinatorLayout screen that embeds an included shimmer layout and forwards the binding
 * lifecycle to that include's child binding. mapBindings fills a six-slot array from both the
 * include table and the id table. The constructor passes those slots to ShimmerRecyclerBinding,
 * then registers the child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the child, so the included layout is
 * refreshed whenever this one is. Only a child-binding change or a full invalidate marks this
 * binding dirty.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;

public class BrandsFragmentBindingImpl extends ShimmerRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The array has six slots: 0 is the root, 1 the view holding the include, 2 the include
        // itself, and 3 to 5 are found by id. setIncludes says the view in slot 1 holds one
        // include, tagged layout_brands_fragment_shimmer, whose binding goes to slot 2 and is
        // inflated from that layout resource.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, new String[] {"layout_brands_fragment_shimmer"}, new int[] {2}, new int[] {R.layout.layout_brands_fragment_shimmer});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_categories_chips, 3);
        viewsWithIds.put(R.id.tv_brand_tile, 4);
        viewsWithIds.put(R.id.rv_brand_tiles, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout6;

    public BrandsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private BrandsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, used by the child binding as localFieldId 0.
        // Slot 2 is cast to LinearContainerBinding2, so the included layout must produce that
        // binding type.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.fsn.nykaa.databinding.LinearContainerBinding2) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout6 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.shimmerFrameLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The child is invalidated separately, so both
                // bindings end up with pending work.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding has any.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares this binding's lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, matching the single field reserved in the
            // constructor.
            case 0 :
                return onChangeChildBinding((com.fsn.nykaa.databinding.LinearContainerBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildBinding(com.fsn.nykaa.databinding.LinearContainerBinding2 ChildBinding, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after the parent's flags are
        // cleared, so one rebind of the parent also settles the include.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
