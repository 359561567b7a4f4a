/*
 * Holds one landmark text under the key landmark for both Gson and Moshi, defaulting to an empty
 * string.
 */
package com.fsn.nykaa.registration.network

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandmarkInfo (

    @SerializedName(value = "landmark")
    @Json(name = "landmark")
    var landmark: String? = ""
)
