/*
 * Fetches the cart's payment offers through PaymentApi and reports the outcome on two LiveData
 * streams. One carries the CartPaymentOffersResponse, or null on failure; the other carries the
 * LoadingState. fetchCartOffers posts LOADING, starts the request and returns the offers LiveData
 * at once, and the callback fills both streams later.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.viewmodel.model.LoadingState;

public class OffersRepository {

    private PaymentApi apiService;
    private MutableLiveData stateLiveData;
    private MutableLiveData offersLiveData;
    private Application application;

    public OffersRepository(Application application) {
        this.application = application;
        apiService = PaymentApiFactory.getPaymentApi(application);

        stateLiveData = new MutableLiveData();
        offersLiveData = new MutableLiveData();
    }

    public LiveData fetchCartOffers() {
        // postValue hands values to the main thread, so if LOADING and a later state are both
        // posted before it runs, observers see only the later one.
        stateLiveData.postValue(LoadingState.LOADING);

        apiService.getCartPaymentOffers(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleOffersResponse((CartPaymentOffersResponse) data);
            }

            @Override
            public void onFailure(Error error) {
                offersLiveData.postValue(null);
                stateLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            public void handleOffersResponse(CartPaymentOffersResponse response) {
                offersLiveData.postValue(response);
                stateLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });

        return offersLiveData;
    }

    public LiveData getStateLiveData() {
        return stateLiveData;
    }
}
