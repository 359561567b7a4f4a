/*
 * Outcome of a PayU payment together with its order response, built by
 * sendPayUPaymentStatusUpdated and read by the listener through the getters.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

public class PayUPaymentStatusData {

	//region Variables

    private PayUStatus status;

    private OrderResponse orderResponse;

	//endregion
	//region Getter Methods

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }

    public PayUStatus getStatus() {
        return status;
    }

	//endregion
	//region Setter Methods

    public void setOrderResponse(OrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }

    public void setStatus(PayUStatus status) {
        this.status = status;
    }

	//endregion

	//region Enums

    public enum PayUStatus {
        /**
         * The three outcomes the executor can report: success, cancellation and failure.
         */
        PayUSuccess, PayUCancelled, PayUFailed

    }

	//endregion

}
