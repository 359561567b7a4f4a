/*
 * Binds the home content layout, which holds two included layouts: an InternetErrorBinding named
 * header and an EditTextBinding named progressIndicator. The constructor maps 13 slots, registers
 * both includes as child bindings and invalidates. There are no variables of its own, so
 * mDirtyFlags tracks only child changes (0x1 for progressIndicator, 0x2 for header) and a full
 * refresh (0x4). executeBindings clears those bits and hands the work to the two includes.
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise pass through to both children.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import com.fsn.nykaa.superstore.R;

public class HomeContentBindingImpl extends NdnWrapperFragBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 includes layout_internet_error_multiple into slot 3, and slot 2 includes
        // product_search_bar into slot 4. The superclass receives slot 3 as header and slot 4 as
        // progressIndicator.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
                , new String[]{"layout_internet_error_multiple"}
                , new int[]{3}
                , new int[]{R.layout.layout_internet_error_multiple});
        sIncludes.setIncludes(2
                , new String[]{"product_search_bar"}
                , new int[]{4}
                , new int[]{R.layout.product_search_bar});
        // Slots 5 to 12 hold views looked up by id; the progressBar id is taken from a different R
        // class than the rest.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 5);
        sViewsWithIds.put(R.id.layout_home_contents, 6);
        sViewsWithIds.put(R.id.impersonation_parent_Layout, 7);
        sViewsWithIds.put(R.id.txt_impersonated_user, 8);
        sViewsWithIds.put(R.id.layoutstrip, 9);
        sViewsWithIds.put(R.id.strip_message, 10);
        sViewsWithIds.put(R.id.buttonClose, 11);
        sViewsWithIds.put(R.id.ndn_fragment_container, 12);
    }

    private long mDirtyFlags = -1L;

    public HomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[7]
                , (com.fsn.nykaa.databinding.InternetErrorBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.ProgressBar) bindings[5]
                , (com.fsn.nykaa.databinding.EditTextBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        this.contentLayout.setTag(null);
        // Both includes become children, so their changes call back into onFieldChange.
        setContainedBinding(this.header);
        this.llInternetLayout.setTag(null);
        setContainedBinding(this.progressIndicator);
        this.searchParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The children are invalidated along with this binding, so one call refreshes the whole
        // tree.
        header.invalidateAll();
        progressIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (progressIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is progressIndicator and field 1 is header, which set bits 0x1 and 0x2
        // respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressIndicator((com.fsn.nykaa.databinding.EditTextBinding) object, fieldId);
            case 1 :
                return onChangeHeader((com.fsn.nykaa.databinding.InternetErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fsn.nykaa.databinding.InternetErrorBinding Header, int fieldId) {
        // Only property id 0 of the child sets the dirty bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressIndicator(com.fsn.nykaa.databinding.EditTextBinding ProgressIndicator, int fieldId) {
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
        header.setLifecycleOwner(lifecycleOwner);
        progressIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, because no view in this layout depends on them.
        // Each child's own bindings run through executeBindingsOn.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(progressIndicator);
    }
}
