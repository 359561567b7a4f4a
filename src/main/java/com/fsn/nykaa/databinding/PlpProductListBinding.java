/*
 * Binds a list screen whose RelativeLayout root holds a nested scroll view, a recycler view and
 * two included layouts, a header and a footer, each with its own binding. mapBindings builds a
 * six-slot array in which slots 2 and 3 are the included bindings. The constructor registers those
 * two as contained, so the lifecycle owner, invalidation, pending checks and execution are passed
 * down to them. A field change reported by either include sets a dirty bit (0x1 for the footer,
 * 0x2 for the header), and invalidateAll sets 0x4. executeBindings clears all bits and then runs
 * the header's and footer's pending bindings.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class PlpProductListBinding extends WidgetListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // The count of 6 matches the slot array size given to mapBindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The footer include sits under slot 0, the root, and lands in slot 3; the header include
        // sits under slot 1 and lands in slot 2.
        includedLayouts.setIncludes(0, new String[]{"layout_connection_error"}, new int[]{3}, new int[]{com.fsn.nykaa.superstore.R.layout.layout_connection_error});
        includedLayouts.setIncludes(1, new String[]{"layout_plp_list_header"}, new int[]{2}, new int[]{com.fsn.nykaa.superstore.R.layout.layout_plp_list_header});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.fsn.nykaa.superstore.R.id.nested_scroll_view, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.rv_product_list, 5);
    }


    public PlpProductListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private PlpProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per included binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ProductDetailWebBinding) bindings[3]
                , (LayoutPlpListHeaderBinding) bindings[2]
                , (NestedScrollView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[5]
        );
        // Marks each include as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.includeFooter);
        setContainedBinding(this.includeHeader);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies above the two include bits, so a full invalidation is kept apart from a
            // change reported by either include.
            mDirtyFlags = 0x4L;
        }
        // Invalidation cascades, so the includes also rebind on the next pass and not only this
        // binding.
        this.includeHeader.invalidateAll();
        this.includeFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are zero.
        if (this.includeHeader.hasPendingBindings()) {
            return true;
        }
        if (this.includeFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the footer and 1 is the header, matching the bits 0x1 and 0x2 set
        // below.
        switch (localFieldId) {
            case 0:
                return onConnectionErrorChanged((ProductDetailWebBinding) object, fieldId);
            case 1:
                return onListHeaderChanged((LayoutPlpListHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onConnectionErrorChanged(ProductDetailWebBinding ConnectionError, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the include as a whole, marks the footer dirty; any
            // other field id returns false and sets nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onListHeaderChanged(LayoutPlpListHeaderBinding ListHeader, int fieldId) {
        switch (fieldId) {
            // Same rule for the header: fieldId 0 sets bit 0x2, and any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any lifecycle-aware expressions inside them follow
        // this screen's lifecycle.
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
        this.includeFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The header runs before the footer; each call only does work if that include has pending
        // bindings.
        ViewDataBinding.executeBindingsOn(this.includeHeader);
        ViewDataBinding.executeBindingsOn(this.includeFooter);
    }
}
