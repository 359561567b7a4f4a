/*
 * Binds a progress-target item: a ConstraintLayout root holding an icon-and-percentage row, a
 * target amount text and two icons. mapBindings gathers six slots, and the private constructor
 * passes five of them to the parent class and keeps the root itself. One dirty bit, set by
 * invalidateAll and cleared by executeBindings, is the only state.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class TargetProgressBinding2 extends ItemLoyaltyTargetForProgressBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.llIconAndPercentageLayout, 1);
        viewIdMap.put(R.id.tv_percentage, 2);
        viewIdMap.put(R.id.tv_target_amount, 3);
        viewIdMap.put(R.id.ic_lock, 4);
        viewIdMap.put(R.id.ic_target_completed, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so work is pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    public TargetProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slot 0 for the root plus the five id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    private TargetProgressBinding2(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5, the lock and completed icons, are passed before slot 1, following the
        // parent's argument order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

}
