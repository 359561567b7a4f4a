/*
 * Shows bank choices as rows with a logo, a name and a tick for the selected bank, and hands the
 * tapped NetBank to a BankSelectionListener. The list is given once to the constructor and read on
 * each bind. The adapter only reads each bank's selected flag and status, so marking a selection
 * and refreshing the rows is up to the listener's side. Each branch in bindBank sets every view it
 * touches, so a recycled row carries nothing over from an earlier bank.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;

/**
 * Adapter to display list of banks.
 */
public class BankListAdapter extends RecyclerView.Adapter {

    private Context context;
    private BankSelectionListener listener;
    private ArrayList<NetBank> banks;

    public BankListAdapter(Context context, ArrayList<NetBank> banks, BankSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.banks = banks;
    }

    public void bindBank(BankViewHolder viewHolder, int position) {
        final NetBank bank = (NetBank) this.banks.get(position);
        // A result of 0 means no icon is known for the bank code, which selects the default logo
        // below.
        int drawableDpi = NKUtils.getBankIconResId(bank.getBankCode());
        if (drawableDpi != 0) {
            viewHolder.bankLogo.setImageResource(drawableDpi);
        } else {
            // fallback logo when the bank has no icon
            viewHolder.bankLogo.setImageResource(R.drawable.ic_bank_logo_default);
        }
        // Selected banks show the tick and a red name; other banks hide the tick and use black,
        // which overrides the color kept in the view holder.
        if (bank.isSelected()) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_bank_selected_tick);
            viewHolder.bankNameText.setTextColor(context.getResources().getColor(R.color.red_normal));
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.bankNameText.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A bank whose status is false is dimmed to half opacity and disabled; a true status
        // restores full opacity and enables the row again.
        if (!bank.getStatus()) {
            viewHolder.bankLayout.setAlpha(0.5f);
            viewHolder.bankLayout.setClickable(false);
            viewHolder.bankLayout.setEnabled(false);
        } else {
            viewHolder.bankLayout.setAlpha(1.0f);
            viewHolder.bankLayout.setEnabled(true);
            viewHolder.bankLayout.setClickable(true);
        }
        // An empty or null name clears the text instead of leaving the name of a previous row.
        if (!TextUtils.isEmpty(bank.getBankName())) {
            viewHolder.bankNameText.setText(bank.getBankName());
        } else {
            viewHolder.bankNameText.setText("");
        }
        // The click passes the NetBank captured for this bind, not a position.
        viewHolder.bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBankSelected(bank);
            }
        });
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_top_bank, parent, false);
        return new BankViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBank((BankViewHolder) holder, position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class BankViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        RelativeLayout bankLayout;
        ImageView bankLogo;
        TextView bankNameText;

        BankViewHolder(View holder) {
            super(holder);
            this.selectedIcon = (ImageView) holder.findViewById(R.id.iv_selected_ic);
            this.bankLayout = (RelativeLayout) holder.findViewById(R.id.rl_bank);
            this.bankLogo = (ImageView) holder.findViewById(R.id.iv_bank_logo);
            this.bankNameText = (TextView) holder.findViewById(R.id.tv_bank_name);
            // The color is saved and restored around styling, so only the typography changes here.
            ColorStateList textColor = bankNameText.getTextColors();
            TextStyler.applyTextStyle(bankNameText, context, TypographyResolver.TextStyle2.BodyMedium);
            bankNameText.setTextColor(textColor);

        }
    }

    /**
     * Implemented by the screen to react when a bank row is tapped.
     */
    public interface BankSelectionListener {
        void onBankSelected(NetBank bank);
    }
}
