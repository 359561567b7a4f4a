/*
 * Holds the profile payload: a status plus personal, business, document, address and ID-proof
 * sections. Every property defaults to null, so a section missing from the JSON stays null.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NykaaDMyProfile(
    @Json(name = "status") val status: String? = null,
    @Json(name = "personalInfo") val personalInfo: PersonalInfo? = null,
    @Json(name = "businessInfo") val businessInfo: BusinessInfo? = null,
    @Json(name = "documents") val documents: Documents? = null,
    @Json(name = "addressInfo") val addressInfo: AddressInfo? = null,
    @Json(name = "idProofInfo") val idProofInfo: IdProofInfo? = null
)
