/*
 * Carries a business name and type as nullable strings defaulting to "", with each key shared by
 * Moshi and Gson.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessInfo(
    @Json(name = "businessName") @SerializedName("businessName") val businessName: String? = "",
    @Json(name = "businessType") @SerializedName("businessType") val businessType: String? = ""
)
