/*
 * Concrete binding for the single-text item layout, built on SingleTextBinding. Its constructor
 * maps the root LinearLayout and one TextView, passes the TextView to the base class and keeps the
 * root. One dirty flag records pending work: invalidateAll raises it and asks for a rebind, and
 * executeBindings lowers it without touching any view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ItemTextBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_item gets a slot (1); the root LinearLayout fills slot 0.
        sViewsWithIds.put(R.id.tv_item, 1);
    }
    private final android.widget.LinearLayout rootContainer;

    public ItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 2 slots here: index 0 with the root and index 1 with tv_item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared once the views are mapped. setRootTag then attaches this binding
        // to the root, and invalidateAll schedules the first rebind.
        this.rootContainer.setTag(null);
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
        // No variable ids exist for this layout, so the call reports success for any id and keeps
        // nothing.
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
            // Clearing the flag to 0 is the whole rebind; afterwards hasPendingBindings returns
            // false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
