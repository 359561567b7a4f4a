package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The document field to clear in a fileRemove request.
 */
@JsonClass(generateAdapter = true)
data class RemoveDocument(
    @Json(name = "fieldName") val fieldName: String
)
