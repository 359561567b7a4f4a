package com.fsn.nykaa.plp.model

/**
 * A filter the listing shows open, with its values, from the product list's "open_filters".
 */
data class OpenFilter(
    val key: String,
    val facets: List<Facet>
) {
    data class Facet(
        val id: String,
        val name: String
    )
}
