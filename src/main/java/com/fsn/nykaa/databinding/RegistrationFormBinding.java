/*
 * Abstract binding for a registration form. It has five EditText inputs (name, email, phone,
 * password, confirmation), each with a TextInputLayout wrapper, plus a submit text view and a
 * KycViewModel variable. The views come in once through the constructor and are kept as final
 * fields. The view model is written through the abstract setRegistrationViewModel, whose body a
 * subclass provides.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.registration.vm.KycViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationFormBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText confirmPasswordInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout confirmPasswordLayout;
    @NonNull
    public final TextView submitText;
    // variables
    protected KycViewModel registrationViewModel;
    
    public abstract void setRegistrationViewModel(KycViewModel registrationViewModel);

    /**
     * All five inputs are EditTexts and all five wrappers are TextInputLayouts, so swapping two
     * arguments of the same type compiles. For example, passwordInput would then point at the view
     * meant for confirmPasswordInput.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount
         , EditText nameInput
         , EditText emailInput
         , EditText phoneInput
         , EditText passwordInput
         , EditText confirmPasswordInput
         , TextInputLayout nameLayout
         , TextInputLayout emailLayout
         , TextInputLayout phoneLayout
         , TextInputLayout passwordLayout
         , TextInputLayout confirmPasswordLayout
         , TextView submitText
            ) {
        // The superclass is built before any field is set; each final field is then assigned
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.passwordLayout = passwordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.submitText = submitText;
    }

}
