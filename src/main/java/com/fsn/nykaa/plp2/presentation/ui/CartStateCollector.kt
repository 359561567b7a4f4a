/*
 * Reacts to cart flow states for a BestPriceBottomSheet. Loading shows the sheet's progress bar,
 * and every other state except Initial hides it. The added, updated and deleted states each run
 * the same sequence: hand the new cart to the sheet, record a cart action with AnalyticsTracker,
 * send a CleverTap event named for the change, then save the impersonation status with that cart.
 * A refresh only hands the cart to the sheet, and an error goes to the sheet's showError.
 */
package com.fsn.nykaa.plp2.presentation.ui

import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for cart state updates.
 */
internal class CartStateCollector(
        private val sheet: BestPriceBottomSheet
) : FlowCollector<CartState> {
    
    override suspend fun emit(value: CartState) {
        handleCartState(value)
    }

    /**
     * Initial is ignored, so the progress bar keeps whatever visibility it had before the first
     * real state arrives.
     */
    private fun handleCartState(state: CartState) {
        when (state) {
            is CartState.Initial -> {
                // No-op for initial state
            }
            is CartState.Loading -> {
                Logger.logDebug("BestPriceBottomSheet", "CartState Loading...")
                sheet.binding.progressBar.show()
            }
            is CartState.ProductAddedCartState -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug(
                        "BestPriceBottomSheet",
                        "CartState: $state ProductAddedState response"
                )
                // The sheet gets the new cart before tracking and saving. The updated and deleted
                // branches repeat this order, differing only in the CleverTap event name.
                sheet.onCartUpdated(state.cart)
                AnalyticsTracker.trackCartAction(sheet.context, state.cart, "cart_current_api")
                sheet.trackTransactionalNotification(state.cart, CleverTapEvent.ADD_TO_CART.eventString)
                // The status is saved with true after every add, update or delete, but never after
                // a refresh or an error.
                saveImpersonationStatus(sheet.requireContext(), true, state.cart)
            }
            is CartState.ProductUpdatedCartState -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug(
                        "BestPriceBottomSheet",
                        "CartState: $state ProductUpdatedCartState response"
                )
                sheet.onCartUpdated(state.cart)
                AnalyticsTracker.trackCartAction(sheet.context, state.cart, "cart_current_api")
                sheet.trackTransactionalNotification(
                        state.cart,
                        CleverTapEvent.CART_CHANGED.eventString
                )
                saveImpersonationStatus(sheet.requireContext(), true, state.cart)
            }
            is CartState.ProductDeletedCartState -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug(
                        "BestPriceBottomSheet",
                        "CartState: $state ProductDeletedState response"
                )
                sheet.onCartUpdated(state.cart)
                AnalyticsTracker.trackCartAction(sheet.context, state.cart, "cart_current_api")
                sheet.trackTransactionalNotification(
                        state.cart,
                        CleverTapEvent.REMOVE_FROM_CART.eventString
                )
                saveImpersonationStatus(sheet.requireContext(), true, state.cart)
            }
            is CartState.RefreshCartState -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug("BestPriceBottomSheet", "CartState.Refresh Response: $state")
                // A refresh only updates the sheet, with no analytics, notification or
                // impersonation save.
                sheet.onCartUpdated(state.cart)
            }
            is CartState.Error -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug("BestPriceBottomSheet", "CartState.Error!!: $state")
                // The sheet's current cart is left as it was, and only the error is passed on.
                sheet.showError(state.error)
            }
        }
    }
}
