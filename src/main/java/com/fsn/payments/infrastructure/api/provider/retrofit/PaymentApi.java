/*
 * Declares the payment calls the app makes, on top of the order, credit, status and rewards calls
 * of the interfaces it extends. Each call method takes its request data and a ResponseCallback,
 * and returns an RxJava Disposable for that one call. All but dispose, isDisposed and
 * registerCreditUser have a same-named endpoint in PaymentApiService. registerCreditUser's
 * counterpart there, registerNykaaCreditUser, takes the same request type. PaymentApiFactory hands
 * out the implementation.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.CheckOlaPostpaidEligibilityRequest;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.NykaaCreditUserRegisterRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.infrastructure.api.request.PaytmRegisterUserRequest;
import com.fsn.payments.infrastructure.api.request.PaytmValidateOtpRequest;
import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The payment API calls: each reports its parsed response, or the error, to its callback.
 */
public interface PaymentApi extends CreateOrderApi, CreditApi, PaymentStatusApi, RewardsApi {
    /**
     * The returned Disposable belongs to this request alone, so disposing it cancels only this
     * call; the same holds for every method below that returns one.
     */
    Disposable checkOlaPostpaidEligibility(CheckOlaPostpaidEligibilityRequest olaEligibilityRequest, ResponseCallback callback);
    Disposable fetchWalletDetails(ResponseCallback callback);
    Disposable registerPaytmUser(PaytmRegisterUserRequest paytmRegisterUserRequest, ResponseCallback callback);
    /**
     * PaymentApiFactory builds a new provider on every call, so a caller that disposes its own
     * instance does not touch the instance another caller got.
     */
    void dispose();
    /**
     * The Map is raw here, while the same-named endpoint declares a form-encoded Map<String,
     * String>, so entries of other types are not caught at compile time.
     */
    Disposable submitPaymentData(Map parameters, ResponseCallback callback);
    Disposable addPaytmMoney(PaytmAddMoneyRequest paytmAddMoneyRequest, ResponseCallback callback);
    Disposable getVaultParams(GetVaultParamsRequest getVaultParamsRequest, ResponseCallback callback);
    boolean isDisposed();
    Disposable getPaymentConfig(Map parameters, ResponseCallback callback);
    Disposable fetchPaymentOptions(Map parameters, ResponseCallback callback);
    Disposable submitPaymentJson(String paymentUrl, JsonObject body, ResponseCallback callback);
    Disposable submitPaymentForm(Map parameters, ResponseCallback callback);
    Disposable validatePaytmOtp(PaytmValidateOtpRequest paytmValidateOtpRequest, ResponseCallback callback);
    Disposable fetchPaymentMethods(ResponseCallback callback);
    Disposable getInfoForPaymentCreation(Map parameters, ResponseCallback callback);
    Disposable getCartPaymentOffers(ResponseCallback callback);
    Disposable getCardType(Map parameters, ResponseCallback callback);
    Disposable getEmiData(Map parameters, ResponseCallback callback);
    Disposable validateBinHash(Map parameters, ResponseCallback callback);
    Disposable getCashFreeV2Hash(String url, JsonObject body, ResponseCallback callback);
    Disposable getPaytmBalance(ResponseCallback callback);
    Disposable createOrderWithPayment(CreateOrderRequest request, ResponseCallback callback);
    /**
     * The argument order differs from PaymentApiService.createOrderWithFlag, which takes
     * recreatePayment, then fromModified, then the body. Both flags go out as query parameters on
     * payment/order/create.
     */
    Disposable createOrderWithFlag(boolean recreatePayment, CreateOrderRequest request, String fromModified, ResponseCallback callback);
    /**
     * fetchPaymentStatus and fetchPaymentStatusById send the same PaymentStatusRequest; their
     * endpoints differ only in path, payment/status against payment/statusById.
     */
    Disposable fetchPaymentStatus(PaymentStatusRequest request, ResponseCallback callback);
    Disposable fetchPaymentStatusById(PaymentStatusRequest request, ResponseCallback callback);
    /**
     * fetchGiftCard and fetchGiftCardList send the same request; their endpoints reply with one
     * GiftCardPurchasedInfo or with a list of them.
     */
    Disposable fetchGiftCard(PaymentStatusRequest request, ResponseCallback callback);
    Disposable fetchGiftCardList(PaymentStatusRequest request, ResponseCallback callback);
    Disposable fetchCreditData(ResponseCallback callback);
    /**
     * getCreditDetails and getCreditDetailsString match two endpoints on the one path
     * payment/credit/details/{referenceId}. The first declares GetAllDetailsResponse as its result
     * and the second declares String.
     */
    Disposable getCreditDetails(String referenceId, ResponseCallback callback);
    Disposable getCreditDetailsString(String referenceId, ResponseCallback callback);
    Disposable registerCreditUser(NykaaCreditUserRegisterRequest request, ResponseCallback callback);
}
