/*
 * Binds the best price shade row by finding its thirteen id-bearing views and passing them to
 * ProductDetailsBindingBase. The public constructor runs mapBindings once over the tree. The
 * private one casts each slot to its declared type, clears the root's layout tag, registers itself
 * on the root and requests the first rebind, which only resets the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_plp_best_price_shades: the shade row's views by id, tagged layout/item_plp_best_price_shades_0 at the root. The layout
 * binds no variables, so a rebind only clears the dirty flag.
 */
public class ProductDetailsBindingImpl extends ProductDetailsBindingBase {

    /**
     * Maps thirteen ids to slots 1 through 13. Slot 0 is the root, so mapBindings gets an array
     * size of 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.add_to_cart_view, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.best_price_layout, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.cl_stock_alert, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivShade, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.stock_alert_info_view, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_best_price, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_best_price_profit, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_bulk_qty_tag, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_final_price, 9);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_mrp, 10);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_offer_marquee, 11);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_profit, 12);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_shade_name, 13);
    }

    /**
     * Starts with every bit set (-1), and invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the views before the superclass constructor runs, because that constructor needs
        // them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares for that id. A mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the binding on the root so a later lookup for that view returns this object.
        setRootTag(root);
        // Marks the binding dirty, so the first scheduled rebind runs executeBindings once.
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
        // The layout has no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with a local field count of 0, so there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind. hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
