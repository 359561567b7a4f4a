/*
 * Abstract binding base that holds the views of a password form: two TextInputEditText fields,
 * each with a CustomTextInputLayout, a send TextView, an error TextView and four constraint
 * TextViews, all public final and set once by the constructor. It declares no inflate methods, so
 * a subclass such as PasswordResetFormBinding maps the views and passes them in.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PasswordResetBinding extends ViewDataBinding {

    /**
     * A TextView, not a Button; PasswordResetFormBinding takes it from slot 10.
     */
    @NonNull
    public final TextView sendOtpButton;

    @NonNull
    public final TextInputEditText newPasswordInput;

    @NonNull
    public final CustomTextInputLayout newPasswordLayout;

    @NonNull
    public final TextInputEditText reEnterPasswordInput;

    @NonNull
    public final CustomTextInputLayout reEnterPasswordLayout;

    /**
     * In PasswordResetFormBinding the four constraint texts come from slots 5, 4, 6 and 7, in the
     * field order character, length, numeric, special.
     */
    @NonNull
    public final TextView characterConstraintText;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final TextView lengthConstraintText;

    @NonNull
    public final TextView numericConstraintText;

    @NonNull
    public final TextView specialConstraintText;

    /**
     * Arguments must be given in this order, which differs from the subclass's slot order.
     */
    protected PasswordResetBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView sendOtpButton,
                                       TextInputEditText newPasswordInput,
                                       CustomTextInputLayout newPasswordLayout,
                                       TextInputEditText reEnterPasswordInput,
                                       CustomTextInputLayout reEnterPasswordLayout,
                                       TextView characterConstraintText,
                                       TextView errorMessageText,
                                       TextView lengthConstraintText,
                                       TextView numericConstraintText,
                                       TextView specialConstraintText) {
        // localFieldCount goes to ViewDataBinding as passed; PasswordResetFormBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.sendOtpButton = sendOtpButton;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordLayout = newPasswordLayout;
        this.reEnterPasswordInput = reEnterPasswordInput;
        this.reEnterPasswordLayout = reEnterPasswordLayout;
        this.characterConstraintText = characterConstraintText;
        this.errorMessageText = errorMessageText;
        this.lengthConstraintText = lengthConstraintText;
        this.numericConstraintText = numericConstraintText;
        this.specialConstraintText = specialConstraintText;
    }

}
