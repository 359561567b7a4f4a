/*
 * Binds a screen whose root holds a ShimmerFrameLayout with one included shimmer layout, a second
 * ConstraintLayout, a RecyclerView and two divider views, all exposed through fields of its base
 * class. Construction runs mapBindings over the root with the static include and id tables,
 * unpacks the seven slots into the base constructor, registers the include and calls
 * invalidateAll. It has no variables of its own. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the included LinearContainerBinding4, and
 * a change to that include sets bit 0x1 of dirtyFlags under synchronized(this).
 */
package com.fsn.nykaa.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class FragmentCategoryChipsBinding extends CategoryChipsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    static {
        // There are seven slots: 0 is the root, 1 the ShimmerFrameLayout, 2 the binding of the
        // layout included inside slot 1, and 3 to 6 the views found by id below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, 
            new String[] {"layout_category_chips_fragment_shimmer"},
            new int[] {2},
            new int[] { com.fsn.nykaa.superstore.R.layout.layout_category_chips_fragment_shimmer});
        // mapBindings puts the view with each id at its mapped slot, and the private constructor's
        // casts read the same numbers, so the two must change together.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.ll_categories_chips, 3);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.view_divider_1, 4);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.rv_category_filter_chips, 5);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.view_divider_2, 6);
    }
    /**
     * Bit 0x1 marks the include as changed and 0x2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;

    public FragmentCategoryChipsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexMap));
    }
    private FragmentCategoryChipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the local field count: the single observed field is the include, which
        // onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.fsn.nykaa.databinding.LinearContainerBinding4) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.categoriesLayout.setTag(null);
        // Registering the include as contained makes this binding its parent, so its rebinds are
        // driven from here.
        setContainedBinding(this.linearContainerBinding);
        setRootTag(root);
        // Called last so that the include field it forwards to is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so earlier bits are dropped, since a
                // full rebind covers them.
                dirtyFlags = 0x2L;
        }
        // The include is invalidated too, and requestRebind then schedules one executeBindings
        // pass for both.
        linearContainerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (linearContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: any id and value return true with no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        linearContainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
        case 0 :
            return onShimmerChanged((com.fsn.nykaa.databinding.LinearContainerBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onShimmerChanged(LinearContainerBinding4 Shimmer, int fieldId) {
        switch (fieldId) {
            // field id 0 marks a change of the whole included binding
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                // Returning true asks the base class to schedule a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the include runs, so a change during the pass
            // sets a fresh bit and leads to another rebind. The flags are never consulted: the
            // include goes to executeBindingsOn on every pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(linearContainerBinding);
    }
}
