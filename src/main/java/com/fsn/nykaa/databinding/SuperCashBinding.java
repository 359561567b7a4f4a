/*
 * Wires a layout into SplitSupercashBinding; the layout holds a title, a coin image, an amount, a
 * breakup text, a recycler view, a button, a close image and a description text, and there are no
 * variables or expressions. The public constructor maps the view tree into nine slots keyed by
 * viewIds. The private constructor passes every slot, including the root ConstraintLayout from
 * slot 0, to the superclass in its parameter order. After construction, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the one dirty bit 0x1.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class SuperCashBinding extends SplitSupercashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 8 in this order; tv_earnings_title at slot 1 becomes the TextView
        // passed eighth.
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_earnings_title, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.iv_coin, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_amount, 3);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_earning_breakup, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.rv_superCash, 5);
        viewIds.put(com.fsn.nykaa.superstore.R.id.btn_got_it, 6);
        viewIds.put(com.fsn.nykaa.superstore.R.id.iv_cross, 7);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_supercash_return_desc, 8);
    }


    public SuperCashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private SuperCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
        );
        // contentLayout is the root from slot 0, so this clears the root's tag before setRootTag
        // ties this binding to the root view.
        this.contentLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the id and value are ignored and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass, since no view here takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
