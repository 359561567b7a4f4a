/*
 * Concrete binding for the category deeplink layout. The public constructor maps the inflated
 * views into an array, hands the RecyclerView to the base class and keeps the root
 * ConstraintLayout. There are no variables, so a single dirty flag drives everything:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it under the same lock.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class CategoryDeeplinkBindingImpl extends CategoryDeeplinkBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts categoryDeeplink in slot 1 of the bindings array, because slot 0 holds the root
        // view.
        sViewsWithIds.put(R.id.categoryDeeplink, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public CategoryDeeplinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 2 slots: the root at index 0 and the
        // categoryDeeplink view at index 1, as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryDeeplinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view. invalidateAll comes last so the first rebind is requested only after every
        // field is assigned.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so setting it marks the single pending rebind. It also
                // replaces the all-ones starting value.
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
        // Returns true for any variable id without storing the value, since this binding declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag. No expressions are evaluated, so no view changes during a
        // rebind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
