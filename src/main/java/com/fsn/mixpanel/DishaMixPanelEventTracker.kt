/*
 * Sends events through MixPanelManager after adding the common properties and any queued
 * parameters.
 */
package com.fsn.mixpanel

import org.json.JSONObject

object DishaMixPanelEventTracker {
    private var asyncParams = JSONObject()

    /**
     * Copies queued parameters into the event, overwriting keys with the same name, then empties
     * the queue so each queued value is sent once.
     */
    private fun addQueuedTracking(properties: JSONObject) {
        for (key in asyncParams.keys()) {
            properties.put(key, asyncParams[key])
        }
        asyncParams = JSONObject()
    }
    @JvmStatic
    fun trackDishaMixPanelEvent(
        eventName: String, jsonObject: JSONObject,
        commonPropertyType: MixPanelConstants.CommonPropertyType
    ) {
        val properties = Utils.appendCommonProperty(
            jsonObject,
            commonPropertyType
        )
        addQueuedTracking(properties)
        MixPanelManager.getInstance()?.trackDishaMixPanelEvent(eventName, properties)
    }
}
