/*
 * Binds one offer row by walking its view tree once, placing the four id'd views in fixed slots
 * and passing them to the base constructor. No variables or observed fields exist, so each rebind
 * only clears a dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_best_price_scheme_brand_offers: one trade scheme offer row: its icon, message, profit margin and the add-count
 * button, by id, tagged layout/item_best_price_scheme_brand_offers_0 at the root. The layout binds no
 * variables, so a rebind only clears the dirty flag.
 */
public class BestOfferBindingImpl extends BestOfferBinding {

    /**
     * Slot 0 is kept for the root, so the ids map to slots 1 through 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.best_offer_icon, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.best_offer_message, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.best_profit_margin, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.counts_to_be_added, 4);
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public BestOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into a 5-slot array, storing the root at slot 0 and each
        // view whose id is in the table at its slot; an id not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BestOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        // Sets the single dirty flag and schedules a rebind; executeBindings then resets the flags
        // to zero.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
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
