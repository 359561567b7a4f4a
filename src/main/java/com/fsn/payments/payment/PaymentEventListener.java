/*
 * Callbacks for payment outcomes: success with order id and amount, error text, cancel, dismiss,
 * balance, offer and wallet debit.
 */
package com.fsn.payments.payment;

public interface PaymentEventListener {

    void onPaymentSuccess(String orderId, double amount);

    void onError(String error);

    void onCancelled();

    void onDismissed();

    void onBalanceFetched(double balance);

    void onOfferApplied(String tnc, String couponCode);

    void onWalletDebited(String debitAmt, double balance);
}
