/*
 * Response model for a KYC update; because every field has a default, even an empty JSON object
 * can be read.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KycUpdateResponse(
    @param:Json(name = "status") val status: String = "",
    @param:Json(name = "message") val message: String? = "",
    @param:Json(name = "response") val response: RequestUpdateResponse? = null
)
