/*
 * Order id, order number and payment type reported when an order is created.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.enums.PaymentType;

public class OrderCreatedData {

	//region Variables

    private String orderId;

    private String orderNumber;

    /**
     * The executor fills this from the session's payment request and defaults it to Cart when no
     * request exists.
     */
    private PaymentType paymentType;

	//endregion
	//region Setter Methods

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

	//endregion

}
