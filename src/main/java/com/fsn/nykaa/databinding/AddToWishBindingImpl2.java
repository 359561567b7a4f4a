/*
 * Concrete binding for a three-view layout with no variables and no observed fields. The public
 * constructor has mapBindings fill a three-slot array from the root, and the private one casts the
 * slots into the base class's fields. A dirty-flag word guarded by the instance lock records
 * whether a rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings
 * only clears it, since no view here carries a binding expression.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class AddToWishBindingImpl2 extends com.fsn.nykaa.databinding.AddToWishBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        sIncludes = null;
        // Slot 0 is the root itself; the two ids map to slots 1 and 2, which the private
        // constructor reads as the icon and the label.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_add_to_wish, 1);
        sViewIds.put(R.id.tv_add_to_wish, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public AddToWishBindingImpl2(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    private AddToWishBindingImpl2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
