/*
 * Receives cart states from a flow and applies them to the owning
 * ProductRecommendationWidgetFragment. Initial and loading states are only logged. Add, update and
 * delete results are acted on only when their widgetSource matches the fragment's. For a match,
 * the collector updates the fragment's list, saves impersonation status, calls observeCartUpdates,
 * tracks analytics and sends a notification event. For UniqueLineCutsWidget it also asks the
 * optional cart-update callback to refresh. A matching error shows a toast and redraws the
 * affected adapter row.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.utils.showToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emission reads the fragment's views, context and properties, and the success branches call
 * requireContext, which throws if the fragment is not attached, so collect only while it is
 * attached.
 */
class CartStateCollector(
    private val fragment: ProductRecommendationWidgetFragment
) : FlowCollector<CartState> {

    override suspend fun emit(value: CartState) {
        handleCartState(value)
    }

    // The callback is a lateinit property of the fragment; null while it has not been set
    private fun cartUpdateCallbackOrNull() = try {
        fragment.cartUpdateCallback
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    /**
     * Dispatches on the state's type; any state not matched below falls to the empty else and is
     * ignored.
     */
    private suspend fun handleCartState(state: CartState) {
        when (state) {
            is CartState.Initial -> {
                Logger.logDebug(fragment.logTag, "CartState Idle...")
            }

            is CartState.Loading -> {
                Logger.logDebug(fragment.logTag, "CartState Loading...")
            }

            is CartState.ProductAddedCartState -> {
                Logger.logDebug(
                    fragment.logTag,
                    "CartState: $state ProductAddedState response widgetSource-${state.widgetSource}"
                )
                // A state tagged with a different widgetSource goes no further than the debug log
                // for this fragment.
                if (fragment.widgetSource == state.widgetSource) {
                    // The first argument, true, marks an add; the update branch passes false to
                    // the same method.
                    fragment.onCartAdded(true, state.cart, state.position)
                    saveImpersonationStatus(fragment.requireContext(), true, state.cart)
                    fragment.observeCartUpdates()
                    AnalyticsTracker.trackCartAction(fragment.context,state.cart,fragment.widgetSource.toString())
                    fragment.sendTransactionalNotification(
                        state.cart,
                        CleverTapEvent.ADD_TO_CART.eventString
                    )
                    // Only the UniqueLineCutsWidget source notifies the external callback, and the
                    // safe call skips it without error when the callback has not been assigned.
                    if (state.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                        cartUpdateCallbackOrNull()?.onCartRefresh()
                    }
                }
            }

            is CartState.ProductUpdatedCartState -> {
                Logger.logDebug(
                    fragment.logTag,
                    "CartState: $state ProductUpdatedCartState response widgetSource-${state.widgetSource}"
                )
                if (fragment.widgetSource == state.widgetSource) {
                    // false tells onCartAdded that this is an update rather than an add, and the
                    // notification uses CART_CHANGED instead of ADD_TO_CART.
                    fragment.onCartAdded(false, state.cart, state.position)
                    saveImpersonationStatus(fragment.requireContext(), true, state.cart)
                    fragment.observeCartUpdates()
                    AnalyticsTracker.trackCartAction(fragment.context,state.cart,fragment.widgetSource.toString())
                    fragment.sendTransactionalNotification(
                        state.cart,
                        CleverTapEvent.CART_CHANGED.eventString
                    )
                    if (state.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                        cartUpdateCallbackOrNull()?.onCartRefresh()
                    }
                }
            }

            is CartState.ProductDeletedCartState -> {
                Logger.logDebug(
                    fragment.logTag,
                    "CartState: $state ProductDeletedCartState response widgetSource-${state.widgetSource}"
                )
                if (fragment.widgetSource == state.widgetSource) {
                    // Deletion goes through onCartUpdated rather than onCartAdded.
                    fragment.onCartUpdated(state.cart, state.position)
                    // The same follow-up steps as add and update run here, with REMOVE_FROM_CART
                    // as the notification event.
                    saveImpersonationStatus(fragment.requireContext(), true, state.cart)
                    fragment.observeCartUpdates()
                    AnalyticsTracker.trackCartAction(fragment.context,state.cart,fragment.widgetSource.toString())
                    fragment.sendTransactionalNotification(
                        state.cart,
                        CleverTapEvent.REMOVE_FROM_CART.eventString
                    )
                    if (state.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                        cartUpdateCallbackOrNull()?.onCartRefresh()
                    }
                }
            }

            is CartState.Error -> {
                // Errors are filtered by widgetSource, like the success branches.
                Logger.logDebug(fragment.logTag, "CartState.Error!!: $state")
                if (fragment.widgetSource == state.widgetSource) {
                    val message = state.error.refreshMessage()
                    // context is null when the fragment is detached, so the toast is then skipped
                    // instead of throwing, unlike the requireContext calls in the success
                    // branches.
                    fragment.context?.showToast(message)
                    // Redrawing the row at state.position makes the adapter rebind that item from
                    // its current data after the failed action.
                    fragment.productRecommendationsWidgetAdapter.notifyItemChanged(state.position)
                    if (state.widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                        cartUpdateCallbackOrNull()?.onCartRefresh()
                    }
                }
            }

            else -> {}
        }
    }
}
