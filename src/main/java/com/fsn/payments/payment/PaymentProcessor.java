/*
 * Contract a processor implements to set itself up and start a payment, reporting to a
 * PaymentEventListener.
 */
package com.fsn.payments.payment;

import com.fsn.payments.builder.PaymentRequest;

public interface PaymentProcessor {

    void onCreate();

    void startPayment(Object orderId, PaymentRequest request, PaymentEventListener eventListener);
}
