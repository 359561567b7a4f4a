/*
 * Looks up each wallet row view by its resource id in the inflated item layout and stores it in
 * the matching field of a MobileWalletRecyclerAdapter.MobileWalletViewHolder. The lookup runs when
 * the holder's constructor calls ButterKnife.bind. unbind later releases those views and the
 * holder, and it can succeed only once per binding.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MobileWalletRecyclerAdapter$MobileWalletViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private MobileWalletRecyclerAdapter.MobileWalletViewHolder target;

  @UiThread
  public MobileWalletRecyclerAdapter$MobileWalletViewHolder_ViewBinding(
      MobileWalletRecyclerAdapter.MobileWalletViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the source view
    // or the view is not of the given class, so the item layout must contain all ten of these
    // views.
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", ImageView.class);
    target.walletTitleTv = Utils.findRequiredViewAsType(source, R.id.wallet_title_tv, "field 'walletTitleTv'", TextView.class);
    target.offerTitleTv = Utils.findRequiredViewAsType(source, R.id.offer_title_tv, "field 'offerTitleTv'", TextView.class);
    target.walletBalanceLayout = Utils.findRequiredViewAsType(source, R.id.wallet_balance_layout, "field 'walletBalanceLayout'", RelativeLayout.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.walletBalanceProgressBar = Utils.findRequiredViewAsType(source, R.id.wallet_balance_progress_bar, "field 'walletBalanceProgressBar'", ProgressBar.class);
    target.addBalanceAndPayLayout = Utils.findRequiredViewAsType(source, R.id.add_balance_and_pay_layout, "field 'addBalanceAndPayLayout'", LinearLayout.class);
    target.walletAddMoneyBtn = Utils.findRequiredViewAsType(source, R.id.wallet_add_money_btn, "field 'walletAddMoneyBtn'", Button.class);
    target.walletPayBtn = Utils.findRequiredViewAsType(source, R.id.wallet_pay_btn, "field 'walletPayBtn'", Button.class);
    target.connectWalletLabel = Utils.findRequiredViewAsType(source, R.id.connect_wallet_label, "field 'connectWalletLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileWalletRecyclerAdapter.MobileWalletViewHolder target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views reachable after
    // unbinding.
    target.walletIv = null;
    target.walletTitleTv = null;
    target.offerTitleTv = null;
    target.walletBalanceLayout = null;
    target.walletBalance = null;
    target.walletBalanceProgressBar = null;
    target.addBalanceAndPayLayout = null;
    target.walletAddMoneyBtn = null;
    target.walletPayBtn = null;
    target.connectWalletLabel = null;
  }
}
