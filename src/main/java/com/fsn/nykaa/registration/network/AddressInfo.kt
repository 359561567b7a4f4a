/*
 * Holds the address fields sent and received as JSON, with each property using the same key for
 * Moshi and for Gson.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a nullable String defaulting to "", so any field may be left out.
 */
@JsonClass(generateAdapter = true)
data class AddressInfo(
    @Json(name = "addressLine") @SerializedName("addressLine") val addressLine: String? = "",
    @Json(name = "city") @SerializedName("city") val city: String? = "",
    @Json(name = "pincode") @SerializedName("pincode") val pincode: String? = "",
    @Json(name = "state") @SerializedName("state") val state: String? = "",
    @Json(name = "country") @SerializedName("country") val country: String? = "",
    @Json(name = "landmark") @SerializedName("landmark") val landmark: String? = ""
)
