/*
 * Fetches vault parameters for cards, wallets or both, as fixed when the repository is built.
 * fetchVaultParams posts LOADING, sends a GetVaultParamsRequest carrying those two flags, and
 * returns the vault LiveData at once. The callback later posts either the GetVaultParamsResponse
 * with LOADING_COMPLETED, or null with LOADING_FAILED carrying the error.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.viewmodel.model.LoadingState;

public class VaultRepository {

    private PaymentApi apiService;
    private MutableLiveData stateLiveData;
    private MutableLiveData vaultLiveData;
    private Application application;

    /**
     * Set once in the constructor and sent unchanged with every request.
     */
    private boolean includeCards;
    private boolean includeWallets;

    public VaultRepository(Application application, boolean includeCard, boolean includeWallet) {
        this.application = application;

        this.includeCards = includeCard;
        this.includeWallets = includeWallet;

        apiService = PaymentApiFactory.getPaymentApi(application);

        stateLiveData = new MutableLiveData();
        vaultLiveData = new MutableLiveData();
    }

    public LiveData getStateLiveData() {
        return stateLiveData;
    }

    public LiveData fetchVaultParams() {
        stateLiveData.postValue(LoadingState.LOADING);

        GetVaultParamsRequest request = new GetVaultParamsRequest(includeCards, includeWallets);
        apiService.getVaultParams(request, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleVaultResponse((GetVaultParamsResponse) data);
            }

            @Override
            public void onFailure(Error error) {
                // Null is posted first so observers of the vault data see the failure; the state
                // stream then carries the error itself.
                vaultLiveData.postValue(null);
                stateLiveData.postValue(LoadingState.LOADING_FAILED.withError(error));
            }

            public void handleVaultResponse(GetVaultParamsResponse response) {
                vaultLiveData.postValue(response);
                stateLiveData.postValue(LoadingState.LOADING_COMPLETED);
            }
        });

        return vaultLiveData;
    }
}
