/*
 * Binds a layout with no variables or expressions: mapBindings collects the root and four
 * id-listed views into a five-slot array, which the private constructor passes to the
 * CustomButtonRowBinding superclass. dirtyFlags is the only state; invalidateAll sets it to 1,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class BagWishBinding extends CustomButtonRowBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    // views for optimization
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the mapBindings array; slot 0 is the root, so these run 1 to 4.
        sViewsWithIds.put(R.id.ll_bag, 1);
        sViewsWithIds.put(R.id.layout_wish, 2);
        sViewsWithIds.put(R.id.iv_wish_img, 3);
        sViewsWithIds.put(R.id.add_bag_btn_panel, 4);
    }

    /**
     * -1L sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public BagWishBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private BagWishBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, Object[] bindings) {
        // Each cast must match the view at its slot, for example slot 4 the CustomButton and slot
        // 3 the ImageView; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.fsn.nykaa.widget.CustomButton) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.firstLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
