/*
 * Shows saved payment methods as a vertical list nested inside one row of the outer RecyclerView.
 * The constructor builds the inner SavedMethodsAdapter and attaches it once. Each bind only
 * forwards the request, the list and the listener to that same adapter.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.main.adapter.SavedMethodsAdapter;
import com.fsn.payments.payment.PaymentEventListener;

import java.util.List;

public class PaymentMethodsViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private SavedMethodsAdapter adapter;

    public PaymentMethodsViewHolder(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(ViewIds.recyclerViewPaymentMethods);
        // A single adapter lives as long as this holder. When a recycled holder is bound again,
        // its data is replaced rather than the list being rebuilt.
        adapter = new SavedMethodsAdapter();
        // LinearLayoutManager lays the inner list out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static PaymentMethodsViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_methods_content, parent, false);
        return new PaymentMethodsViewHolder(itemView);
    }

    public void bind(List paymentMethods, PaymentRequest billingInfo,
                     PaymentEventListener listener) {
        // The request, items and listener are pushed in this order. The list is passed through as
        // a raw, untyped List with no copy or check here.
        adapter.setConfig(billingInfo);
        adapter.setItems(paymentMethods);
        adapter.setSession(listener);
    }
}
