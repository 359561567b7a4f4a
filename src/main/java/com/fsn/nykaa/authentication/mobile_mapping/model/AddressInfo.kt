/*
 * Carries an address as pincode, city, state and address line. All four are nullable strings
 * defaulting to null and map to JSON keys of the same name.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AddressInfo(
        @Json(name = "pincode")
        val pincode: String? = null,

        @Json(name = "city")
        val city: String? = null,

        @Json(name = "state")
        val state: String? = null,

        @Json(name = "addressLine")
        val addressLine: String? = null
)
