/*
 * Concrete binding for the list header layout. A static table maps five view ids to slots 1 to 5;
 * the constructor lets mapBindings fill a six-slot array with slot 0 as the root, then passes
 * slots 1 to 5, cast to their view types, to the LayoutPlpListHeaderBinding constructor. After
 * that, invalidateAll sets one dirty bit and executeBindings clears it again.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_plp_list_header: the top banner's views by id, tagged layout/layout_plp_list_header_0 at the root. The layout binds
 * no variables, so a rebind only clears the dirty flag.
 */
public class WidgetBannerBinding extends LayoutPlpListHeaderBinding {

    /**
     * Maps view id to slot index; each slot must match its cast in the private constructor, e.g.
     * rv_top_banner sits in slot 4 and becomes the fourth view argument, cast to RecyclerView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.banner_section, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.loading_view, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ndn_container, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rv_top_banner, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tv_search_improvement, 5);
    }

    /**
     * Starts at -1 so the binding counts as pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public WidgetBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private WidgetBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from that view later.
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
