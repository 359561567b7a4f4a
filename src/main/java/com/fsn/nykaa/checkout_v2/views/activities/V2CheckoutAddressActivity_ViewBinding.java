/*
 * Binds two TextView fields of a V2CheckoutAddressActivity to views found under a given root view,
 * then sets them back to null on unbind so the activity no longer holds those views.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2CheckoutAddressActivity_ViewBinding implements Unbinder {
  private V2CheckoutAddressActivity target;

  @UiThread
  public V2CheckoutAddressActivity_ViewBinding(V2CheckoutAddressActivity target, View source) {
    this.target = target;

    target.tvWarningPaymentMsg = Utils.findRequiredViewAsType(source, R.id.tv_warning_payment, "field 'tvWarningPaymentMsg'", TextView.class);
    target.displayMessage = Utils.findRequiredViewAsType(source, R.id.display_msg, "field 'displayMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    V2CheckoutAddressActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarningPaymentMsg = null;
    target.displayMessage = null;
  }
}
