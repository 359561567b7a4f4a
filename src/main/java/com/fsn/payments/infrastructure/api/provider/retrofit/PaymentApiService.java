/*
 * Declares the payment endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * path relative to the base URL with an RxJava Observable of the reply, and Retrofit sends the
 * request only when that Observable is subscribed. Request objects travel as @Body, while flat
 * maps go as query or form fields. Several paths are declared by more than one method, differing
 * only in reply type, body type or extra query parameters.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.CheckOlaPostpaidEligibilityRequest;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.NykaaCreditPartnerRequest;
import com.fsn.payments.infrastructure.api.request.NykaaCreditResendOtpRequest;
import com.fsn.payments.infrastructure.api.request.NykaaCreditUserRegisterRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.infrastructure.api.request.PaytmRegisterUserRequest;
import com.fsn.payments.infrastructure.api.request.PaytmValidateOtpRequest;
import com.fsn.payments.infrastructure.api.request.RewardsRequest;
import com.fsn.payments.infrastructure.api.response.EMIData;
import com.fsn.payments.infrastructure.api.response.GetCardType;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.NykaaCreditUserRegisterResponse;
import com.fsn.payments.infrastructure.api.response.OlaPostpaidEligibilityData;
import com.fsn.payments.infrastructure.api.response.cashfree.CashFreeV2Hash;
import com.fsn.payments.infrastructure.api.response.credit.GetAllDetailsResponse;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmRegisterUser;
import com.fsn.payments.model.RewardsAppliedRemovedResponse;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The payment endpoints of the app's server, relative to the base URL of the network settings.
 */
public interface PaymentApiService {

    @GET("payment/info/getInfoForPaymentCreation")
    Observable<GetInfoForPaymentCreationResponse> getInfoForPaymentCreation(@QueryMap Map<String, String> parameters);

    @GET("cartapi/v1/offer/paymentMethod")
    Observable<CartPaymentOffersResponse> getCartPaymentOffers();

    @GET("payment/info/card/getByBin")
    Observable<GetCardType> getCardType(@QueryMap Map<String, String> parameters);

    @GET("payment/emi")
    Observable<EMIData> getEmiData(@QueryMap Map<String, String> parameters);

    /**
     * The reply body is read as a single boolean rather than as a model object.
     */
    @GET("payment/offer/validateBinHash")
    Observable<Boolean> validateBinHash(@QueryMap Map<String, String> parameters);

    @POST
    Observable<CashFreeV2Hash> getCashFreeV2Hash(@Url String url, @Body JsonObject body);

    /**
     * payment/order/create is shared with createOrderWithFlag and createOrderWithExtras, which
     * differ only in query parameters and body type.
     */
    @POST("payment/order/create")
    Observable<OrderResponse> createOrder(@Body CreateOrderRequest request);

    @POST("payment/order/createWithPayment")
    Observable<OrderResponse> createOrderWithPayment(@Body CreateOrderRequest request);

    @POST("payment/order/create")
    Observable<OrderResponse> createOrderWithFlag(@Query("recreatePayment") boolean recreatePayment,
                                                  @Query("fromModified") String fromModified,
                                                  @Body CreateOrderRequest request);

    /**
     * The body is a free-form map, so it can carry fields CreateOrderRequest has no setter for; no
     * client-side type fixes its keys.
     */
    @POST("payment/order/create")
    Observable<OrderResponse> createOrderWithExtras(@Body Map<String, Object> request);

    @POST("payment/order/createWithExtraParams")
    Observable<OrderResponse> createOrderWithExtraParams(@Body Map<String, Object> request);

    @POST("payment/order/submit")
    Observable<OrderResponse> submitOrder(@Body CreateOrderRequest request);

    /**
     * getPaymentStatus and fetchPaymentStatus declare the identical request on payment/status.
     */
    @POST("payment/status")
    Observable<OrderResponse> getPaymentStatus(@Body PaymentStatusRequest request);

    @POST("payment/status")
    Observable<OrderResponse> fetchPaymentStatus(@Body PaymentStatusRequest request);

    @POST("payment/statusById")
    Observable<OrderResponse> fetchPaymentStatusById(@Body PaymentStatusRequest request);

    @POST("payment/status/verify")
    Observable<OrderResponse> verifyPaymentStatus(@Body PaymentStatusRequest request);

    @POST("payment/transaction/status")
    Observable<OrderResponse> fetchTransactionStatus(@Body PaymentStatusRequest request);

    @POST("checkout/payment/response/v2")
    Observable<OrderResponse> fetchPaymentResult(@Body PaymentStatusRequest request);

    /**
     * Replies with one card, while payment/giftCard/list replies with a JSON array of cards.
     */
    @POST("payment/giftCard/info")
    Observable<GiftCardPurchasedInfo> fetchGiftCard(@Body PaymentStatusRequest request);

    @POST("payment/giftCard/list")
    Observable<List<GiftCardPurchasedInfo>> fetchGiftCardList(@Body PaymentStatusRequest request);

    @POST("payment/ola/check/eligibility")
    Observable<OlaPostpaidEligibilityData> checkOlaPostpaidEligibility(@Body CheckOlaPostpaidEligibilityRequest request);

    /**
     * Observable<Object> maps the reply to no model, so callers get whatever the converter builds
     * for an untyped value.
     */
    @GET("payment/wallet/details")
    Observable<Object> fetchWalletDetails();

    @POST("payment/paytmAutoDebit/registerUser")
    Observable<PaytmRegisterUser> registerPaytmUser(@Body PaytmRegisterUserRequest request);

    @POST("payment/paytmAutoDebit/validateOtp")
    Observable<PaytmGetBalanceAndValidateOtp> validatePaytmOtp(@Body PaytmValidateOtpRequest request);

    @GET("payment/paytmAutoDebit/getBalance")
    Observable<PaytmGetBalanceAndValidateOtp> getPaytmBalance();

    @POST("payment/paytmAutoDebit/getDataForAddMoney")
    Observable<PaytmAddMoney> addPaytmMoney(@Body PaytmAddMoneyRequest request);

    @POST("vault/payment/params")
    Observable<GetVaultParamsResponse> getVaultParams(@Body GetVaultParamsRequest request);

    @GET("payment/credit/summary")
    Observable<Object> fetchCreditSummary();

    @GET("payment/credit/data")
    Observable<NykaaCreditGetDataResponse> fetchCreditData();

    /**
     * Retrofit URL-encodes referenceId into the path and throws on a null value.
     * getCreditDetailsString uses the same path but declares String as its result.
     */
    @GET("payment/credit/details/{referenceId}")
    Observable<GetAllDetailsResponse> getCreditDetails(@Path("referenceId") String referenceId);

    @GET("payment/credit/details/{referenceId}")
    Observable<String> getCreditDetailsString(@Path("referenceId") String referenceId);

    @POST("payment/credit/partner")
    Observable<Object> createCreditPartner(@Body NykaaCreditPartnerRequest request);

    /**
     * The payment id goes into the path and also, inside NykaaCreditResendOtpRequest, into the
     * body.
     */
    @POST("payment/credit/{paymentId}/resendOtp")
    Observable<Object> resendCreditOtp(@Path("paymentId") String paymentId, @Body NykaaCreditResendOtpRequest request);

    @POST("payment/credit/register")
    Observable<NykaaCreditUserRegisterResponse> registerNykaaCreditUser(@Body NykaaCreditUserRegisterRequest request);

    @FormUrlEncoded
    @POST("payment/submit")
    Observable<Object> submitPaymentData(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("payment/submit/form")
    Observable<Object> submitPaymentForm(@FieldMap Map<String, String> parameters);

    @POST
    Observable<JsonObject> submitPaymentJson(@Url String url, @Body JsonObject body);

    @GET("payment/config")
    Observable<Object> getPaymentConfig(@QueryMap Map<String, String> parameters);

    @GET("payment/options")
    Observable<GetInfoForPaymentCreationResponse> fetchPaymentOptions(@QueryMap Map<String, String> parameters);

    /**
     * payment/methods is also declared with an amount query. fetchPrefilledPaymentMethods(499)
     * requests payment/methods?amount=499, and since amount is an int, no fraction can be sent.
     */
    @GET("payment/methods")
    Observable<GetInfoForPaymentCreationResponse> fetchPaymentMethods();

    @GET("payment/methods")
    Observable<GetInfoForPaymentCreationResponse> fetchPrefilledPaymentMethods(@Query("amount") int amount);

    /**
     * fetchRewards and redeemRewards take the same RewardsRequest and reply type; the two differ
     * only in path.
     */
    @POST("payment/rewards")
    Observable<RewardsAppliedRemovedResponse> fetchRewards(@Body RewardsRequest request);

    @POST("payment/rewards/redeem")
    Observable<RewardsAppliedRemovedResponse> redeemRewards(@Body RewardsRequest request);
}
