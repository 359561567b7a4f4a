/*
 * Turns payment SDK callbacks into app analytics events and an EventBus message. Its handlers live
 * in the public mPaymentEventsCallback instance and read this class's fields directly. Status
 * callbacks map PayU and Razorpay outcomes to AnalyticsTracker UI, help, text and price events.
 * Pay Now clicks are routed to saved-method or fresh-payment tracking. mContext and
 * mCartPaymentModel are fixed at construction, while mPaymentAlertTracking builds up alert
 * "mode:status" pairs across calls until an alert callback asks for it to be cleared.
 */
package com.fsn.nykaa.paymentsdk;

import android.content.Context;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback;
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
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class AnalyticsEventsFromPaymentSdk {
    private Context mContext;
    private CartPaymentModel mCartPaymentModel;
    /**
     * Pipe-joined "mode:status" pairs. Two alerts with mode A, status B and mode C, status D give
     * "A:B|C:D".
     */
    private String mPaymentAlertTracking = "";


    public AnalyticsEventsFromPaymentSdk(Context context, final CartPaymentModel cartPaymentModel) {
        mContext = context;
        mCartPaymentModel = cartPaymentModel;
    }

    /**
     * Callback object for the payment SDK. Its methods call this class's private helpers and share
     * its fields.
     */
    public IPaymentEventsCallback mPaymentEventsCallback = new IPaymentEventsCallback() {
        @Override
        public void onAnyPaymentAlertFound(PaymentAlert paymentAlert, boolean isClearAlertString) {
            // Clearing happens before appending, so a call that clears and also carries an alert
            // leaves only that alert's pair.
            if(isClearAlertString){
                mPaymentAlertTracking = "";
            }

            if(paymentAlert != null){
                createPaymentAlertTrackingString(paymentAlert);
            }
        }

        @Override
        public void onSavedPaymentMethodsListCreated(List sortedSavedPaymentMethodsArray) {
            // The address screen waits for this to choose between the saved methods and the full
            // payment screen.
            EventBus.getDefault().post(new SavedPaymentMethodsFoundEvent(
                    sortedSavedPaymentMethodsArray != null && !sortedSavedPaymentMethodsArray.isEmpty()));
        }

        // Copies each SDK offer banner into the app's OfferBanner type, with imageWidth as the
        // width percentage and tncLink as the redirection link. The cast requires every
        // saved-method entry to be an SDK OfferBanner.
        @Override
        public void onAllPaymentMethodsPageLoad(PaymentMethodsPageData paymentMethodsPageData) {
            List<com.fsn.nykaa.checkout_v2.models.data.OfferBanner> savedPaymentBanners = new ArrayList<>();
            if (paymentMethodsPageData.getSavedMethods() != null && paymentMethodsPageData.getSavedMethods().size() > 0) {
                for (com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner baner : (List<com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner>) paymentMethodsPageData.getSavedMethods()) {
                    com.fsn.nykaa.checkout_v2.models.data.OfferBanner offerBanner = new com.fsn.nykaa.checkout_v2.models.data.OfferBanner();
                    offerBanner.setImageUrl(baner.getImageUrl());
                    offerBanner.setOfferName(baner.getName());
                    offerBanner.setAspectRatio(baner.getAspectRatio());
                    offerBanner.setWidthPercentage(baner.getImageWidth());
                    offerBanner.setRedirectionLink(baner.getTncLink());
                    offerBanner.setLabel(baner.getLabel());
                    savedPaymentBanners.add(offerBanner);
                }
            }
            paymentMethodsPageData.getPaymentMethodKeys();
        }

        @Override
        public void onOrderCreated(OrderCreatedData orderCreatedData) {

        }

        @Override
        public void onVaultApiSuccess(VaultApiData vaultApiData) {

        }

        @Override
        public void onBankOfferValidityChecked(BankOfferData bankOfferData) {

        }

        // Success logs the UI event plus a help event. Cancel logs only the UI event. Failure logs
        // the UI event and a text event, then, when an order exists, a price event with the
        // Razorpay order id (empty when no Razorpay DTO) and the order total. The status is
        // compared as constant.equals(...), so a null status matches no branch.
        @Override
        public void onPayUPaymentStatusUpdated(PayUPaymentStatusData paymentStatusData) {
            if (PayUPaymentStatusData.PayUStatus.PayUSuccess.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.PayUSuccessResponse, null);
                AnalyticsTracker.trackHelpEvent(mContext, "PayU");
            } else if (PayUPaymentStatusData.PayUStatus.PayUCancelled.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.PayUCancelledResponse, null);
            } else if (PayUPaymentStatusData.PayUStatus.PayUFailed.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.PayUFailedResponse, null);
                AnalyticsTracker.trackTextEvent(mContext, "PayU");
                if (paymentStatusData.getOrderResponse() != null) {
                    OrderResponse orderResponse = paymentStatusData.getOrderResponse();
                    String razorpayOrderId = "";
                    if (orderResponse.getRazorPayPaymentRequestDTO() != null) {
                        razorpayOrderId = orderResponse.getRazorPayPaymentRequestDTO().getRazorPayOrderId();
                    }
                    AnalyticsTracker.trackPriceEvent(mContext, "PayU", razorpayOrderId, orderResponse.getTotalAmount());
                }
            }
        }

        // Same branching as the PayU handler, with Razorpay labels and event keys.
        @Override
        public void onRazorPayPaymentStatusUpdated(RazorPayStatusData paymentStatusData) {
            if (RazorPayStatusData.RazorPayStatus.RazorPaySuccess.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.RazorPaySuccessResponse, null);
                AnalyticsTracker.trackHelpEvent(mContext, "RazorPay");
            } else if (RazorPayStatusData.RazorPayStatus.RazorPayCancelled.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.RazorPayCancelledResponse, null);
            } else if (RazorPayStatusData.RazorPayStatus.RazorPayFailed.equals(paymentStatusData.getStatus())) {
                trackEventWithPaymentMethod(AnalyticsTracker.UiAction.RazorPayFailedResponse, null);
                AnalyticsTracker.trackTextEvent(mContext, "RazorPay");
                if (paymentStatusData.getOrderResponse() != null) {
                    OrderResponse orderResponse = paymentStatusData.getOrderResponse();
                    String razorpayOrderId = "";
                    if (orderResponse.getRazorPayPaymentRequestDTO() != null) {
                        razorpayOrderId = orderResponse.getRazorPayPaymentRequestDTO().getRazorPayOrderId();
                    }
                    AnalyticsTracker.trackPriceEvent(mContext, "RazorPay", razorpayOrderId, orderResponse.getTotalAmount());
                }
            }
        }

        @Override
        public void onPaytmAuthenticationUpdated(PaytmAuthData paytmAuthData) {

        }

        @Override
        public void onOlaEligibilityChecked(OlaEligibilityData olaEligibilityData) {

        }

        @Override
        public void onAlertViewPopup(PopupData popupData) {

        }

        @Override
        public void onOrderConfirmation(OrderResponse orderResponse) {
            AnalyticsTracker.trackPaymentResponse(orderResponse);
        }

        @Override
        public void onUpiTransactionCancelled() {

        }

        @Override
        public void onResendUpiRequestClicked() {

        }

        @Override
        public void onHelpIconClicked() {

        }

        @Override
        public void onBankPageBackClicked(BankPageBackData bankPageBackData) {

        }

        // Payments made with saved details go to sendSavedPaymentsAdobeTracking; all others go to
        // sendAllPaymentsAdobeTracking, which records a page name for the chosen method.
        @Override
        public void onPayNowButtonClicked(PayNowButtonData payNowButtonData) {
            if (payNowButtonData.isSavedDetail()) {
                sendSavedPaymentsAdobeTracking(payNowButtonData);
            } else {
                sendAllPaymentsAdobeTracking(payNowButtonData);
            }
        }

        public void onGiftCardApplyOrRemoveClicked(boolean isApplied) {

        }

        @Override
        public void onPaymentOfferBannerClicked(PaymentOfferBannerData paymentOfferBannerData) {

        }

        @Override
        public void onRemoveCouponClicked() {

        }
    };

    /**
     * Starts the string with the first pair and adds each later pair after a "|" separator.
     */
    private void createPaymentAlertTrackingString(PaymentAlert paymentAlert) {
        if (mPaymentAlertTracking.length() > 0) {
            mPaymentAlertTracking += "|" + paymentAlert.getMode() + ":" + paymentAlert.getStatus();
        } else {
            mPaymentAlertTracking = paymentAlert.getMode() + ":" + paymentAlert.getStatus();
        }
    }

    /**
     * Copies the offer rule of a Pay Now click into the app's PaymentExtraDiscObj. Without a rule
     * it returns an empty object, never null. Banner and tag lists are set only when their source
     * lists exist, and tags are also mapped into OfferBanner objects.
     */
    private PaymentExtraDiscObj convertPaymentOfferRule(final PayNowButtonData payNowButtonData) {
        PaymentExtraDiscObj paymentExtraDiscObj = new PaymentExtraDiscObj();
        if (payNowButtonData.getOfferRule() != null) {
            PaymentOffersRule extraDiscount = payNowButtonData.getOfferRule();
            paymentExtraDiscObj.setDiscAmount(extraDiscount.getDiscountAmount());
            paymentExtraDiscObj.setDiscountLabel(extraDiscount.getName());
            paymentExtraDiscObj.setFinalOrderAmount(extraDiscount.getFinalOrderAmount());
            paymentExtraDiscObj.setPaymentMethod(extraDiscount.getPaymentMethod());
            paymentExtraDiscObj.setRuleKey(extraDiscount.getRuleKey());
            paymentExtraDiscObj.setOrderAmountBeforeDisc(extraDiscount.getOrderAmount());

            if (extraDiscount.getExtraCartruleParams() != null
                    && extraDiscount.getExtraCartruleParams().getOfferBanner() != null) {
                List<com.fsn.nykaa.checkout_v2.models.data.OfferBanner> extraDiscoutOfferBannerList = new ArrayList<>();
                for (com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner baner : extraDiscount.getExtraCartruleParams().getOfferBanner()) {
                    com.fsn.nykaa.checkout_v2.models.data.OfferBanner offerBanner = new com.fsn.nykaa.checkout_v2.models.data.OfferBanner();
                    offerBanner.setImageUrl(baner.getImageUrl());
                    offerBanner.setOfferName(baner.getName());
                    offerBanner.setAspectRatio(baner.getAspectRatio());
                    offerBanner.setWidthPercentage(baner.getImageWidth());
                    offerBanner.setRedirectionLink(baner.getTncLink());
                    offerBanner.setLabel(baner.getLabel());
                    extraDiscoutOfferBannerList.add(offerBanner);
                }
                paymentExtraDiscObj.setOfferBannerList(extraDiscoutOfferBannerList);
            }

            if (extraDiscount.getExtraCartruleParams() != null
                    && extraDiscount.getExtraCartruleParams().getTag() != null) {
                List<com.fsn.nykaa.checkout_v2.models.data.OfferBanner> extraDiscoutTagList = new ArrayList<>();
                for (com.fsn.payments.infrastructure.api.response.paymentoffers.OfferTag tag : extraDiscount.getExtraCartruleParams().getTag()) {
                    com.fsn.nykaa.checkout_v2.models.data.OfferBanner offerBanner = new com.fsn.nykaa.checkout_v2.models.data.OfferBanner();
                    offerBanner.setImageUrl(tag.getImageUrl());
                    offerBanner.setOfferName(tag.getName());
                    offerBanner.setAspectRatio(tag.getAspectRatio());
                    offerBanner.setWidthPercentage(tag.getImageWidth());
                    offerBanner.setRedirectionLink(tag.getTncLink());
                    offerBanner.setLabel(tag.getLabel());
                    extraDiscoutTagList.add(offerBanner);
                }
                paymentExtraDiscObj.setOfferTagList(extraDiscoutTagList);
            }
        }
        return paymentExtraDiscObj;
    }

    public void sendSavedPaymentsAdobeTracking(final PayNowButtonData payNowButtonData) {
        // getPaymentMethodKey must be non-null here, or toLowerCase throws NullPointerException.
        String paymentMethodName = payNowButtonData.getPaymentMethodKey().toLowerCase();
        switch (paymentMethodName) {
            case "cc":
            case "dc":
            case "saved_card":
            case "paytm_auto_debit":
            case "paytm":
            case "upi":
            case "nb":
                break;
            default:
                paymentMethodName.substring(0, 1).toUpperCase();
                paymentMethodName.substring(1).toLowerCase();
                break;
        }

        payNowButtonData.getPaymentType();
    }

    /**
     * Builds a page name from the lowercased method key, then tracks it with the cart model. The
     * prefix "App:FreshPayment:" plus ":UPI" yields "App:FreshPayment::UPI", and the default
     * branch keeps that double colon. For example, an unlisted key "bnpl" gives
     * "App:FreshPayment::bnpl".
     */
    private void sendAllPaymentsAdobeTracking(final PayNowButtonData payNowButtonData) {

        PaymentExtraDiscObj paymentExtraDiscObj = convertPaymentOfferRule(payNowButtonData);

        String paymentMethod = "";
        String paymentMethodName = payNowButtonData.getPaymentMethodKey().toLowerCase();
        switch (paymentMethodName) {
            // upi_intent swaps in the Mixpanel label, then falls through, so the page name is
            // still the UPI one.
            case "upi_intent":
                paymentMethodName = payNowButtonData.getMixpanelPaymentLabel();
                // falls through to the UPI page name
            case "upi":
                paymentMethod = "App:FreshPayment:" + ":UPI";
                break;
            case "gift":
                paymentMethod = "App:FreshPayment:" + ":GIFTCARD";
                break;
            case "wallets":
            case "paytm_auto_debit":
                paymentMethod = "App:FreshPayment:" + ":Wallets";
                break;
            case "nb":
                paymentMethod = "App:FreshPayment:" + ":NetBanking";
                break;
            case "dc":
            case "cc":
                paymentMethod = "App:FreshPayment:" + ":Card";
                break;
            case "cod":
            // cod and cash share the COD page name.
            case "cash":
                paymentMethod = "App:FreshPayment:" + ":COD";
                break;
            case "nykaa_wallet":
                paymentMethod = "App:FreshPayment:" + ":NykaaWallet";
                break;
            case "emi":
                paymentMethod = "App:FreshPayment:" + ":EMI";
                break;
            default:
                paymentMethod = "App:FreshPayment::" + paymentMethodName;
                break;
        }

        PaymentType paymentType = payNowButtonData.getPaymentType();
        // Wallet top-ups are tracked with an empty page name. Any other type, null included, uses
        // the computed one.
        if (PaymentType.LoadNykaaWallet.equals(paymentType)) {
            AnalyticsTracker.trackPaymentModel(mContext, "", mCartPaymentModel);
        } else {
            AnalyticsTracker.trackPaymentModel(mContext, paymentMethod, mCartPaymentModel);
        }
    }

    /**
     * Sends {payment_method: the current PaymentSession mode} and adds order_id and order_value
     * only when an order is given. Every caller in this class passes null. Any exception is caught
     * and printed, so a tracking failure never reaches the SDK callback that called this method.
     */
    public void trackEventWithPaymentMethod(AnalyticsTracker.UiAction actionKey, OrderResponse orderResponse) {
        JSONObject data = new JSONObject();
        try {
            String paymentMethod = PaymentSession.getInstance().getMode();
            data.put("payment_method", paymentMethod);
            if (orderResponse != null) {
                data.put("order_id", orderResponse.getOrderId());
                data.put("order_value", orderResponse.getTotalAmount());
            }
            AnalyticsTracker.logUiJsonEvent(AnalyticsTracker.ScreenName.SelectPayment, actionKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
