/*
 * Moshi model for the send-OTP API reply, mapping each JSON key to a nullable field and parsing
 * the nested response object as SendOtpApiResponseBody.
 */
package com.fsn.nykaa.authentication.resetPassword.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpApiResponse(
   @Json(name = "status")val status: String?,
   @Json(name = "error")val error : String?,
   @Json(name = "response") val sendOtpApiResponseBody: SendOtpApiResponseBody?,
   @Json(name = "type")val type: String?,
   @Json(name ="message")val apiMessage: String?)
