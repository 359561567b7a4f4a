/*
 * Keeps credit data and its loading state as LiveData for observers. A response stored in
 * preferences is served while its expiry time is still in the future; otherwise the data is
 * fetched through the payment API. A successful fetch is cached with an expiry taken from the
 * response's own timeout, then posted along with a completed state. A failure posts null data and
 * a failed state that carries the error.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse;
import com.fsn.payments.infrastructure.util.storage.CreditDataPreferences;
import com.fsn.payments.viewmodel.model.LoadingState;

/**
 * Holds credit data and its loading state as LiveData. A response cached in CreditDataPreferences is
 * served until it expires; otherwise it is fetched and then cached.
 */
public class CreditRepository {

    private Application application;
    /**
     * Only the network path sets this; a cache hit posts data but leaves the loading state as it
     * was.
     */
    private MutableLiveData loadingState;
    private MutableLiveData creditData;
    private PaymentApi service;

    public CreditRepository(Application application) {
        this.application = application;
        service = PaymentApiFactory.create(application);
        loadingState = new MutableLiveData();
        creditData = new MutableLiveData();
    }

    /**
     * The timeout is read as seconds and turned into an absolute expiry in milliseconds. For
     * example, a timeout of 300 stores now + 300000 ms.
     */
    private void cacheCreditResponse(NykaaCreditGetDataResponse response) {
        CreditDataPreferences preferences = new CreditDataPreferences(application);
        int cacheTimeout = response.getCacheTimeout();
        preferences.setCacheExpiryTime(System.currentTimeMillis() + (cacheTimeout * 1000));
        preferences.setCreditDataResponse(response);
    }

    /**
     * This method can be used to get the credit data
     *
     * @return return a credit data live data
     */
    public LiveData getCreditData() {
        return creditData;
    }

    /**
     * Used to load the credit data
     */
    public void loadCreditData() {
        CreditDataPreferences preferences = new CreditDataPreferences(application);
        // All three checks must pass to use the cache: a stored expiry above zero, a stored
        // response, and a current time before the expiry. With a 300 s timeout cached 301 s ago,
        // the last check fails and the data is fetched again.
        if (preferences.getCacheExpiryTime() > 0 && preferences.getCreditDataResponse() != null && System.currentTimeMillis() < preferences.getCacheExpiryTime()) {
            // postValue may be called from any thread and delivers the value on the main thread.
            creditData.postValue(preferences.getCreditDataResponse());
        } else {
            loadingState.postValue(LoadingState.LOADING);
            service.fetchCreditData(new ResponseCallback() {

                @Override
                public void onFailure(Error error) {
                    // Null is posted so observers drop any earlier credit data when the fetch
                    // fails.
                    creditData.postValue(null);
                    loadingState.postValue(LoadingState.LOADING_FAILED.withError(error));
                }

                @Override
                public void onSuccess(Object object) {
                    handleResponse((NykaaCreditGetDataResponse) object);
                }

                public void handleResponse(NykaaCreditGetDataResponse response) {
                    // The response is cached before it is posted, so a load started by an observer
                    // of this value is served from preferences.
                    cacheCreditResponse(response);
                    creditData.postValue(response);
                    loadingState.postValue(LoadingState.LOADING_COMPLETED);
                }
            });
        }
    }
}
