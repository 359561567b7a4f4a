/*
 * Keeps the cart tab's badge in step with the cart flow. Each emitted state goes to
 * handleCartState. The refresh, add, delete and update states set the cartFragment badge to the
 * cart's item quantity.
 */
package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for CartState emissions.
 * 
 * Processes cart state updates and updates the cart badge accordingly.
 */
class CartStateCollector(private val activity: HomeTabsActivity) : FlowCollector<CartState> {
    override suspend fun emit(value: CartState) {
        activity.handleCartState(value)
    }
    
    private suspend fun HomeTabsActivity.handleCartState(it: CartState) {
            // Any other state, including Error, falls through and leaves the badge as it was.
            if (it is CartState.RefreshCartState) {
                updateBadgeFor(it.cart.itemQuantity, R.id.cartFragment)
            } else if (it is CartState.ProductAddedCartState) {
                updateBadgeFor(it.cart.itemQuantity, R.id.cartFragment)
            } else if (it is CartState.ProductDeletedCartState) {
                updateBadgeFor(it.cart.itemQuantity, R.id.cartFragment)
            } else if (it is CartState.ProductUpdatedCartState) {
                updateBadgeFor(it.cart.itemQuantity, R.id.cartFragment)
            } else if (it is CartState.Error) {
                // Errors leave the badge unchanged
            }
    }
}
