/*
 * JSON request body with five nullable string fields and no defaults, so each must be passed,
 * possibly as null, when constructing it.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileMappingAPIRequest(
    @Json(name = "token")
    val token: String?,
    @Json(name = "mobile_number")
    val mobile_number: String?,
    @Json(name = "new_mobile_number")
    val new_mobile_number: String?,
    @Json(name = "app_version")
    val app_version: String?,
    @Json(name = "otp")
    val otp: String?
)
