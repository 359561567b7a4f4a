/*
 * Static accessors that forward to each gateway class's own getInstance, so callers reach every
 * gateway helper through one class. Being abstract, it cannot be instantiated directly.
 */
package com.fsn.payments.payment;

import com.fsn.payments.payment.cashfree.CashFreeGateway;
import com.fsn.payments.payment.payU.PayuPaymentHandler;
import com.fsn.payments.payment.razorPay.RazorPayGateway;

// Returns the helper instance of each payment gateway
public abstract class GatewayFactory {
    public static CashFreeGateway getCashfreeHelper() {
        return CashFreeGateway.getInstance();
    }

    public static PayuPaymentHandler getPayUHelper() {
        return PayuPaymentHandler.getInstance();
    }

    public static RazorPayGateway getRazorpayHelper() {
        return RazorPayGateway.getInstance();
    }
}
