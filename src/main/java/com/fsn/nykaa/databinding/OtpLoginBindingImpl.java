/*
 * Concrete binding for the OTP login layout, built on OtpLoginBinding. Its constructor maps the
 * root and ten views by id into an 11-slot array, then passes them to the base class in that
 * class's parameter order. No variables are bound, so the lifecycle reduces to one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class OtpLoginBindingImpl extends OtpLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cross, 1);
        // Slot 2 is keyed by the title id from butterknife's R class, unlike the other slots,
        // which use this app's R.
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.title2, 3);
        sViewsWithIds.put(R.id.tv_error_message, 4);
        sViewsWithIds.put(R.id.phn_title, 5);
        sViewsWithIds.put(R.id.tv_mobilenumber, 6);
        sViewsWithIds.put(R.id.et_mobilenumber, 7);
        sViewsWithIds.put(R.id.btn_send_otp, 8);
        sViewsWithIds.put(R.id.tv_incorrect_phonenumber, 9);
        sViewsWithIds.put(R.id.tv_change_phonenumber, 10);
    }

    public OtpLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 11 slots are the root at index 0 plus the ten ids listed above, indexes 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OtpLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of order to match the base constructor. For example,
        // btn_send_otp sits in slot 8 but is passed first as the Button, and the root
        // ConstraintLayout in slot 0 is passed fifth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout is inherited from the base class and set through the fifth argument above.
        // Its tag is cleared before setRootTag binds this object to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true whatever the id, without storing the value, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
