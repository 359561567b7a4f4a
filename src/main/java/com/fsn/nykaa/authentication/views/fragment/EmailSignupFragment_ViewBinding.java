/*
 * Wires EmailSignupFragment to its inflated layout with ButterKnife: the constructor looks up each
 * required view by id, stores it in the fragment's field and attaches listeners, and unbind undoes
 * all of it. Seven clickable views send debounced clicks to the fragment's single onClick, which
 * has to tell them apart by view id. Three text fields forward every text change to
 * onPasswordChanged, onMobileChanged or onUserNameChanged. The binding keeps its own reference to
 * each view that got a listener, and to each TextWatcher, so that unbind can detach exactly those
 * objects; unbind may run only once.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class EmailSignupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private EmailSignupFragment target;

  /**
   * These view references are kept because unbind nulls the fragment's fields before it removes
   * the listeners, so it cannot reach the views through the fragment.
   */
  private View viewTvGoogle;

  private View viewEtPassword;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the exact object
   * that was added.
   */
  private TextWatcher etPasswordTextWatcher;

  private View viewEtMobile;

  private TextWatcher etMobileTextWatcher;

  private View viewBtnRegister;

  private View viewTvTermsCondition;

  private View viewTvForgotPwd;

  private View viewBtnLogin;

  private View viewBtnSendOtpPwd;

  private View viewEtUserName;

  private TextWatcher etUserNameTextWatcher;

  private View viewBtnSendOtp;

  /**
   * Each findRequired call throws IllegalStateException naming the field if the id is not under
   * source. findRequiredViewAsType and castView also throw if the view is not of the requested
   * class, so a layout missing any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public EmailSignupFragment_ViewBinding(final EmailSignupFragment target, View source) {
    this.target = target;

    // For each view that gets a listener, this variable is reused: the view is found, cast into
    // the fragment field, saved in the matching field here, and then given its listener.
    View view;
    target.tvRegisterEmailMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_email_msg, "field 'tvRegisterEmailMsg'", TextView.class);
    target.tvLoginSocialName = Utils.findRequiredViewAsType(source, R.id.tv_login_social_name, "field 'tvLoginSocialName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_google, "field 'tvGoogle' and method 'onClick'");
    target.tvGoogle = Utils.castView(view, R.id.tv_google, "field 'tvGoogle'", TextView.class);
    viewTvGoogle = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flFragmentFbLogin = Utils.findRequiredViewAsType(source, R.id.flFragmentFbLogin, "field 'flFragmentFbLogin'", FrameLayout.class);
    target.llSocialLogin = Utils.findRequiredViewAsType(source, R.id.ll_social_login, "field 'llSocialLogin'", LinearLayout.class);
    target.llEmailLogin = Utils.findRequiredViewAsType(source, R.id.ll_email_login, "field 'llEmailLogin'", LinearLayout.class);
    target.tvGreetMsg = Utils.findRequiredViewAsType(source, R.id.tv_greet_msg, "field 'tvGreetMsg'", TextView.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.password_til, "field 'tilPassword'", CustomTextInputLayout.class);
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPasswordChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    viewEtPassword = view;
    // Only onTextChanged forwards, once per edit, including text set from code. The handler gets
    // no arguments, so it must read etPassword itself.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    target.llSignUp = Utils.findRequiredViewAsType(source, R.id.ll_sign_up, "field 'llSignUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'onMobileChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", TextInputEditText.class);
    viewEtMobile = view;
    // This is the same pattern as the password watcher, so onMobileChanged runs on every edit of
    // etMobile.
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    target.tilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'tilMobile'", CustomTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_register, "field 'btnRegister' and method 'onClick'");
    // btnRegister is cast to TextView here, while btnSendOTP below is cast to Button. castView
    // throws if the layout's view is not of the given class.
    target.btnRegister = Utils.castView(view, R.id.button_register, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    // Like tvGoogle, this click ends in the shared onClick, which receives this view and must
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_condition, "field 'tvTermsCondition' and method 'onClick'");
    target.tvTermsCondition = Utils.castView(view, R.id.tv_terms_condition, "field 'tvTermsCondition'", TextView.class);
    viewTvTermsCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onClick'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
    viewTvForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_otp_pwd, "field 'btnSendOtpPwd' and method 'onClick'");
    target.btnSendOtpPwd = Utils.castView(view, R.id.btn_send_otp_pwd, "field 'btnSendOtpPwd'", TextView.class);
    viewBtnSendOtpPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'etUserName' and method 'onUserNameChanged'");
    target.etUserName = Utils.castView(view, R.id.et_user_name, "field 'etUserName'", TextInputEditText.class);
    viewEtUserName = view;
    // This is the third watcher of the same shape; it is kept in a field for removal in unbind.
    etUserNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUserNameTextWatcher);
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_user_name, "field 'tilUserName'", CustomTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOTP' and method 'onClick'");
    // This is the only view bound as Button; the layout must use a Button or subclass for this id.
    target.btnSendOTP = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOTP'", Button.class);
    viewBtnSendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Because target is nulled at the start, a second call throws IllegalStateException. The
   * fragment's view fields are then cleared, and the listeners are detached through the saved
   * references.
   */
  @Override
  public void unbind() {
    EmailSignupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so that a repeated call fails immediately.
    this.target = null;

    // Nulling these lets the old views be released while the fragment lives on; fragment code
    // reading these fields after unbind gets null.
    target.tvRegisterEmailMsg = null;
    target.tvLoginSocialName = null;
    target.tvGoogle = null;
    target.flFragmentFbLogin = null;
    target.llSocialLogin = null;
    target.llEmailLogin = null;
    target.tvGreetMsg = null;
    target.tilPassword = null;
    target.etPassword = null;
    target.llSignUp = null;
    target.etMobile = null;
    target.tilMobile = null;
    target.btnRegister = null;
    target.tvTermsCondition = null;
    target.tvForgotPwd = null;
    target.btnLogin = null;
    target.btnSendOtpPwd = null;
    target.etUserName = null;
    target.tilUserName = null;
    target.btnSendOTP = null;

    // Each click listener holds target, so removing it stops the view from keeping the fragment
    // reachable.
    viewTvGoogle.setOnClickListener(null);
    viewTvGoogle = null;
    ((TextView) viewEtPassword).removeTextChangedListener(etPasswordTextWatcher);
    // The watcher is nulled only after removal, because removeTextChangedListener needs the same
    // instance that was added.
    etPasswordTextWatcher = null;
    viewEtPassword = null;
    ((TextView) viewEtMobile).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    viewEtMobile = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvTermsCondition.setOnClickListener(null);
    viewTvTermsCondition = null;
    viewTvForgotPwd.setOnClickListener(null);
    viewTvForgotPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnSendOtpPwd.setOnClickListener(null);
    viewBtnSendOtpPwd = null;
    ((TextView) viewEtUserName).removeTextChangedListener(etUserNameTextWatcher);
    etUserNameTextWatcher = null;
    viewEtUserName = null;
    viewBtnSendOtp.setOnClickListener(null);
    viewBtnSendOtp = null;
  }
}
