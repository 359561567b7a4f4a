package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.main.adapter.PaymentMethodAdapter;
import com.fsn.payments.model.GetAllPaymentsWarningMessage;
import com.fsn.payments.payment.PaymentEventListener;

import java.util.List;

/**
 * Shows payment methods with a warning message in a nested vertical list. It inflates the same row
 * layout as PaymentMethodsViewHolder and PaymentOffersViewHolder, but drives a
 * PaymentMethodAdapter. The constructor wires the adapter once, and bind forwards four values to
 * it.
 */
public class PaymentMethodsWarningViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private PaymentMethodAdapter adapter;

    public PaymentMethodsWarningViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(ViewIds.recyclerViewPaymentMethods);
        // The adapter is made once per holder, so each bind overwrites the state left by the
        // previous bind.
        adapter = new PaymentMethodAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static PaymentMethodsWarningViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_methods_content, parent, false);
        return new PaymentMethodsWarningViewHolder(itemView);
    }

    public void bind(List paymentMethods, PaymentRequest billingInfo,
                     PaymentEventListener listener, GetAllPaymentsWarningMessage warningMessage) {
        // The request, methods and listener are set before the warning message, which is the last
        // value forwarded. The list arrives as a raw List and is passed on unchanged.
        adapter.setPaymentBuilder(billingInfo);
        adapter.setPaymentMethods(paymentMethods);
        adapter.setPaymentListener(listener);
        adapter.setWarningMessage(warningMessage);
    }
}
