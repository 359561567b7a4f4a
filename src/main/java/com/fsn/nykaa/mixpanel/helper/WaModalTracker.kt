/*
 * Sends two analytics events through MixPanelEventTracker: WA_MODAL_CLICK with a permission status
 * string, and WA_MODAL_LOAD with the modal message and attempt count. Each call builds a fresh
 * JSONObject and fills it using keys from EventPropertyKey. It then passes that object on with the
 * CP_WITH_STORE common-property type and the caller's context.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import org.json.JSONObject

object WaModalTracker {

    @JvmStatic
    fun trackPermissionStatus(context: Context, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.PERMISSION_STATUS.propertyKey, status)

        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.WA_MODAL_CLICK.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackModalLoad(context: Context, message: String, attempt: Int) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.MODAL_MESSAGE.propertyKey, message)
        jsonObject.put(EventPropertyKey.WA_MODAL_ATTEMPT_COUNT.propertyKey, attempt)

        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.WA_MODAL_LOAD.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
