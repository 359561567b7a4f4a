/*
 * Shows saved payment methods in a RecyclerView, one row per item, and reports delete taps to a
 * callback. onBindViewHolder hands each row to bindItem. bindItem reads the item at that position
 * and sets the icon and heading through bindCardType, which uses bindPaymentType for cards. It
 * then fills the description and installs the delete click handler. setItems replaces the whole
 * list at once and redraws every row.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class AccountSavedPaymentAdapter extends RecyclerView.Adapter {
    /**
     * Holds SavedPaymentInfo objects. It starts empty, so getItemCount returns 0 until setItems is
     * called.
     */
    private ArrayList items;
    private Context context;
    /**
     * May be null; delete taps are then ignored.
     */
    private DeleteListener deleteListener;

    public AccountSavedPaymentAdapter(Context context, DeleteListener deleteListener) {
        this.context = context;
        this.deleteListener = deleteListener;
        this.items = new ArrayList();
    }

    /**
     * Builds a card heading from the payment-mode heading and the mode. A heading that is empty,
     * or is the text "null" in any case, counts as absent, and only the credit or debit card label
     * is shown. Otherwise the heading and the label are joined by a hyphen: heading "HDFC" with
     * mode "cc" shows "HDFC-" followed by the credit_card string. Any mode other than "cc", in any
     * case, is labelled as a debit card.
     */
    private void bindPaymentType(SavedPaymentInfo savedPaymentInfo, SavedInfoViewHolder holder) {
        if (TextUtils.isEmpty(savedPaymentInfo.getPaymentModeHeading()) || savedPaymentInfo.getPaymentModeHeading().equalsIgnoreCase("null")) {
            if (savedPaymentInfo.getPaymentMode().equalsIgnoreCase("cc")) {
                holder.tvPaymentTypeHead.setText(context.getString(R.string.credit_card));
            } else {
                holder.tvPaymentTypeHead.setText(context.getString(R.string.debit_card));
            }
        }else {
            if (savedPaymentInfo.getPaymentMode().equalsIgnoreCase("cc")) {
                holder.tvPaymentTypeHead.setText(savedPaymentInfo.getPaymentModeHeading() + "-" + context.getString(R.string.credit_card));
            } else {
                holder.tvPaymentTypeHead.setText(savedPaymentInfo.getPaymentModeHeading() + "-" + context.getString(R.string.debit_card));
            }
        }
    }

    /**
     * Picks the icon and heading by saved payment type. Cards take their icon from the card type's
     * front resource and get a built heading. UPI and Paytm auto-debit show the raw heading with a
     * fixed drawable. Any other type sets neither icon nor heading.
     */
    private void bindCardType(SavedPaymentInfo savedPaymentInfo, SavedInfoViewHolder holder) {
        switch (savedPaymentInfo.getSavedPaymentType()) {
            case "saved_card":
                holder.ivCardTypeIcon.setImageResource(savedPaymentInfo.getCardType().frontResource);
                bindPaymentType(savedPaymentInfo,holder);
                break;
            case "upi":
                holder.tvPaymentTypeHead.setText(savedPaymentInfo.getPaymentModeHeading());
                // drawable resource for the UPI icon
                holder.ivCardTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_upi));
                break;
            case "paytm_auto_debit":
                holder.tvPaymentTypeHead.setText(savedPaymentInfo.getPaymentModeHeading());
                holder.ivCardTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_paytm_wallet));
                break;
        }
    }

    public void bindItem(final SavedInfoViewHolder holder, final int position) {
        final SavedPaymentInfo savedPaymentInfo = (SavedPaymentInfo) items.get(position);
        bindCardType(savedPaymentInfo, holder);
        holder.tvDesc.setText(savedPaymentInfo.getPaymentDesc());
        // The handler captures the item bound now. Rebinding the holder replaces the handler, so a
        // recycled row always reports its current item.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClicked(savedPaymentInfo);
                }

            }
        });

    }

    @Override
    public SavedInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.layout_account_saved_payment_item, parent, false);
        return new SavedInfoViewHolder(viewItem);
    }

    /**
     * Keeps the given list object itself, not a copy, and redraws all rows. Later changes to that
     * list appear only after another notify.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SavedInfoViewHolder) holder, position);
    }

    class SavedInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCardTypeIcon)
        AppCompatImageView ivCardTypeIcon;

        @BindView(R.id.tvPaymentTypeHead)
        TextView tvPaymentTypeHead;

        @BindView(R.id.tvDesc)
        TextView tvDesc;

        @BindView(R.id.delete_iv)
        ImageView deleteIv;


        SavedInfoViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DeleteListener {
        void onDeleteClicked(SavedPaymentInfo savedPaymentInfo);
    }
}
