/*
 * Hosts the Ola Postpaid payment widget as one row of a RecyclerView. create inflates the row and
 * the constructor finds the widget once. Each bind hands the widget the payment method, the
 * request and the listener through startPayment, then calls onCreate on it.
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

public class OlaPostpaidViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor olaPostpaidWidget;

    public OlaPostpaidViewHolder(View itemView) {
        super(itemView);
        // The widget is found once and reused on every bind of this holder. A layout without this
        // id leaves it null, so bind would throw a NullPointerException.
        olaPostpaidWidget = itemView.findViewById(ViewIds.olaPostpaidPaymentWidget);
    }

    public static OlaPostpaidViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_ola, parent, false);
        return new OlaPostpaidViewHolder(itemView);
    }

    public void bind(FinalAllPaymentMethod method, PaymentRequest billingInfo, int position,
                     PaymentEventListener listener) {
        // startPayment gets the method, request and listener before onCreate runs. The position
        // argument is not passed on.
        olaPostpaidWidget.startPayment(method, billingInfo, listener);
        olaPostpaidWidget.onCreate();
    }
}
