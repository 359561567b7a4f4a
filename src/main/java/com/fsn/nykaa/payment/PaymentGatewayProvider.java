package com.fsn.nykaa.payment;

import com.fsn.nykaa.payment.cashfree.CashFreePaymentHandler;
import com.fsn.nykaa.payment.payU.PayUPaymentHandler;
import com.fsn.nykaa.payment.razorPay.RazorPayGateway;

/**
 * Provides the instances of the Razorpay, PayU and CashFree payment gateways.
 */
public abstract class PaymentGatewayProvider {


    /**
     * Each getter returns the gateway's getInstance() result; this class creates and holds
     * nothing.
     */
    public static RazorPayGateway getRazorPayGateway() {
        return RazorPayGateway.getInstance();
    }

    public static CashFreePaymentHandler getCashfreeGateway() {

        return CashFreePaymentHandler.getInstance();
    }

    /**
     * @return the instance of the PayU based payment gateway.
     */
    public static PayUPaymentHandler getPayUGateway() {

        return PayUPaymentHandler.getInstance();
    }

}
