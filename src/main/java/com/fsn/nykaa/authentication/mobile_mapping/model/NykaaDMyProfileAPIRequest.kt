/*
 * Request body with a nullable customer ID and source, sent under the keys customerId and source.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NykaaDMyProfileAPIRequest(
        @Json(name = "customerId") val customerId: String?,
        @Json(name = "source") val source: String?)
