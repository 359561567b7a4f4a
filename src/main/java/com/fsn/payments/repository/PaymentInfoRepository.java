/*
 * Supplies the payment-creation info. It reuses a copy kept in GetInfoPreferences while that
 * copy's expiry time is still ahead, and otherwise fetches the info through PaymentApi.
 * fetchPaymentInfo returns one shared LiveData that receives the cached or fetched response, or
 * null on failure. A second LiveData reports the LoadingState of network fetches only, so a cache
 * hit posts no state. Each successful fetch stores the response and its new expiry before
 * publishing it.
 */
package com.fsn.payments.repository;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.viewmodel.model.LoadingState;

import java.util.Map;

public class PaymentInfoRepository {

    private PaymentApi apiService;
    private MutableLiveData stateLiveData;
    private MutableLiveData infoLiveData;
    private Application application;

    public PaymentInfoRepository(Application application) {
        this.application = application;
        apiService = PaymentApiFactory.getPaymentApi(application);

        stateLiveData = new MutableLiveData();
        infoLiveData = new MutableLiveData();
    }

    /**
     * The server's cache time, in seconds, sets the expiry: "300" gives now + 300000 ms. An empty
     * value becomes "0", so the expiry equals now and the next call fetches again. Long.parseLong
     * throws on a non-numeric value.
     */
    private void cacheResponse(GetInfoForPaymentCreationResponse response) {
        GetInfoPreferences preferences = new GetInfoPreferences(application);
        String cacheTime = response.getCacheTimeForDevices();
        if (TextUtils.isEmpty(cacheTime)) {
            cacheTime = "0";
        }
        // Cache time from the server is in seconds
        long time = System.currentTimeMillis() + (Long.parseLong(cacheTime) * 1000);
        preferences.setCacheExpiryTime(time);
        preferences.setPaymentCreationResponse(response);
    }

    public LiveData fetchPaymentInfo(Map params) {
        GetInfoPreferences preferences = new GetInfoPreferences(application);
        // The cache is used only when all three checks pass: an expiry was stored, a response is
        // stored, and the current time is still before the expiry.
        if (preferences.getCacheExpiryTime() > 0
                && preferences.getPaymentCreationResponse() != null
                && System.currentTimeMillis() < preferences.getCacheExpiryTime()) {
            infoLiveData.postValue(preferences.getPaymentCreationResponse());
        } else{
            stateLiveData.postValue(LoadingState.LOADING);

            apiService.getInfoForPaymentCreation(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleInfoResponse((GetInfoForPaymentCreationResponse) data);
                }

                @Override
                public void onFailure(Error error) {
                    infoLiveData.postValue(null);
                    stateLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
                }

                public void handleInfoResponse(GetInfoForPaymentCreationResponse response) {
                    cacheResponse(response);

                    infoLiveData.postValue(response);
                    stateLiveData.postValue(LoadingState.LOADING_COMPLETED);
                }
            });
        }

        return infoLiveData;
    }

    public LiveData getStateLiveData() {
        return stateLiveData;
    }
}
