/*
 * Holds the request body for the price-drop nudge call: a nullable String-to-Double map sent as
 * "sku", plus device-type and domain strings with fixed defaults.
 */
package com.fsn.nykaa.plp_price_drop_nudges.data.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.HashMap

class PriceDropNudgesWebConstants {

    companion object {

        @Keep
        @JsonClass(generateAdapter = true)
        data class PriceDropNudgeRequest(
            @Json(name = "sku") val sku: HashMap<String, Double>? = null,
            val deviceType: String = "ANDROID",
            val domain: String = "nykaaD",
        )
    }
}
