/*
 * Holds the host's listeners for payment failures, analytics events, payment status, coupon
 * removal and loading state, each behind a getter and a setter. Every field starts null and each
 * setter replaces it with no checks, so whoever reads a getter must handle null when that listener
 * was never set.
 */
package com.fsn.payments.callbacks;

import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback;

public class PaymentCallbacks {

	//region Variables

    private PaymentFailureCallback failureCallback;
    /**
     * Setting this listener here only stores it in this holder; the setter does not register it
     * with PaymentEventsExecutor, which keeps its own listener.
     */
    private IPaymentEventsCallback paymentEventsCallback;
    private IPaymentStatusCallback paymentStatusCallback;
    private CouponCallback couponCallback;
    private LoadingCallback loadingCallback;

    public PaymentFailureCallback getFailureCallback() {
		return failureCallback;
	}

	public IPaymentEventsCallback getPaymentEventsCallback() {
		return paymentEventsCallback;
	}

	public IPaymentStatusCallback getPaymentStatusCallback() {
		return paymentStatusCallback;
	}

	public CouponCallback getCouponCallback() {
		return couponCallback;
	}

	public LoadingCallback getLoadingCallback() {
        return loadingCallback;
    }

	//endregion
	//region Setter Methods

	public void setFailureCallback(PaymentFailureCallback callback) {
		failureCallback = callback;
	}

	public void setPaymentEventsCallback(IPaymentEventsCallback callback) {
		paymentEventsCallback = callback;
	}

	public void setPaymentStatusCallback(IPaymentStatusCallback callback) {
		paymentStatusCallback = callback;
	}

	public void setCouponCallback(CouponCallback callback) {
		couponCallback = callback;
	}

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

	//endregion

}
