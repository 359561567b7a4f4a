/*
 * Connects the activity's fields and click handlers to its layout, using ButterKnife's
 * generated-binding pattern. The constructor looks up each view by ID, casts it, and assigns it to
 * the target's fields. It wires three clicks: the request button and the resend text both call
 * btn_request_otp, and the submit button calls submitOTP. unbind reverses this by nulling every
 * field and clearing the three listeners. The activity calls it in onDestroy.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputEditText;

public class V2PaytmAuthenticationActivity_ViewBinding implements Unbinder {
  private V2PaytmAuthenticationActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View requestOtpView;

  private View submitOtpView;

  private View resendOtpView;

  @UiThread
  public V2PaytmAuthenticationActivity_ViewBinding(final V2PaytmAuthenticationActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, so the lookup happens once
    // before the cast and listener setup.
    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtConnectPaytmAccount = Utils.findRequiredViewAsType(source, R.id.txt_connect_paytm_acc, "field 'txtConnectPaytmAccount'", TextView.class);
    target.edPaytmMobNo = Utils.findRequiredViewAsType(source, R.id.ed_paytm_mob_no, "field 'edPaytmMobNo'", TextInputEditText.class);
    // The description string names both the field and the method, so a missing view produces an
    // error that points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_request_otp, "field 'btnRequestOTP' and method 'btn_request_otp'");
    target.btnRequestOTP = Utils.castView(view, R.id.btn_request_otp, "field 'btnRequestOTP'", Button.class);
    requestOtpView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap starts one OTP request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_request_otp();
      }
    });
    target.layoutOTP = Utils.findRequiredViewAsType(source, R.id.layout_otp, "field 'layoutOTP'", LinearLayout.class);
    target.edOTP = Utils.findRequiredViewAsType(source, R.id.ed_otp, "field 'edOTP'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_otp, "field 'btnSubmitOTP' and method 'submitOTP'");
    target.btnSubmitOTP = Utils.castView(view, R.id.btn_submit_otp, "field 'btnSubmitOTP'", Button.class);
    submitOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOTP();
      }
    });
    // The resend text shares the request handler, so it also shows the loader and sends the
    // current number with the "request_otp" tag.
    view = Utils.findRequiredView(source, R.id.txt_resend_otp, "field 'txtResendOTP' and method 'btn_request_otp'");
    target.txtResendOTP = Utils.castView(view, R.id.txt_resend_otp, "field 'txtResendOTP'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_request_otp();
      }
    });
    // Bound as a plain View, with no cast, because the activity only toggles its visibility.
    target.layoutStatus = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.txtAuthStatus = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
    target.txtLinkedAccStatus = Utils.findRequiredViewAsType(source, R.id.txt_linked_acc_status, "field 'txtLinkedAccStatus'", TextView.class);
    target.btnLinkedAccStatus = Utils.findRequiredViewAsType(source, R.id.btn_linked_acc_status, "field 'btnLinkedAccStatus'", Button.class);
    target.txtAutoRequestOtp = Utils.findRequiredViewAsType(source, R.id.txt_auto_otp_request, "field 'txtAutoRequestOtp'", TextView.class);
  }

  @Override
  public void unbind() {
    V2PaytmAuthenticationActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, so it must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.txtConnectPaytmAccount = null;
    target.edPaytmMobNo = null;
    target.btnRequestOTP = null;
    target.layoutOTP = null;
    target.edOTP = null;
    target.btnSubmitOTP = null;
    target.txtResendOTP = null;
    target.layoutStatus = null;
    target.txtAuthStatus = null;
    target.txtLinkedAccStatus = null;
    target.btnLinkedAccStatus = null;
    target.txtAutoRequestOtp = null;

    // Removing the listeners stops the views from holding callbacks into an activity whose fields
    // are already null.
    requestOtpView.setOnClickListener(null);
    requestOtpView = null;
    submitOtpView.setOnClickListener(null);
    submitOtpView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
