/*
 * Outcome of a Razorpay payment together with its order response, built by
 * sendRazorPayPaymentStatusUpdated; it has the same shape as the PayU status model but uses its
 * own enum.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

public class RazorPayStatusData {

	//region Variables

    private RazorPayStatus status;

    private OrderResponse orderResponse;

	//endregion
	//region Getter Methods

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }

    public RazorPayStatus getStatus() {
        return status;
    }

	//endregion
	//region Setter Methods

    public void setOrderResponse(OrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }

    public void setStatus(RazorPayStatus status) {
        this.status = status;
    }

	//endregion

	//region Enums

    public enum RazorPayStatus {

        /**
         * Success, cancellation and failure, matching the three PayU statuses one for one.
         */
        RazorPaySuccess, RazorPayCancelled, RazorPayFailed

    }

	//endregion

}
