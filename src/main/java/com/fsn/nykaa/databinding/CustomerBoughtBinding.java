/*
 * Holds a LinearLayout root and five views found by id (two containers, a title, a RecyclerView
 * list and a button) and passes them to PdpCabBinding's constructor. It declares no variables and
 * observes nothing, so its only state is mDirtyFlags. Construction sets one bit through
 * invalidateAll and requests a rebind, and executeBindings just clears that bit.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class CustomerBoughtBinding extends PdpCabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings uses this table to fill
        // slots 1 to 5, and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_customer_bought, 1);
        sViewsWithIds.put(R.id.tv_customer_bought_title, 2);
        sViewsWithIds.put(R.id.rv_customer_bought_list, 3);
        sViewsWithIds.put(R.id.ll_view_all_customer_bought_products, 4);
        sViewsWithIds.put(R.id.btn_view_all_customer_bought_products, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public CustomerBoughtBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomerBoughtBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (android.widget.Button) bindings[5]
, (android.widget.LinearLayout) bindings[1]
, (android.widget.LinearLayout) bindings[4]
, (androidx.recyclerview.widget.RecyclerView) bindings[3]
, (android.widget.TextView) bindings[2]
);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock, so a rebind and a
        // concurrent invalidation see one consistent value.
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
        // Every id is reported as set, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to write to the views, clearing the flags is all that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
