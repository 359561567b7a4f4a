package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pincode look-up result: status is "success" or "fail"; on success response holds the place,
 * on failure message says why.
 */
@JsonClass(generateAdapter = true)
data class PinCodeResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "response") val response: PinCodeDetails?
)

@JsonClass(generateAdapter = true)
data class PinCodeDetails(
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "country") val country: String?
)
