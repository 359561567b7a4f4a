/*
 * Request body for the business-info KYC step; the step name and device type have fixed defaults,
 * so callers normally supply only the ID proof.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.IdProofInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessInfoRequest(
    @Json(name = "registrationStep") val registrationStep: String = "businessInfo",
    @Json(name = "idProofInfo") val idProofInfo: IdProofInfo?,
    @Json(name = "deviceType") val deviceType: String = "ANDROID"
)
