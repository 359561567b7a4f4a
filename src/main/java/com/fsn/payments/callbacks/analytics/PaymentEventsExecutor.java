/*
 * Forwards payment-flow events to one registered IPaymentEventsCallback, packing raw arguments
 * into model objects first. Callers share one instance from getInstance, and setEventsCallback
 * must be called before any event counts: while no listener is set, every send method returns
 * without building data or tracking anything. Some send methods read extra fields from the
 * PaymentSession singleton at call time, such as the payment request, mode and offers rule.
 * sendPayNowButtonClicked also reports to PaymentMixpanelHelper before notifying the listener, and
 * the two track methods at the end do nothing.
 */
package com.fsn.payments.callbacks.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.models.BankOfferData;
import com.fsn.payments.callbacks.analytics.models.BankPageBackData;
import com.fsn.payments.callbacks.analytics.models.OfferBannerType;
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
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.mixpanel.constants.MixpanelCurrency;
import com.fsn.payments.mixpanel.helper.PaymentMixpanelHelper;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentSession;

import java.util.ArrayList;
import java.util.List;

public class PaymentEventsExecutor implements IPaymentEventsExecutorContract {

	//region Variables

    private static volatile PaymentEventsExecutor instance;

    /**
     * The single listener every send method forwards to; it is null until setEventsCallback is
     * called.
     */
    private IPaymentEventsCallback eventsCallback;

	//endregion
	//region Getter Methods

    public static synchronized PaymentEventsExecutor getInstance() {
        // Builds the instance on the first call, and later calls return that same object until
        // reset clears it.
        if (instance == null) {
            synchronized (PaymentEventsExecutor.class) {
                if (instance == null) {
                    instance = new PaymentEventsExecutor();
                }
            }
        }
        return instance;
    }

	//endregion
	//region Methods

	public void reset() {
		// Only the static reference is cleared, so the next getInstance builds a fresh executor
		// with no listener, while code still holding the old instance keeps using it and its
		// listener.
		instance = null;
	}

	/**
	 * Copies the three strings into a new PopupData and passes it on; null strings are kept as
	 * given.
	 */
	@SuppressWarnings("WeakerAccess")
	public void sendAlertViewPopup(String popupTitle, String popupMessage, String popupAction) {
		if (eventsCallback != null) {
			PopupData popupData = new PopupData();
			popupData.setPopupTitle(popupTitle);
			popupData.setPopupMessage(popupMessage);
			popupData.setPopupAction(popupAction);
			eventsCallback.onAlertViewPopup(popupData);
		}
	}

	/**
	 * Each element of paymentMethodsList is cast to FinalAllPaymentMethod, and only its payment
	 * method key is kept, in list order; the saved methods list is handed on as it is.
	 */
	@SuppressWarnings("WeakerAccess")
	public void sendAllPaymentMethodsPageLoad(List savedPaymentMethodsList, String pageTitle, List paymentMethodsList, String buttonTitle, String footerTitle) {
		if (eventsCallback != null) {
			PaymentMethodsPageData paymentMethodsPageData = new PaymentMethodsPageData();
			paymentMethodsPageData.setSavedMethods(savedPaymentMethodsList);
			paymentMethodsPageData.setPageTitle(pageTitle);
			// A null or empty list skips this block, so the page data keeps null keys rather than
			// an empty list.
			if (paymentMethodsList != null && paymentMethodsList.size() > 0) {
				List paymentMethodKeyList = new ArrayList();
				for (Object paymentMethodObj : paymentMethodsList) {
					FinalAllPaymentMethod paymentMethod = (FinalAllPaymentMethod)paymentMethodObj;
					paymentMethodKeyList.add(paymentMethod.getPaymentMethod().getPaymentMethodKey());
				}
				paymentMethodsPageData.setPaymentMethodKeys(paymentMethodKeyList);
			}
			// TextUtils.isEmpty treats null and "" alike, so a button title of "Pay later" gives
			// true, while "" or null gives false.
			paymentMethodsPageData.setHasAlternatePayment(!TextUtils.isEmpty(buttonTitle));
			paymentMethodsPageData.setFooterText(footerTitle);
			eventsCallback.onAllPaymentMethodsPageLoad(paymentMethodsPageData);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendAnyPaymentAlertFound(PaymentAlert alert, boolean webPaymentFlow) {
		if (eventsCallback != null) {
			eventsCallback.onAnyPaymentAlertFound(alert, webPaymentFlow);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendBankOfferValidityChecked(String offerStatus) {
		if (eventsCallback != null) {
			eventsCallback.onBankOfferValidityChecked(new BankOfferData(offerStatus));
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendBankPageBackClicked(String bankName, String bankPageSource) {
		if (eventsCallback != null) {
			BankPageBackData bankPageBackData = new BankPageBackData();
			bankPageBackData.setBankName(bankName);
			bankPageBackData.setBankPageSource(bankPageSource);
			eventsCallback.onBankPageBackClicked(bankPageBackData);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendHelpIconClicked() {
		if (eventsCallback != null) eventsCallback.onHelpIconClicked();
	}

	/**
	 * isEligible and olaPayEnable go into separate flags, so a user can be eligible while Ola pay
	 * is disabled, or the reverse.
	 */
	@SuppressWarnings("WeakerAccess")
	public void sendOlaEligibilityChecked(boolean isEligible, boolean olaPayEnable, String message) {
		if (eventsCallback != null) {
			OlaEligibilityData olaEligibilityData = new OlaEligibilityData();
			olaEligibilityData.setOlaEligible(isEligible);
			olaEligibilityData.setOlaAvailable(olaPayEnable);
			olaEligibilityData.setOlaMessage(message);
			eventsCallback.onOlaEligibilityChecked(olaEligibilityData);
		}
	}

	public void sendOrderConfirmation(OrderResponse orderResponse) {
		if (eventsCallback != null) eventsCallback.onOrderConfirmation(orderResponse);
	}

	@SuppressWarnings("WeakerAccess")
	public void sendOrderCreated(String orderId, String orderNo) {
		if (eventsCallback != null) {
			OrderCreatedData orderCreatedData = new OrderCreatedData();
			orderCreatedData.setOrderId(orderId);
			orderCreatedData.setOrderNumber(orderNo);
			PaymentRequest paymentRequest = PaymentSession.getInstance().getPaymentBuilder();
			// The payment type comes from the session's current payment request, and falls back to
			// Cart when there is none.
			orderCreatedData.setPaymentType(paymentRequest != null ? paymentRequest.getPaymentType() : PaymentType.Cart);
			eventsCallback.onOrderCreated(orderCreatedData);
		}
	}

	/**
	 * Reads the saved-payment flag, mode, offers rule and payment request from PaymentSession, so
	 * the session must already hold the chosen method; the context is used only for Mixpanel
	 * tracking.
	 */
	@SuppressWarnings("WeakerAccess")
	public void sendPayNowButtonClicked(boolean isWalletPayment, Context context) {
		if (eventsCallback != null) {
			PayNowButtonData payNowButtonData = new PayNowButtonData();
			boolean isSavedDetail = PaymentSession.getInstance().isSavedPayment();
			String mixpanelLabelData = null;
			String paymentMethodKey = PaymentSession.getInstance().getMode();
			// The session's payment info becomes the label only for the upi_intent mode, in any
			// letter case; every other mode leaves the label null.
			if ("upi_intent".equalsIgnoreCase(paymentMethodKey))
				mixpanelLabelData = PaymentSession.getInstance().getPaymentInfo();
			PaymentOffersRule offersRule = PaymentSession.getInstance().getOffersRule();
			PaymentRequest paymentRequest = PaymentSession.getInstance().getPaymentBuilder();
			payNowButtonData.setSavedDetail(isSavedDetail);
			payNowButtonData.setPaymentMethodKey(paymentMethodKey);
			payNowButtonData.setOfferRule(offersRule);
			payNowButtonData.setWalletPayment(isWalletPayment);
			payNowButtonData.setMixpanelPaymentLabel(mixpanelLabelData);
			payNowButtonData.setPaymentType(paymentRequest != null ? paymentRequest.getPaymentType() : PaymentType.Cart);
			// Auto-applied is true when the session uses the wallet or when the mode is
			// nykaa_wallet, in any letter case.
			payNowButtonData.setAutoApplied(PaymentSession.getInstance().isUseWallet() || "nykaa_wallet".equalsIgnoreCase(paymentMethodKey));
			String mixpanelIndicator;
			// The indicator is a MixpanelCurrency prefix, saved detail or fresh payment, joined to
			// the method key; a null key is appended as the text "null" by string concatenation.
			if (isSavedDetail) mixpanelIndicator = MixpanelCurrency.SAVED_DETAIL.getValue() + payNowButtonData.getPaymentMethodKey();
			else mixpanelIndicator = MixpanelCurrency.FRESH_PAYMENT.getValue() + payNowButtonData.getPaymentMethodKey();
			// Tracking needs the amount, which is only available with a payment request
			if (paymentRequest != null) {
				if (offersRule != null) {
					// With an offers rule, its name is sent; the branch below sends an empty
					// string instead.
					PaymentMixpanelHelper.trackPayNowClicked(paymentRequest.getAmount(), offersRule.name, mixpanelIndicator, context);
				} else {
					PaymentMixpanelHelper.trackPayNowClicked(paymentRequest.getAmount(), "", mixpanelIndicator, context);
				}
			}
			// The listener is called whether or not the Mixpanel tracking above ran.
			eventsCallback.onPayNowButtonClicked(payNowButtonData);
		}
	}

	/**
	 * Wraps the PayU status and the order response exactly as given, with no checks.
	 */
	public void sendPayUPaymentStatusUpdated(PayUPaymentStatusData.PayUStatus status, OrderResponse orderResponse) {
		if (eventsCallback != null) {
			PayUPaymentStatusData payUPaymentStatusData = new PayUPaymentStatusData();
			payUPaymentStatusData.setStatus(status);
			payUPaymentStatusData.setOrderResponse(orderResponse);
			eventsCallback.onPayUPaymentStatusUpdated(payUPaymentStatusData);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendPaytmAuthenticationUpdated(PaytmAuthData.PaytmAuthStep authStep, String response) {
		if (eventsCallback != null) {
			PaytmAuthData paytmAuthData = new PaytmAuthData();
			paytmAuthData.setStep(authStep);
			paytmAuthData.setMessage(response);
			eventsCallback.onPaytmAuthenticationUpdated(paytmAuthData);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void sendRazorPayPaymentStatusUpdated(RazorPayStatusData.RazorPayStatus status, OrderResponse orderResponse) {
		if (eventsCallback != null) {
			RazorPayStatusData razorPayStatusData = new RazorPayStatusData();
			razorPayStatusData.setStatus(status);
			razorPayStatusData.setOrderResponse(orderResponse);
			eventsCallback.onRazorPayPaymentStatusUpdated(razorPayStatusData);
		}
	}

	/**
	 * Implements the contract method, unlike the send methods, and builds PaymentOfferBannerData
	 * from the banner type and the action string.
	 */
	@Override
	public void onPaymentOfferBannerClicked(OfferBannerType offerBannerType, String bannerAction) {
		if (eventsCallback != null) {
			PaymentOfferBannerData paymentOfferBannerData = new PaymentOfferBannerData();
			paymentOfferBannerData.setOfferType(offerBannerType);
			paymentOfferBannerData.setBannerAction(bannerAction);
			eventsCallback.onPaymentOfferBannerClicked(paymentOfferBannerData);
		}
	}

	public void sendRemoveCouponClicked() {
		if (eventsCallback != null) eventsCallback.onRemoveCouponClicked();
	}

	@SuppressWarnings("WeakerAccess")
	public void sendResendUpiRequestClicked() {
		if (eventsCallback != null) eventsCallback.onResendUpiRequestClicked();
	}

	/**
	 * The list goes to the listener exactly as given, with no wrapping.
	 */
	public void sendSavedPaymentMethodsListCreated(List savedPaymentMethodsList) {
		if (eventsCallback != null) eventsCallback.onSavedPaymentMethodsListCreated(savedPaymentMethodsList);
	}

	public void sendUpiTransactionCancelled() {
		if (eventsCallback != null) eventsCallback.onUpiTransactionCancelled();
	}

	/**
	 * The coordinates are wrapped in a VaultApiData as given, with no range checks.
	 */
	public void sendVaultApiSuccess(double latitude, double longitude) {
		if (eventsCallback != null) {
			VaultApiData vaultApiData = new VaultApiData(latitude, longitude);
			eventsCallback.onVaultApiSuccess(vaultApiData);
		}
	}

	/**
	 * Replaces any earlier listener; passing null makes every send method return without doing
	 * anything.
	 */
	public void setEventsCallback(IPaymentEventsCallback callback) {
		this.eventsCallback = callback;
	}

	//endregion

	/**
	 * The events callback has no event for a scroll to the first payment method, so nothing is
	 * sent.
	 */
	public void trackPaymentMethodsScroll() {
	}

	/**
	 * The events callback has no event for the payment mode picked for an order, so nothing is
	 * sent.
	 */
	public void trackPaymentMethodSelected(String paymentMode, String orderId) {
	}
}
