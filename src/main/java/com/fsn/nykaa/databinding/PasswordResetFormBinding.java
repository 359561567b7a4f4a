/*
 * Binds a password form with no variables: mapBindings gathers the root RelativeLayout and ten
 * id-listed views into an eleven-slot array, and the constructor hands the ten to
 * PasswordResetBinding while keeping the root itself. dirtyFlags, guarded by the instance lock,
 * records whether a pass is pending; invalidateAll sets it and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class PasswordResetFormBinding extends PasswordResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Views for optimization
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots 1 to 10; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_error_message, 1);
        sViewsWithIds.put(R.id.enter_new_password_til, 2);
        sViewsWithIds.put(R.id.enter_new_password, 3);
        sViewsWithIds.put(R.id.tv_length_constraint, 4);
        sViewsWithIds.put(R.id.tv_character_constraint, 5);
        sViewsWithIds.put(R.id.tv_numeric_constraint, 6);
        sViewsWithIds.put(R.id.tv_special_constraint, 7);
        sViewsWithIds.put(R.id.re_enter_new_password_til, 8);
        sViewsWithIds.put(R.id.et_re_enter_new_password, 9);
        sViewsWithIds.put(R.id.btn_send_otp, 10);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1L, every bit set, so the binding is pending from creation.
     */
    private long dirtyFlags = -1L;

    public PasswordResetFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten ids.
        this(bindingComponent, root,
                 mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }

    private PasswordResetFormBinding(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root, Object[] bindings) {
        // Arguments follow PasswordResetBinding's order; for example newPasswordInput is slot 3
        // (enter_new_password) and its layout slot 2, while reEnterPasswordInput is slot 9 and its
        // layout slot 8.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextInputEditText) bindings[3],
                  (CustomTextInputLayout) bindings[2], (TextInputEditText) bindings[9],
                  (CustomTextInputLayout) bindings[8], (TextView) bindings[5],
                  (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[6],
                  (TextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, and setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to run.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
