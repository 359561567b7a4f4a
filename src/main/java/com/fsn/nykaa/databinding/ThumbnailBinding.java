/*
 * Concrete SearchShimmerItemBinding for a layout with a RelativeLayout root and one child view
 * registered under the thumbnail id. Construction maps the tree into two slots, root at 0 and
 * thumbnail at 1, passes the thumbnail to the parent as a plain View and keeps the root privately.
 * With no variables, invalidateAll and executeBindings only set and clear one dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class ThumbnailBinding extends SearchShimmerItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.thumbnail, 1);
    }
    private final RelativeLayout mboundView0;

    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count: the root plus the one view registered by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private long mDirtyFlags = -1L;
    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means zero observed local fields, so onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0
                , (View) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
