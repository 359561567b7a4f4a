/*
 * Binds a layout that is a single RelativeLayout with no bound data and no id table. mapBindings
 * fills one slot with the root, which goes to the superclass as contentLayout. Each pass only
 * zeroes the dirty flag, and setVariable reports any id as set without storing it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public class SingleRelativeBinding extends SingleLayoutBinding {


    static final private IncludedLayouts sIncludes = null;
    /**
     * With no id table, only the root is collected into the bindings array.
     */
    static final private SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public SingleRelativeBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private SingleRelativeBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
        );
        // contentLayout is the inherited field set from slot 0; its tag is cleared once it is
        // resolved.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the sole bit, cleared by the next pass with nothing to update.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
