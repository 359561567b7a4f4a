package com.fsn.payments.model;

import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

/**
 * A payment that did not complete: what it paid for, the message and the order.
 */
public class PaymentFail {

    private PaymentType paymentType;

    private String message;

    private OrderResponse orderResponse;

    public PaymentFail(PaymentType paymentType, String message, OrderResponse orderResponse) {
        this.paymentType = paymentType;
        this.message = message;
        this.orderResponse = orderResponse;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getMessage() {
        return message;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }
}
