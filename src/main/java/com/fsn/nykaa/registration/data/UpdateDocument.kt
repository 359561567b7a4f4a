/*
 * Nested document payload naming the form field, the file name and its data string.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDocument(
    @Json(name="fieldName") val fieldName: String,
    @Json(name="fileName") val fileName: String,
    @Json(name="data") val data: String,
)
