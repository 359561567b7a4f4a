/*
 * Concrete coupons-widget binding that has no variables of its own and mostly relays work to the
 * included shimmer binding. mapBindings fills a nine-slot array: slot 0 is the root, slot 1 the
 * shimmer container, slot 2 the binding of the layout included inside it, and slots 3 to 8 come
 * from the id table. A long dirty-flag word guarded by the instance lock tracks pending work.
 * Invalidation, pending checks, the lifecycle owner and binding execution are each passed on to
 * the included binding.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class CouponsWidgetBindingImpl extends com.fsn.nykaa.databinding.CouponsWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Nine slots in total; the include sits inside slot 1, and its binding is stored at slot 2
        // under the name layout_widget_recommendation_shimmer.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_widget_recommendation_shimmer"},
            new int[] {2},
            new int[] {R.layout.layout_widget_recommendation_shimmer});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.clWidgetLayout, 3);
        sViewIds.put(R.id.ll_header, 4);
        sViewIds.put(R.id.tv_header, 5);
        sViewIds.put(R.id.iv_right_arrow, 6);
        sViewIds.put(R.id.rvCoupons, 7);
        // This id is read from another package's R class, not from the app's.
        sViewIds.put(com.razorpay.R.id.progressBar, 8);
    }

    public CouponsWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private CouponsWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included binding, which
        // onFieldChange handles. The arguments follow the base constructor's order, not slot
        // order: slot 0 becomes clRootLayout and slot 3 becomes clWidgetLayout.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (ShimmerFrameLayout) bindings[1]
            , (com.fsn.nykaa.databinding.DualContainerBinding) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these two views, which have no entry in
        // the id table.
        this.clRootLayout.setTag(null);
        this.shimmerFrameLayout.setTag(null);
        setContainedBinding(this.recommendationShimmer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is reserved for a change of the included
                // binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        recommendationShimmer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (recommendationShimmer.hasPendingBindings()) {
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
        // Keeps the included binding on the same lifecycle owner as this one.
        recommendationShimmer.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(recommendationShimmer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
