/*
 * Moshi envelope pairing a status string with the nullable PinkBoxResponse payload, which callers
 * must null-check.
 */
package com.fsn.nykaa.pdp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinkBoxResponseModel(
    @Json(name="response")
    val response: PinkBoxResponse?,
    @Json(name="status")
    val status: String?
)
