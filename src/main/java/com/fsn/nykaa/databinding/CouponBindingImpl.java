/*
 * Binds the order coupon row: mapBindings fills three slots, with the root at 0 and the code and
 * description TextViews at 1 and 2. The private constructor hands the two texts to CouponBinding,
 * clears the root's tag and invalidates, which requests a rebind. With no variables,
 * executeBindings only resets the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_order_coupon: the layout's root, tagged layout/item_order_coupon_0, and the coupon's code
 * and description texts. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class CouponBindingImpl extends CouponBinding {

    /**
     * Maps each text view's id to its slot; the numbers must match the casts in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_code_text, 1);
        sViewsWithIds.put(R.id.coupon_desc_text, 2);
    }

    private long mDirtyFlags = -1;

    public CouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two texts; null for includes, as the layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; slot 1 becomes couponCodeText and slot 2 couponDescText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough, since there is nothing else to track.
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
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole rebind, as the texts carry no expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
