/*
 * Notified with the new amount and the codGrandTotal value when amounts change.
 */
package com.fsn.payments.payment;

public interface AmountListener {
    void onAmountChanged(double amount, double codGrandTotal);
}
