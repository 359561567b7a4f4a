/*
 * Runs order creation, payment status checks and gift card lookups against PaymentApi and reports
 * them through LiveData. The three order-creation variants share orderLiveData and
 * orderResponseLiveData, so overlapping calls overwrite each other and the reply that arrives last
 * wins. Payment status fetches and both gift card lookups all report progress on
 * paymentStatusLiveData, while their payloads go to separate LiveData. Each method posts LOADING
 * first, then from the callback posts the payload before the final LoadingState. postValue is used
 * throughout, so callbacks may run on any thread.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.viewmodel.model.LoadingState;

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentViewModel extends LifecycleViewModel {

    private PaymentApi paymentApi;

    /**
     * Status for every order-creation call; paired with orderResponseLiveData for the payload.
     */
    private MutableLiveData<LoadingState> orderLiveData;
    private MutableLiveData<OrderResponse> orderResponseLiveData;

    /**
     * Shared status for fetchPaymentStatus, fetchPaymentStatusById and fetchGiftCardInfo, so this
     * value alone does not tell an observer which request finished.
     */
    private MutableLiveData<LoadingState> paymentStatusLiveData;
    private MutableLiveData<OrderResponse> paymentStatusResponseLiveData;

    /**
     * Holds a GiftCardPurchasedInfo from the single-card lookup. It is raw-typed, so posted values
     * are not checked at compile time.
     */
    private MutableLiveData giftCardLiveData;
    /**
     * Holds the List of GiftCardPurchasedInfo from the list lookup, also raw-typed.
     */
    private MutableLiveData giftCardListLiveData;

    public OrderPaymentViewModel(@NonNull Application application) {
        super(application);
        paymentApi = PaymentApiFactory.create(application);
        orderLiveData = new MutableLiveData<>();
        orderResponseLiveData = new MutableLiveData<>();
        paymentStatusLiveData = new MutableLiveData<>();
        paymentStatusResponseLiveData = new MutableLiveData<>();
        giftCardLiveData = new MutableLiveData();
        giftCardListLiveData = new MutableLiveData();
    }

    public void createOrder(CreateOrderRequest request) {
        orderLiveData.postValue(LoadingState.LOADING);
        paymentApi.createOrder(request, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // Order failures clear the response to null, while payment status failures post an
                // OrderResponse carrying the error.
                orderResponseLiveData.postValue(null);
                orderLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                // The cast requires the callback to deliver an OrderResponse; anything else throws
                // ClassCastException inside the callback.
                handleOrderResponse((OrderResponse) response);
            }

            void handleOrderResponse(OrderResponse response) {
                orderResponseLiveData.postValue(response);
                orderLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    /**
     * Same reporting and the same LiveData pair as createOrder; only the PaymentApi call differs.
     */
    public void createOrderWithPayment(CreateOrderRequest request) {
        orderLiveData.postValue(LoadingState.LOADING);
        paymentApi.createOrderWithPayment(request, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                orderResponseLiveData.postValue(null);
                orderLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                handleOrderResponse((OrderResponse) response);
            }

            void handleOrderResponse(OrderResponse response) {
                orderResponseLiveData.postValue(response);
                orderLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    /**
     * recreatePayment and fromModified go straight to the API. Results land on the same order
     * LiveData as createOrder.
     */
    public void createOrderWithFlag(boolean recreatePayment, CreateOrderRequest request, String fromModified) {
        orderLiveData.postValue(LoadingState.LOADING);
        paymentApi.createOrderWithFlag(recreatePayment, request, fromModified, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                orderResponseLiveData.postValue(null);
                orderLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                handleOrderResponse((OrderResponse) response);
            }

            void handleOrderResponse(OrderResponse response) {
                orderResponseLiveData.postValue(response);
                orderLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    /**
     * Typed view over the raw giftCardListLiveData; element types are not checked when values are
     * posted.
     */
    public LiveData<List<GiftCardPurchasedInfo>> getGiftCardListLiveData() {
        return giftCardListLiveData;
    }

    public LiveData<LoadingState> getOrderLiveData() {
        return orderLiveData;
    }

    public LiveData<LoadingState> getPaymentStatusLiveData() {
        return paymentStatusLiveData;
    }

    public LiveData<OrderResponse> getPaymentStatusResponseLiveData() {
        return paymentStatusResponseLiveData;
    }

    public LiveData<OrderResponse> getOrderResponseLiveData() {
        return orderResponseLiveData;
    }

    public void fetchPaymentStatus(PaymentStatusRequest request) {
        paymentStatusLiveData.postValue(LoadingState.LOADING);
        paymentApi.fetchPaymentStatus(request, new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // On failure, response observers still get a non-null OrderResponse with the Error
                // set on it, alongside LOADING_FAILED.
                OrderResponse response = new OrderResponse();
                response.setError(error);
                paymentStatusResponseLiveData.postValue(response);
                paymentStatusLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                handleOrderResponse((OrderResponse) response);
            }

            void handleOrderResponse(OrderResponse response) {
                paymentStatusResponseLiveData.postValue(response);
                paymentStatusLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    public void fetchPaymentStatusById(String referenceId) {
        paymentStatusLiveData.postValue(LoadingState.LOADING);
        // Wraps the reference id in a PaymentStatusRequest, then reports on the same two LiveData
        // as fetchPaymentStatus.
        paymentApi.fetchPaymentStatusById(new PaymentStatusRequest(referenceId), new ResponseCallback() {
            @Override
            public void onError(Error error) {
                OrderResponse response = new OrderResponse();
                response.setError(error);
                paymentStatusResponseLiveData.postValue(response);
                paymentStatusLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            @Override
            public void onSuccess(Object response) {
                handleOrderResponse((OrderResponse) response);
            }

            void handleOrderResponse(OrderResponse response) {
                paymentStatusResponseLiveData.postValue(response);
                paymentStatusLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    /**
     * fetchList picks the endpoint. True posts a list to giftCardListLiveData; false posts one
     * item to giftCardLiveData. Either way, progress goes on paymentStatusLiveData, shared with
     * the payment status fetches.
     */
    public void fetchGiftCardInfo(boolean fetchList, String orderId) {
        paymentStatusLiveData.postValue(LoadingState.LOADING);
        if (fetchList) paymentApi.fetchGiftCardList(new PaymentStatusRequest(orderId), new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // Failure is reported as a one-element list whose only entry carries the error, so
                // list observers get a non-empty list even on error.
                GiftCardPurchasedInfo info = new GiftCardPurchasedInfo();
                info.setError(error);
                List<GiftCardPurchasedInfo> infoList = new ArrayList<>();
                infoList.add(info);
                giftCardListLiveData.postValue(infoList);
                paymentStatusLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                // Cast to a raw List; element types are not checked here.
                handleList((List) response);
            }

            void handleList(List list) {
                giftCardListLiveData.postValue(list);
                paymentStatusLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
        else paymentApi.fetchGiftCard(new PaymentStatusRequest(orderId), new ResponseCallback() {
            @Override
            public void onError(Error error) {
                // Failure posts an empty GiftCardPurchasedInfo holding the error rather than null.
                GiftCardPurchasedInfo info = new GiftCardPurchasedInfo();
                info.setError(error);
                giftCardLiveData.postValue(info);
                paymentStatusLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }
            @Override
            public void onSuccess(Object response) {
                handleGiftCard((GiftCardPurchasedInfo) response);
            }

            void handleGiftCard(GiftCardPurchasedInfo info) {
                giftCardLiveData.postValue(info);
                paymentStatusLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });
    }

    public LiveData<GiftCardPurchasedInfo> getGiftCardLiveData() {
        return giftCardLiveData;
    }
}
