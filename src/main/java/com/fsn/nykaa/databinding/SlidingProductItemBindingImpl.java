/*
 * Concrete binding for the sliding product item layout, built on SlidingRowBinding. The
 * constructor maps a root FrameLayout, a RoundedCornerLayout and a SlidingWidgetSingleRow into
 * three slots, passes the latter two to the base class and keeps the root. Rebinding is tracked by
 * one dirty flag that invalidateAll sets, hasPendingBindings checks and executeBindings resets,
 * all under the object's lock.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class SlidingProductItemBindingImpl extends SlidingRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rc_product_item_container, 1);
        // rc_product_item_container maps to slot 1 and sliding_text_layout to slot 2, leaving slot
        // 0 for the root.
        sViewsWithIds.put(R.id.sliding_text_layout, 2);
    }
    private final android.widget.FrameLayout rootLayout;

    public SlidingProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root FrameLayout and the two views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlidingProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts expect a RoundedCornerLayout in slot 1 and a SlidingWidgetSingleRow in slot 2;
        // any other view type there throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[1]
            , (com.fsn.nykaa.plp.view.ui.SlidingWidgetSingleRow) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout's tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root. invalidateAll comes last so the first rebind sees every field set.
        this.rootLayout.setTag(null);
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
        // Returns true for any id and keeps no value, as the layout has no bound variables.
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
