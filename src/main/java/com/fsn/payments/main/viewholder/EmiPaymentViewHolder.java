/*
 * Recycler row for EMI payment. create inflates the EMI layout unattached so RecyclerView can add
 * it. bind passes the method, request and listener to the row's PaymentProcessor widget.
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

public class EmiPaymentViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor emiWidget;

    public EmiPaymentViewHolder(View itemView) {
        super(itemView);
        emiWidget = itemView.findViewById(R.id.emiPaymentWidget);
    }

    public static EmiPaymentViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_emi, parent, false);
        return new EmiPaymentViewHolder(paymentMethodView);
    }

    /**
     * Calls startPayment and then onCreate on each bind, so a reused row's widget gets the new
     * data before its onCreate.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest paymentRequest, int position, PaymentEventListener listener) {
        emiWidget.startPayment(method, paymentRequest, listener);
        emiWidget.onCreate();

    }
}
