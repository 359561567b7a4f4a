/*
 * Maps the cart-level offers layout into the fields of CartLevelOffersBinding and keeps one
 * included binding, errorBinding, in step with it. The public constructor runs mapBindings with
 * the include table and id table from the static block. It then hands the six-slot array to the
 * private constructor, which casts each slot to its field type. invalidateAll, setLifecycleOwner
 * and executeBindings each do this binding's own step and then pass the call on to errorBinding.
 * hasPendingBindings also asks errorBinding when this binding is clean, so the included layout is
 * invalidated, queried and run together with its host.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding of fragment_cart_level_offers made by the mapper for the layout tag
 * layout/fragment_cart_level_offers_0: the offers list, its shimmer, the empty and footer
 * layouts, and the included shimmer rows. The layout binds no variables.
 */
public class CartOffersWidgetBinding extends CartLevelOffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: index 0 is the root, 1 to 4 are the views listed in sViewsWithIds, and
        // 5 is the included shimmer layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view at slot 0; its binding lands in slot 5 and is built
        // from layout_widget_recommendation_shimmer.
        sIncludes.setIncludes(0,
            new String[] {"layout_widget_recommendation_shimmer"},
            new int[] {5},
            new int[] {R.layout.layout_widget_recommendation_shimmer});
        // Views that carry ids but no expressions; each id maps to its slot in the bindings array,
        // so these numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 1);
        sViewsWithIds.put(R.id.footerLayout, 2);
        sViewsWithIds.put(R.id.offersList, 3);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 4);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty until the first executeBindings;
     * invalidateAll then narrows it to the single bit 0x2.
     */
    private long mDirtyFlags = -1;

    public CartOffersWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CartOffersWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the included layout's binding from slot 5; the order of casts must
        // follow the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (com.fsn.nykaa.databinding.DualContainerBinding) bindings[5]
            );
        // Clears the root layout's view tag once mapping has read it.
        this.clRootLayout.setTag(null);
        // Registers errorBinding as contained in this binding.
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebind on the next pass.
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean host can still have pending work in the included binding, which counts as
        // pending here.
        return errorBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The host has no expressions of its own; the only work is to run errorBinding's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(errorBinding);
    }
}
