/*
 * Binds the offers sheet layout and drives its button visibility and list padding from one Boolean
 * variable. The constructor maps 12 slots, registers the included footerView binding and calls
 * invalidateAll. setEnabled (variable id 11) stores the value and sets bit 0x2, a change in
 * footerView sets 0x1, and invalidateAll sets 0x4. When 0x2 or 0x4 is set, executeBindings
 * recomputes the button's visibility and the RecyclerView's bottom padding. It then runs
 * footerView's pending bindings.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

import com.fsn.nykaa.superstore.R;

public class OffersSheetBindingImpl extends FooterWithRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 2 (topLayout) includes layout_offers_criteria, whose binding fills slot 4 and
        // becomes footerView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2
                , new String[]{"layout_offers_criteria"}
                , new int[]{4}
                , new int[]{R.layout.layout_offers_criteria});
        // Slots 5 to 11 are views found by id. Slots 0 to 3 are the root, rvOffers, topLayout and
        // button, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.cl_header, 7);
        sViewsWithIds.put(R.id.img_close, 8);
        sViewsWithIds.put(R.id.txt_brand_name, 9);
        sViewsWithIds.put(R.id.txt_brand_name_v2, 10);
        sViewsWithIds.put(R.id.txt_friction_message, 11);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public OffersSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OffersSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, footerView, which onFieldChange handles as
        // field 0.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (com.fsn.nykaa.databinding.AppliedOfferContentBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.button.setTag(null);
        this.topLayout.setTag(null);
        setContainedBinding(this.footerView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvOffers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Invalidating footerView as well makes one call refresh both bindings.
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is handled and other ids return false; a value that is not a Boolean fails
        // the cast.
        if (11 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask in executeBindings, so a new value re-applies
            // visibility and padding on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOffersCriteria((com.fsn.nykaa.databinding.AppliedOfferContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffersCriteria(com.fsn.nykaa.databinding.AppliedOfferContentBinding OffersCriteria, int fieldId) {
        // Only property id 0 of footerView sets bit 0x1. executeBindings does not test that bit;
        // footerView's bindings run through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a bit set during this pass stays for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.mEnabled;
        float recyclerViewAndroidPaddingBottomInverseBindingAdapterSetPaddingBottomLogicEnabledDimen56Dimen16 = 0;
        int buttonAndroidVisibilityLogicEnabledVISIBLEGONE = 0;

        // The 0x6 mask covers a new enabled value (0x2) and a full refresh (0x4). A footerView
        // change alone (0x1) leaves the button and padding as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ViewDataBindingSafeUnboxEnabled
                boolean enabledJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlags & 0x6L) != 0) {
                    if(enabledJavaLangObjectNull) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }

                // read enabled ? @dimen/dimen_56 : @dimen/dimen_16
                recyclerViewAndroidPaddingBottomInverseBindingAdapterSetPaddingBottomLogicEnabledDimen56Dimen16 = ((enabledJavaLangObjectNull) ? (rvOffers.getResources().getDimension(R.dimen.dimen_56)) : (rvOffers.getResources().getDimension(R.dimen.dimen_16)));
                // read enabled ? View.VISIBLE : View.GONE
                buttonAndroidVisibilityLogicEnabledVISIBLEGONE = ((enabledJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: enabled true gives a visible button and dimen_56 bottom padding on rvOffers.
        // False, or null, which safeUnbox turns into false, gives GONE and dimen_16.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setVisibility(buttonAndroidVisibilityLogicEnabledVISIBLEGONE);
            // The padding is a float in pixels from getDimension, and only the bottom padding is
            // changed.
            ViewBindingAdapter.setPaddingBottom(this.rvOffers, recyclerViewAndroidPaddingBottomInverseBindingAdapterSetPaddingBottomLogicEnabledDimen56Dimen16);
        }
        // The include's pending bindings run last, after this layout's views are updated.
        executeBindingsOn(footerView);
    }
}
