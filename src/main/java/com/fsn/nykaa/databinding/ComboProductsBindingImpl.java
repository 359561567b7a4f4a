/*
 * Binds the combo products layout, in which mapBindings fills two slots: the root FrameLayout at 0
 * and the ComboOfferCustomView found by R.id.comboView at 1. The private constructor passes the
 * custom view to ComboProductsBinding, keeps the root in mboundView0 and calls invalidateAll to
 * request the first rebind. As the layout has no expressions, executeBindings only resets the
 * dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.pdp.combooffers.ComboOfferCustomView;
import com.fsn.nykaa.superstore.R;

/**
 * Binding of layout_combo_products: the root frame (slot 0) and the combo offers view (slot 1).
 * The layout has no expressions.
 */
public class ComboProductsBindingImpl extends ComboProductsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // comboView fills slot 1; slot 0 is taken by the root.
        sViewsWithIds.put(R.id.comboView, 1);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root frame is kept here, since the base binding takes only the custom view.
     */
    private final FrameLayout mboundView0;

    public ComboProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and comboView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ComboProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; bindings[1] is the comboView view.
        super(bindingComponent, root, 0
            , (ComboOfferCustomView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; there is no child binding to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so execution only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
