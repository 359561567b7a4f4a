/*
 * Pairs a nullable status with the profile under "response", the one property here declared
 * non-nullable.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NykaaDMyProfileAPIsResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "response") val response: NykaaDMyProfile
)
