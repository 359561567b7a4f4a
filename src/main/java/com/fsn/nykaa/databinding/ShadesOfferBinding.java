/*
 * Binds a shades-offer block: a constraint-layout root that holds a recycler list, an offer
 * background view and an offer message text. One mapBindings pass over the root fills four slots.
 * Three of them go to the superclass and the root stays here. With no variables and nothing
 * observed, a single dirty flag is the whole binding state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadesOfferBinding extends com.fsn.nykaa.databinding.ListSectionBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so these three ids fill slots 1 to 3 and mapBindings is sized 4.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rvShadesDetails, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.viewOfferBg, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvOfferMsg, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ShadesOfferBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShadesOfferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the list (slot 1), then the message text (slot 3), then the
        // background view (slot 2). The argument order therefore does not follow the slot numbers,
        // and changing the id table requires changing these indexes too.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's lookup tag is cleared before the root is registered through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag value to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling rather than running means repeated calls collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last pass.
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
        // No local fields exist, so no change ever sets a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
