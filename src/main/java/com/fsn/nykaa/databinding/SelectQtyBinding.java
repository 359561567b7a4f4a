/*
 * Concrete CartRangeAddBinding for a layout of a linear container and one button registered under
 * btnSelectQty. Construction fills a two-slot array, container at 0 and button at 1, and passes
 * them to the parent as its button and container. There are no variables, so the dirty flag set by
 * invalidateAll is simply cleared by executeBindings.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class SelectQtyBinding extends com.fsn.nykaa.databinding.CartRangeAddBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btnSelectQty, 1);
    }

    public SelectQtyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private long mDirtyFlags = -1L;
    private SelectQtyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor: button first, then the container,
        // which is also the root.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // rangeContainer is the root from slot 0; its mapping tag is cleared before setRootTag
        // stores this binding on it.
        this.rangeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags = 0;
        }
    }
}
