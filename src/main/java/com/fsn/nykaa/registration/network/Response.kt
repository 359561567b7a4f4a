/*
 * Holds the KYC record that ShopAddressApi reads, with Gson and Moshi annotations mapping each
 * property to the same JSON key. Every property is nullable and defaults to null, so missing keys
 * still parse. Only documents is a var and can be replaced after parsing.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter pairs this class with ResponseJsonAdapter for Moshi.
 */
@JsonClass(generateAdapter = true)
data class Response(
    @SerializedName("addressInfo")
    @Json(name = "addressInfo")
    val addressInfo: AddressInfo? = null,
    @SerializedName("landmarkInfo")
    @Json(name = "landmarkInfo")
    val landmarkInfo: LandmarkInfo? = null,
    @SerializedName("businessInfo")
    @Json(name = "businessInfo")
    val businessInfo: BusinessInfo? = null,
    @SerializedName("documents") @Json(name = "documents") var documents: Documents? = null,
    @SerializedName("idProofInfo")
    @Json(name = "idProofInfo")
    val idProofInfo: IdProofInfo? = null,
    @SerializedName("personalInfo")
    @Json(name = "personalInfo")
    val personalInfo: PersonalInfo? = null,
    @SerializedName("status")
    @Json(name = "status")
    val status: String? = null
)
