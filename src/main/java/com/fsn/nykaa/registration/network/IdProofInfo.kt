/*
 * Holds the nullable gstNo string, defaulting to "", under one key for both Moshi and Gson.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdProofInfo(
    @Json(name = "gstNo") @SerializedName("gstNo") val gstNo: String? = ""
)
