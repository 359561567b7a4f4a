/*
 * Requests for best-price data, each carrying the calling page and list position.
 */
package com.fsn.nykaa.bestprice.presentation

import com.fsn.nykaa.plp2.presentation.ui.PlpPageType

sealed class BestPriceAction {

    // Actions
    data class GetBestPrice(
        val calledFromPage: PlpPageType, val productId: String,
        val fromLanding: Boolean, val variantId: String, val position: Int
    ) : BestPriceAction()

    /**
     * Unlike GetBestPrice, the landing flag, variant and shade flag have defaults, so only page,
     * product and position must be given.
     */
    data class GetBestPriceWithProductDetails(
        val calledFromPage: PlpPageType, val productId: String,
        val fromLanding: Boolean = false, val variantId: String = "",
        val position: Int, val isFromShade: Boolean = false
    ) : BestPriceAction()

}
