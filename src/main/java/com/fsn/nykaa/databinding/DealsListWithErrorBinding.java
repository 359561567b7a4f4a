/*
 * Concrete binding for the deals layout with an included internet-error layout. Construction maps
 * the view tree into a 12-slot array: the root at 0, the included binding at 1 and the
 * id-registered views at 2 to 11. Each slot is cast into the DealsListBinding constructor. Dirty
 * flags, guarded by this object's lock, record pending work: invalidateAll sets them, a
 * whole-object change reported by the included binding sets bit 0, and executeBindings clears them
 * and then rebinds only the included layout, because this layout has no variables.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class DealsListWithErrorBinding extends com.fsn.nykaa.databinding.DealsListBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Slot 1 receives the binding of layout_internet_error_multiple, included under the root
        // in slot 0; the 12 sizes the table for every slot.
        includes = new IncludedLayouts(12);
        includes.setIncludes(0
                , new String[] {"layout_internet_error_multiple"}
                , new int[] {1}
                , new int[] {R.layout.layout_internet_error_multiple});
        // Each id maps to a fixed slot, and the private constructor reads the same indexes, so the
        // two tables must change together.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.parent_layout, 2);
        viewIds.put(R.id.deals_tv, 3);
        viewIds.put(R.id.timer, 4);
        viewIds.put(R.id.hours_tv, 5);
        viewIds.put(R.id.min_tv, 6);
        viewIds.put(R.id.sec_tv, 7);
        viewIds.put(R.id.r_product_list, 8);
        viewIds.put(R.id.layout_toggle_list, 9);
        viewIds.put(R.id.txt_toggle_list_type, 10);
        viewIds.put(R.id.progressBarMain, 11);
    }

    public DealsListWithErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    // Bit 0: the included error layout changed; bit 1: everything is invalidated.
    private long mDirtyFlags = -1L;
    /**
     * Flags start at -1, so hasPendingBindings is true even before invalidateAll writes 2. The 1
     * passed up is the count of observed local fields: the included binding, under id 0.
     */
    private DealsListWithErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[8]
                , (InternetErrorBinding) bindings[1]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[10]
        );
        this.rootLayout.setTag(null);
        setContainedBinding(this.internetError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending bit 0 because a full rebind covers
            // it.
            mDirtyFlags = 2;
        }
        internetError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (internetError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        internetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInternetErrorChanged((InternetErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onInternetErrorChanged(InternetErrorBinding InternetError, int fieldId) {
        // Field id 0 means the whole object changed (BR._all), so only that case sets bit 0 and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No views of this layout are bound directly; the only work is flushing the included
        // binding.
        executeBindingsOn(internetError);
    }
}
