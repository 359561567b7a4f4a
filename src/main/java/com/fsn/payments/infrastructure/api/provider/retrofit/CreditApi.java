/*
 * Declares four credit calls: a summary fetch, partner creation and OTP resend keyed by a payment
 * id, and user registration from a request object, each reporting through a ResponseCallback and
 * returning a Disposable.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.NykaaCreditUserRegisterRequest;

import io.reactivex.disposables.Disposable;

public interface CreditApi {

    Disposable fetchCreditSummary(ResponseCallback callback);


    Disposable createCreditPartner(String paymentId, ResponseCallback callback);

    Disposable resendCreditOtp(String paymentId, ResponseCallback callback);

    Disposable registerNykaaCreditUser(NykaaCreditUserRegisterRequest registerUserRequest, ResponseCallback callback);
}
