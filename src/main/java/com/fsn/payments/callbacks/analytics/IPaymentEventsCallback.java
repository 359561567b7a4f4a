/*
 * Listener for payment-flow analytics events, implemented by the host and registered with
 * PaymentEventsExecutor. The executor builds the model objects and calls these methods only after
 * a listener has been set. Most methods take one model object from the models package, a few pass
 * a response object or raw values straight through, and several take no argument.
 */
package com.fsn.payments.callbacks.analytics;

import com.fsn.payments.callbacks.analytics.models.BankOfferData;
import com.fsn.payments.callbacks.analytics.models.BankPageBackData;
import com.fsn.payments.callbacks.analytics.models.OlaEligibilityData;
import com.fsn.payments.callbacks.analytics.models.OrderCreatedData;
import com.fsn.payments.callbacks.analytics.models.PayNowButtonData;
import com.fsn.payments.callbacks.analytics.models.PayUPaymentStatusData;
import com.fsn.payments.callbacks.analytics.models.PaymentMethodsPageData;
import com.fsn.payments.callbacks.analytics.models.PaymentOfferBannerData;
import com.fsn.payments.callbacks.analytics.models.PaytmAuthData;
import com.fsn.payments.callbacks.analytics.models.PopupData;
import com.fsn.payments.callbacks.analytics.models.RazorPayStatusData;
import com.fsn.payments.callbacks.analytics.models.VaultApiData;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

import java.util.List;

public interface IPaymentEventsCallback {

	void onAlertViewPopup(PopupData popupData);

	void onAllPaymentMethodsPageLoad(PaymentMethodsPageData paymentMethodsPageData);

	void onAnyPaymentAlertFound(PaymentAlert alert, boolean webPaymentFlow);

	void onBankOfferValidityChecked(BankOfferData bankOfferData);

	void onBankPageBackClicked(BankPageBackData bankPageBackData);

	void onHelpIconClicked();

	void onOlaEligibilityChecked(OlaEligibilityData olaEligibilityData);

	/**
	 * Receives the order response as it is, with no model wrapper around it.
	 */
	void onOrderConfirmation(OrderResponse orderResponse);

	void onOrderCreated(OrderCreatedData orderCreatedData);

	void onPayNowButtonClicked(PayNowButtonData payNowButtonData);

	void onPayUPaymentStatusUpdated(PayUPaymentStatusData paymentStatusData);

	void onPaytmAuthenticationUpdated(PaytmAuthData paytmAuthData);

	void onPaymentOfferBannerClicked(PaymentOfferBannerData paymentOfferBannerData);

	void onRazorPayPaymentStatusUpdated(RazorPayStatusData paymentStatusData);

	void onRemoveCouponClicked();

	void onResendUpiRequestClicked();

	/**
	 * The list is an untyped List, so this interface does not fix its element type.
	 */
	void onSavedPaymentMethodsListCreated(List savedPaymentsList);

	void onUpiTransactionCancelled();

	/**
	 * Carries the latitude and longitude that were passed to sendVaultApiSuccess.
	 */
	void onVaultApiSuccess(VaultApiData vaultApiData);

}
