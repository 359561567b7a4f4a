/*
 * Concrete listing header binding. It maps the root and five views into a six-slot array and
 * passes slots 1 to 5 to PlpListHeaderV2Binding in order. It keeps one dirty bit: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view. The
 * listener lives only in the inherited field, and no view state depends on it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_plp_list_header_v2: the header's views by id, tagged layout/layout_plp_list_header_v2_0 at the root. The listener is
 * read by the listing screen's callers only, so a rebind only clears the dirty flag.
 */
public class PlpWidgetsBindingImpl extends PlpListHeaderV2Binding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the base constructor's parameter order, so the array can be passed
        // index by index.
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.header_button, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_header_text, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_plp_title, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_product_count, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.view_header_divider, 5);
    }

    /**
     * -1 keeps the binding pending from construction until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public PlpWidgetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlpWidgetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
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
        // Returns false for every id, so the listener can only be set through setListener.
        return false;
    }

    @Override
    public void setListener(@Nullable com.fsn.nykaa.plp2.presentation.ui.ProductListListener listener) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so replacing
        // the listener leaves the views as they are.
        this.mListener = listener;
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
