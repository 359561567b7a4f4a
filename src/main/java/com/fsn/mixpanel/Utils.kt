/*
 * Holds helpers with no state of their own for building JSONObject payloads, formatting amounts
 * and times, and adding common event properties. The JSON builders feed the property setters, and
 * getUTCTimeString stamps the date user properties.
 */
package com.fsn.mixpanel

import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

object Utils {

    val TAG = Utils::class.java.simpleName

    /**
     * A member extension, so callers must be inside Utils scope to use it; a new SimpleDateFormat
     * is built per call.
     */
    fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(this)
    }

    /**
     * JSONObject.put rejects non-finite numbers such as NaN, so that value throws here instead of
     * being stored.
     */
    @Throws(JSONException::class)
    fun getJSONObject(propertyName: String, value: Any): JSONObject {
        val jsonObj = JSONObject()
        jsonObj.put(propertyName, value)
        return jsonObj
    }

    fun convertStringValueToJSON(key: String, value: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(key, value)
        return jsonObject
    }

    /**
     * Any failure returns an empty object, so callers cannot tell a bad map from an empty one.
     */
    fun getJSONFromMap(map: Map<String, Any?>): JSONObject {
        try {
            return JSONObject(map)
        } catch (e: Exception) {
            return JSONObject()
        }
    }

    /**
     * Uses the default locale's grouping, so with comma grouping 1234.0 gives "1,234" and 1234.5
     * gives "1,234.50"; NaN fails the whole-number test and takes the two-decimal branch.
     */
    fun formatAmount(amount: Double): String {
        // whole amounts show no decimal places, others show two
        return if (amount % 1.0 == 0.0) {
            String.format("%,.0f", amount)
        } else {
            String.format("%,.2f", amount)
        }
    }

    fun getCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    fun formatToIndianCurrency(amount: Double): String {
        val format: NumberFormat =
                NumberFormat.getCurrencyInstance(
                        Locale("en", "IN")
                ) // this will give indian currency format
        // set maximum and minimum decimal place
        if (amount % 1.0 == 0.0) {
            format.minimumFractionDigits = 0
            format.maximumFractionDigits = 0
        } else {
            format.minimumFractionDigits = 2
            format.maximumFractionDigits = 2
        }

        return format.format(amount)
    }

    fun getUTCTimeString(): String {
        var utcTime = ""
        try {
            val c = Calendar.getInstance()
            val utcTz = TimeZone.getTimeZone("UTC")
            // The literal 'Z' is only correct because the time zone is forced to UTC on the next
            // line.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            sdf.timeZone = utcTz
            utcTime = sdf.format(c.time)
        } catch (ex: Exception) {
            "Error in getting time ${ex.message}"
        }
        // Stays "" if formatting threw.
        return utcTime
    }

    /**
     * CP_WITH_STORE appends the common event properties, CP_WITHOUT_STORE appends the cart
     * variant, and any other type returns the input object as given.
     */
    fun appendCommonProperty(
            jsonObject: JSONObject,
            commonPropertyType: MixPanelConstants.CommonPropertyType
    ): JSONObject {
        var body = jsonObject

        if (commonPropertyType == MixPanelConstants.CommonPropertyType.CP_WITH_STORE) {
            body =
                    MixPanelCommonEventProperties.getInstance()
                            .appendCommonEventPropertiesJSON(jsonObject)
        } else if (commonPropertyType == MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE) {
            body =
                    MixPanelCommonEventProperties.getInstance()
                            .appendCommonCartEventPropertiesJSON(jsonObject)
        }
        return body
    }
}
