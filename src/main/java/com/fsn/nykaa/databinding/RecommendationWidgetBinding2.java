/*
 * Concrete recommendation-widget binding built over an array of root views rather than a single
 * root. mapBindings scans all the roots into a four-slot array: slot 0 is a ConstraintLayout, slot
 * 1 a shimmer container, slot 2 the binding of the layout included inside it, and slot 3 the
 * RecyclerView found by id. It declares no variables. Its dirty-flag word and overrides forward
 * invalidation, pending checks, the lifecycle owner and execution to the included binding, which
 * is observed as local field 0.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public class RecommendationWidgetBinding2 extends com.fsn.nykaa.databinding.ProductRecommendationBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"layout_widget_recommendation_shimmer"},
            new int[] {2},
            new int[] {R.layout.layout_widget_recommendation_shimmer});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.rv_product_list, 3);
    }


    public RecommendationWidgetBinding2(DataBindingComponent bindingComponent, View[] roots) {
        // Every root in the array is searched by mapBindings, and roots[0] is the one handed to
        // ViewDataBinding as the root.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewIds));
    }
    private RecommendationWidgetBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (ShimmerFrameLayout) bindings[1]
            , (com.fsn.nykaa.databinding.DualContainerBinding) bindings[2]
            );

        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.recommendationItem);

        // Tags every root in the array with this binding, so the binding can be found from any of
        // them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind; 0x1 is set only when the included binding itself
                // changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the shimmer layout rebinds together with the parent.
        recommendationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommendationItem.hasPendingBindings()) {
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
        recommendationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id reports no change.
                return onRecommendationChanged((com.fsn.nykaa.databinding.DualContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRecommendationChanged(com.fsn.nykaa.databinding.DualContainerBinding Recommendation, int fieldId) {
        switch (fieldId) {
            // 0 is the id for a change of the whole object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions here, so execution only clears the flags and runs the child's
        // pending bindings.
        executeBindingsOn(recommendationItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
