/*
 * Binds each TransactionHistoryData in a list to a row that shows two descriptions, a date and a
 * signed rupee amount. The list comes from the constructor and can be replaced through
 * updateItems, which redraws every row. Each holder applies its typography once, when it is
 * created, while bindTransaction sets the text and amount colour on each bind.
 */
package com.fsn.nykaa.wallet.views.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.wallet.model.data.TransactionHistoryData;

import java.util.ArrayList;

/**
 * Adapter used when displaying list of transactions in Wallet.
 */
public class TransactionsAdapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements bindTransaction casts to TransactionHistoryData; an element of any
     * other type throws ClassCastException when its row is bound.
     */
    private ArrayList items;
    private final Context context;

    public TransactionsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items =  items;
    }
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }

        // Keep the text colour from the layout after applying the typography
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(
                textView,
                context,
                textStyle
        );
        textView.setTextColor(originalColors);
    }

    /**
     * getDebitOrCredit must be non-null. "credit" in any case gives "+" and the mint colour, and
     * any other value gives "-" and the error red; e.g. a credit of 150 shows "+", then the rupee
     * symbol, then 150.
     */
    public void bindTransaction(TransactionViewHolder holder, int position) {
        TransactionHistoryData transactionHistoryData = (TransactionHistoryData) items.get(position);
        String currencySymbol = context.getResources().getString(R.string.rupee_symbol);
        if (transactionHistoryData.getDebitOrCredit().equalsIgnoreCase("credit")) {
            holder.amount.setText("+" + currencySymbol + transactionHistoryData.getTransactionAmount());
            holder.amount.setTextColor(context.getResources().getColor(R.color.dark_mint));
        } else {
            holder.amount.setText("-" + currencySymbol + transactionHistoryData.getTransactionAmount());
            holder.amount.setTextColor(context.getResources().getColor(R.color.red_error_login));
        }
        holder.description1.setText(transactionHistoryData.getDescriptionTop());
        holder.description2.setText(transactionHistoryData.getDescriptionBottom());
        // A null date shows an empty date.
        if (transactionHistoryData.getCreatedDate() != null) {
            holder.date.setText(transactionHistoryData.getCreatedDate());
        } else {
            holder.date.setText("");
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wallet_transactions_row, parent, false);
        return new TransactionViewHolder(view);
    }

    public void updateItems(ArrayList moreItems) {
        this.items =  moreItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TransactionViewHolder.
        bindTransaction((TransactionViewHolder) holder, position);
    }

    /**
     * An inner (non-static) class, so its constructor can call the adapter's applyTextStyle with
     * the adapter's context.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final TextView description1;
        private final TextView description2;
        private final TextView date;
        private final TextView amount;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            description1 = itemView.findViewById(R.id.tvDesc1);
            description2 = itemView.findViewById(R.id.tvDesc2);
            date = itemView.findViewById(R.id.tvTransactionDate);
            amount = itemView.findViewById(R.id.tvAmount);
            // Styling runs once per holder, not on every bind, and each view keeps its colour from
            // the layout.
            applyTextStyle(description1,TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(description2,TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(date,TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(amount,TypographyResolver.TextStyle2.BodyMedium);
        }
    }
}
