/*
 * Binds the wallet fragment's RecyclerView from the root view after the parent binding, and unbind
 * clears it before the parent's bindings.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2WalletPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
  private V2WalletPaymentFragment target;

  @UiThread
  public V2WalletPaymentFragment_ViewBinding(V2WalletPaymentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mobileWalletRv = Utils.findRequiredViewAsType(source, R.id.mobile_wallet_rv, "field 'mobileWalletRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    V2WalletPaymentFragment target = this.target;
    // target doubles as the "still bound" flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileWalletRv = null;

    super.unbind();
  }
}
