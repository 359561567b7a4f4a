/*
 * Implements PaymentApi on top of a Retrofit service. The constructor obtains the service once,
 * after registering a custom Gson deserializer and an interceptor list headed by
 * RequestHeaderInterceptor; each request method then calls one service endpoint. Each request is
 * subscribed on the io scheduler, delivered on the Android main thread through an observer
 * wrapping the caller's ResponseCallback, and its Disposable is both stored in a shared
 * CompositeDisposable and returned. dispose disposes everything stored there at once. A few
 * methods first shape the request from the PaymentSession singleton or stored preferences, and
 * createOrderWithExtras merges a caller JSON string into the body.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.gsonprovider.GsonProvider;
import com.fsn.networking.observer.ApiResponseObserver;
import com.fsn.networking.observer.JsonResponseObserver;
import com.fsn.networking.retrofit.RetrofitClient;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.deserializer.MultipleGiftCardPurchaseDeserializer;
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
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.fsn.payments.infrastructure.util.storage.CachedListHolder;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;
import com.fsn.payments.payment.PaymentSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrofitApiProvider implements PaymentApi {

    /**
     * Holds every request's subscription; after dispose, RxJava disposes anything added to it at
     * once, so calls made later on this instance deliver no callback.
     */
    private CompositeDisposable disposables;
    /**
     * Filled once from RetrofitClient.getService and then read by every request method.
     */
    private PaymentApiService apiService;
    private Context context;
    /**
     * Source of app version, customer group and domain for the two rewards requests.
     */
    private NetworkParametersPreferences storage;

    public RetrofitApiProvider(Context ctx) {
        this.context = ctx;
        disposables = new CompositeDisposable();
        storage = new NetworkParametersPreferences(this.context);
        // Runs last because it reads context, which must already be set.
        initApiService();
    }

    private Boolean isHttpUrl(String url) {
        return null == url || url.isEmpty() ? false : url.startsWith("http://") ||
                url.startsWith("https://");
    }

    private void initApiService() {
        if (null == apiService) {
            //Setting Base Url from Network Preferences
            NetworkParametersPreferences params = new NetworkParametersPreferences(context);

            //Registering Custom Parser
            Map parserMap = new HashMap<>();
            // Registered with GsonProvider before RetrofitClient.initialize runs below, mapping
            // DeserializerApiBaseResponse to MultipleGiftCardPurchaseDeserializer.
            parserMap.put(DeserializerApiBaseResponse.class, new MultipleGiftCardPurchaseDeserializer());
            GsonProvider.registerDeserializers(parserMap);

            //Request Header Interceptor
            List interceptorList = new ArrayList<>();
            // RequestHeaderInterceptor goes first in the list, ahead of any cached interceptors.
            interceptorList.add(new RequestHeaderInterceptor(context));

            // Cached interceptors are appended only when that list is non-null and non-empty.
            if (CachedListHolder.getInstance().getItems() != null && CachedListHolder.getInstance().getItems().size() > 0) {
                interceptorList.addAll(CachedListHolder.getInstance().getItems());
            }

            // The client is initialized only for an http or https base url.
            if (isHttpUrl(params.getBaseUrl()))
                RetrofitClient.initialize(context, params.getBaseUrl(), params.getTimeOut(), PaymentApiService.class, interceptorList);
            // getService is read whether or not initialize ran just above, and its result is cast
            // to PaymentApiService.
            this.apiService = (PaymentApiService) RetrofitClient.getService();

        }
    }

    /**
     * Expects PaymentSession to already hold a payment builder, since isPrefilled is called on it
     * without a check.
     */
    @Override
    public Disposable createOrder(CreateOrderRequest createOrderRequest, ResponseCallback callback) {
        PaymentSession session = PaymentSession.getInstance();
        PaymentRequest paymentRequest = session.getPaymentBuilder();
        Disposable disposable = null;
        // Both branches call the same endpoint; the prefilled branch first writes the builder's
        // discount amount into the caller's request as its wallet amount, e.g. a discount of 150
        // goes out as walletAmount 150.
        if (paymentRequest.isPrefilled()) {
            createOrderRequest.setWalletAmount(paymentRequest.getDiscountAmount());
            disposable = (Disposable) this.apiService.createOrder(createOrderRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
            disposables.add(disposable);
        } else {
            disposable = (Disposable) this.apiService.createOrder(createOrderRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
            disposables.add(disposable);
        }
        return disposable;
    }

    /**
     * Sends the eligibility request unchanged, adding only the shared scheduling and tracking.
     */
    @Override
    public Disposable checkOlaPostpaidEligibility(CheckOlaPostpaidEligibilityRequest olaEligibilityRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.checkOlaPostpaidEligibility(olaEligibilityRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchWalletDetails(ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchWalletDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable registerPaytmUser(PaytmRegisterUserRequest paytmRegisterUserRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.registerPaytmUser(paytmRegisterUserRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Takes no input; the service call carries no request object.
     */
    @Override
    public Disposable fetchCreditSummary(ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchCreditSummary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable createCreditPartner(String paymentId, ResponseCallback callback) {
        // The payment id is wrapped in a NykaaCreditPartnerRequest body rather than sent bare.
        NykaaCreditPartnerRequest creditPartnerRequest = new NykaaCreditPartnerRequest(paymentId);
        Disposable disposable = (Disposable) this.apiService.createCreditPartner(creditPartnerRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * The annotation triggers this on ON_DESTROY only when the instance is registered as an
     * observer of a lifecycle.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        disposables.dispose();
    }

    /**
     * The caller's map is passed straight to the service; nothing is added or checked here.
     */
    @Override
    public Disposable submitPaymentData(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.submitPaymentData(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable addPaytmMoney(PaytmAddMoneyRequest paytmAddMoneyRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.addPaytmMoney(paytmAddMoneyRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable resendCreditOtp(String paymentId, ResponseCallback callback) {
        // The payment id is sent twice: as a separate service argument and inside the resend body.
        NykaaCreditResendOtpRequest creditResendOtpRequest = new NykaaCreditResendOtpRequest(paymentId);
        Disposable disposable = (Disposable) this.apiService.resendCreditOtp(paymentId, creditResendOtpRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getVaultParams(GetVaultParamsRequest getVaultParamsRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getVaultParams(getVaultParamsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * getPaymentStatus, verifyPaymentStatus, fetchTransactionStatus and fetchPaymentResult all
     * take a PaymentStatusRequest and differ only in the service endpoint called.
     */
    @Override
    public Disposable getPaymentStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getPaymentStatus(paymentStatusRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }


    /**
     * Reports the composite's state, so it becomes true after dispose and stays true.
     */
    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * Builds one flat map from the extras string and the request, then posts it to one of two
     * endpoints.
     */
    @Override
    public Disposable createOrderWithExtras(boolean extraParams, CreateOrderRequest request, String extras, ResponseCallback responseCallback) {
        // Gson's default settings leave out null fields, so a null request field never overwrites
        // an extras entry.
        String createOrderRequestJson= new Gson().toJson(request);
        // A null or empty extras string parses to null, so an empty map is used and only the
        // request fields are sent. Gson reads untyped numbers as doubles, so 5 becomes 5.0.
        HashMap extraData=new Gson().fromJson(extras, HashMap.class);
        if (extraData == null) {
            extraData = new HashMap();
        }
        if (!TextUtils.isEmpty(createOrderRequestJson)) {
            try {
                // The JSON text is round-tripped through JSONObject before being read back as a
                // map; on JSONException the map holds only the extras.
                JSONObject createOrderRequest=new JSONObject(createOrderRequestJson);
                if(extraData!=null) {
                    // putAll lets request fields win: with extras {"source":"app","amount":1} and
                    // a request amount of 500, the map sends source "app" and amount 500.0, since
                    // request numbers are also read back as doubles.
                    extraData.putAll(new Gson().fromJson(createOrderRequest.toString(), HashMap.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The flag only picks the endpoint; both branches send the same merged map.
        if(extraParams){
            Disposable disposable = (Disposable) this.apiService.createOrderWithExtraParams(extraData).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(responseCallback));
            disposables.add(disposable);
            return disposable;
        }else{
            Disposable disposable = (Disposable) this.apiService.createOrderWithExtras(extraData).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(responseCallback));
            disposables.add(disposable);
            return disposable;
        }
    }
    /**
     * getPaymentConfig, fetchPaymentOptions and the other Map-taking methods below forward the
     * caller's parameters unchanged.
     */
    @Override
    public Disposable getPaymentConfig(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getPaymentConfig(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchPaymentOptions(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchPaymentOptions(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable verifyPaymentStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.verifyPaymentStatus(paymentStatusRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * The only method here that uses JsonResponseObserver instead of ApiResponseObserver; the
     * target url comes from the caller.
     */
    @Override
    public Disposable submitPaymentJson(String paymentUrl, JsonObject body, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.submitPaymentJson(paymentUrl, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new JsonResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable submitPaymentForm(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.submitPaymentForm(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }


    @Override
    public Disposable validatePaytmOtp(PaytmValidateOtpRequest paytmValidateOtpRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.validatePaytmOtp(paytmValidateOtpRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * registerCreditUser further down calls this same service endpoint.
     */
    @Override
    public Disposable registerNykaaCreditUser(NykaaCreditUserRegisterRequest registerUserRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.registerNykaaCreditUser(registerUserRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override

    public Disposable fetchRewards(ResponseCallback callback) {
        // Filled entirely from stored preferences, with device type fixed to ANDROID, so the
        // caller supplies only the callback.
        RewardsRequest rewardsRequest = new RewardsRequest();
        rewardsRequest.setAppVersion(storage.getAppVersionCode());
        rewardsRequest.setCustomer_group_id(storage.getCustomerGroupId());
        rewardsRequest.setDeviceType("ANDROID");
        rewardsRequest.setDomain(storage.getAppDomain());
        Disposable disposable = (Disposable) this.apiService.fetchRewards(rewardsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }


    @Override
    public Disposable fetchPaymentMethods(ResponseCallback callback) {
        // Reads the same session singleton as createOrder, again expecting a payment builder to be
        // present.
        PaymentSession session = PaymentSession.getInstance();
        PaymentRequest paymentRequest = session.getPaymentBuilder();
        Disposable disposable = null;
        if (paymentRequest.isPrefilled()) {
            // The int cast drops any fraction, so a discount of 199.75 would be sent as 199.
            disposable = (Disposable) this.apiService.fetchPrefilledPaymentMethods((int) paymentRequest.getDiscountAmount()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
            disposables.add(disposable);
        } else {
            disposable = (Disposable) this.apiService.fetchPaymentMethods().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
            disposables.add(disposable);
        }
        return disposable;
    }

    /**
     * Unlike createOrder, sends the request as given, with no session lookup or wallet amount
     * change.
     */
    @Override
    public Disposable submitOrder(CreateOrderRequest createOrderRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.submitOrder(createOrderRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchTransactionStatus(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchTransactionStatus(paymentStatusRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchPaymentResult(PaymentStatusRequest paymentStatusRequest, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchPaymentResult(paymentStatusRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }


    /**
     * Same fields as fetchRewards, plus the caller's used value.
     */
    @Override
    public Disposable redeemRewards(String used, ResponseCallback callback) {
        RewardsRequest rewardsRequest = new RewardsRequest();
        rewardsRequest.setAppVersion(storage.getAppVersionCode());
        rewardsRequest.setCustomer_group_id(storage.getCustomerGroupId());
        rewardsRequest.setDeviceType("ANDROID");
        rewardsRequest.setDomain(storage.getAppDomain());
        rewardsRequest.setUsed(used);
        Disposable disposable = (Disposable) this.apiService.redeemRewards(rewardsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getInfoForPaymentCreation(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getInfoForPaymentCreation(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getCartPaymentOffers(ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getCartPaymentOffers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getCardType(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getCardType(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getEmiData(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getEmiData(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable validateBinHash(Map parameters, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.validateBinHash(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Caller supplies both url and JSON body as in submitPaymentJson, but the reply goes through
     * ApiResponseObserver.
     */
    @Override
    public Disposable getCashFreeV2Hash(String url, JsonObject body, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getCashFreeV2Hash(url, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getPaytmBalance(ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getPaytmBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Same request type as createOrder but a different endpoint, with no session lookup.
     */
    @Override
    public Disposable createOrderWithPayment(CreateOrderRequest request, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.createOrderWithPayment(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable createOrderWithFlag(boolean recreatePayment, CreateOrderRequest request, String fromModified, ResponseCallback callback) {
        // The service takes its arguments in a different order: flag, then fromModified, then the
        // request.
        Disposable disposable = (Disposable) this.apiService.createOrderWithFlag(recreatePayment, fromModified, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * fetchPaymentStatus and fetchPaymentStatusById take the same request type and differ only in
     * the endpoint.
     */
    @Override
    public Disposable fetchPaymentStatus(PaymentStatusRequest request, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchPaymentStatus(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchPaymentStatusById(PaymentStatusRequest request, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchPaymentStatusById(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Gift card lookups also reuse PaymentStatusRequest as their request type.
     */
    @Override
    public Disposable fetchGiftCard(PaymentStatusRequest request, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchGiftCard(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable fetchGiftCardList(PaymentStatusRequest request, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchGiftCardList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Needs no arguments, while the two getCreditDetails variants below pass a reference id.
     */
    @Override
    public Disposable fetchCreditData(ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.fetchCreditData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getCreditDetails(String referenceId, ResponseCallback callback) {
        // getCreditDetails and getCreditDetailsString differ only in which service method receives
        // the reference id.
        Disposable disposable = (Disposable) this.apiService.getCreditDetails(referenceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable getCreditDetailsString(String referenceId, ResponseCallback callback) {
        Disposable disposable = (Disposable) this.apiService.getCreditDetailsString(referenceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }

    @Override
    public Disposable registerCreditUser(NykaaCreditUserRegisterRequest request, ResponseCallback callback) {
        // Same service call as registerNykaaCreditUser, exposed under a second name.
        Disposable disposable = (Disposable) this.apiService.registerNykaaCreditUser(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiResponseObserver(callback));
        disposables.add(disposable);
        return disposable;
    }
}
