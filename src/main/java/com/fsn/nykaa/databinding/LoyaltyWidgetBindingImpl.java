/*
 * Binds the loyalty widget layout, which embeds two included layouts, past earnings and a common
 * error view, and otherwise only holds view references. The parent fields headerBinding and
 * progressLayout hold those included bindings. This class registers them as contained bindings and
 * forwards invalidation, pending-binding checks, lifecycle owner changes and binding passes to
 * them. Dirty bits 0x1 and 0x2 track changes in the two children, and 0x8 forces a full pass.
 * setActiveOffer only stores its value.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;

public class LoyaltyWidgetBindingImpl extends LoyaltyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 matches the slot count passed to mapBindings. setIncludes(1, ...) says the view in
        // slot 1 contains layout_loyalty_past_earnings, whose binding goes to slot 3. Likewise,
        // slot 2 contains layout_nykaad_common_error, bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"layout_loyalty_past_earnings"},
            new int[] {3},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_loyalty_past_earnings});
        sIncludes.setIncludes(2, 
            new String[] {"layout_nykaad_common_error"},
            new int[] {4},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_nykaad_common_error});
        // Views with plain ids fill slots 5 to 15 and are found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_loyalty_main, 5);
        sViewsWithIds.put(R.id.iv_ss_large, 6);
        sViewsWithIds.put(R.id.tv_offer_name, 7);
        sViewsWithIds.put(R.id.tv_current_month_range, 8);
        sViewsWithIds.put(R.id.iv_ss_coin_icon, 9);
        sViewsWithIds.put(R.id.tv_loyalty_earnings, 10);
        sViewsWithIds.put(R.id.nsvLoyalltyContent, 11);
        sViewsWithIds.put(R.id.tv_earn_supercash, 12);
        sViewsWithIds.put(R.id.fl_fragment_loyalty_widget, 13);
        sViewsWithIds.put(R.id.webView, 14);
        sViewsWithIds.put(R.id.pb_in_center, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoyaltyWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching the two cases in onFieldChange. Slot
        // 4 (the error include) is passed before slot 3 (the past-earnings include), so keep this
        // order in step with the parent constructor.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.fsn.nykaa.databinding.ListContentBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.fsn.nykaa.databinding.ListContentBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.webkit.WebView) bindings[14]
            );
        // Clears the lookup tag on the tag-found error container. Slots 0 and 1 get the same
        // treatment below.
        this.clLoyaltyErrorLayout.setTag(null);
        // Making each include a child of this binding lets the base class route a child's rebind
        // request through this one, so both refresh in a single pass.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.progressLayout);
        // mboundView0 and mboundView1 are kept only so their tags can be cleared. Slot 1 is the
        // view that hosts the past-earnings include.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit is set here. The children are invalidated separately
                // below.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated as well, so a full rebind of this widget also redoes the
        // child bindings.
        progressLayout.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child's pending work counts as this binding's, so anything waiting on
        // hasPendingBindings also waits for the includes.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of activeOffer. Any other id returns false.
        if (1 == variableId) {
            setActiveOffer((com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActiveOffer(@Nullable com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel.ActiveOffer activeOffer) {
        // Stores the value only. No dirty bit is set and no rebind is requested.
        this.mActiveOffer = activeOffer;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes, so any lifecycle-aware bindings inside them
        // follow this widget's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the past-earnings include and field 1 the error include, matching the 2
        // passed to super. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLoyaltyPastEarnings((com.fsn.nykaa.databinding.ListContentBinding) object, fieldId);
            case 1 :
                return onChangeNykaadCommonErrorView((com.fsn.nykaa.databinding.ListContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoyaltyPastEarnings(com.fsn.nykaa.databinding.ListContentBinding LayoutLoyaltyPastEarnings, int fieldId) {
        // fieldId 0 is the data binding library's "all properties" id. Only a whole-object change
        // of the include marks bit 0x1, and a change to a single property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNykaadCommonErrorView(com.fsn.nykaa.databinding.ListContentBinding NykaadCommonErrorView, int fieldId) {
        // Same rule as above for the error include, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since no view in this layout depends on them.
        // The only work left is in the children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, in the same pass, with the past-earnings
        // child's binding running before the header's.
        com.fsn.nykaa.databinding.ListContentBinding.executeBindingsOn(progressLayout);
        com.fsn.nykaa.databinding.ListContentBinding.executeBindingsOn(headerBinding);
    }
}
