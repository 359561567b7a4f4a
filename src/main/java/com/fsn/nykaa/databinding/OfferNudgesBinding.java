/*
 * Maps six views of a progress card found by id, a container, an image, a progress bar and three
 * text views, to the ProgressCardBinding parent. The public constructor has mapBindings fill seven
 * slots with the root at 0, and the private constructor casts slots 1 to 6 and queues a rebind.
 * The only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for item_offer_nudges: each view of ProgressCardBinding found by its id. No variables are bound, so a
 * rebind only clears the dirty flags.
 */
public class OfferNudgesBinding extends ProgressCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the parent's parameter order. For example, R.id.actionText maps
        // to 6, the last TextView argument.
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.actionText, 6);
    }

    public OfferNudgesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the highest index, 6, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OfferNudgesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the actual view type for its slot. For example, slot 2 must be an
        // AppCompatImageView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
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
            // This stays true from construction until the first executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given a field count of 0, so there is no observable whose change could be
        // reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is touched here; the pass only clears the pending flag, under the same lock
            // as invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the parent constructor and before the rest of the constructor,
     * so invalidateAll leaves the value at 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
