/*
 * Holds an image URL, aspect ratio and deep link, each nullable, mapped from snake_case JSON keys
 * by Moshi.
 */
package com.fsn.nykaa.plp.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomeImageModel(
    @Json(name = "image_url") val url: String?,
    @Json(name = "aspect_ratio") val aspectRatio: String?,
    @Json(name = "deeplink_url") val deepLinkUrl: String?
)
