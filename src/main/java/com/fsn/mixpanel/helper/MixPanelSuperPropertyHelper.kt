/*
 * Sends a "super_property_expired" analytics event carrying the property name and the current date
 * and time, formatted as yyyy-MM-dd and HH:mm:ss, through the common tracker with the store-aware
 * common property set.
 */
package com.fsn.mixpanel.helper

import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.mixpanel.Utils
import org.json.JSONObject

/**
 * Helper class for Super property and property tracking
 */
object MixPanelSuperPropertyHelper {
  /**
   *  Track super property expiry event
   */
  @JvmStatic
  fun trackSuperPropertyExpiry(propertyName: String?) {
    val jsonObject = JSONObject()
    val currentDateTime = Utils.getCurrentDateTime()
    val date = with(Utils) { currentDateTime.toString("yyyy-MM-dd") }
    val time = with(Utils) { currentDateTime.toString("HH:mm:ss") }
    
    // Each field is added only when non-empty, so a null or empty name yields an event without
    // super_property_name.
    if (propertyName != null && !propertyName.isEmpty())
      jsonObject.put("super_property_name", propertyName)
    if (date.isNotEmpty())
      jsonObject.put("expiry_date", date)
    if (time.isNotEmpty())
      jsonObject.put("expiry_time", time)
    
    MixPanelEventTracker.trackMixPanelEvent(
      "super_property_expired",
      jsonObject,
      MixPanelConstants.CommonPropertyType.CP_WITH_STORE
    )
  }
}
