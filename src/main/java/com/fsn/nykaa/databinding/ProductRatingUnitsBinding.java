/*
 * Concrete binding, built on PriceSummaryBinding, for a layout showing quantity, rating and units
 * rows below a dotted line. It declares no variables. The constructor maps nine slots, passes all
 * of them to the base, clears one tag and schedules a first pass, and executeBindings only resets
 * the dirty flags.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProductRatingUnitsBinding extends PriceSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Eight ids occupy slots 1 to 8; slot 0 is left for the root.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.dotted_line_view, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.quantityLayout, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.quantityTextView, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ratingLayout, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ratingTextView, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.totalRating, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.unitsLayout, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.unitsTextView, 8);
    }
    private long mDirtyFlags = -1L;

    public ProductRatingUnitsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductRatingUnitsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the sibling bindings that keep slot 0 in a private field, this one passes the
        // root LinearLayout, bindings[0], to the base as its fifth argument.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // cashLayout is a base-class field; its binding tag is cleared after mapping.
        this.cashLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit suffices, since there are no variables to track separately.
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
            // Clearing the flags is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }

}
