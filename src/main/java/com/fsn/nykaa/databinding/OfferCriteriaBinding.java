/*
 * Binds the offer criteria layout. It maps the layout's views into a 14-slot array and passes them
 * to the AppliedOfferContentBinding constructor in the order that constructor expects, not in slot
 * order. It declares no variables and observes no fields, so its only state is a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferCriteriaBinding extends AppliedOfferContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
            // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids
            // start at 1; for example the view with id product_widget lands in bindings[13].
            viewIdMap = new SparseIntArray();
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.img_applied_criteria, 1);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_offers_criteria, 2);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.cl_criteria, 3);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.view_criteria, 4);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.view_criteria_1, 5);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.img_applied_1, 6);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_offers_criteria_1, 7);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_add_worth_more_1, 8);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.view_criteria_2, 9);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.img_applied_2, 10);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_offers_criteria_2, 11);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_add_worth_more_2, 12);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.product_widget, 13);
                }

    // ===========================================================
    // Constructors
    // ===========================================================


    public OfferCriteriaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 14, one more than the
        // highest slot (13) in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private OfferCriteriaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. The root, bindings[0], goes in as the
        // fifth argument, and the other slots follow the parent's parameter order; for example
        // bindings[3] is first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fsn.nykaa.plp2.presentation.ui.customview.ProductRecommendationWidgetView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the tag on the inherited rootLayout that was used to locate views.
        this.rootLayout.setTag(null);


        // Links this binding to root so it can later be found from that view. invalidateAll then
        // marks it dirty and asks for a first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit. That is enough to keep
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag, so a check never sees a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, because no variable or observed field feeds any view here.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is handled, yet any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
