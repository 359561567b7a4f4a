/*
 * Shows a static "other methods" row whose tap calls onDismissed on the given
 * PaymentEventListener. There is no bind; setClickListener is the only hook for the row.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.payment.PaymentEventListener;

public class OtherMethodsViewHolder extends RecyclerView.ViewHolder {

    public OtherMethodsViewHolder(View itemView) {
        super(itemView);
    }

    public static OtherMethodsViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_other_methods, parent, false);
        return new OtherMethodsViewHolder(itemView);
    }

    public void setClickListener(PaymentEventListener listener) {
        // Each call replaces the row's earlier click handler, and the lambda keeps a reference to
        // this listener.
        itemView.setOnClickListener(v -> onClick(listener, v));
    }

    private static void onClick(PaymentEventListener listener, View v) {
        // With a null listener a tap does nothing.
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
