/*
 * Holds a row of toggle, sort and filter controls: eleven views found by id, plus the root
 * LinearLayout in slot 0, are cast and passed to IconRowBinding's constructor. It binds no
 * variables and observes no fields. Its only state is mDirtyFlags, which invalidateAll sets during
 * construction and executeBindings clears.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class SortFilterBarBinding extends IconRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives slots 1 to 11 of the 12-slot bindings array to these ids; slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_toggle_btn_layout, 1);
        sViewsWithIds.put(R.id.iv_toggle_image_view, 2);
        sViewsWithIds.put(R.id.ll_sort_btn_layout, 3);
        sViewsWithIds.put(R.id.iv_sort_image_view, 4);
        sViewsWithIds.put(R.id.tv_sort_text_view, 5);
        sViewsWithIds.put(R.id.tv_sort_value, 6);
        sViewsWithIds.put(R.id.ll_filter_btn_layout, 7);
        sViewsWithIds.put(R.id.iv_filter_view, 8);
        sViewsWithIds.put(R.id.iv_filter_checkmark, 9);
        sViewsWithIds.put(R.id.tv_filter, 10);
        sViewsWithIds.put(R.id.tv_filter_value, 11);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SortFilterBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SortFilterBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which is why onFieldChange has no cases. The
        // casts assume the layout's views have exactly these types and would throw
        // ClassCastException otherwise.
        super(bindingComponent, root, 0
, (android.widget.ImageView) bindings[9]
, (android.widget.ImageView) bindings[8]
, (android.widget.ImageView) bindings[4]
, (android.widget.ImageView) bindings[2]
, (android.widget.LinearLayout) bindings[7]
, (android.widget.LinearLayout) bindings[0]
, (android.widget.LinearLayout) bindings[3]
, (android.widget.LinearLayout) bindings[1]
, (android.widget.TextView) bindings[10]
, (android.widget.TextView) bindings[11]
, (android.widget.TextView) bindings[5]
, (android.widget.TextView) bindings[6]
);
        this.secondLayout.setTag(null);
        // Records this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Every id is reported as set, and nothing is stored.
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
        // Clearing the flags under the lock is the whole bind; it ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
