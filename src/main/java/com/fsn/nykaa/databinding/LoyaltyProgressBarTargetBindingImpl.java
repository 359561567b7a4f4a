/*
 * Binds a progress widget whose layout has more than one root view. It holds a ProgressBar, bubble
 * and label views, dotted and gradient views, nine pointer ImageViews, Guidelines and three
 * Groups, and nine copies of a row layout included under one ConstraintLayout. The binding sets no
 * view values itself; its work is keeping the nine row bindings in step with it. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all nine rows, while
 * onFieldChange turns a change in row slot n into bit n of mDirtyFlags, and bit 9 marks a full
 * invalidation.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class LoyaltyProgressBarTargetBindingImpl extends ViewLoyaltyProgressWidgetBinding  {

    /**
     * The layout maps into 39 slots. Under the view in slot 1 sit nine includes of the same row
     * layout, taking slots 2 through 10 in order, so each row becomes its own nested binding
     * rather than loose views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(1,
                new String[] {"item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2", "item_loyalty_final_target_for_progress_bar_v2"},
                new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
                new int[] {R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2, R.layout.item_loyalty_final_target_for_progress_bar_v2});
        // Views found by id fill slots 11 to 38; for example, progressBarTarget goes to slot 15
        // and the nine pointer icons to slots 30 through 38. Slot 0 appears in neither table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_progress_bubble, 11);
        sViewsWithIds.put(R.id.tv_achieved, 12);
        sViewsWithIds.put(R.id.ll_progress_bubble_rectangle, 13);
        sViewsWithIds.put(R.id.tv_achieved_rectangle, 14);
        sViewsWithIds.put(R.id.progressBarTarget, 15);
        sViewsWithIds.put(R.id.group4Targets, 16);
        sViewsWithIds.put(R.id.guideline125Percent, 17);
        sViewsWithIds.put(R.id.guideline375Percent, 18);
        sViewsWithIds.put(R.id.guideline625Percent, 19);
        sViewsWithIds.put(R.id.guideline875Percent, 20);
        sViewsWithIds.put(R.id.group3Targets, 21);
        sViewsWithIds.put(R.id.guideline165Percent, 22);
        sViewsWithIds.put(R.id.guideline495Percent, 23);
        sViewsWithIds.put(R.id.guideline825Percent, 24);
        sViewsWithIds.put(R.id.group2Targets, 25);
        sViewsWithIds.put(R.id.guideline25Percent, 26);
        sViewsWithIds.put(R.id.guideline75Percent, 27);
        sViewsWithIds.put(R.id.view_dotted_line, 28);
        sViewsWithIds.put(R.id.view_gradient, 29);
        sViewsWithIds.put(R.id.ic_progress_pointer1, 30);
        sViewsWithIds.put(R.id.ic_progress_pointer2, 31);
        sViewsWithIds.put(R.id.ic_progress_pointer3, 32);
        sViewsWithIds.put(R.id.ic_progress_pointer4, 33);
        sViewsWithIds.put(R.id.ic_progress_pointer5, 34);
        sViewsWithIds.put(R.id.ic_progress_pointer6, 35);
        sViewsWithIds.put(R.id.ic_progress_pointer7, 36);
        sViewsWithIds.put(R.id.ic_progress_pointer8, 37);
        sViewsWithIds.put(R.id.ic_progress_pointer9, 38);
    }

    /**
     * Takes an array because the layout has more than one root; mapBindings walks every root and
     * fills one 39-entry array shared by all of them.
     */
    public LoyaltyProgressBarTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The first root becomes the binding root, and the local field count of 9 reserves one
     * observable slot per included row, matching the nine cases in onFieldChange. Each slot is
     * cast to the type its view has in the layout, so a view whose class differs from its cast
     * throws ClassCastException during construction.
     */
    private LoyaltyProgressBarTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[2]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[6]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[9]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[3]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[7]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[10]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[4]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[8]
            , (com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            );
        // Clears the tags on the two ConstraintLayouts, which are located without an id entry,
        // once mapping has read them.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Marks each row as contained in this binding, so a rebind requested by a row is routed up
        // to this binding instead of running on its own.
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemSix);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemFour);
        setContainedBinding(this.itemSeven);
        setContainedBinding(this.itemEight);
        setContainedBinding(this.itemFive);
        setContainedBinding(this.itemNine);
        // Tags every root with this binding, so DataBindingUtil can return it from any of them.
        setRootTag(roots);
        // Requests the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 9 alone, invalidates each row, and then requests one rebind for
     * the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The rows are invalidated before requestRebind, so they already hold pending work when
        // the requested pass reaches them.
        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemEight.invalidateAll();
        itemNine.invalidateAll();
        itemThree.invalidateAll();
        itemFour.invalidateAll();
        itemFive.invalidateAll();
        itemSix.invalidateAll();
        itemSeven.invalidateAll();
        requestRebind();
    }

    /**
     * Reads this binding's flags under its lock, then asks each row in turn and returns true at
     * the first one with pending work. For example, with flags at 0 and only itemSix dirty, seven
     * rows report false before itemSix returns true. The row checks run outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemEight.hasPendingBindings()) {
            return true;
        }
        if (itemNine.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemFive.hasPendingBindings()) {
            return true;
        }
        if (itemSix.hasPendingBindings()) {
            return true;
        }
        if (itemSeven.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: every id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Dispatches on local field slots 0 to 8 to the matching handler, and any other slot returns
     * false. For example, slot 4 with fieldId 0 ORs 0x10 into mDirtyFlags and returns true, which
     * keeps hasPendingBindings true until the next executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentsProgressBar((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 1 :
                return onChangeProceedButtonLayout((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 2 :
                return onChangeExtraDisc((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 3 :
                return onChangeShouldSendExtraDisc((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 4 :
                return onChangeWalletDetails((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 5 :
                return onChangeMorePaymentText((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 6 :
                return onChangeIsExtraOfferFetched((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 7 :
                return onChangeIsSavedOptionsShown((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
            case 8 :
                return onChangePaymentModeTitleTv((com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * All nine handlers share this shape: only fieldId 0, the whole-object change, sets the
     * handler's bit (0x1 here, rising to 0x100 for slot 8) and reports the change; any other
     * fieldId is ignored and returns false.
     */
    private boolean onChangePaymentsProgressBar(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProceedButtonLayout(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraDisc(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShouldSendExtraDisc(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletDetails(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMorePaymentText(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExtraOfferFetched(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSavedOptionsShown(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentModeTitleTv(com.fsn.nykaa.databinding.ItemLoyaltyTargetRowBinding ItemNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to every row as well as to this binding, so lifecycle-aware observation
     * inside the rows follows the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
        itemTwo.setLifecycleOwner(lifecycleOwner);
        itemEight.setLifecycleOwner(lifecycleOwner);
        itemNine.setLifecycleOwner(lifecycleOwner);
        itemThree.setLifecycleOwner(lifecycleOwner);
        itemFour.setLifecycleOwner(lifecycleOwner);
        itemFive.setLifecycleOwner(lifecycleOwner);
        itemSix.setLifecycleOwner(lifecycleOwner);
        itemSeven.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears every flag under the lock before flushing the rows, so a change reported while the
     * rows execute sets a fresh bit instead of being wiped by this clear.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view values are set here; the pass only runs each row's pending bindings through
        // executeBindingsOn.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemTwo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemEight);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemNine);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemThree);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemFour);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemFive);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemSix);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemSeven);
    }
    /**
     * Java runs this initializer after the super constructor returns, so every bit is set only
     * until the constructor's invalidateAll replaces the value with 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemOne
        flag 1 (0x2L): itemTwo
        flag 2 (0x4L): itemThree
        flag 3 (0x8L): itemFour
        flag 4 (0x10L): itemFive
        flag 5 (0x20L): itemSix
        flag 6 (0x40L): itemSeven
        flag 7 (0x80L): itemEight
        flag 8 (0x100L): itemNine
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
