package com.fsn.nykaa.registration.data

import androidx.compose.runtime.internal.StabilityInferred
import com.fsn.nykaa.registration.network.IdProofInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this with BusinessInfoRequestJsonAdapter. Step and deviceType fall back to
 * their defaults when absent.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class BusinessInfoRequest(
    @Json(name = "registrationStep") val registrationStep: String = "businessInfo",
    @Json(name = "idProofInfo") val idProofInfo: IdProofInfo?,
    @Json(name = "deviceType") val deviceType: String = "ANDROID"
)
