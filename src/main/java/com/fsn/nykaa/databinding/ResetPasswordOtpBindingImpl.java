/*
 * Concrete OTP-screen binding with no variables. It maps an eight-slot array from the root and
 * otherwise relays work to the included OTP input binding. Slot 0 is an outer RelativeLayout kept
 * privately, slot 1 the ConstraintLayout that holds the include, slot 2 the OtpInputBinding, and
 * slots 3 to 7 come from the id table. Invalidation, pending checks, the lifecycle owner and
 * execution each go to the child after this binding's own dirty flags are handled.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;

public class ResetPasswordOtpBindingImpl extends com.fsn.nykaa.databinding.ResetPasswordOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_otp"},
            new int[] {2},
            new int[] {R.layout.layout_otp});
        sViewIds = new SparseIntArray();
        // This id is read from another package's R class.
        sViewIds.put(butterknife.R.id.title, 3);
        sViewIds.put(R.id.title2, 4);
        sViewIds.put(R.id.btn_verify_otp, 5);
        sViewIds.put(R.id.tv_resend_timer, 6);
        sViewIds.put(R.id.tv_resend_otp, 7);
    }
    /**
     * The layout's outermost view, for which the base class has no field.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ResetPasswordOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private ResetPasswordOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: tvResendOtp gets slot 7 and
        // tvResendTimer gets slot 6, matching the id table above.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (com.fsn.nykaa.databinding.OtpInputBinding) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        setContainedBinding(this.otpLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the two views that have no entry in the id
        // table.
        this.mboundView0.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; 0x1 is set only when the OTP binding changes as a
                // whole.
                mDirtyFlags = 0x2L;
        }
        otpLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (otpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        otpLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included OTP binding; the field count of 1 passed in the
                // constructor reserves that one slot.
                return onOtpChanged((com.fsn.nykaa.databinding.OtpInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onOtpChanged(com.fsn.nykaa.databinding.OtpInputBinding Otp, int fieldId) {
        switch (fieldId) {
            // 0 is the id for a change of the whole object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions here, so execution only resets the flags and runs the OTP
        // binding's pending work.
        executeBindingsOn(otpLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
