/*
 * Recycler row for store credit. create inflates the credit layout unattached for RecyclerView.
 * bind hands the method, request and listener to the PaymentProcessor widget found in it.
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

public class StoreCreditViewHolder extends RecyclerView.ViewHolder {
    private PaymentProcessor creditWidget;
    public StoreCreditViewHolder(View itemView) {
        super(itemView);
        creditWidget = itemView.findViewById(R.id.nykaaCreditPaymentWidget);
    }

    public static StoreCreditViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_nykaa_credit, parent, false);
        return new StoreCreditViewHolder(paymentMethodView);
    }

    /**
     * Calls startPayment before onCreate on each bind, so a recycled row's widget gets the new
     * method and request before its onCreate.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest paymentRequest, int position, PaymentEventListener listener) {
        creditWidget.startPayment(method, paymentRequest, listener);
        creditWidget.onCreate();

    }
}
