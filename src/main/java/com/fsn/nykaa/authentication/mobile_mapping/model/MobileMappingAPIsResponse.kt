/*
 * Holds the mobile-mapping reply: status, message, the number, OTP state and retry counts.
 * editingAllowed and verify_exceeded default to false only when Kotlin code omits them.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up the generated MobileMappingAPIsResponseJsonAdapter in this package by that name.
 */
@JsonClass(generateAdapter = true)
data class MobileMappingAPIsResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "mobile_number") val mobileNumber: String?,
    @Json(name = "editingAllowed") val editingAllowed: Boolean? = false,
    @Json(name = "error") val error: String?,
    @Json(name = "otp_status") val otp_status: String?,
    @Json(name = "otp_length") val otp_length: String?,
    @Json(name = "verify_exceeded") val verify_exceeded: Boolean? = false,
    @Json(name = "retry_left") val retry_left: String?
)
