/*
 * Maps the brand recommendation widget's views onto BrandRecommendationWidgetBinding2 and keeps
 * one included shimmer binding in step with it. It binds no expressions of its own. Invalidation,
 * pending-binding checks, the lifecycle owner and execution are all passed on to
 * brandShimmerLayout. mDirtyFlags uses 0x2 for a full rebind and 0x1 for a change reported by the
 * include.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public class BrandRecommendationWidgetBindingImpl extends BrandRecommendationWidgetBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven slots, indexes 0 to 10. The include is placed inside slot 1, the shimmer view,
        // and its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_widget_brand_recommendation_shimmer"}, new int[]{2}, new int[]{R.layout.layout_widget_brand_recommendation_shimmer});
        // These IDs give the slots, 3 to 10, of views that carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clWidgetLayout, 3);
        sViewsWithIds.put(R.id.ll_header_parent, 4);
        sViewsWithIds.put(R.id.ll_header, 5);
        sViewsWithIds.put(R.id.tv_header, 6);
        sViewsWithIds.put(R.id.ll_header_brand_search, 7);
        sViewsWithIds.put(R.id.ivTopBrandsStar, 8);
        sViewsWithIds.put(R.id.tv_header_brand_Search, 9);
        sViewsWithIds.put(R.id.rvRecommendations, 10);
    }

    public BrandRecommendationWidgetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BrandRecommendationWidgetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        super(bindingComponent,
                root,
                1,
                (ConstraintLayout) objects[0],
                (ConstraintLayout) objects[3],
                (ImageView) objects[8],
                (LinearLayout) objects[5],
                (LinearLayout) objects[7],
                (LinearLayout) objects[4],
                (RecyclerView) objects[10],
                (ShimmerFrameLayout) objects[1],
                (SingleContainerBinding) objects[2],
                (TextView) objects[6],
                (TextView) objects[9]);

        rootLayout.setTag(null);

        shimmerLayout.setTag(null);
        // Makes this the include's containing binding, so a rebind that the include requests is
        // handed up here.
        setContainedBinding(brandShimmerLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The include is invalidated too, or a full rebind would leave its views stale.
        brandShimmerLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (brandShimmerLayout.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables; any id is accepted and ignored, and true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        brandShimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((SingleContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludedChanged(SingleContainerBinding object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole include changed; it sets 0x1 and returns true so a rebind
            // follows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are not tested, so any pending bit leads to the same pass over the include.
            // Clearing first means a change made during that pass sets a fresh bit.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(brandShimmerLayout);
    }
}
