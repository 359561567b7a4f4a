/*
 * Callbacks a payment view receives: status codes, completion, fetch start, messages.
 */
package com.fsn.payments.payment;

public interface PaymentViewCallback {
    void onStatusChanged(int code);
    void onComplete();
    void onFetchStarted();
    void onMessage(String message);
}
