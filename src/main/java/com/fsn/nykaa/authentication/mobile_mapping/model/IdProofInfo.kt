/*
 * JSON model with one optional gstNo string that defaults to null.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdProofInfo(
    @Json(name = "gstNo")
    val gstNo: String? = null
)
