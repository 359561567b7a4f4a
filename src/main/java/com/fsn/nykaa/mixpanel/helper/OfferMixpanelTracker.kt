/*
 * Sends the offer-applied and offer-nudge-loaded Mixpanel events. Each method builds a fresh
 * JSONObject holding only its non-empty string arguments and tracks it with CP_WITH_STORE. The two
 * methods are independent and keep no state.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import org.json.JSONObject

object OfferMixpanelTracker {
    @JvmStatic
    fun trackOfferApplied(offerType: String, offerTitle: String, context: Context) {
        val jsonObject = JSONObject()
        // An empty string is left out instead of being sent blank. If both arguments are empty,
        // the event still fires with no offer properties.
        if (offerType.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.OFFER_TYPE.propertyKey, offerType)
        }
        if (offerTitle.isNotEmpty()) {
            // The title is stored under the OFFER_ID key.
            jsonObject.put(EventPropertyKey.OFFER_ID.propertyKey, offerTitle)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.OFFER_APPLIED.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackOfferNudgeLoaded(
        availableNudge: String,
        appliedNudge: String,
        pageType: String,
        context: Context
    ) {
        val jsonObject = JSONObject()
        // Each of the three properties is optional on its own, so any mix of them may be present
        // in the payload.
        if (availableNudge.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.OFFER_AVAILABLE_IN_NUDGE.propertyKey, availableNudge)
        }
        if (appliedNudge.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.OFFER_APPLIED_IN_NUDGE.propertyKey, appliedNudge)
        }
        if (pageType.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.OFFER_NUDGE_LOADED.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }
}
