package com.fsn.payments.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.infrastructure.eventbus.events.CartRefreshedEvent;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallet-only payment methods screen. It offers no method rows and picks wallet rows from the
 * amount, the multimodal prepaid flag, the wallet balance and the saved wallets. Building that
 * list also sets the pay button mode and its visibility as side effects. Otto subscribers mark the
 * user as a Paytm user in the stored payment creation info and reset offers after a balance
 * update. After a cart refresh they store canPayByWallet, fetch offers and save any new address.
 */
public class WalletFragment extends PaymentMethodsFragment {

    @Override
    protected List getPaymentMethodsList() {
        return new ArrayList<>();
    }

    @Override
    protected List getWalletList() {
        List viewList = new ArrayList<>();
        // isWalletVisible: fall back to the saved wallets; isPayButtonVisible: keep the pay button shown
        boolean isWalletVisible = false;
        boolean isPayButtonVisible = false;
        // An amount of zero or less selects button mode 102 and shows the pay button with no rows.
        // A null paymentParams falls to the else branch.
        if (paymentParams != null && paymentParams.getAmount() <= 0) {
            super.buttonMode = 102;
            updatePayButtonText();
            payButtonLayout.setVisibility(View.VISIBLE);
        } else {
            super.buttonMode = 101;
            updatePayButtonText();

            if (paymentParams != null && vaultParams != null && paymentParams.getCartItems() != null && paymentParams.getCartItems().contains(PaymentMethods.parsePaymentMethodKey("wallet")) && hasMultimodalPayment()) {
                double prepaid = vaultParams.getVaultExtraParamsMap().getFlags().getAndroid().getMultimodalPayment().getPrepaid();

                double totalWalletBalance = 0;
                if (vaultParams.getUserDetailsDTO() != null) {
                    totalWalletBalance = vaultParams.getUserDetailsDTO().getTotalBalance();
                }

                if (prepaid == 1f) {

                    // Example with an amount of 1000: a balance of 1200 adds 103 and 104 and hides
                    // the pay button. A balance of 400 keeps only the pay button. A balance of 0
                    // falls back to the saved wallets.
                    if (totalWalletBalance >= paymentParams.getAmount()) {
                        viewList.add(103);
                        viewList.add(104);

                    } else if (totalWalletBalance > 0 && totalWalletBalance < paymentParams.getAmount()) {
                        isPayButtonVisible = true;
                    } else {
                        isWalletVisible = true;
                        isPayButtonVisible = true;
                    }

                } else {

                    isWalletVisible = true;
                    isPayButtonVisible = true;
                }
            } else {
                isWalletVisible = true;
                isPayButtonVisible = true;
            }

            // Saved wallets replace the pay button. 104 is never added twice, because this branch
            // needs isWalletVisible, and the 103/104 branch leaves it false.
            if (isWalletVisible && wallets != null && wallets.size() > 0) {
                viewList.add(101);
                viewList.add(104);
                isPayButtonVisible = false;
            }

            if (isPayButtonVisible) {
                payButtonLayout.setVisibility(View.VISIBLE);
            } else {
                if (eventsCallback != null) {
                    // A hidden pay button is reported to eventsCallback as a loading state of
                    // true.
                    eventsCallback.onLoadingStateChanged(true);
                }
                payButtonLayout.setVisibility(View.GONE);
            }
        }

        return viewList;
    }


    @Override
    protected boolean isCardSaveAllowed() {
        return true;
    }

    @Override
    protected boolean shouldShowWarning() {
        return false;
    }

    @Override
    protected void onFirstWalletsLoaded() {
        PaymentEventsExecutor.getInstance().sendSavedPaymentMethodsListCreated(wallets);
    }

    @Subscribe
    public void GetBalanceAndValidityUpdateEvent(PaytmGetBalanceAndValidateOtp getBalanceAndValidationOtp) {
        if (getBalanceAndValidationOtp != null) {
            GetInfoPreferences getInfoPreferences = new GetInfoPreferences(context);
            // Falls back to the stored creation response, which is then assumed to be non-null.
            if (paymentCreationInfo == null) {
                paymentCreationInfo = getInfoPreferences.getPaymentCreationResponse();
            }
            paymentCreationInfo.setPaytmUser(true);
            getInfoPreferences.setPaymentCreationResponse(paymentCreationInfo);
            if (paymentViewModel != null) {
                paymentViewModel.resetOffers();
            }
        }
    }

    @Subscribe
    public void OnCartUpdatedEvent(com.fsn.payments.infrastructure.eventbus.events.CartRefreshedEvent response) {
        if (response != null) {
            // Events are ignored until paymentParams is set.
            if (paymentParams == null) {
                return;
            }

            canPayByWallet = response.getCanPayByWallet();

            fetchOffersIfNeeded();
            UserParametersPreferences userParametersPreferences = new UserParametersPreferences(context);
            // Only a non-empty address overwrites the saved one.
            if (!TextUtils.isEmpty(response.getAddress())) {
                userParametersPreferences.setAddress(response.getAddress());
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
