/*
 * Binds the net-bank fragment's label, grid and down-bank notice from the inflated view. Label
 * clicks go to the fragment's onclick through a debouncing listener, and the parent binding
 * handles the base fields.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2NetBankPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
  private V2NetBankPaymentFragment target;

  /**
   * Kept so unbind can detach the label's click listener.
   */
  private View netBankView;

  @UiThread
  public V2NetBankPaymentFragment_ViewBinding(final V2NetBankPaymentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Bind all the visible views
    target.txtBankDownInfo = Utils.findRequiredViewAsType(source, R.id.txt_bank_down_info, "field 'txtBankDownInfo'", TextView.class);
    target.rvTopBank = Utils.findRequiredViewAsType(source, R.id.rv_top_bank, "field 'rvTopBank'", RecyclerView.class);
    // One lookup serves both the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.net_bank_tv, "field 'netBankTv' and method 'onclick'");
    target.netBankTv = Utils.castView(view, R.id.net_bank_tv, "field 'netBankTv'", TextView.class);
    netBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    V2NetBankPaymentFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBankDownInfo = null;
    target.rvTopBank = null;
    target.netBankTv = null;


    netBankView.setOnClickListener(null);
    netBankView = null;

    super.unbind();
  }
}
