/*
 * JSON model holding up to three document strings; every property defaults to null, so any subset
 * of the keys can be absent.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Documents(
    @Json(name = "idProofDocument")
    val idProofDocument: String? = null,
    @Json(name = "idProofDocument2")
    val idProofDocument2: String? = null,
    @Json(name = "businessCertificationDocument")
    val businessCertificationDocument: String? = null
)
