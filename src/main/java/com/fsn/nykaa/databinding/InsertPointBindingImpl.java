/*
 * Concrete binding for the insert point layout, built on SplitLayoutBinding. The constructor maps
 * three views by id and passes them to the base class, which stores them. Without variables,
 * rebinding comes down to one dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, always under the object's own lock.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class InsertPointBindingImpl extends SplitLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_insert_point, 1);
        // divider_end goes to slot 2 and ll_insert_point to slot 1; slot 0 is reserved for the
        // root view.
        sViewsWithIds.put(R.id.divider_end, 2);
    }

    public InsertPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests 3 slots from mapBindings: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InsertPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments follows the base constructor's parameters, not the slot
        // order: slot 2, then the root at slot 0, then slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // leftContainer is a field inherited from the base class; its tag is cleared after
        // mapping, before setRootTag links this binding to the root view.
        this.leftContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always reports the variable as set and ignores its value, because this layout binds no
        // variables.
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
