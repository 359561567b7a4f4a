/*
 * Concrete binding for the brands tab layout with no variables and no observed fields, so its
 * binding state is a single dirty bit. The constructor resolves the four views through
 * mapBindings, clears their tags, and then calls invalidateAll. That schedules a pass whose
 * executeBindings only clears the bit.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentBrandsTabBindingImpl extends FragmentBrandsTabBinding  {

    /**
     * There are no included layouts. The id table places the app bar in slot 2 and the ll_ndn
     * container in slot 3; slots 0 and 1 hold the root LinearLayout and the CoordinatorLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.app_bar, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_ndn, 3);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until its first
     * executeBindings. Bit 0x1 is the only bit invalidateAll sets.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public FragmentBrandsTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3, which must cover the highest slot used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBrandsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout used to locate this view during
        // mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag marks the root with this binding so that DataBindingUtil.getBinding can find
        // it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; resetting the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
