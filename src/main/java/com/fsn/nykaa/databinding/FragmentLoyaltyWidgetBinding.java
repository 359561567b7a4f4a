/*
 * Concrete binding for the loyalty widget layout. It maps a view tree of 33 slots into the fields
 * its base class declares, then coordinates eight included bindings: one final target, six target
 * rows and one shimmer layout. Construction runs mapBindings over the root with the static include
 * and id tables, unpacks the slots into the base constructor, registers the includes and calls
 * invalidateAll. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all eight includes. onFieldChange records which include changed
 * as one bit of dirtyFlags, and every read or write of those flags happens under
 * synchronized(this).
 */
package com.fsn.nykaa.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class FragmentLoyaltyWidgetBinding extends FragmentLoyaltyTargetWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    static {
        // The bindings array has slots 0 to 32. Slot 1, clRootContainer, includes the final target
        // at slot 3 and target rows at slots 4 to 9. Slot 2, shimmerFrameLayout, includes the
        // shimmer layout at slot 10.
        includedLayouts = new ViewDataBinding.IncludedLayouts(33);
        // The name, slot and layout arrays are read in parallel by index. Entry 0 of each is the
        // final-target layout at slot 3, and entries 1 to 6 are the regular row layout at slots 4
        // to 9, so adding a row means extending all three arrays at the same index.
        includedLayouts.setIncludes(1, 
            new String[] {"item_loyalty_final_target_for_progress_bar", "item_loyalty_target_for_progress_bar", "item_loyalty_target_for_progress_bar", "item_loyalty_target_for_progress_bar", "item_loyalty_target_for_progress_bar", "item_loyalty_target_for_progress_bar", "item_loyalty_target_for_progress_bar"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] { com.fsn.nykaa.superstore.R.layout.item_loyalty_final_target_for_progress_bar, com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar
                , com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar, com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar
                , com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar, com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar
                , com.fsn.nykaa.superstore.R.layout.item_loyalty_target_for_progress_bar});
        includedLayouts.setIncludes(2, 
            new String[] {"layout_widget_loyalty_shimmer"},
            new int[] {10},
            new int[] { com.fsn.nykaa.superstore.R.layout.layout_widget_loyalty_shimmer});
        // The 22 ids below fill slots 11 to 32. mapBindings puts each found view at its slot, and
        // the private constructor's casts read those same slots, so a renumbered id must be
        // changed in both places.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.clOfferNameAndExpiryDate, 11);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvOfferName, 12);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvOfferExpiryDate, 13);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.clWidgetLayout, 14);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.groupLoyaltyWidget, 15);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.clContentLayout, 16);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvOfferTitle, 17);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvOfferSubTitle, 18);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.ivArrow, 19);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvSpentAmount, 20);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tvSpentText, 21);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.progressBarTarget, 22);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.guideline33Percent, 23);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.guideline66Percent, 24);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.guideline25Percent, 25);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.guideline50Percent, 26);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.guideline75Percent, 27);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.group2Targets, 28);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.group3Targets, 29);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.group4Targets, 30);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.clSummaryLayout, 31);
        viewIndexMap.put(com.fsn.nykaa.superstore.R.id.tv_summary, 32);
    }
    /**
     * Bits 0x1 to 0x80 mark local fields 0 to 7, one per include, and 0x100 is set only by
     * invalidateAll. The -1 start value sets every bit until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1L;

    public FragmentLoyaltyWidgetBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 33 must equal the IncludedLayouts size, covering slots 0 to 32; a smaller array
        // would have no room for the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewIndexMap));
    }
    private FragmentLoyaltyWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 8 is one local field per observed include. Arguments follow the base constructor's
        // order, not slot order: item1stTargetOfTwoTargets is slot 4, yet item1stTargetOfFourTargets (slot 7) is passed first
        // among the rows.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[7]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[5]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[4]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[8]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[6]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) bindings[9]
            , (com.fsn.nykaa.databinding.ItemLoyaltyFinalTargetForProgressBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (com.fsn.nykaa.databinding.LinearContainerBinding5) bindings[10]
            , (android.widget.ProgressBar) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            );
        // Slots 0 to 2 are not in viewIndexMap, so mapBindings located them by tag. Their tags are
        // cleared here, with the shimmer frame's handled after the include registrations.
        this.clRootContainer.setTag(null);
        this.clRootLayout.setTag(null);
        // Each include is registered as contained, so this binding becomes its parent and its own
        // rebinds are driven from here.
        setContainedBinding(this.item1stTargetOfFourTargets);
        setContainedBinding(this.item1stTargetOfThreeTargets);
        setContainedBinding(this.item1stTargetOfTwoTargets);
        setContainedBinding(this.item2ndTargetOfFourTargets);
        setContainedBinding(this.item2ndTargetOfThreeTargets);
        setContainedBinding(this.item3rdTargetOfFourTargets);
        setContainedBinding(this.itemFinalTarget);
        setContainedBinding(this.shimmerLayout);
        this.shimmerFrameLayout.setTag(null);
        // setRootTag ties the root view to this binding, so DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies past the eight include bits, so a full invalidation is told apart
                // from any single include change. Assigning rather than ORing drops the include
                // bits, which the full rebind covers anyway.
                dirtyFlags = 0x100L;
        }
        // All eight includes are invalidated before requestRebind, so the single scheduled pass
        // rebinds every one of them.
        itemFinalTarget.invalidateAll();
        item1stTargetOfTwoTargets.invalidateAll();
        item1stTargetOfThreeTargets.invalidateAll();
        item2ndTargetOfThreeTargets.invalidateAll();
        item1stTargetOfFourTargets.invalidateAll();
        item2ndTargetOfFourTargets.invalidateAll();
        item3rdTargetOfFourTargets.invalidateAll();
        shimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read first under the lock. The includes are then asked
            // outside it, one by one, and the search stops at the first one with pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemFinalTarget.hasPendingBindings()) {
            return true;
        }
        if (item1stTargetOfTwoTargets.hasPendingBindings()) {
            return true;
        }
        if (item1stTargetOfThreeTargets.hasPendingBindings()) {
            return true;
        }
        if (item2ndTargetOfThreeTargets.hasPendingBindings()) {
            return true;
        }
        if (item1stTargetOfFourTargets.hasPendingBindings()) {
            return true;
        }
        if (item2ndTargetOfFourTargets.hasPendingBindings()) {
            return true;
        }
        if (item3rdTargetOfFourTargets.hasPendingBindings()) {
            return true;
        }
        if (shimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: any id and value return true with no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to all eight includes, so they observe on the lifecycle this
        // binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        itemFinalTarget.setLifecycleOwner(lifecycleOwner);
        item1stTargetOfTwoTargets.setLifecycleOwner(lifecycleOwner);
        item1stTargetOfThreeTargets.setLifecycleOwner(lifecycleOwner);
        item2ndTargetOfThreeTargets.setLifecycleOwner(lifecycleOwner);
        item1stTargetOfFourTargets.setLifecycleOwner(lifecycleOwner);
        item2ndTargetOfFourTargets.setLifecycleOwner(lifecycleOwner);
        item3rdTargetOfFourTargets.setLifecycleOwner(lifecycleOwner);
        shimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The casts require local field 3 to be the LinearContainerBinding5 include and field 5
        // the ItemLoyaltyFinalTargetForProgressBarBinding, with the rest ItemLoyaltyTargetForProgressBarBinding. Any other mapping
        // throws ClassCastException.
        switch (localFieldId) {
        case 0 :
            return onTargetRowOneChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        case 1 :
            return onTargetRowTwoChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        case 2 :
            return onTargetRowThreeChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        case 3 :
            return onShimmerChanged((com.fsn.nykaa.databinding.LinearContainerBinding5) object, fieldId);
        case 4 :
            return onTargetRowFourChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        case 5 :
            return onFinalTargetChanged((com.fsn.nykaa.databinding.ItemLoyaltyFinalTargetForProgressBarBinding) object, fieldId);
        case 6 :
            return onTargetRowFiveChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        case 7 :
            return onTargetRowSixChanged((com.fsn.nykaa.databinding.ItemLoyaltyTargetForProgressBarBinding) object, fieldId);
        }
        // Ids outside 0 to 7 return false, so no rebind is requested.
        return false;
    }
    // in the handlers below, field id 0 marks a change of the whole included binding
    private boolean onTargetRowOneChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowOne, int fieldId) {
        // Only fieldId 0 sets a bit. Any other id from the include leaves the flags untouched and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Local field k always maps to bit 1<<k: field 0 gives 0x1 here, and field
                        // 5 gives 0x20. For example, invalidateAll followed by a field 5 change
                        // leaves the flags at 0x120.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTargetRowTwoChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTargetRowThreeChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowThree, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShimmerChanged(LinearContainerBinding5 Shimmer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 is local field 3, the shimmer include, matching case 3 of
                        // onFieldChange.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTargetRowFourChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowFour, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFinalTargetChanged(ItemLoyaltyFinalTargetForProgressBarBinding FinalTarget, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 is local field 5, the final-target include, matching case 5.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTargetRowFiveChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowFive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTargetRowSixChanged(ItemLoyaltyTargetForProgressBarBinding TargetRowSix, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x80 is the highest include bit; the next bit, 0x100, belongs to
                        // invalidateAll.
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the includes run, so a change that arrives
            // during the pass sets a fresh bit and triggers another rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        // The cleared flags are never read, so every include is handed to executeBindingsOn on
        // each pass, in the same order invalidateAll uses.
        executeBindingsOn(itemFinalTarget);
        executeBindingsOn(item1stTargetOfTwoTargets);
        executeBindingsOn(item1stTargetOfThreeTargets);
        executeBindingsOn(item2ndTargetOfThreeTargets);
        executeBindingsOn(item1stTargetOfFourTargets);
        executeBindingsOn(item2ndTargetOfFourTargets);
        executeBindingsOn(item3rdTargetOfFourTargets);
        executeBindingsOn(shimmerLayout);
    }
}
