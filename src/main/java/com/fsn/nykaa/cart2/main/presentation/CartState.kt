/*
 * Describes the outcomes a cart request can reach, as a sealed hierarchy. The success states hold
 * the resulting Cart together with the request's position and widget source. Error holds an
 * ApiError2 in place of a Cart.
 */
package com.fsn.nykaa.cart2.main.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType

sealed class CartState {
    object Initial:CartState()

    /**
     * forRefreshIntent defaults to false, so a loading state is marked as a refresh only when the
     * caller sets the flag.
     */
    data class Loading(val position: Int,
                       val widgetSource: RecommendationWidgetType,
                       val forRefreshIntent: Boolean = false,

    ):CartState()

    data class RefreshCartState(val cart: Cart, val position:Int, val widgetSource: RecommendationWidgetType): CartState()
    data class ProductAddedCartState(val cart: Cart, val position: Int, val widgetSource: RecommendationWidgetType, val positionOfItemItem: Int): CartState()


    data class ProductUpdatedCartState(val cart: Cart,
                                       val position: Int,
                                       val widgetSource: RecommendationWidgetType,
                                       val positionOfItemItem: Int
    ): CartState()
    /**
     * positionOfItemItem defaults to -1 here and in Error. The added and updated states must pass
     * it, and RefreshCartState has no such field.
     */
    data class ProductDeletedCartState(
        val cart: Cart,
        val position:Int,
        val widgetSource: RecommendationWidgetType,
        val positionOfItemItem: Int = -1,
        ): CartState()
    data class Error(val position: Int, val error: ApiError2, val widgetSource:RecommendationWidgetType, val positionOfItemItem:Int = -1): CartState()
}
