/*
 * Describes one combo product with nullable ratings, prices and ids; in_stock defaults to false,
 * tags and images to null.
 */
package com.fsn.nykaa.pdp.models

data class ComboOffers(
    val rating: Double?,
    val rating_count: Double?,
    val discount: Double?,
    val price: Double?,
    val final_price: Double?,
    val name: String?,
    val id: String?,
    val parent_id: String?,
    val in_stock: Boolean? = false,
    val dynamic_tags: List<String>? = null,
    val all_images: Media? = null
)
