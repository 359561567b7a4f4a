/*
 * Shows mobile wallet payment options in a RecyclerView and passes the user's actions to a
 * CheckoutStepListener. Each row gets its coupon message, pay-button label and a click handler in
 * bindItem. Rows tagged paytm_auto_debit are also filled by bindWallet, which uses the showBalance
 * flag and the wallet's fetch, connection and balance state to choose between a connect prompt, a
 * pay button and an add-money-and-pay layout. Tapping a row marks that option selected and all
 * others unselected, then rebinds every row.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.V2WalletOptions;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutStepListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import java.util.ArrayList;

public class MobileWalletRecyclerAdapter extends RecyclerView.Adapter<MobileWalletRecyclerAdapter.MobileWalletViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Raw list whose entries are cast to V2WalletOptions on every read, so any other element type
     * throws ClassCastException at bind or click time.
     */
    private ArrayList walletOptions;
    /**
     * Compared with each wallet's balance to decide between paying directly and topping up first;
     * also shown on the pay button.
     */
    private double payableAmount;
    /**
     * False until setShowBalance(true). It is read only inside bindWallet and setShowBalance does
     * not notify, so rows already on screen change only when they are bound again.
     */
    private boolean showBalance;
    private CheckoutStepListener listener;

    public MobileWalletRecyclerAdapter(Context context, ArrayList walletOptions, double payableAmount, CheckoutStepListener listener) {
        this.context = context;
        this.walletOptions = walletOptions;
        this.payableAmount = payableAmount;
        this.listener = listener;
    }

    public V2WalletOptions getWalletOption(int position) {
        return (V2WalletOptions) this.walletOptions.get(position);
    }

    @Override
    public MobileWalletViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View mobileWalletView = LayoutInflater.from(context).inflate(R.layout.item_mobile_wallet, parent, false);
        MobileWalletViewHolder mobileWalletViewHolder = new MobileWalletViewHolder(mobileWalletView);
        return mobileWalletViewHolder;
    }

    @Override
    public int getItemCount() {
        return walletOptions.size();
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    @Override
    public void onBindViewHolder(final MobileWalletViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Only the tag "paytm_auto_debit" gets wallet-specific binding; other tags get just the offer
     * line, the pay label and the row click. A null tag would throw NullPointerException in the
     * string switch.
     */
    public void bindItem(final MobileWalletViewHolder holder, final int position) {
        V2WalletOptions walletOption = getWalletOption(position);


        // Visibility is set in both branches because recycled holders may still carry GONE or
        // VISIBLE from the row they showed before.
        if (!TextUtils.isEmpty(walletOption.getCouponMsg())) {
            holder.offerTitleTv.setVisibility(View.VISIBLE);
            holder.offerTitleTv.setText(Html.fromHtml(walletOption.getCouponMsg()));
        } else {
            holder.offerTitleTv.setVisibility(View.GONE);
        }

        switch (walletOption.getWalletTag()) {
            case "paytm_auto_debit":
                bindWallet(holder, walletOption);
                break;
        }


        // Always shows the full payable amount, whatever the wallet balance is.
        holder.walletPayBtn.setText(context.getString(R.string.pay_amount_now,
                TextStyleUtils.formatRupees(payableAmount)));

        // The position stored as the tag is how onClick finds the tapped option; the adapter
        // itself is the click listener for every row.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
    }


    /**
     * Four outcomes: with balances hidden, a connect label and a pay button that calls onStepBack;
     * while fetching, a progress bar; when not connected, a disabled pay button; when connected,
     * the balance plus either an add-money button or an enabled pay button.
     */
    private void bindWallet(final MobileWalletViewHolder holder, final V2WalletOptions wallet) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.walletPayBtn.getLayoutParams();
        // setMargins takes pixels, so this is a fixed 40 px bottom gap under the pay button.
        layoutParams.setMargins(0, 0, 0, 40);
        holder.walletPayBtn.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(wallet.getTitle())) {
            holder.walletTitleTv.setText(wallet.getTitle());
        } else {
            holder.walletTitleTv.setText(context.getString(R.string.paytm_tag));
        }

        holder.walletIv.setImageResource(R.drawable.ic_paytm_wallet);
        if (showBalance) {
            holder.walletBalanceLayout.setVisibility(View.VISIBLE);

            // During a fetch only the balance area changes, and the buttons keep whatever state
            // the recycled holder had.
            if (wallet.isFetchingWalletBalanceFromServer()) {
                holder.walletBalanceProgressBar.setVisibility(View.VISIBLE);
                holder.walletBalance.setVisibility(View.GONE);
            } else {
                if (!wallet.isWalletConnected()) {
                    holder.walletBalanceLayout.setVisibility(View.GONE);
                    holder.walletPayBtn.setVisibility(View.VISIBLE);
                    holder.walletPayBtn.setEnabled(false);

                } else {
                    holder.walletBalanceProgressBar.setVisibility(View.GONE);
                    holder.walletBalance.setVisibility(View.VISIBLE);

                    holder.walletBalance.setText(TextStyleUtils.formatRupees(wallet.getWalletBalance()));

                    // Example: payable 500.0 with balance 320.5 gives ceil(179.5) = 180, which is
                    // shown on the add-money button and sent to onStepSelected.
                    if (wallet.getWalletBalance() < payableAmount) {
                        holder.connectWalletLabel.setVisibility(View.GONE);
                        holder.walletPayBtn.setVisibility(View.GONE);
                        holder.addBalanceAndPayLayout.setVisibility(View.VISIBLE);
                        holder.walletAddMoneyBtn.setText(context.getString(R.string.add_money_and_pay,
                                TextStyleUtils.formatRupees(Math.ceil(payableAmount - wallet.getWalletBalance()))));

                        holder.walletAddMoneyBtn.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The shortfall is recomputed at tap time from the current
                                        // fields and truncated to int after ceil, so the listener
                                        // gets whole rupees.
                                        listener.onStepSelected((int)Math.ceil(payableAmount - wallet.getWalletBalance()));
                                    }
                                });

                    } else if (wallet.getWalletBalance() >= payableAmount) {
                        holder.connectWalletLabel.setVisibility(View.GONE);
                        holder.walletPayBtn.setVisibility(View.VISIBLE);
                        holder.walletPayBtn.setEnabled(true);
                        holder.addBalanceAndPayLayout.setVisibility(View.GONE);
                        holder.walletPayBtn.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listener.onStepComplete();
                                    }
                                });
                    }
                }
            }

        } else {
            holder.walletBalanceLayout.setVisibility(View.GONE);
            // Without balances, the row asks the user to connect the wallet, and its pay button
            // calls onStepBack instead of onStepComplete.
            holder.connectWalletLabel.setVisibility(View.VISIBLE);
            holder.walletPayBtn.setVisibility(View.VISIBLE);
            holder.walletPayBtn.setEnabled(true);
            holder.walletPayBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onStepBack();
                        }
                    });
        }

        // Every bind of a Paytm row reports its tag through onStepError and marks that option
        // selected.
        listener.onStepError(wallet.getWalletTag());
        wallet.setSelected(true);

        if (!wallet.isSelected()) {
            holder.connectWalletLabel.setVisibility(View.GONE);
            holder.walletPayBtn.setVisibility(View.GONE);
            holder.addBalanceAndPayLayout.setVisibility(View.GONE);
        }
    }

    // Applies the typography style while keeping the view's existing text colors
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 style) {
            if (view == null) {
                return;
            }
        // Colors are read before TextStyler runs and set back afterwards, so any color the style
        // call applies is undone and the layout's colors remain.
        ColorStateList colorStateList = view.getTextColors();
        TextStyler.applyTextStyle(view, context, style);
        view.setTextColor(colorStateList);
        }

    @Override
    public void onClick(View v) {
        // Depends on the Integer tag set in bindItem; a view without that tag would fail when it
        // is unboxed.
        int position = (int) v.getTag();
        listener.onStepError(((V2WalletOptions) walletOptions.get(position)).getWalletTag());

        // After this loop exactly one option is selected, and notifyDataSetChanged then rebinds
        // every row so that all rows show it.
        for (int index = 0; index < walletOptions.size(); index++) {
            V2WalletOptions walletOption = (V2WalletOptions) walletOptions.get(index);

            if (position == index) {
                walletOption.setSelected(true);
            } else {
                walletOption.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Non-static so it can call the adapter's applyTextStyle. rootView is the whole item, which
     * serves as the row's click target.
     */
    public class MobileWalletViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wallet_iv)
        ImageView walletIv;
        @BindView(R.id.wallet_title_tv)
        TextView walletTitleTv;
        @BindView(R.id.offer_title_tv)
        TextView offerTitleTv;
        @BindView(R.id.wallet_balance_layout)
        RelativeLayout walletBalanceLayout;
        @BindView(R.id.wallet_balance)
        TextView walletBalance;
        @BindView(R.id.wallet_balance_progress_bar)
        ProgressBar walletBalanceProgressBar;
        @BindView(R.id.add_balance_and_pay_layout)
        LinearLayout addBalanceAndPayLayout;
        @BindView(R.id.wallet_add_money_btn)
        Button walletAddMoneyBtn;
        @BindView(R.id.wallet_pay_btn)
        Button walletPayBtn;
        @BindView(R.id.connect_wallet_label)
        TextView connectWalletLabel;

        View rootView;

        MobileWalletViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            rootView = itemView;

            // Typography is applied once per holder when it is created, not on every bind.
            applyTextStyles();
        }

        public void applyTextStyles() {
            applyTextStyle(walletAddMoneyBtn, TypographyResolver.TextStyle2.ButtonMedium);
            applyTextStyle(walletPayBtn, TypographyResolver.TextStyle2.ButtonMedium);
            applyTextStyle(walletTitleTv, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(offerTitleTv, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(walletBalance, TypographyResolver.TextStyle2.BodyMedium);
        }
    }
}
