/*
 * Binds the past earnings list layout. A title TextView and a RecyclerView get slots 1 and 2 of a
 * three-slot array built by mapBindings, and the ConstraintLayout root in slot 0 is handed to
 * ListContentBinding with them. The class keeps no root field of its own and clears the tag on the
 * inherited rootLayout instead. The dirty flag only marks whether a binding pass is pending.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class PastEarningsBinding extends ListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_past_earnings_title, 1);
        sViewsWithIds.put(R.id.rv_past_earnings, 2);
    }

    /**
     * -1 before construction ends, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1;

    public PastEarningsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        INCLUDES,
                        sViewsWithIds));

    }

    private PastEarningsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The root from slot 0 is passed first, then the RecyclerView from slot 2 and the title
        // from slot 1, in the superclass's parameter order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // rootLayout is inherited from ListContentBinding rather than declared here; its tag is
        // cleared before the binding is stored on the root.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
