/*
 * Describes each kind of product-list request as a variant of one sealed type. Every variant
 * carries a mutable query map plus forceUpdate and enableBulkQty flags that can be changed after
 * creation, and some variants add fields of their own.
 */
package com.fsn.nykaa.plp2.presentation

import android.content.Context

sealed class PlpRequest {
    /**
     * This is the only variant with a flag for whether sorting is offered.
     */
    data class SearchProductsRequest(
        val queryParams: HashMap<String, String>,
        val searchSortAvailable: Boolean,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean
    ) : PlpRequest()

    data class ProductsRequest(
        val queryParams: HashMap<String, String>,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean
    ) : PlpRequest()

    data class RecommendationProductsRequest(
        val queryParams: HashMap<String, String>,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean,
        val recommendationAlgo: String
    ) : PlpRequest()

    data class PriceDropProductsRequest(
        val queryParams: HashMap<String, String>,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean
    ) : PlpRequest()

    data class OfferProductsRequest(
        val queryParams: HashMap<String, String>,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean
    ) : PlpRequest()

    /**
     * Because this is a data class, equality and hashCode cover the Context and the mutable
     * limits, so two requests are equal only when they hold the same Context.
     */
    data class InStockProductsRequest(
        val queryParams: HashMap<String, String>,
        var forceUpdate: Boolean,
        var enableBulkQty: Boolean,
        var minProductNeeded: Int,
        var maxPages: Int,
        val context: Context,
    ) : PlpRequest()
}
