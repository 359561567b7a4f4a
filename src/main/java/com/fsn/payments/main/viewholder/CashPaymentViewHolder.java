/*
 * Recycler row for cash payment. create inflates the cash layout unattached for RecyclerView to
 * add. bind forwards the method, request and listener to the PaymentProcessor widget it finds by
 * id.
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

public class CashPaymentViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor cashWidget;

    public CashPaymentViewHolder(View itemView) {
        super(itemView);
        cashWidget = itemView.findViewById(R.id.cashPaymentWidget);
    }

    public static CashPaymentViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_cash, parent, false);
        return new CashPaymentViewHolder(paymentMethodView);
    }

    /**
     * The data goes in through startPayment first, then the widget's onCreate is called; this
     * repeats on every bind of a recycled row.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest paymentRequest,int position, PaymentEventListener listener) {
        cashWidget.startPayment(method, paymentRequest, listener);
        cashWidget.onCreate();
    }
}
