/*
 * Holds the login state, store id and language that are added to tracked events, shared through a
 * lazily created instance. Both append methods write into the JSONObject they receive and return
 * that same object. They always add the platform and the login flag, and add the store and the
 * language only when those are non-empty.
 */
package com.fsn.mixpanel

import org.json.JSONObject

class MixPanelCommonEventProperties {
    var isLoggedIn = false

    var nykaaStore: String? = ""
    /**
     * Defaults to en until set; setting it to null or empty leaves the language key out.
     */
    var userLanguage: String? = "en"
    var proUserType: String? = ""

    /**
     * Adds the same keys as appendCommonEventPropertiesJSON, only in a different order.
     */
    fun appendCommonCartEventPropertiesJSON(jsonObject: JSONObject): JSONObject {
        jsonObject.put(
            CommonEventPropertiesConstant.SourcePlatform.value,
            CommonEventPropertiesValues.Platform.value
        )
        jsonObject.put(CommonEventPropertiesConstant.IsLoggedIn.value, isLoggedIn)
        if (!userLanguage.isNullOrEmpty()) {
            jsonObject.put(CommonEventPropertiesConstant.UserLanguage.value, userLanguage)
        }
        if (!nykaaStore.isNullOrEmpty()) {
            jsonObject.put(CommonEventPropertiesConstant.NykaaStore.value, nykaaStore)
        }



        return jsonObject
    }


    fun appendCommonEventPropertiesJSON(jsonObject: JSONObject): JSONObject {
        with(jsonObject) {
            put(
                CommonEventPropertiesConstant.SourcePlatform.value,
                CommonEventPropertiesValues.Platform.value
            )
            put(CommonEventPropertiesConstant.IsLoggedIn.value, isLoggedIn)
            if (!nykaaStore.isNullOrEmpty()) {
                put(CommonEventPropertiesConstant.NykaaStore.value, nykaaStore)
            }
            if (!userLanguage.isNullOrEmpty()) {
                put(CommonEventPropertiesConstant.UserLanguage.value, userLanguage)
            }

            return this
        }
    }

    companion object {
        lateinit var commonProperties: MixPanelCommonEventProperties

        @JvmStatic
        fun getInstance(): MixPanelCommonEventProperties {
            // The first call creates the instance and later calls return it, so values set through
            // it are seen by every caller.
            if (!Companion::commonProperties.isInitialized)
                commonProperties = MixPanelCommonEventProperties()
            return commonProperties

        }
    }

}
