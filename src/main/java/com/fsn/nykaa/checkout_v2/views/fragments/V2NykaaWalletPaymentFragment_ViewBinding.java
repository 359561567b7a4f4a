/*
 * Binds the wallet fragment's add-money row, add-and-pay button, error box, retry button and
 * disable notice. Clicks on both buttons go through debouncing listeners to the fragment's single
 * onClick, with the clicked view. unbind clears all six fields and detaches both listeners, then
 * lets the parent binding clear the base fields; calling it twice throws.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2NykaaWalletPaymentFragment_ViewBinding extends V2ProcessPaymentFragment_ViewBinding {
  private V2NykaaWalletPaymentFragment target;

  /**
   * Button views are kept so unbind can remove their click listeners.
   */
  private View addPayClickView;

  private View retryClickView;

  @UiThread
  public V2NykaaWalletPaymentFragment_ViewBinding(final V2NykaaWalletPaymentFragment target,
      View source) {
    super(target, source);

    this.target = target;


    // Bind all the visible views
    target.addMoneyLL = Utils.findRequiredViewAsType(source, R.id.add_money_ll, "field 'addMoneyLL'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.add_pay_btn, "field 'addPayBtn' and method 'onClick'");
    target.addPayBtn = Utils.castView(view, R.id.add_pay_btn, "field 'addPayBtn'", Button.class);
    addPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick tell the two buttons apart by id.
        target.onClick(clicked);
      }
    });
    target.errorMsgLL = Utils.findRequiredViewAsType(source, R.id.error_msg_ll, "field 'errorMsgLL'", LinearLayout.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view2, R.id.retry_btn, "field 'retryBtn'", Button.class);
    retryClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mWalletDisableMsg = Utils.findRequiredViewAsType(source, R.id.tv_wallet_disable, "field 'mWalletDisableMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    V2NykaaWalletPaymentFragment target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMoneyLL = null;
    target.addPayBtn = null;
    target.errorMsgLL = null;
    target.errorMsgTv = null;
    target.retryBtn = null;
    target.mWalletDisableMsg = null;

    addPayClickView.setOnClickListener(null);
    addPayClickView = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
