package com.fsn.payments.callbacks;

import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;

/**
 * Tells the app how a payment ended.
 */
public interface IPaymentStatusCallback {

    void onPaymentSuccess(PaymentSuccess paymentSuccess);

    void onPaymentFailed(PaymentFail paymentFail);
}
