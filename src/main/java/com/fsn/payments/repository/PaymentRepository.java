/*
 * Combines four repositories built from one Application: offers, payment info, payment-method
 * creation and saved payment methods. Most getters hand out a delegate's LiveData unchanged.
 * updatePaymentData always pushes the payment info, cart offers and request into the creation
 * repository and reloads it. When payment info is present, it also feeds the same inputs to the
 * saved-methods repository, which either re-filters its last list against offers or rebuilds it.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;

import java.util.Map;

public class PaymentRepository {

    private OffersRepository offersRepository;
    private PaymentInfoRepository optionsRepository;
    private SavedPaymentMethodsRepository methodsRepository;
    private PaymentMethodRepository creationRepository;

    public PaymentRepository(Application application) {
        optionsRepository = new PaymentInfoRepository(application);
        offersRepository = new OffersRepository(application);
        creationRepository = new PaymentMethodRepository(application);
        methodsRepository = new SavedPaymentMethodsRepository(application);
    }

    /**
     * All three inputs are set before loadPaymentMethods because the load reads them. The
     * repository is re-created only if it is null.
     */
    private void refreshCreation(Application application, GetInfoForPaymentCreationResponse paymentInfo, CartPaymentOffersResponse cartOffers, PaymentRequest builder) {
        if (creationRepository == null) {
            creationRepository = new PaymentMethodRepository(application);
        }
        creationRepository.setPaymentInfo(paymentInfo);
        creationRepository.setCartOffers(cartOffers);
        creationRepository.setPaymentBuilder(builder);
        creationRepository.loadPaymentMethods();
    }

    public LiveData getPaymentOptions() {
        return creationRepository.getMethodsLiveData();
    }

    public LiveData getCreationStatus() {
        return creationRepository.getDefaultMethodsLiveData();
    }

    /**
     * This can be used to fetch the cart level offers
     *
     * @return live data for the offers
     */
    public LiveData getOffers() {
        return offersRepository.fetchCartOffers();
    }

    /**
     * The coupon map is passed straight to the payment-info fetch, and the LiveData that fetch
     * returns is handed back.
     */
    public LiveData getOffersForMap(Map couponRequestMap) {
        return optionsRepository.fetchPaymentInfo(couponRequestMap);
    }

    public LiveData getOfferDetails() {
        return offersRepository.getStateLiveData();
    }

    public LiveData getOptionsStatus() {
        return optionsRepository.getStateLiveData();
    }

    /**
     * This comes from the creation repository's offers LiveData. The list built by
     * SavedPaymentMethodsRepository is observed through getPaymentMethods instead.
     */
    public LiveData getSavedMethods() {
        return creationRepository.getOffersLiveData();
    }

    public LiveData getPaymentMethods() {
        return methodsRepository.getPaymentMethods();
    }

    /**
     * When useCache is true, the saved-methods repository only re-attaches offer rules and alerts
     * to its last built list. When it is false, the whole list is rebuilt. A null paymentInfo
     * still refreshes the creation repository but leaves saved methods untouched.
     */
    public void updatePaymentData(Application application, GetInfoForPaymentCreationResponse paymentInfo, CartPaymentOffersResponse cartOffers, PaymentRequest builder, boolean useCache) {
        refreshCreation(application, paymentInfo, cartOffers, builder);
        if (paymentInfo != null) {
            if (methodsRepository == null) {
                methodsRepository = new SavedPaymentMethodsRepository(application);
            }
            methodsRepository.setPaymentInfo(paymentInfo);
            methodsRepository.setCartOffers(cartOffers);
            methodsRepository.setBuilder(builder);
            if (useCache) {
                methodsRepository.refreshWithOffers();
            } else {
                methodsRepository.loadPaymentMethods();
            }
        }
    }

    /**
     * Does nothing if the saved-methods repository is null, so the wallet is refreshed only after
     * one has been built.
     */
    public void refreshPaytmWallet() {
        if (methodsRepository != null) {
            methodsRepository.refreshPaytmWallet();
        }
    }
}
