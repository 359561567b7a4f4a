/*
 * Moshi model for the inner response of the send-OTP reply. Every field is nullable, and
 * verify_exceeded defaults to false when its key is absent, while an explicit JSON null stays
 * null.
 */
package com.fsn.nykaa.authentication.resetPassword.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpApiResponseBody(
     @Json(name = "status") val status: String?,
     @Json(name = "message") val message: String?,
     @Json(name = "mobile_number") val mobileNumber: String?,
     @Json(name = "otp_status") val otp_status: Boolean?,
     @Json(name = "otp_length") val otp_length: String?,
     @Json(name = "verify_exceeded") val verify_exceeded: Boolean? = false,
     @Json(name = "retry_left") val retry_left: String?,
     @Json(name = "info") val info: String?,
     @Json(name = "error") val error: String?)
