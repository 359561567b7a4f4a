package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;

/**
 * Row that hosts the PaymentProcessor widget found by ViewIds.walletPaymentWidget.
 */
public class WalletViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor widget;

    public WalletViewHolder(View itemView) {
        super(itemView);
        widget = itemView.findViewById(ViewIds.walletPaymentWidget);
    }

    public static WalletViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_wallet, parent, false);
        return new WalletViewHolder(itemView);
    }

    public void bind(FinalAllPaymentMethod method, PaymentRequest billingInfo,
                     int position, PaymentEventListener listener) {
        // startPayment runs before onCreate, so the widget holds method, billing info and listener
        // by then. Every bind repeats both calls, so a recycled holder restarts with the new row's
        // data.
        widget.startPayment(method, billingInfo, listener);
        widget.onCreate();
    }
}
