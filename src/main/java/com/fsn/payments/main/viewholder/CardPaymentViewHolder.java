/*
 * Recycler row for card payment. create inflates the card layout without attaching it, since
 * RecyclerView adds the view itself. bind hands the method, request and listener to the
 * PaymentProcessor widget in that layout.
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

public class CardPaymentViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor cardWidget;

    public CardPaymentViewHolder(View itemView) {
        super(itemView);
        cardWidget = itemView.findViewById(R.id.cardPaymentWidget);
    }

    public static CardPaymentViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_card, parent, false);
        return new CardPaymentViewHolder(paymentMethodView);
    }

    /**
     * startPayment runs before onCreate on every bind, so a recycled row's widget receives the new
     * method and request before its onCreate runs.
     */
    public void bind(FinalAllPaymentMethod method, PaymentRequest paymentRequest, int position, PaymentEventListener listener) {
        cardWidget.startPayment(method, paymentRequest, listener);
        cardWidget.onCreate();

    }
}
