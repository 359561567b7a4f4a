/*
 * Binds a small layout whose root is a RoundedCornerLayout holding a ConstraintLayout and an image
 * view. mapBindings fills three slots, the private constructor passes all of them to the parent
 * class, and a one-bit dirty flag drives hasPendingBindings.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public class OfferImageBinding2 extends LayoutWelcomeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the two inner view ids to slots 1 and 2; slot 0, the root, is found by its tag instead.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.constraintLayout, 1);
        viewIdMap.put(R.id.offerImageView, 2);
    }

    /**
     * -1 sets every bit, so work is pending until executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    public OfferImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches the slots 0 to 2 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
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
        // No local fields are observed, so change notices never request a rebind.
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

    private OfferImageBinding2(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 comes last in the argument list as the RoundedCornerLayout, which the parent
        // holds as cornerLayout; its tag is cleared below.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (RoundedCornerLayout) bindings[0]
        );
        this.cornerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first binding pass.
        invalidateAll();
    }

}
