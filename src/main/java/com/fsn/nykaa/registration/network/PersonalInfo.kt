/*
 * Carries nullable email, mobile and name strings under the same keys for Gson and Moshi; each
 * defaults to an empty string when not passed.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalInfo (
    @SerializedName(value = "email")
    @Json(name = "email")
    val email: String? = "",

    @SerializedName(value = "mobile")
    @Json(name = "mobile")
    var mobile: String? = "",

    @SerializedName(value = "name")
    @Json(name = "name")
    val name: String? = ""
)
