/*
 * Receives product-list states from a flow and drives the recommendation widget's views in the
 * owning fragment. An empty state hides the widget content and starts the shimmer. An in-stock
 * state stores the products on the fragment. For UniqueLineCutsWidget, an empty list then hides
 * the root layout, while a non-empty one swaps the shimmer for the widget, updates the list and
 * reports to the widget callbacks. An error state tracks analytics, hides the root layout and
 * shimmer, and for UniqueLineCutsWidget asks the callbacks to show a dialog.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

import kotlinx.coroutines.flow.FlowCollector

class PlpStateCollector(
    private val fragment: ProductRecommendationWidgetFragment
) : FlowCollector<PlpState> {

    override suspend fun emit(value: PlpState) {
        handlePlpState(value)
    }

    // The callbacks are a lateinit property of the fragment; null while they have not been set
    private fun widgetCallbacksOrNull() = try {
        fragment.productRecommendationWidgetCallbacks
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    private suspend fun handlePlpState(state: PlpState) {
        when (state) {
            is PlpState.LoadingState -> {
                //Do nothing
            }

            is PlpState.EmptyState -> {
                Logger.logDebug(fragment.logTag, "PlpState Loading...")
                // The empty state is shown as a placeholder: content hidden and shimmer running
                // until an in-stock or error state stops it.
                fragment.binding.clWidgetLayout.hide()
                fragment.binding.shimmerLayout.show()
                fragment.binding.shimmerLayout.startShimmer()
            }

            is PlpState.InStockProductsState -> {
                Logger.logDebug(
                    fragment.logTag,
                    "PlpInStockProductsState... products size=${state.products.size}"
                )
                // The cast needs the list to be an ArrayList at runtime; the products are stored
                // before the widget-type check, so other widget types keep them without any view
                // change here.
                fragment.products = state.products as ArrayList<Product>
                // Both branches require UniqueLineCutsWidget, so for other widget types this block
                // changes no views.
                if (fragment.products.isEmpty() && fragment.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                    fragment.binding.clRootLayout.hide()
                    // hideProgress lets the host stop its loading indicator even though the widget
                    // stays hidden.
                    widgetCallbacksOrNull()?.hideProgress()
                } else if (fragment.products.isNotEmpty() && fragment.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                    fragment.binding.shimmerLayout.stopShimmer()
                    fragment.binding.shimmerLayout.hide()
                    fragment.binding.clRootLayout.show()
                    fragment.binding.clWidgetLayout.show()
                    fragment.updateList(state.products as ArrayList<Product>)
                    widgetCallbacksOrNull()?.let {
                        val hasWishlistedProducts =
                            fragment.isAnyProductInCart(state.products as ArrayList<Product>)
                        it.setWishlistState(state.products.size, hasWishlistedProducts)
                    }
                }
            }

            is PlpState.ErrorState -> {
                Logger.logDebug(
                    fragment.logTag,
                    "ProductRecommendationWidgetState.Error!!: ${state.error}"
                )
                val error = state.error
                // The load error is tracked for every widget type, before any view is hidden.
                AppEventTracker.trackProductRecommendationLoadError(
                    fragment.requireContext(),
                    fragment.widgetSource,
                    error.refreshCode(),
                    error.refreshMessage()
                )

                fragment.binding.clRootLayout.hide()
                fragment.binding.shimmerLayout.stopShimmer()
                fragment.binding.shimmerLayout.hide()
                // Only UniqueLineCutsWidget shows the error to the user, with the code passed as a
                // string; other types simply disappear.
                when (fragment.widgetSource) {
                    RecommendationWidgetType.UniqueLineCutsWidget -> {
                        widgetCallbacksOrNull()?.showDialog(
                            error.refreshCode().toString(),
                            error.refreshMessage(),
                            error.getTitle()
                        )
                    }
                    else -> {
                    }
                }
            }

            else -> {}
        }
    }
}
