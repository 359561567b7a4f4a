/*
 * Sealed set of UI states for recommendation widgets: loading and data states for each widget
 * kind, plus one shared error state.
 */
package com.fsn.nykaa.recommendation.product.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType

sealed class WidgetState {
    object MustSellLoadingState : WidgetState()
    object BuyAgainLoadingState : WidgetState()
    /**
     * Unlike the other loading states, this is a data class holding a position, so states for
     * different positions compare unequal.
     */
    data class ItemItemLoadingState(val position: Int) : WidgetState()

    data class BuyAgainDataState(val products: ArrayList<Product>) : WidgetState()

    data class ItemItemProductsDataState(val products: ArrayList<Product>, val position: Int) : WidgetState()

    data class MustSellProductsDataState(val products: ArrayList<Product>) : WidgetState()

    data class RecommendationDataState(val products: ArrayList<Product>) : WidgetState()

    /**
     * Records which widget type failed, since this one Error type serves every widget kind.
     */
    data class Error(val error: ApiError2, val widgetSource: RecommendationWidgetType) : WidgetState()
}
