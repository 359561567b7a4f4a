/*
 * Binds the trade scheme layout. A RecyclerView, a best-offer ConstraintLayout and a congrats
 * image take slots 1 to 3 of a four-slot array from mapBindings and go to ImageListBinding in
 * reverse slot order. The ConstraintLayout root in slot 0 is kept here. No variables are tracked,
 * so the dirty flag only shows whether a binding pass is still pending.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public class TradeSchemeBinding extends ImageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Three views plus the root in slot 0 give the array size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.rvTradeScheme, 1);
        sViewsWithIds.put(R.id.layoutBestOffer, 2);
        sViewsWithIds.put(R.id.ivCongrats, 3);
    }

    private long mDirtyFlags = -1;

    public TradeSchemeBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        INCLUDES,
                        sViewsWithIds));

    }

    private TradeSchemeBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 3 (the image) comes first, then the layout in slot 2 and the list in slot 1,
        // matching the superclass constructor.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // Slot 0 is the root; its tag is cleared before this binding is attached to it with
        // setRootTag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 under the lock before requestRebind so the scheduled pass finds pending
            // work.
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
        // Accepts every id and stores nothing.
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
            // Only resets the flag; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
