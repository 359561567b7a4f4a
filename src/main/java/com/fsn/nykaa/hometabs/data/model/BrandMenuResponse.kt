/*
 * Gson model for the brand menu: a list of brands, a total count and one filter group. Every
 * constructor parameter has a default, so a missing JSON field keeps that default instead of
 * becoming null.
 */
package com.fsn.nykaa.hometabs.data.model

import com.google.gson.annotations.SerializedName

data class BrandMenuResponse(
    @SerializedName("brands") val brands: List<Brand> = emptyList(),
    @SerializedName("count") val count: Int = 0,
    @SerializedName("filters") val filters: Filters = Filters(),
) {
    data class Brand(
        @SerializedName("category_ids") val categoryIds: List<String> = emptyList(),
        @SerializedName("id") val id: String = "",
        @SerializedName("image") val image: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("profit_margin") val profitMargin: Int = 0,
    )

    data class Filters(
        @SerializedName("facet_count") val facetCount: Int = 0,
        @SerializedName("keys") val keys: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("values") val categories: List<Category> = emptyList(),
    ) {
        data class Category(
            @SerializedName("category_id") val categoryId: String = "",
            @SerializedName("count") val count: Int = 0,
            @SerializedName("name") val name: String = "",
            var filterKey: String = "",
            var isSelected: Boolean = false,
            var priority: Int = 0,
        )
    }
}
