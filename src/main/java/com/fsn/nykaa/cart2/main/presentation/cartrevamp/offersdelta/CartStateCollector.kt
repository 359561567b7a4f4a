/*
 * Routes cart states to the delta offers sheet. A product add, update or delete passes the new
 * cart, widget source and position to handleCartUpdate and then calls refreshCheckout. A cart
 * refresh only passes the cart on, with no checkout refresh. Initial and loading states are only
 * logged, and the error branch does nothing. Because emit delegates directly, states are handled
 * one at a time in the order the flow sends them.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle cart state...
 */
internal class CartStateCollector(
    private val sheet: DeltaOffersBottomSheet
) : FlowCollector<CartState> {
    private suspend fun handleCartState(cartState: CartState) {
        when (cartState) {
            is CartState.Initial -> {
                // The initial state is logged as idle and changes nothing on the sheet.
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "CartState Idle..."
                )
            }

            is CartState.Loading -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "CartState Loading..."
                )
            }

            is CartState.ProductAddedCartState -> {
                // Adds, updates and deletes share the same two steps: handleCartUpdate first, then
                // refreshCheckout.
                sheet.handleCartUpdate(
                    cartState.cart,
                    cartState.widgetSource,
                    cartState.position
                )
                sheet.refreshCheckout()
            }

            is CartState.ProductUpdatedCartState -> {
                sheet.handleCartUpdate(
                    cartState.cart,
                    cartState.widgetSource,
                    cartState.position
                )
                sheet.refreshCheckout()
            }

            is CartState.ProductDeletedCartState -> {
                sheet.handleCartUpdate(
                    cartState.cart,
                    cartState.widgetSource,
                    cartState.position
                )
                sheet.refreshCheckout()
            }

            is CartState.RefreshCartState -> {
                // A refresh updates the sheet's cart view but skips refreshCheckout.
                sheet.handleCartUpdate(
                    cartState.cart,
                    cartState.widgetSource,
                    cartState.position
                )
            }

            is CartState.Error -> {
            }
        }
    }

    /**
     * Handling happens inside emit, so the upstream flow is suspended until this state has been
     * applied.
     */
    override suspend fun emit(value: CartState) {
        handleCartState(value)
    }
}
