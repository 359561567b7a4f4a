/*
 * Binds the OTP verification fragment layout: a label Barrier; title, subtitle, resend, timer,
 * error, hint and submit text views; and the nested OtpInputBinding that holds the digit fields.
 * The static inflate methods create the whole binding from fragment_otpverification with no parent
 * view. The one-argument form supplies the default component and delegates to the two-argument
 * form.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OtpVerificationBinding extends ViewDataBinding {

    /**
     * A Barrier only positions sibling views and draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier labelBarrier;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * This is the included layout's own binding, so the digits are reached as otpInput.digitOne
     * through otpInput.digitSix.
     */
    @NonNull
    public final com.fsn.nykaa.databinding.OtpInputBinding otpInput;
    @NonNull
    public final android.widget.TextView resendText;
    @NonNull
    public final android.widget.TextView timerText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView submitText;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected OtpVerificationBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.Barrier labelBarrier
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.TextView subtitleText
        , @NonNull com.fsn.nykaa.databinding.OtpInputBinding otpInput
        , @NonNull android.widget.TextView resendText
        , @NonNull android.widget.TextView timerText
        , @NonNull android.widget.TextView errorText
        , @NonNull android.widget.TextView hintText
        , @NonNull android.widget.TextView submitText
    ) {
        // The component, the root and the observed field count go to the base class before the
        // nine references are stored.
        super(bindingComponent, root, localFieldCount);
        this.labelBarrier = labelBarrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.otpInput = otpInput;
        this.resendText = resendText;
        this.timerText = timerText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the default component from DataBindingUtil, which may be null, and delegates.
        return OtpVerificationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root is detached and gets
        // no layout params from a parent. The caller has to place the root view itself.
        return (OtpVerificationBinding)ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.fragment_otpverification, null, false, bindingComponent);
    }
}
