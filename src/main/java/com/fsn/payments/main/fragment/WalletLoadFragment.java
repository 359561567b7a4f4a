/*
 * Screen for loading money into the wallet. It shows no method rows, only the saved wallets row
 * (101) when wallets exist, and its title carries the amount. refreshOrder asks for the payment
 * status of the current order. Cancelling creates a new order from the PaymentSession request, and
 * a successful order event finishes the activity.
 */
package com.fsn.payments.main.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.payment.PaymentSession;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WalletLoadFragment extends PaymentMethodsFragment {

    @Override
    protected List getPaymentMethodsList() {
        return new ArrayList<>();
    }

    @Override
    protected List getWalletList() {
        List<Integer> methods = new ArrayList<>();
        if (wallets != null && wallets.size() > 0) {
            methods.add(101);
        }
        return methods;
    }

    @Override
    public void refreshOrder() {
        if (orderViewModel != null) {
            // order must be set whenever orderViewModel is present.
            orderViewModel.fetchPaymentStatusById(order.getOrderId());
        }
    }

    @Override
    protected boolean isCardSaveAllowed() {
        return false;
    }

    @Override
    protected boolean shouldShowWarning() {
        return true;
    }

    @Override
    public void onCancelled() {
        PaymentSession paymentSession = PaymentSession.getInstance();
        if (orderViewModel != null) {
            // A cancel creates a new order from the current session instead of leaving the screen.
            orderViewModel.createOrderWithPayment(paymentSession.buildOrderRequest(context));
        }
    }

    @Subscribe
    public void OnOrderSuccessEvent(OrderSuccessEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                ((AppCompatActivity) context).finish();
            }
        }
    }

    @Override
    public String getTitle() {
        // Returns an empty title until both context and paymentParams are available.
        return context != null && paymentParams != null ? context.getResources().getString(PaymentStringIds.payment_title_wallet, PaymentUtils.formatRupees(paymentParams.getAmount())) : "";
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }


}
