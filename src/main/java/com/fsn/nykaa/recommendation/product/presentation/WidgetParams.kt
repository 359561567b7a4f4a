/*
 * Sealed set of inputs for requesting a recommendation widget, with one subclass per request kind:
 * by brand, by a single product and its position, by a SKU list, or by product IDs with an
 * algorithm and landing page. Each carries a widgetSource; the first three default it, while
 * ProductIdsWidgetParams requires it.
 */
package com.fsn.nykaa.recommendation.product.presentation

import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType

sealed class WidgetParams {
    class BrandWidgetParams(
        val brandId: String, val numberOfProducts: String, var enabled: Boolean, val widgetSource: RecommendationWidgetType = RecommendationWidgetType.PlpBuyAgain
    ) : WidgetParams()

    class ProductWidgetParams(
        val product: Product, val position: Int, val pinCode: String, val widgetSource: RecommendationWidgetType = RecommendationWidgetType.ItemItem
    ) : WidgetParams()

    class SkuListWidgetParams(
        val pinCode: String, val skuList: String, val widgetSource: RecommendationWidgetType = RecommendationWidgetType.MustSellSku
    ) : WidgetParams()

    /**
     * isVisible and isLoaded are var, so they can be updated on the same instance after creation.
     */
    class ProductIdsWidgetParams(
        val productIds: String,
        val productsCount: String = "",
        val landingPage: String,
        val recommendationAlgo: String,
        var isVisible: Boolean,
        var isLoaded: Boolean,
        val widgetSource: RecommendationWidgetType
    ) : WidgetParams()
}
