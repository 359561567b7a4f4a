/*
 * Binds a recommendation widget layout that includes a shimmer placeholder layout, and keeps that
 * nested binding in step with this one. mapBindings fills 16 slots and puts the included layout's
 * binding in slot 2, inside the container at slot 1. The private constructor passes every slot to
 * the parent and registers the parent's headerView field as a contained binding. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each handle this binding first, then
 * forward to headerView, so a pass here also covers the nested layout.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecommendationWidgetBinding extends ProductRecommendationWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // 16 is the same slot count that the public constructor passes to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // Declares one include inside the view at slot 1, whose binding goes to slot 2 and is
        // inflated from the named layout.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_widget_recommendation_shimmer"},
            new int[] {2},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_widget_recommendation_shimmer});
        // Slots 0 to 2 hold the root, the shimmer container and the included binding, so plain
        // view ids start at 3 and end at 15.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.fsn.nykaa.superstore.R.id.clWidgetLayout, 3);
        viewIds.put(com.fsn.nykaa.superstore.R.id.ll_header, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.rl_header, 5);
        viewIds.put(com.fsn.nykaa.superstore.R.id.iv_back, 6);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_header_cart_reco_bs, 7);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_skip, 8);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_header, 9);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_header_home, 10);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_view_all, 11);
        viewIds.put(com.fsn.nykaa.superstore.R.id.rvRecommendations, 12);
        viewIds.put(com.fsn.nykaa.superstore.R.id.llSeekBarBg, 13);
        viewIds.put(com.fsn.nykaa.superstore.R.id.ivSeekBarSelection, 14);
        // This id is taken from a different package's R class than the other ids, so the matching
        // view in the layout must use that id.
        viewIds.put(com.razorpay.R.id.progressBar, 15);
    }

    /**
     * Nonzero means a rebind is pending. -1 covers the time before the first pass, and the
     * constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public RecommendationWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    /**
     * The second argument receives the fieldId from onFieldChange. Only fieldId 0 marks bit 1
     * dirty and returns true; any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeShimmerLayout(final DualContainerBinding shimmerLayout, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the nested binding in the same pass, since this binding has no expressions of its
        // own to evaluate.
        ViewDataBinding.executeBindingsOn(headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here, so callers waiting on
        // this binding also wait for the included layout.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 differs from the bit onChangeShimmerLayout sets, but hasPendingBindings treats
            // any nonzero value the same.
            dirtyFlags = 2;
        }
        // Invalidates the nested binding too, so the next pass rebinds the included layout as well
        // as this one.
        headerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object o, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 given to the parent
        // constructor.
        switch (localFieldId) {
        case 0 :
            return onChangeShimmerLayout((com.fsn.nykaa.databinding.DualContainerBinding) o, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the nested binding so both bindings follow one lifecycle.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    private RecommendationWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 1 is the number of observed local fields. bindings[2] is the included binding object
        // rather than a view, and every other index must match its slot in viewIds or
        // includedLayouts.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.fsn.nykaa.databinding.DualContainerBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.clRootLayout.setTag(null);
        // Both the root and the shimmer container carry marker tags, and both are cleared here.
        this.shimmerLayout.setTag(null);
        // Registers headerView as a nested binding of this one before the first invalidateAll
        // runs.
        setContainedBinding(headerView);
        setRootTag(root);
        // Sets the flags to 2, invalidates headerView and schedules the first pass.
        invalidateAll();
    }

}
