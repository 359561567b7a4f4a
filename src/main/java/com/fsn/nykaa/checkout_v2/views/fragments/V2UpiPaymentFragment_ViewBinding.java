/*
 * Binds the UPI payment fragment's views and listeners from a root view, after the parent binding
 * has bound its own. The VPA input is stored on the fragment and gets a focus listener and a text
 * watcher that forward to the fragment's onFocusChange and onTextChanged. The view and watcher are
 * kept in fields so unbind can detach them. unbind can run once per instance.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputEditText;

public class V2UpiPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
  private V2UpiPaymentFragment target;
  /**
   * Kept so unbind can clear the focus listener and remove the watcher from the same view
   * instance.
   */
  private View newVpaView;
  private TextWatcher vpaTextWatcher;

  @UiThread
  public V2UpiPaymentFragment_ViewBinding(final V2UpiPaymentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and both handler methods so that error message says what needed the view.
    target.newVpaEt = Utils.castView(view=Utils.findRequiredView(source, R.id.new_vpa_et, "field 'newVpaEt', method 'onFocusChange', and method 'onTextChanged'"),
        R.id.new_vpa_et, "field 'newVpaEt'", TextInputEditText.class);
    this.newVpaView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing. The watcher is
    // kept because removeTextChangedListener needs the same instance that was added.
    this.vpaTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(this.vpaTextWatcher);

    target.txtErrors = Utils.findRequiredViewAsType(source, R.id.txt_errors, "field 'txtErrors'", TextView.class);
    target.mRvAppUpi = Utils.findRequiredViewAsType(source, R.id.upi_app_rc, "field 'mRvAppUpi'", RecyclerView.class);
    target.mLlAppUpis = Utils.findRequiredViewAsType(source, R.id.upi_app_ll, "field 'mLlAppUpis'", LinearLayout.class);
    target.mTvUpiAppsWarning = Utils.findRequiredViewAsType(source, R.id.tv_upi_apps_warning, "field 'mTvUpiAppsWarning'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    V2UpiPaymentFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of nulling
    // fields on a fragment already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newVpaEt = null;
    target.txtErrors = null;
    target.mRvAppUpi = null;
    target.mLlAppUpis = null;
    target.mTvUpiAppsWarning = null;

    View view;
    view = this.newVpaView;
    ((View) view).setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(this.vpaTextWatcher);
    this.vpaTextWatcher = null;
    this.newVpaView = null;

    // Parent bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
