/*
 * Ties the analytics identity to the current agent and customer, and records an impersonation
 * toggle. identifyUser first pushes agent id, agent name and customer id into
 * MixPanelSuperProperties and MixpanelUserProperties. It then sets the session type and tracks the
 * IDENTIFY event, so all those setters have run before the event call.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.mixpanel.MixPanelSuperProperties
import com.fsn.mixpanel.MixpanelUserProperties
import com.fsn.nykaa.mixpanel.constants.AuthEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import org.json.JSONObject

object IdentityEventTracker {

    @JvmStatic
    fun identifyUser(
        agentId: String?,
        customerId: String?,
        sessionType: String,
        context: Context,
        agentName: String?
    ) {
        // Set super and user properties (agentId is NOT tracked as an event property)
        MixPanelSuperProperties.setAgentId(agentId)
        MixPanelSuperProperties.setAgentName(agentName)
        MixpanelUserProperties.setAgentId(agentId)
        MixpanelUserProperties.setAgentName(agentName)
        MixpanelUserProperties.setCustomerId(customerId)

        val properties = JSONObject()
        // The customer id is also sent as an event property, but only when it is non-null and
        // non-empty; null values are still passed to the setters above.
        if (!customerId.isNullOrEmpty()) {
            properties.put(EventPropertyKey.NYKAA_CUSTOMER_ID.getPropertyKey(), customerId)
        }
        MixPanelSuperProperties.setSessionType(sessionType)
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.IDENTIFY.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackImpersonationToggle(toggleStatus: Boolean, context: Context) {
        val properties = JSONObject()
        // The boolean is always written, so false is recorded rather than omitted.
        properties.put(EventPropertyKey.TOGGLE_STATUS.getPropertyKey(), toggleStatus)
        MixPanelEventTracker.trackMixPanelEvent(
            com.fsn.nykaa.mixpanel.constants.GeneralEvent.IMPERSONATION_TOGGLE.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
