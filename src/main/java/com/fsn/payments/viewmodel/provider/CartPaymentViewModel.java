/*
 * Front for cart payment screens that forwards every call to a PaymentRepository and a
 * RewardsRepository, both created with the application when the ViewModel is built. It holds no
 * LiveData itself: each getter returns whatever its repository method returns. Caching, refresh
 * and threading therefore depend on the repositories. Getters and actions are not separated by
 * type, so some reads below also invoke repository work.
 */
package com.fsn.payments.viewmodel.provider;

import com.fsn.payments.model.RewardsAppliedRemovedResponse;
import com.fsn.payments.viewmodel.model.LoadingState;
import java.util.List;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.repository.PaymentRepository;
import com.fsn.payments.repository.RewardsRepository;

import java.util.Map;

public class CartPaymentViewModel extends LifecycleViewModel {

    /**
     * Both repositories are created per ViewModel instance, so two fragments with separate stores
     * each get their own pair.
     */
    private PaymentRepository offersRepository;
    private RewardsRepository optionsRepository;

    public CartPaymentViewModel(@NonNull Application application) {
        super(application);
        offersRepository = new PaymentRepository(getApplication());
        optionsRepository = new RewardsRepository(getApplication());
    }

    public LiveData<RewardsAppliedRemovedResponse> getOptionsLiveData(String enableTabKey) {
        // Calls applyRewards again with the given tab key on every invocation, rather than
        // returning a field held here.
        return optionsRepository.applyRewards(enableTabKey);
    }

    public LiveData<List> getInfoLiveData() {
        return offersRepository.getPaymentOptions();
    }

    public LiveData<List> getOffersLiveData() {
        return offersRepository.getCreationStatus();
    }

    public LiveData<CartPaymentOffersResponse> getPaymentCreationLiveData() {
        return offersRepository.getOffers();
    }

    public LiveData<GetInfoForPaymentCreationResponse> getPaymentOffersLiveData(Map map) {
        return offersRepository.getOffersForMap(map);
    }

    public LiveData<LoadingState> getCouponLiveData() {
        return offersRepository.getOfferDetails();
    }

    public LiveData<LoadingState> getWalletLiveData() {
        return offersRepository.getOptionsStatus();
    }

    public LiveData<List> getBalanceLiveData() {
        return offersRepository.getSavedMethods();
    }

    public LiveData<List> getSummaryLiveData() {
        return offersRepository.getPaymentMethods();
    }

    public LiveData<RewardsAppliedRemovedResponse> getOptionsDataLiveData() {
        return optionsRepository.getApplyResult();
    }

    public LiveData<RewardsAppliedRemovedResponse> getOptionsStatusLiveData() {
        return optionsRepository.getRemoveResult();
    }

    public LiveData<RewardsAppliedRemovedResponse> getOptionsErrorLiveData() {
        // Invokes removeRewards on every call, so reading this value also runs that repository
        // method.
        return optionsRepository.removeRewards();
    }

    /**
     * Forwards the application, both earlier server responses, the request and the buy-now flag to
     * the offers repository in a single call. Nothing is stored in this ViewModel.
     */
    public void setupPaymentCreation(GetInfoForPaymentCreationResponse infoResponse, CartPaymentOffersResponse offersResponse, PaymentRequest request, boolean isBuyNow) {
        offersRepository.updatePaymentData(getApplication(), infoResponse, offersResponse, request, isBuyNow);
    }

    /**
     * Only calls refreshPaytmWallet on the offers repository; nothing held here is cleared.
     */
    public void resetOffers() {
        offersRepository.refreshPaytmWallet();
    }
}
