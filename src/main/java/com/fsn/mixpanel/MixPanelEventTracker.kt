/*
 * Sends analytics events to the shared MixPanelManager after enriching their properties. Each
 * track call adds common properties through Utils, merges in any values queued in asyncParams,
 * then passes the result to MixPanelManager. If the manager has not been initialised, the event is
 * dropped. The overload that takes a Context first checks timestamps kept in a private
 * SharedPreferences file and unregisters each super property whose window has passed. The queue is
 * object-wide, so the next event tracked empties it.
 */
package com.fsn.mixpanel

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar
import org.json.JSONObject

object MixPanelEventTracker {
    /**
     * Pending properties for the next tracked event; replaced with a fresh empty object after each
     * merge.
     */
    private var asyncParams = JSONObject()

    @JvmStatic
    fun trackMixPanelEvent(
        eventName: String,
        jsonObject: JSONObject,
        commonPropertyType: MixPanelConstants.CommonPropertyType
    ) {
        val properties = Utils.appendCommonProperty(jsonObject, commonPropertyType)
        addQueuedTracking(properties)
        // getInstance() is null until MixPanelManager.init has run, and then the event is dropped
        // after the queue has already been emptied.
        MixPanelManager.getInstance()?.trackMixPanelEvent(eventName, properties)
    }

    @JvmStatic
    fun trackMixPanelEvent(
        eventName: String,
        jsonObject: JSONObject,
        commonPropertyType: MixPanelConstants.CommonPropertyType,
        context: Context,
    ) {
        val properties = Utils.appendCommonProperty(jsonObject, commonPropertyType)
        // Expiry runs before the queue merge and the track call, so expired super properties are
        // unregistered before this event reaches the manager.
        expireMixPanelSuperProperties(context, eventName)
        addQueuedTracking(properties)
        MixPanelManager.getInstance()?.trackMixPanelEvent(eventName, properties)
    }

    // Copies the queued properties into the event and clears the queue
    private fun addQueuedTracking(jsonObject: JSONObject) {
        try {
            val keys = asyncParams.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // A queued key overwrites any property of the same name already in the event.
                jsonObject.put(key, asyncParams[key])
            }
            // Reached only after every key is copied; if a put throws, the exception propagates
            // and the queue keeps its entries for the next event.
            asyncParams = JSONObject()
        } finally {
        }
    }

    // Expiry windows: 1 day (86400000 ms), 3 days (259200000 ms) and 7 days (604800000 ms)
    private fun expireMixPanelSuperProperties(context: Context, eventName: String) {
        val userSharedPref = getUserSharedPreferences(context)
        val editor = userSharedPref.edit()
        val calendar = Calendar.getInstance()
        // Each read defaults to 0 when the key is absent, and the checks below treat 0 as nothing
        // recorded, so a missing timestamp never triggers an unregister.
        val pushTime = userSharedPref.getLong("push_notification_variable_time", 0)
        val affiliateIdTime = userSharedPref.getLong("affiliate_id_time", 0)
        val adIdTime = userSharedPref.getLong("ad_id_time", 0)
        val topInAppClickedTime = userSharedPref.getLong("top_inapp_clicked_value", 0)
        val bottomInAppClickedTime = userSharedPref.getLong("bottom_inapp_clicked_value", 0)
        val utmKeyTime = userSharedPref.getLong("last_utm_source", 0)
        val utmMediumTime = userSharedPref.getLong("last_utm_medium", 0)
        val utmCampaignTime = userSharedPref.getLong("last_utm_campaign", 0)
        val utmContentTime = userSharedPref.getLong("last_utm_content", 0)
        val utmTermTime = userSharedPref.getLong("last_utm_term", 0)
        // Expired only once the current time is strictly past the stored time plus the window:
        // with a push time stored at 1000 ms, an event at 86401000 ms keeps it, and one at
        // 86401001 ms removes it.
        if (calendar.timeInMillis > pushTime + 86400000 && pushTime.toInt() != 0) {
            editor.remove("push_notification_variable_time")
            MixPanelSuperProperties.unregisterPushNotificationVariable()
        }
        if (calendar.timeInMillis > affiliateIdTime + 259200000 && affiliateIdTime.toInt() != 0) {
            editor.remove("affiliate_id_time")
            MixPanelSuperProperties.unregisterAffiliateId()
        }
        if (calendar.timeInMillis > adIdTime + 259200000 && adIdTime.toInt() != 0) {
            editor.remove("ad_id_time")
            MixPanelSuperProperties.unregisterAdId()
        }
        if (calendar.timeInMillis > topInAppClickedTime + 604800000 && topInAppClickedTime.toInt() != 0) {
            editor.remove("top_inapp_clicked_value")
            MixPanelSuperProperties.unregisterTopInAppClickedValue()
        }
        if (calendar.timeInMillis > bottomInAppClickedTime + 604800000 && bottomInAppClickedTime.toInt() != 0) {
            editor.remove("bottom_inapp_clicked_value")
            MixPanelSuperProperties.unregisterBottomInAppClickedValue()
        }
        if (calendar.timeInMillis > utmKeyTime + 604800000 && utmKeyTime.toInt() != 0) {
            editor.remove("last_utm_source")
            MixPanelSuperProperties.unregisterLastUtmSource()
        }
        if (calendar.timeInMillis > utmMediumTime + 604800000 && utmMediumTime.toInt() != 0) {
            editor.remove("last_utm_medium")
            MixPanelSuperProperties.unregisterLastUtmMedium()
        }
        if (calendar.timeInMillis > utmCampaignTime + 604800000 && utmCampaignTime.toInt() != 0) {
            editor.remove("last_utm_campaign")
            MixPanelSuperProperties.unregisterLastUtmCampaign()
        }
        if (calendar.timeInMillis > utmContentTime + 604800000 && utmContentTime.toInt() != 0) {
            editor.remove("last_utm_content")
            MixPanelSuperProperties.unregisterLastUtmContent()
        }
        if (calendar.timeInMillis > utmTermTime + 604800000 && utmTermTime.toInt() != 0) {
            editor.remove("last_utm_term")
            MixPanelSuperProperties.unregisterLastUtmTerm()
        }
        // All removals go through one editor and are written together by apply, which saves
        // asynchronously.
        editor.apply()
    }


    /**
     * The expiry check reads its timestamps from this file, so code that records them must write
     * to the same file.
     */
    fun getUserSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "com.fsn.nykaa.user_preferences.mixpanel",
            Context.MODE_PRIVATE
        )
    }
}
