/*
 * Binds a layout with foreground and background images, two buttons, price and discount texts and
 * a shimmer wrapper. It collects 15 views into one array, which the private constructor casts and
 * passes to the parent class. Views with ids are found through viewIdMap, while the root in slot 0
 * and the shimmer view in slot 1 are found by their tags. A one-bit dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state; no variables or observed fields
 * are bound.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public class PinkBoxBinding extends AbstractPinkBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.barrier_ctas, 13);
        viewIdMap.put(R.id.pinkBoxContainer, 2);
        viewIdMap.put(R.id.iv_foreground, 3);
        viewIdMap.put(R.id.iv_background, 4);
        viewIdMap.put(R.id.btn_go_to_pinkbox, 5);
        viewIdMap.put(R.id.btn_add_to_pinkbox, 6);
        viewIdMap.put(R.id.tv_pink_price_text, 7);
        viewIdMap.put(R.id.layout_discount_offer, 8);
        viewIdMap.put(R.id.ruppee_symbol, 9);
        viewIdMap.put(R.id.tv_price, 10);
        viewIdMap.put(R.id.tv_discount, 11);
        viewIdMap.put(R.id.tv_sale_offer, 12);
        viewIdMap.put(R.id.shimmerParent, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so work is pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    public PinkBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 to 14; a slot whose view is not found stays null, and the matching
        // cast argument is null too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    private PinkBoxBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: slot 13 comes first as a Barrier,
        // and slot 1 is the ShimmerFrameLayout held as shimmerLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (AppCompatButton) bindings[6]
                , (AppCompatButton) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (ShimmerFrameLayout) bindings[1]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Both tagged views lose their lookup tag once they are mapped.
        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

}
