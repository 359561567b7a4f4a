/*
 * Records the three KYC analytics events, start, proceed and complete, as AuthEvent values. Each
 * method builds an empty JSONObject and passes it to MixPanelEventTracker with the CP_WITH_STORE
 * common property type and the caller's Context, so the events carry no KYC-specific properties.
 * Nothing here enforces an order between them.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AuthEvent
import org.json.JSONObject

object KycEventTracker {

    @JvmStatic
    fun trackKycComplete(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.KYC_COMPLETE.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackKycProceed(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.KYC_PROCEED.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackKycStart(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.KYC_START.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
