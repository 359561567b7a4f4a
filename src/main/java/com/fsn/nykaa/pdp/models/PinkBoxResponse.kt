/*
 * Moshi codegen maps the payload's prices, images, state and title; every field is nullable, so
 * absent keys parse as null.
 */
package com.fsn.nykaa.pdp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinkBoxResponse(
    @Json(name="discount")
    val discount: String?,
    @Json(name="images")
    val images: Images?,
    @Json(name="offerPrice")
    val offerPrice: String?,
    @Json(name="imgList")
    val imgList: List<Img>?,
    @Json(name="state")
    val state: Int?,
    @Json(name="title")
    val title: String?
)
