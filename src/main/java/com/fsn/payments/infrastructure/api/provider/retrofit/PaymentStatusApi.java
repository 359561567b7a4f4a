/*
 * Declares four payment-status calls that all take the same PaymentStatusRequest type and a
 * ResponseCallback and return a Disposable, so one request object can be passed to any of them.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;

import io.reactivex.disposables.Disposable;

public interface PaymentStatusApi {
    Disposable getPaymentStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback);

    Disposable verifyPaymentStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback);

    Disposable fetchTransactionStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback);

    Disposable fetchPaymentResult(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback);

}
