/*
 * UI states for the best-price flow: loading and initial markers with no data, a plain best-price
 * result, a result that also holds a shades Product, and an error that wraps ApiError2.
 */
package com.fsn.nykaa.bestprice.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType

sealed class BestPriceState {

    // States
    object LoadingState : BestPriceState()
    object InitialState : BestPriceState()

    data class BestPriceDataState(
        val calledFromPage: PlpPageType, val bestPriceProduct: Product,
        val position: Int, val variantId: String
    ) : BestPriceState()

    /**
     * Holds two Product values, the best-price one and the shades one, along with the shade flag.
     */
    data class BestPriceWithProductDetailsState(
        val calledFromPage: PlpPageType, val bestPriceProduct: Product,
        val shadesProduct: Product, val position: Int, val isFromShade: Boolean
    ) : BestPriceState()

    data class ErrorState(val error: ApiError2) : BestPriceState()

}
