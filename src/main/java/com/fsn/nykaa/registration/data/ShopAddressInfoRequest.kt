/*
 * Request body with a required address under the JSON key address, while registrationStep and
 * deviceType default to fixed strings when omitted.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.AddressInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopAddressInfoRequest(
    @Json(name = "registrationStep")
    val registrationStep: String = "addressInfo",

    @Json(name= "address")
    val addressInfo: AddressInfo,

    @Json(name = "deviceType")
    val deviceType: String = "ANDROID"
)
