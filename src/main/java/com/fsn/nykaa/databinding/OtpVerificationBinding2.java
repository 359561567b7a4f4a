/*
 * Wires the OTP verification screen's root, eight labelled views and the included digit input into
 * OtpVerificationBinding. mapBindings fills ten slots using the include table and the id table,
 * and the included layout's binding arrives in slot 1. That binding is registered as contained and
 * receives each invalidate, lifecycle owner and rebind this binding gets. Two dirty bits are kept:
 * 0x2 from invalidateAll and 0x1 from a change reported on field 0. hasPendingBindings also asks
 * the included binding.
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
 * Binding for fragment_otpverification: the layout's root, tagged layout/fragment_otpverification_0, its
 * texts and barrier, and the included digit input (layout_otp, slot 1). The layout binds no variables,
 * so a rebind only runs the included binding's pass.
 */
public class OtpVerificationBinding2 extends OtpVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root, the include and eight ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // For the view in slot 0 (the root), the include tagged layout_otp goes into slot 1 and is
        // bound as R.layout.layout_otp.
        sIncludes.setIncludes(0
                , new String[]{"layout_otp"}
                , new int[]{1}
                , new int[]{R.layout.layout_otp});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2, after the root and the include.
        sViewsWithIds.put(R.id.label_barrier, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.resend_text, 5);
        sViewsWithIds.put(R.id.timer_text, 6);
        sViewsWithIds.put(R.id.error_text, 7);
        sViewsWithIds.put(R.id.hint_text, 8);
        sViewsWithIds.put(R.id.submit_text, 9);
    }

    private long mDirtyFlags = -1;

    public OtpVerificationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpVerificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, the one onFieldChange checks.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (OtpInputBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Makes this binding the container of otpInput, so the included binding's rebind requests
        // go through this one.
        setContainedBinding(this.otpInput);
        setRootTag(root);
        // Sets bit 0x2, invalidates the include and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so the next pass rebinds both.
        otpInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When its own flags are clear, the answer falls to the included binding. For example,
        // flags at 0 with the include still dirty give true.
        return otpInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include follows the same lifecycle owner.
        otpInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with property id 0 counts; any other pair is ignored and returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // ORs in 0x1 so that an earlier 0x2 from invalidateAll is kept: 0x2 | 0x1 gives
                // 0x3.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after clearing this binding's flags, since this
        // binding has no expressions of its own.
        executeBindingsOn(otpInput);
    }
}
