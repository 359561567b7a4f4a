/*
 * Three nullable Img lists whose JSON names match their property names; Moshi serializes them
 * through ImagesJsonAdapter.
 */
package com.fsn.nykaa.pdp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "saleOffer")
    val saleOffer: List<Img>?,
    @Json(name = "noSaleOffer")
    val noSaleOffer: List<Img>?,
    @Json(name = "salePrice")
    val salePrice: List<Img>?
)
