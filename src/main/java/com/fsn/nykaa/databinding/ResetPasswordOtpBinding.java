/*
 * Abstract binding for the reset-password OTP screen. It exposes a verify button, title texts,
 * resend and timer texts, a ConstraintLayout named root, and the included OTP input as a nested
 * OtpInputBinding. inflate always inflates fragment_reset_password_otpveritification without a
 * parent, through ViewDataBinding.inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class ResetPasswordOtpBinding extends ViewDataBinding {

  @NonNull
  public final Button btnVerifyOtp;
  /**
   * This is a child binding, not a View; its input views are reached through it.
   */
  @NonNull
  public final OtpInputBinding otpLayout;
  /**
   * This is not the layout's top view: the concrete subclass keeps a RelativeLayout above it as
   * the outermost view.
   */
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView title2;
  @NonNull
  public final TextView tvResendOtp;
  @NonNull
  public final TextView tvResendTimer;

  protected ResetPasswordOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerifyOtp, OtpInputBinding otpLayout, ConstraintLayout root, TextView title,
      TextView title2, TextView tvResendOtp, TextView tvResendTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.otpLayout = otpLayout;
    this.root = root;
    this.title = title;
    this.title2 = title2;
    this.tvResendOtp = tvResendOtp;
    this.tvResendTimer = tvResendTimer;
  }

  @NonNull
  public static ResetPasswordOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetPasswordOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, so the caller adds the returned view to a container.
    return ViewDataBinding.<ResetPasswordOtpBinding>inflateInternal(inflater, R.layout.fragment_reset_password_otpveritification, null, false, component);
  }
}
