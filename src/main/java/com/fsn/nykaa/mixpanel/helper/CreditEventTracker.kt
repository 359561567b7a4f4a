/*
 * Records three credit-flow analytics events through MixPanelEventTracker. Each one builds a fresh
 * JSONObject of properties and sends it with the CP_WITH_STORE common property type and the
 * caller's Context. The two methods that take a string add it as a single property only when it is
 * non-null and non-empty. The third sends no properties of its own.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.CreditEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import org.json.JSONObject

object CreditEventTracker {

    @JvmStatic
    fun trackCreditButtonClicked(message: String?, context: Context) {
        val properties = JSONObject()
        // The safe call yields null for a null message, and null == true is false, so both null
        // and "" leave the property out.
        if (message?.isNotEmpty() == true) {
            properties.put(EventPropertyKey.MESSAGE.getPropertyKey(), message)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CreditEvent.CREDIT_BUTTON_CLICKED.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackCreditLandingPageLoaded(status: String?, context: Context) {
        val properties = JSONObject()
        if (status?.isNotEmpty() == true) {
            properties.put(EventPropertyKey.CREDIT_STATUS.getPropertyKey(), status)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CreditEvent.CREDIT_LANDING_PAGE_LOADED.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackGetCreditNow(context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            CreditEvent.GET_CREDIT_NOW.getEventString(),
            JSONObject(),
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
