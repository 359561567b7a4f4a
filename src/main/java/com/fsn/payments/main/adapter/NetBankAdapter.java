/*
 * Shows net-banking banks as rows, each with a logo, a name and a selection tick, and reports taps
 * to a BankSelectionListener. onCreateViewHolder inflates a row and caches its views in a
 * BankViewHolder. onBindViewHolder then hands each row to bindBank, which restyles it from the
 * NetBank at that position. The adapter never changes which bank is selected, so the listener's
 * owner must update the items' selected flags and refresh the list for the tick to move.
 */
package com.fsn.payments.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.PaymentUtils;

import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;

public class NetBankAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to that list
     * show up on the next rebind.
     */
    private ArrayList <NetBank> banks;
    private BankSelectionListener listener;

    public NetBankAdapter(Context context, ArrayList  items, BankSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.banks = items;
    }

    /**
     * Only forwards the tapped bank to the listener; the view argument is not used.
     */
    private void onBankClicked(NetBank item, View view){
        listener.onBankSelected(item);
    }

    public void bindBank(final BankViewHolder viewHolder, final int position) {
        NetBank item = banks.get(position);

        // A result of 0 means no bundled logo is known for this bank code, so the placeholder
        // drawable is shown instead.
        int resId = PaymentUtils.getBankIconResId(item.getBankCode());
        if(resId != 0) {
            viewHolder.bankLogo.setImageResource(resId);
        }else {
                viewHolder.bankLogo.setImageResource(DrawableResources.ic_bank_placeholder);
        }

        // Both branches set the tick and the name colour, because a recycled row may still carry
        // the previous bank's styling.
        if(item.isSelected())
        {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setImageResource(DrawableResources.ic_checked_green);
            viewHolder.bankNameText.setTextColor(context.getResources().getColor(ColorRes2.paymentColorNBRed));
        }
        else
        {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.bankNameText.setTextColor(context.getResources().getColor(ColorRes2.paymentColorCommonTitles));
        }
        // A bank whose status is false is drawn at half opacity and disabled; the else branch
        // restores full opacity for recycled rows.
        if(!item.getStatus())
        {
            viewHolder.bankLayout.setAlpha(0.5f);
            viewHolder.bankLayout.setClickable(false);
            viewHolder.bankLayout.setEnabled(false);
        }
        else
        {
            viewHolder.bankLayout.setAlpha(1.0f);
            viewHolder.bankLayout.setEnabled(true);
            viewHolder.bankLayout.setClickable(true);
        }

        if (!TextUtils.isEmpty(item.getBankName()))
            viewHolder.bankNameText.setText(item.getBankName());

        viewHolder.bankLayout.setOnClickListener(v -> onBankClicked(item, v));
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_payment_top_bank, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    /**
     * Holds the four views that bindBank restyles, looked up once for each inflated row.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        RelativeLayout bankLayout;
        ImageView bankLogo;
        TextView bankNameText;

        BankViewHolder(View itemView) {
            super(itemView);

            selectedIcon = itemView.findViewById(ViewIds.iv_selected_ic);
            bankLayout = itemView.findViewById(ViewIds.rl_bank);
            bankLogo = itemView.findViewById(ViewIds.iv_bank_logo);
            bankNameText = itemView.findViewById(ViewIds.tv_bank_name);
        }
    }

    public interface BankSelectionListener {
        void onBankSelected(NetBank item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBank((BankViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
