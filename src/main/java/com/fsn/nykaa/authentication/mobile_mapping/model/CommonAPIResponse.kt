/*
 * Models a shared API reply with status, error, type and message strings, plus a
 * MobileMappingAPIsResponse read from the JSON key response. Every field is nullable but has no
 * default.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonAPIResponse(
        @Json(name = "status")
        val status: String?,
        @Json(name = "error")
        val error: String?,
        @Json(name = "response")
        val mobileMappingAPIsResponse: MobileMappingAPIsResponse?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "message")
        val message: String?
)
