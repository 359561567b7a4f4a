/*
 * Response with optional msg and url strings, each defaulting to empty when absent.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestUpdateResponse(
    @Json(name = "msg") val msg: String? = "",

    @Json(name = "url") val url: String? = ""
)
