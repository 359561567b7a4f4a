/*
 * Holds a business name and type as nullable strings that default to null when they are left out.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessInfo(
        @Json(name = "businessName")
        val businessName: String? = null,

        @Json(name = "businessType")
        val businessType: String? = null
)
