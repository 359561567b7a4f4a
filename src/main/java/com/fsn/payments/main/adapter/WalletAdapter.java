/*
 * Lists wallet options and, for the "paytm_auto_debit" option, shows balance, connect, pay and
 * add-money controls chosen from the wallet's state and the payable amount. The controls report
 * through PaymentViewCallback: onFetchStarted to connect, onComplete to pay, and onStatusChanged
 * with the whole-rupee shortfall to add money. onMessage carries the wallet tag when a wallet
 * becomes selected. Only the selected option keeps its action controls. onClick moves the
 * selection using the position stored as the row's tag, and bindWallet selects the first
 * auto-debit wallet bound while none is selected. setAmounts and setShowBalance set the state the
 * next bind reads.
 */
package com.fsn.payments.main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.model.WalletOptions;
import com.fsn.payments.payment.PaymentViewCallback;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> implements View.OnClickListener {

    private ArrayList<WalletOptions> walletOptions;
    private Context context;
    private PaymentViewCallback walletListener;
    /**
     * When false, rows offer a connect action instead of a balance.
     */
    private boolean showBalance;

    /**
     * orderAmount feeds only the pay button label; payableAmount also drives the balance
     * comparison and the shortfall.
     */
    private double orderAmount;
    private double payableAmount;

    public WalletAdapter(Context context, ArrayList<WalletOptions> walletOptions,
        PaymentViewCallback walletListener) {
        this.context = context;
        this.walletOptions = walletOptions;
        this.walletListener = walletListener;
    }

    private void bindWallet(WalletViewHolder holder, WalletOptions wallet) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) holder.payButton.getLayoutParams();
        // Bottom margin in pixels, reapplied on every bind.
        params.setMargins(0, 0, 0, 40);
        holder.payButton.setLayoutParams(params);
        if (!TextUtils.isEmpty(wallet.getTitle())) {
            holder.walletTitle.setText(wallet.getTitle());
        } else {
            // Falls back to the default wallet label string when the option has no title.
            holder.walletTitle.setText(context.getString(PaymentStringIds.payment_paytm_tag));
        }

        holder.walletIcon.setImageResource(DrawableResources.ic_paytm_wallet);

        if (showBalance) {
            holder.balanceLayout.setVisibility(View.VISIBLE);
            // While the balance is loading, the balance layout stays visible but its amount is
            // hidden.
            if (wallet.isFetchingWalletBalanceFromServer()) {
                holder.balanceText.setVisibility(View.GONE);

            } else {
                // A wallet that is not connected shows a disabled pay button and no balance.
                if (!wallet.isWalletConnected()) {
                    holder.balanceLayout.setVisibility(View.GONE);
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.payButton.setEnabled(false);
                } else {
                    holder.balanceText.setVisibility(View.VISIBLE);
                    holder.balanceText.setText(PaymentUtils.formatRupees(wallet.getWalletBalance()));

                    // Balance below the payable amount: the row offers adding the shortfall
                    // rounded up, e.g. payable 499.5 and balance 200 leave 299.5, shown as 300.
                    if (wallet.getWalletBalance() < payableAmount) {
                        holder.connectWalletLabel.setVisibility(View.GONE);
                        holder.payButton.setVisibility(View.GONE);
                        holder.addBalancePayLayout.setVisibility(View.VISIBLE);

                        holder.addMoneyButton.setText(
                            context.getString(
                                PaymentStringIds.payment_add_money_and_pay,
                                PaymentUtils.formatRupees(
                                    Math.ceil(payableAmount - wallet.getWalletBalance()))));

                        holder.addMoneyButton.setOnClickListener(v -> onAddMoneyClicked(wallet, v));

                    } else if (wallet.getWalletBalance() >= payableAmount) {
                        holder.connectWalletLabel.setVisibility(View.GONE);
                        holder.payButton.setVisibility(View.VISIBLE);
                        holder.addBalancePayLayout.setVisibility(View.GONE);

                        holder.payButton.setEnabled(true);
                        holder.payButton.setOnClickListener(v -> onPayClicked(v));
                    }
                }
            }

        } else {
            // Without balances the pay button acts as a connect action and calls onFetchStarted.
            holder.balanceLayout.setVisibility(View.GONE);
            holder.connectWalletLabel.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setEnabled(true);

            holder.payButton.setOnClickListener(v -> onConnectWalletClicked(v));
        }

        // Selects this wallet and announces its tag only when no option is selected yet, so the
        // first auto-debit wallet bound becomes the default.
        if (!hasSelectedWallet()) {
            walletListener.onMessage(wallet.getWalletTag());
            wallet.setSelected(true);
        }

        // Runs after the auto-selection above so the default wallet keeps its controls; each
        // unselected row hides them.
        if (!wallet.isSelected()) {
            holder.connectWalletLabel.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.addBalancePayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan over all options; an empty list returns false.
     */
    private boolean hasSelectedWallet() {
        for (WalletOptions option : walletOptions) {
            if (option.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void onAddMoneyClicked(WalletOptions wallet, View v) {
        // Same rounded-up shortfall as the button label, cast to int after ceil: 299.5 becomes
        // 300.
        walletListener.onStatusChanged(
            (int) Math.ceil(payableAmount - wallet.getWalletBalance()));
    }

    private void onPayClicked(View v) {
        walletListener.onComplete();
    }

    private void onConnectWalletClicked(View v) {
        walletListener.onFetchStarted();
    }

    public WalletOptions getWalletOption(int position) {
        return walletOptions.get(position);
    }

    @Override
    public int getItemCount() {
        // walletOptions must be non-null; its size is read without a check.
        return walletOptions.size();
    }

    public void bindWalletRow(WalletViewHolder holder, int position) {
        WalletOptions walletOption = getWalletOption(position);

        // The coupon message is parsed as HTML so its markup is rendered.
        if (!TextUtils.isEmpty(walletOption.getCouponMsg())) {
            holder.couponText.setText(Html.fromHtml(walletOption.getCouponMsg()));
            holder.couponText.setVisibility(View.VISIBLE);
        } else {
            holder.couponText.setVisibility(View.GONE);
        }

        // Only "paytm_auto_debit" goes through bindWallet; other tags get just the coupon and the
        // pay label. A null tag throws NullPointerException in the String switch.
        switch (walletOption.getWalletTag()) {
            case "paytm_auto_debit":
                bindWallet(holder, walletOption);
                break;
        }

        // Runs for every row whatever its tag, always passing the auto-debit tag.
        PaymentUtils.setPayButtonText(context, orderAmount, payableAmount,
                "paytm_auto_debit", holder.payButton);

        // onClick reads this tag back to know which row was tapped.
        holder.rootView.setTag(position);
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(LayoutRes.item_payment_mobile_wallet, parent, false);

        return new WalletViewHolder(view);
    }

    /**
     * Does not notify; the value is read on the next bind, e.g. one triggered by setAmounts.
     */
    public void setShowBalance(boolean value) {
        this.showBalance = value;
    }

    public void setAmounts(double totalAmount, double payableAmount) {
        this.orderAmount = totalAmount;
        this.payableAmount = payableAmount;

        // Rebinds every row, since the pay or add-money choice and the labels depend on both
        // amounts.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        bindWalletRow(holder, position);
    }

    @Override
    public void onClick(View v) {
        // The view must carry the Integer position tag set in bindWalletRow; a missing tag fails
        // on unboxing.
        int index = (Integer) v.getTag();
        walletListener.onMessage(((WalletOptions) this.walletOptions.get(index)).getWalletTag());

        // Marks only the tapped option as selected and clears the rest, so after this loop exactly
        // one option is selected.
        for (int i = 0; i < this.walletOptions.size(); ++i) {
            WalletOptions option = this.walletOptions.get(i);
            if (index == i) {
                option.setSelected(true);
            } else {
                option.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        private TextView walletTitle;
        private ImageView walletIcon;
        private TextView couponText;
        private Button payButton;
        private View rootView;

        private RelativeLayout balanceLayout;
        private TextView balanceText;
        private LinearLayout addBalancePayLayout;
        private Button addMoneyButton;
        private TextView connectWalletLabel;

        WalletViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            walletIcon = itemView.findViewById(ViewIds.wallet_iv);
            walletTitle = itemView.findViewById(ViewIds.wallet_title_tv);
            couponText = itemView.findViewById(ViewIds.offer_title_tv);

            balanceLayout = itemView.findViewById(ViewIds.wallet_balance_layout);
            balanceText = itemView.findViewById(ViewIds.wallet_balance);
            addBalancePayLayout = itemView.findViewById(ViewIds.add_balance_and_pay_layout);
            addMoneyButton = itemView.findViewById(ViewIds.wallet_add_money_btn);
            payButton = itemView.findViewById(ViewIds.wallet_pay_btn);
            connectWalletLabel = itemView.findViewById(ViewIds.connect_wallet_label);
        }
    }
}
