/*
 * Binds an offer row whose LinearLayout container holds two included layouts, an offer delta and
 * an offers criteria block, each with its own binding. The binding watches both included bindings
 * as observed fields 0 and 1. It forwards invalidation, the lifecycle owner and execution to them,
 * and reports pending work if it or either child has any. It binds no variables of its own, so
 * executeBindings only clears its flags and runs the children.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class OfferDeltaBinding extends NonAppliedOffersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the offer container, includes layout_offer_delta at slot 2 and
        // layout_offers_criteria at slot 3. Slot 4 is the divider found by id and slot 0 is the
        // root, 5 slots in all.
        sIncludes.setIncludes(1,
                new String[] {"layout_offer_delta", "layout_offers_criteria"},
                new int[] {2, 3},
                new int[] {R.layout.layout_offer_delta,
                        R.layout.layout_offers_criteria});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_item_divider, 4);
    }

    public OfferDeltaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OfferDeltaBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 2 observed fields, numbered as onFieldChange uses them: 0 is the binding at slot 2 and 1
        // is the one at slot 3.
        super(bindingComponent, root, 2
            , (com.fsn.nykaa.databinding.AppliedOfferContentBinding) bindings[3]
            , (com.fsn.nykaa.databinding.OfferItemBinding2) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        // Marks this binding as the container of each include, so their rebinds run through it.
        setContainedBinding(this.appliedContent);
        setContainedBinding(this.offerItemContent);
        this.offerContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; 0x1 and 0x2 belong to the two includes.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full refresh reaches the views inside the
        // includes.
        offerItemContent.invalidateAll();
        appliedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offerItemContent.hasPendingBindings()) {
            return true;
        }
        if (appliedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind, and only field 0 of either include
        // counts. For example, fieldId 0 from the slot-2 binding ORs 0x1 into the flags and
        // returns true; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCriteriaViewModel((com.fsn.nykaa.databinding.OfferItemBinding2) object, fieldId);
            case 1 :
                return onChangeDeltaViewModel((com.fsn.nykaa.databinding.AppliedOfferContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCriteriaViewModel(com.fsn.nykaa.databinding.OfferItemBinding2 CriteriaViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeltaViewModel(com.fsn.nykaa.databinding.AppliedOfferContentBinding DeltaViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        offerItemContent.setLifecycleOwner(lifecycleOwner);
        appliedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The includes run their pending bindings after this one's, offerItemContent first and
        // appliedContent second.
        androidx.databinding.ViewDataBinding.executeBindingsOn(offerItemContent);
        androidx.databinding.ViewDataBinding.executeBindingsOn(appliedContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offerItemContent
        flag 1 (0x2L): appliedContent
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
