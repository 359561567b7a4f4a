package com.fsn.nykaa.pdp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * img is nullable, so a missing or null "img" key still yields an Img.
 */
@JsonClass(generateAdapter = true)
data class Img(
    @Json(name = "img")
    val img: String?
)
