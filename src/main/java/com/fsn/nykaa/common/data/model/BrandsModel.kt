/*
 * Gson models for a list of brands. Every parameter has a default, so absent keys leave an empty
 * list, 0 or empty strings.
 */
package com.fsn.nykaa.common.data.model

import com.google.gson.annotations.SerializedName

data class BrandsModel(
    @SerializedName("brands_data") val brands: List<Brand> = listOf()
) {
    data class Brand(
        @SerializedName("brand_id") val brandId: Int = 0,
        @SerializedName("brand_name") val brandName: String = "",
        @SerializedName("image_url") val imageUrl: String = "",
    )
}
