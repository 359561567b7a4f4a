/*
 * Holds three document strings under keys shared by Moshi and Gson. The properties are var, so
 * they can be reassigned after construction, and each defaults to "".
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Documents(
    @Json(name = "idProofDocument") @SerializedName("idProofDocument") var idProofDocument: String? = "",
    @Json(name = "businessProofName") @SerializedName("businessProofName") var businessProofName: String? = "",
    @Json(name = "businessCertificationDocument") @SerializedName("businessCertificationDocument") var businessCertificationDocument: String? = ""
)
