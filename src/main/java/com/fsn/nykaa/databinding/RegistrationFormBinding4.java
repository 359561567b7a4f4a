/*
 * Declares typed references to a registration form's controls, plus one bindable KycViewModel. The
 * controls are a terms checkbox, three edit texts, a state spinner, three text-input layouts and a
 * helper text. Views are fixed at construction; the view model is set through the abstract setter
 * and read back with getViewModel.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.registration.vm.KycViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationFormBinding4 extends ViewDataBinding {
  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText confirmEditText;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView helperText;

  /**
   * Holds the last view model passed to setViewModel; null until one is set.
   */
  @Bindable
  protected KycViewModel viewModel;

  protected RegistrationFormBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox termsCheckBox, EditText emailEditText, TextInputLayout emailLayout,
      EditText passwordEditText, TextInputLayout passwordLayout, EditText confirmEditText,
      Spinner stateSpinner, TextInputLayout phoneLayout, TextView helperText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsCheckBox = termsCheckBox;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.confirmEditText = confirmEditText;
    this.stateSpinner = stateSpinner;
    this.phoneLayout = phoneLayout;
    this.helperText = helperText;
  }

  /**
   * The subclass defines how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable KycViewModel viewModel);

  @Nullable
  public KycViewModel getViewModel() {
    // Returns the stored field directly, which is null before setViewModel is first called.
    return viewModel;
  }
}
