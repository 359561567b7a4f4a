/*
 * Maps the OTP layout's six digit fields and two texts by id into slots 1 to 8, with the root
 * constraint layout in slot 0. It hands them to the OtpInputBinding constructor in a fixed order.
 * It then clears the container's tag, stores itself on the root and marks itself dirty. Rebinding
 * only resets the flag, because nothing is observed.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_otp (tagged layout/layout_otp_0): the views of OtpInputBinding, found by their ids.
 * The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class OtpInputBinding2 extends OtpInputBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow digit order, from digit_one at 1 to digit_six at 6, so bindings[1]
        // to bindings[6] reach the base constructor in reading order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.digit_one, 1);
        sViewsWithIds.put(R.id.digit_two, 2);
        sViewsWithIds.put(R.id.digit_three, 3);
        sViewsWithIds.put(R.id.digit_four, 4);
        sViewsWithIds.put(R.id.digit_five, 5);
        sViewsWithIds.put(R.id.digit_six, 6);
        // The two texts take slots 7 and 8, after the digits.
        sViewsWithIds.put(R.id.primary_text, 7);
        sViewsWithIds.put(R.id.secondary_text, 8);
    }

    private long mDirtyFlags = -1;

    public OtpInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 9 slots (the root plus eight ids) and no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private OtpInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes in after the six digits, as the base constructor's seventh
        // view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tag on containerLayout once mapping has read it.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
