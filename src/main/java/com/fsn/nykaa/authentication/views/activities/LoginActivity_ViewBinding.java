/*
 * Wires LoginActivity's views and listeners. It finds each required view in the source layout and
 * assigns it to the activity's fields, routes the email field's onTextChanged events to
 * afterTextChanged, and sends debounced clicks on Proceed and close to onClick. unbind reverses
 * all of this once; a second call throws.
 */
package com.fsn.nykaa.authentication.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private LoginActivity target;

  private View etEmailIdView;

  /**
   * Kept so unbind can remove this exact watcher from the field.
   */
  private TextWatcher etEmailIdTextWatcher;

  private View btnProceedView;

  private View ivCloseView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_email_id, "field 'etEmailId' and method 'afterTextChanged'");
    target.etEmailId = Utils.castView(view, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    etEmailIdView = view;
    etEmailIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The activity's afterTextChanged runs from onTextChanged, with the CharSequence cast to
        // Editable.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailIdTextWatcher);
    target.tvLoginErrorHeader = Utils.findRequiredViewAsType(source, R.id.tvLoginErrorHeader, "field 'tvLoginErrorHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", TextView.class);
    btnProceedView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_chk_email, "field 'progressBar'", ProgressBar.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target doubles as the bound state: clearing it first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailId = null;
    target.tvLoginErrorHeader = null;
    target.btnProceed = null;
    target.progressBar = null;
    target.tvPageTitle = null;

    ((TextView) etEmailIdView).removeTextChangedListener(etEmailIdTextWatcher);
    etEmailIdTextWatcher = null;
    etEmailIdView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
