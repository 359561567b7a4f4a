/*
 * Binds a six-view layout with a ConstraintLayout root to the fields of
 * SlidingOneRowWidgetBinding, and holds no variables or expressions of its own. The public
 * constructor maps the view tree into a seven-slot array. The private constructor hands slots 1 to
 * 6 to the superclass and keeps slot 0 as the root. After that, invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear the single dirty bit 0x1.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.search.CustomHorizontalScroll;

public class CategoryScrollBinding extends SlidingOneRowWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll narrows the
     * flags to 0x1 and executeBindings zeroes them.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; parent_title at slot 1
        // means bindings[1] is the TextView passed fifth to the superclass.
        viewIds.put(com.fsn.nykaa.superstore.R.id.parent_title, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.divider, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.categoryTitle, 3);
        viewIds.put(com.fsn.nykaa.superstore.R.id.horizontalScroll, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.parentContainer, 5);
        viewIds.put(com.fsn.nykaa.superstore.R.id.topContainer, 6);
    }

    public CategoryScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus one per id in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private CategoryScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (View) bindings[2]
                , (CustomHorizontalScroll) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[6]
        );
        // Slot 0 is the root view, kept in this class because it is not passed to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which clears the bit set here.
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
        return true;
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
