package com.fsn.nykaa.plp2.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.plp2.domain.model.PlpListState

/**
 * Data states wrap the same PlpListState; only the subclass shows which request kind produced it.
 * They are plain classes, so each page published on the state flow differs from the one before
 * (wrapping the same updated list state) and reaches the screen.
 */
sealed class PlpState {
    object LoadingState : PlpState()
    object EmptyState : PlpState()
    class SearchState(val data: PlpListState) : PlpState()
    class RecommendationState(val data: PlpListState) : PlpState()
    class OfferProductsState(val data: PlpListState) : PlpState()
    class PriceDropState(val data: PlpListState) : PlpState()
    class PlpDataState(val data: PlpListState) : PlpState()
    data class ErrorState(val error: ApiError2) : PlpState()
    /**
     * In-stock results are an untyped list, not a PlpListState.
     */
    data class InStockProductsState(val products: ArrayList<Any>) : PlpState()
}
