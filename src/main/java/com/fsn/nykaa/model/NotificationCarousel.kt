/*
 * Holds one notification carousel item as six nullable strings, which Moshi maps to the snake_case
 * JSON names set in each @Json.
 */
package com.fsn.nykaa.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationCarousel(
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "prod_price") val prodPrice: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "prod_name") val prodName: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "prod_slashed_price") val prodSlashedPrice: String?
)
