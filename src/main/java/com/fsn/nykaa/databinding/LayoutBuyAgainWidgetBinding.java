/*
 * Holds the data-binding object for the buy-again widget layout, passing its container, fragment
 * frame, title and subtitle views to the base class so callers reach them as fields.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_buy_again_widget: the layout's root, tagged layout/layout_buy_again_widget_0, and the
 * header's views by id. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class LayoutBuyAgainWidgetBinding extends BuyAgainWidgetBinding {

    /**
     * Slot 0 is the tagged root; slots 1 to 4 are mapped from the ids here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_buy_again_container, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_buy_again_title, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_buy_again_subtitle, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.fl_fragment_buy_again, 4);
    }

    private long mDirtyFlags = -1;

    public LayoutBuyAgainWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutBuyAgainWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame from slot 4 goes second, before the title and subtitle, so the arguments do
        // not follow slot order; they follow the base constructor's parameter order, which edits
        // here must keep.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules the first pass.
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
        // No variable id is accepted, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
