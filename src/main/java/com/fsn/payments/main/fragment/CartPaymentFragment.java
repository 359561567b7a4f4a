/*
 * The cart variant of the payment methods screen. It returns lists of integer view codes to its
 * PaymentMethodsFragment parent, and picks each code from the payment type, the offers, the saved
 * address and the PaymentUtils flags. Once the methods are ready, it sends page-load events to
 * PaymentEventsExecutor and to Mixpanel. An Otto subscriber finishes the host activity when a
 * successful order event arrives.
 */
package com.fsn.payments.main.fragment;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences;
import com.fsn.payments.mixpanel.helper.PaymentMixpanelHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CartPaymentFragment extends PaymentMethodsFragment {

    // Buckets the value into a range of 250, e.g. "250-500"
    private static String formatPriceRange(float value) {
        // Worked example: 620 becomes 2.48 and floors to 2, which gives "500-750". An exact
        // multiple such as 500 gives 2.0 and so also "500-750", so the lower bound is inclusive. A
        // negative value such as -10 floors to -1 and gives "-250-0".
        value = value / 250;
        return (int) Math.floor(value) * 250 + "-" + ((int) Math.floor(value) + 1) * 250;
    }

    /**
     * Collects the payment method key of each cart item and the name of each cached cart offer
     * rule. A null cart list, null offers or null rules leaves the matching list empty rather than
     * skipping the event.
     */
    private void sendAnalyticsEvent() {
        ArrayList<String> paymentMethodKeys = new ArrayList<>();
        ArrayList<String> offerKeys = new ArrayList<>();
        if (paymentParams.getCartItems() != null) {
            for (int i = 0; i < paymentParams.getCartItems().size(); i++) {
                paymentMethodKeys.add(paymentParams.getCartItems().get(i).getPaymentMethodKey());
            }
        }
        if (PaymentSessionCache.getInstance().getCartPaymentOffers() != null && PaymentSessionCache.getInstance().getCartPaymentOffers().paymentOffersRules != null) {
            for (int i = 0; i < PaymentSessionCache.getInstance().getCartPaymentOffers().paymentOffersRules.size(); i++) {
                offerKeys.add(PaymentSessionCache.getInstance().getCartPaymentOffers().paymentOffersRules.get(i).name);
            }
        }

        // The stored wallet balance from user preferences is sent next to the paymentParams wallet
        // balance, and the cashback amount is sent both raw and bucketed by formatPriceRange.
        UserParametersPreferences userParametersPreferences = new UserParametersPreferences(context);
        PaymentMixpanelHelper.trackPaymentPageLoad(paymentParams.getThemeId(), paymentParams.getThemeId(), paymentParams.getWalletBalance(), paymentParams.getCashbackAmount(), formatPriceRange(paymentParams.getCashbackAmount()), paymentParams.getShippingCharge(), paymentMethodKeys, offerKeys, PaymentType.LoadNykaaWallet.name(), userParametersPreferences.getWalletBalance(), "", getPaymentIdentifier(), context);
    }

    @Override
    protected List getPaymentMethodsList() {
        List viewList = new ArrayList<>();

        if (paymentParams == null) {
            return viewList;
        }
        PaymentType paymentType = paymentParams.getPaymentType();
        if (PaymentType.Cart == paymentType) {

            if (PaymentUtils.hasOfferKey(paymentParams)) {
                // The offer row (305) goes first and only appears when an offer key exists.
                viewList.add(305);
            }

            UserParametersPreferences userParametersPreferences = new UserParametersPreferences(context);

            // The address row (301) needs a non-empty saved address.
            if (!TextUtils.isEmpty(userParametersPreferences.getAddress())) {
                viewList.add(301);
            }

            // Every Cart list contains 302.
            viewList.add(302);
            if (toolbarActionView != null) {
                toolbarActionView.setCompoundDrawablePadding(20);
                // The help icon goes in the right-hand slot, because the arguments are left, top,
                // right and bottom.
                toolbarActionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_help, 0);
            }
            if (PaymentUtils.isDisabled()) {
                // Both the discount percent and the attempt limit must be positive, and only while
                // PaymentUtils.isDisabled is true.
                if (paymentParams.getDiscountPercent() > 0 && paymentParams.getAttemptLimit() > 0) {
                    viewList.add(304);
                }
            }

            if (PaymentUtils.isDisabled() && needsOfferFetch()) {
                // The 303 row also needs at least one fetched offer. An empty or null offerList
                // leaves it out.
                if (offerList != null && offerList.size() > 0) {
                    viewList.add(303);
                }
            }

            if (PaymentUtils.isCompactInvoice()) {
                viewList.add(306);
                // The compact invoice row removes the list padding. recyclerView is used without a
                // null check, so it must already be bound.
                recyclerView.setPadding(0, 0, 0, 0);
            }
        }

        return viewList;
    }

    @Override
    protected List getWalletList() {
        List viewList = new ArrayList<>();

        if (paymentParams == null) {
            return viewList;
        }

        if ((!PaymentUtils.hasOfferKey(paymentParams) || TextUtils.isEmpty(PaymentUtils.emptyIfNull(PaymentUtils.getOfferMessage(paymentParams))))
                && paymentParams.getRemoteConfig() != null && TextUtils.isEmpty(paymentParams.getRemoteConfig().getMessageCommunication())) {
            paymentParams.getRemoteConfig().getMessageCommunicationJson();
        }

        if (paymentParams.isSaveCardEnabled() && wallets != null && wallets.size() > 0) {
            viewList.add(101);
        }

        PaymentType paymentType = paymentParams.getPaymentType();
        if (PaymentType.Cart == paymentType) {
            if (vaultParams != null && paymentParams.getCartItems() != null && paymentParams.getCartItems().contains(PaymentMethods.parsePaymentMethodKey("wallet")) && hasMultimodalPayment()) {
                double prepaid = vaultParams.getVaultExtraParamsMap().getFlags().getAndroid().getMultimodalPayment().getPrepaid();
                double totalWalletBalance = 0;
                if (vaultParams.getUserDetailsDTO() != null) {
                    totalWalletBalance = vaultParams.getUserDetailsDTO().getTotalBalance();
                }

                // Example: a prepaid flag of 1.0 with a balance of 50 adds 103. A flag of 0, or a
                // balance of 0, adds nothing.
                if (prepaid == 1f && totalWalletBalance > 0) {
                    viewList.add(103);
                }
            }
        }

        return viewList;
    }

    @Override
    protected void onMethodsReady() {

        String offerMessage = "";
        if (PaymentUtils.hasOfferKey(paymentParams) && !TextUtils.isEmpty(PaymentUtils.emptyIfNull(PaymentUtils.getOfferMessage(paymentParams)))) {
            offerMessage = PaymentUtils.getOfferMessage(paymentParams);
        }

        PaymentEventsExecutor.getInstance().sendAllPaymentMethodsPageLoad(offerList, getPaymentIdentifier(), paymentMethods, paymentParams.getSessionToken(), offerMessage);

        sendAnalyticsEvent();
    }


    /**
     * Otto delivers this event. context must be an AppCompatActivity or the cast throws.
     */
    @Subscribe
    public void OnOrderSuccessEvent(OrderSuccessEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                ((AppCompatActivity) context).finish();
            }
        }
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean isCardSaveAllowed() {
        return false;
    }

    @Override
    protected boolean shouldShowWarning() {
        return true;
    }

}
