/*
 * Hosts the UPI payment widget as one row of a RecyclerView. The constructor finds the widget
 * once. Each bind gives the widget the payment method, the request and the listener through
 * startPayment, then calls onCreate on it.
 */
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

public class UpiViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor widget;

    public UpiViewHolder(View itemView) {
        super(itemView);
        // If the layout has no view with this id, the field stays null and bind would throw a
        // NullPointerException.
        widget = itemView.findViewById(ViewIds.upiPaymentWidget);
    }

    public static UpiViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_upi, parent, false);
        return new UpiViewHolder(itemView);
    }

    public void bind(FinalAllPaymentMethod method, PaymentRequest billingInfo,
                     int position, PaymentEventListener listener) {
        // The method, request and listener go to startPayment before onCreate is called, and the
        // position argument is not used.
        widget.startPayment(method, billingInfo, listener);
        widget.onCreate();
    }
}
