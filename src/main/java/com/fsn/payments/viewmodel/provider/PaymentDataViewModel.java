/*
 * Exposes vault data from a VaultRepository built once with the card and wallet flags given at
 * creation. Those flags cannot change for this instance afterwards.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.viewmodel.model.LoadingState;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.fsn.payments.repository.VaultRepository;

public class PaymentDataViewModel extends LifecycleViewModel {

    private VaultRepository paymentRepository;

    public PaymentDataViewModel(Application application, boolean includeCards, boolean includeWallets) {
        super(application);
        paymentRepository = new VaultRepository(application, includeCards, includeWallets);
    }

    public LiveData<LoadingState> getPaymentLiveData() {
        return paymentRepository.getStateLiveData();
    }

    public LiveData<GetVaultParamsResponse> getPaymentStatusLiveData() {
        // Calls fetchVaultParams on every invocation, so each read of this value goes to the
        // repository again.
        return this.paymentRepository.fetchVaultParams();
    }
}
