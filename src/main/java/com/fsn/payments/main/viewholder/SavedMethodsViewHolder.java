package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;

/**
 * Hosts the saved payment methods widget as one row of a RecyclerView. The constructor finds the
 * widget once. Each bind gives the widget the saved methods info, the request and the listener
 * through startPayment, then calls onCreate on it.
 */
public class SavedMethodsViewHolder extends RecyclerView.ViewHolder {

    private PaymentProcessor widget;

    public SavedMethodsViewHolder(View itemView) {
        super(itemView);
        // The widget is found once and reused on every bind. A layout without this id leaves it
        // null, and bind would then throw.
        widget = itemView.findViewById(ViewIds.savedPaymentMethodsWidget);
    }

    public static SavedMethodsViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_saved_methods, parent, false);
        return new SavedMethodsViewHolder(itemView);
    }

    public void bind(SavedPaymentMethodsInfo method, PaymentRequest billingInfo,
                     int position, PaymentEventListener listener) {
        // startPayment runs before onCreate on every bind, and the position argument is not passed
        // on.
        widget.startPayment(method, billingInfo, listener);
        widget.onCreate();
    }
}
