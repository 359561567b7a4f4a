/*
 * Wraps a LandmarkInfo under the JSON key address; both the Moshi and Gson annotations map the
 * property to that key.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.LandmarkInfo
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopAddressRequest(
    @Json(name = "address")
    @SerializedName("address")
    val addressInfo: LandmarkInfo
)
