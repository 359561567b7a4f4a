package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.repository.PaymentRepository;
import com.fsn.payments.repository.RewardsRepository;

import java.util.Map;

/**
 * Exposes LiveData owned by two repositories. Because both are created here, they live as long as
 * this view model does in its store.
 */
public class CartPaymentViewModel extends LifecycleViewModel {

    private PaymentRepository offersRepository;
    private RewardsRepository optionsRepository;

    public CartPaymentViewModel(@NonNull Application application) {
        super(application);
        offersRepository = new PaymentRepository(getApplication());
        optionsRepository = new RewardsRepository(getApplication());
    }

    /**
     * enableTabKey is passed unchanged to applyRewards on the rewards repository.
     */
    public LiveData getOptionsLiveData(String enableTabKey) {
        return optionsRepository.applyRewards(enableTabKey);
    }

    public LiveData getInfoLiveData() {
        return offersRepository.getPaymentOptions();
    }

    public LiveData getOffersLiveData() {
        return offersRepository.getCreationStatus();
    }

    public LiveData getPaymentCreationLiveData() {
        return offersRepository.getOffers();
    }

    /**
     * The map is forwarded unchanged; no copy is taken here.
     */
    public LiveData getPaymentOffersLiveData(Map map) {
        return offersRepository.getOffersForMap(map);
    }

    public LiveData getCouponLiveData() {
        return offersRepository.getOfferDetails();
    }

    public LiveData getWalletLiveData() {
        return offersRepository.getOptionsStatus();
    }

    public LiveData getBalanceLiveData() {
        return offersRepository.getSavedMethods();
    }

    public LiveData getSummaryLiveData() {
        return offersRepository.getPaymentMethods();
    }

    public LiveData getOptionsDataLiveData() {
        return optionsRepository.getApplyResult();
    }

    public LiveData getOptionsStatusLiveData() {
        return optionsRepository.getRemoveResult();
    }

    public LiveData getOptionsErrorLiveData() {
        return optionsRepository.removeRewards();
    }

    /**
     * Pushes the fetched info, offers and request into the repository, together with the
     * Application.
     */
    public void setupPaymentCreation(GetInfoForPaymentCreationResponse infoResponse, CartPaymentOffersResponse offersResponse, PaymentRequest request, boolean isBuyNow) {
        offersRepository.updatePaymentData(getApplication(), infoResponse, offersResponse, request, isBuyNow);
    }

    public void resetOffers() {
        offersRepository.refreshPaytmWallet();
    }
}
