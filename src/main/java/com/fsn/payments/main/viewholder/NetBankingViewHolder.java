/*
 * Recycler row for net banking. create inflates the net banking layout unattached for
 * RecyclerView. bind forwards the method, request and listener to the PaymentProcessor widget in
 * that layout.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;

public class NetBankingViewHolder extends RecyclerView.ViewHolder {
    private PaymentProcessor netBankingWidget;

    public NetBankingViewHolder(View itemView) {
        super(itemView);
        netBankingWidget = itemView.findViewById(R.id.netBankingPaymentWidget);
    }

    public static NetBankingViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_netbanking, parent, false);
        return new NetBankingViewHolder(paymentMethodView);
    }

    /**
     * startPayment runs before onCreate each time the row is bound, so a reused widget gets the
     * new method and request before its onCreate.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest paymentRequest, int position, PaymentEventListener listener) {
        netBankingWidget.startPayment(method, paymentRequest, listener);
        netBankingWidget.onCreate();

    }
}
