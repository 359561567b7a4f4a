/*
 * Connects the loyalty nudge layout's six views to LoyaltyNudgeBinding without any binding
 * expressions, variables or observed fields. The constructor maps the views, clears the root
 * layout's binding tag and calls invalidateAll. executeBindings then only clears mDirtyFlags, so a
 * rebind changes no view.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class LoyaltyNudgeBindingImpl extends LoyaltyNudgeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five IDs cover slots 1 to 5; slot 0, the root, is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.cl_loyalty_nudge_root, 1);
        sViewsWithIds.put(R.id.iv_loyalty_nudge, 2);
        sViewsWithIds.put(R.id.tv_monthly_target_title, 3);
        sViewsWithIds.put(R.id.tv_offer_description, 4);
        sViewsWithIds.put(R.id.iv_arrow_up, 5);
    }

    public LoyaltyNudgeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoyaltyNudgeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) objects[1],
                (ConstraintLayout) objects[0],
                (ImageView) objects[5],
                (ImageView) objects[2],
                (TextView) objects[3],
                (TextView) objects[4]);

        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it just marks the binding dirty until the next
            // executeBindings.
            mDirtyFlags = 1;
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
        // Any variable id is accepted and ignored, yet true is returned.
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
            mDirtyFlags = 0L;
        }
    }
}
