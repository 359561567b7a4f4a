/*
 * Holds the views of a scrolling category layout with a title, divider, horizontal scroll and
 * three linear containers, and binds no variables. mapBindings fills an eight-slot array. Slot 0
 * is the root ConstraintLayout, kept in layoutRoot, and slots 1 to 7 are the views found by the
 * ids in the static block, handed to the superclass constructor. The dirty flag only records
 * whether a full invalidation is pending, and executeBindings clears it without writing anything
 * to the views.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.search.CustomHorizontalScroll;
import com.fsn.nykaa.superstore.R;

public class CategoryScrollBinding2 extends SlidingTextWidgetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the constructor reads it from. Slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_title, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.categoryTitle, 3);
        sViewsWithIds.put(R.id.horizontalScroll, 4);
        sViewsWithIds.put(R.id.parentContainer, 5);
        sViewsWithIds.put(R.id.topContainer, 6);
        sViewsWithIds.put(R.id.bottomContainer, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;


    /**
     * The superclass constructor does not take the root, so this class keeps it here.
     */
    private final ConstraintLayout layoutRoot;

    public CategoryScrollBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * No variables or expressions exist, so the pass only clears the flag.
     */
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CategoryScrollBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. The bottom container (7)
        // comes first, then title (3), divider (2), scroll (4), parent container (5), parent title
        // (1) and top container (6).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (View) bindings[2]
                , (CustomHorizontalScroll) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[6]
        );
        // The root is taken from slot 0 after super returns, and its tag is cleared before
        // setRootTag tags it with this binding.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
