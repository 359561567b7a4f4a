/*
 * Binds layout_wallet_cart_widget through OfferCardBinding. mapBindings fills four slots: the root
 * from its tag and three views from the id table. Each is cast and handed to the superclass in
 * slot order. After that the root's tag is cleared, the binding is attached and marked dirty;
 * there are no variables, so rebinding only zeroes the flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_wallet_cart_widget (tagged layout/layout_wallet_cart_widget_0): the views of OfferCardBinding, found by their ids.
 * The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class EarnSupercashWidgetBinding extends OfferCardBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings puts the view with that id in. Slot 0 is
        // kept for the root, so the numbers start at 1.
        sViewsWithIds.put(R.id.left_image, 1);
        sViewsWithIds.put(R.id.right_image, 2);
        sViewsWithIds.put(R.id.tv_offer_text, 3);
    }

    private long mDirtyFlags = -1;

    public EarnSupercashWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EarnSupercashWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order; a view of another class at one of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
