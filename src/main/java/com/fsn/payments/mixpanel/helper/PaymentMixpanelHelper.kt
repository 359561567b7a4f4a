/*
 * Builds JSON property payloads for two payment analytics events, page load and pay-now click, and
 * passes each to MixPanelEventTracker with store-level common properties. Every call creates its
 * own JSONObject, so no state is shared between calls, and both events tag the currency as INR.
 */
package com.fsn.payments.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.payments.mixpanel.constants.MixpanelCurrency
import com.fsn.payments.mixpanel.constants.MixpanelEvent
import com.fsn.payments.mixpanel.constants.MixpanelPageType
import com.fsn.payments.mixpanel.constants.MixpanelProperty
import org.json.JSONObject

object PaymentMixpanelHelper {

    /**
     * Copies each argument unchanged under its own property key; bucketing and formatting, such as
     * cartValueBucket or walletAmount, must already be done by the caller.
     */
    @JvmStatic
    fun trackPaymentPageLoad(
        cartProductCount: Int,
        cartTotalQty: Int,
        cartTotal: Float,
        cartSubTotal: Float,
        cartValueBucket: String,
        cartDiscountApplied: Float,
        paymentMethodsShown: List<String>,
        paymentAvailableOffers: List<String>,
        walletType: String,
        walletAmount: String,
        walletSession: String,
        upiExpInputParams: String,
        context: Context
    ) {
        val mixpanelPayloadString = JSONObject()
        // The same page value is sent under both PAGE and PAGE_TYPE.
        mixpanelPayloadString.put(MixpanelProperty.PAGE.propertyKey, MixpanelPageType.PAYMENT_PAGE.pageType)
        mixpanelPayloadString.put(MixpanelProperty.PAGE_TYPE.propertyKey, MixpanelPageType.PAYMENT_PAGE.pageType)
        mixpanelPayloadString.put(MixpanelProperty.CART_PRODUCT_COUNT.propertyKey, cartProductCount)
        mixpanelPayloadString.put(MixpanelProperty.CART_TOTAL_QTY.propertyKey, cartTotalQty)
        mixpanelPayloadString.put(MixpanelProperty.CURRENCY.propertyKey, MixpanelCurrency.INR.value)
        // JSONObject rejects NaN or infinite numbers with a JSONException, so the float totals
        // must be finite.
        mixpanelPayloadString.put(MixpanelProperty.CART_TOTAL.propertyKey, cartTotal)
        mixpanelPayloadString.put(MixpanelProperty.CART_SUB_TOTAL.propertyKey, cartSubTotal)
        mixpanelPayloadString.put(MixpanelProperty.CART_VALUE_BUCKET.propertyKey, cartValueBucket)
        mixpanelPayloadString.put(MixpanelProperty.CART_DISCOUNT_APPLIED.propertyKey, cartDiscountApplied)
        mixpanelPayloadString.put(MixpanelProperty.PAYMENT_METHODS_SHOWN.propertyKey, paymentMethodsShown)
        mixpanelPayloadString.put(
            MixpanelProperty.PAYMENT_AVAILABLE_OFFERS.propertyKey,
            paymentAvailableOffers
        )
        mixpanelPayloadString.put(MixpanelProperty.WALLET_TYPE.propertyKey, walletType)
        mixpanelPayloadString.put(MixpanelProperty.WALLET_AMOUNT.propertyKey, walletAmount)
        mixpanelPayloadString.put(MixpanelProperty.WALLET_SESSION.propertyKey, walletSession)
        mixpanelPayloadString.put(MixpanelProperty.UPI_EXP_INPUT_PARAMS.propertyKey, upiExpInputParams)
        MixPanelEventTracker.trackMixPanelEvent(
            MixpanelEvent.PAYMENT_PAGE_LOAD.eventString,
            mixpanelPayloadString,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context,
        )

    }

    /**
     * Every argument is nullable, and JSONObject.put with a null value removes the key, so a null
     * amount, offer or method is simply absent from the payload.
     */
    @JvmStatic
    fun trackPayNowClicked(amount : Double?, appliedOffers : String?, paymentMethod : String?, context: Context) {
        val mixpanelPayloadString = JSONObject()
        // For example, amount = null leaves PAYMENT_AMOUNT out, while amount = 499.0 sends 499.0.
        mixpanelPayloadString.put(MixpanelProperty.PAYMENT_AMOUNT.propertyKey, amount)
        mixpanelPayloadString.put(MixpanelProperty.PAYMENT_APPLIED_OFFERS.propertyKey, appliedOffers)
        mixpanelPayloadString.put(MixpanelProperty.CURRENCY.propertyKey, MixpanelCurrency.INR.value)
        mixpanelPayloadString.put(MixpanelProperty.PAYMENT_METHOD.propertyKey, paymentMethod)
        MixPanelEventTracker.trackMixPanelEvent(
            MixpanelEvent.PAY_NOW_CLICKED.eventString,
            mixpanelPayloadString,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context,
        )

    }
}
