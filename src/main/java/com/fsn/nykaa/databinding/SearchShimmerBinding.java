/*
 * Concrete shimmer binding whose layout includes the same shimmer item layout three times, each
 * with its own SearchShimmerItemBinding. mapBindings fills a five-slot array from the root: slot 0
 * is the ShimmerFrameLayout passed to the base class, slot 1 an inner LinearLayout holding the
 * includes, and slots 2 to 4 the three item bindings. No view is found by id and no field is
 * observed. Invalidation, pending checks, the lifecycle owner and execution each fan out to all
 * three children in order, after this binding's own dirty flag is handled.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public class SearchShimmerBinding extends com.fsn.nykaa.databinding.ShimmerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // There are three includes under slot 1, all of layout_search_shimmer_item, stored at
        // slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_shimmer_item", "layout_search_shimmer_item", "layout_search_shimmer_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_search_shimmer_item, R.layout.layout_search_shimmer_item, R.layout.layout_search_shimmer_item});
        sViewIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.fsn.nykaa.databinding.SearchShimmerItemBinding mboundView01;
    @NonNull
    private final com.fsn.nykaa.databinding.SearchShimmerItemBinding mboundView02;
    @NonNull
    private final com.fsn.nykaa.databinding.SearchShimmerItemBinding mboundView03;

    public SearchShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private SearchShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the included bindings are not observed, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[0]
            );
        // mboundView0 is taken from slot 1, the LinearLayout under the shimmer root in slot 0.
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Each item binding is registered as a child right after it is read, so all three are
        // linked before invalidateAll runs below.
        this.mboundView01 = (com.fsn.nykaa.databinding.SearchShimmerItemBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.fsn.nykaa.databinding.SearchShimmerItemBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.fsn.nykaa.databinding.SearchShimmerItemBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; with no observed fields there is no second bit.
                mDirtyFlags = 0x1L;
        }
        // All three children are invalidated, so the whole placeholder rebinds together.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first child that has pending work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, from the first to the third.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
