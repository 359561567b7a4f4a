/*
 * Turns cart view model states into loader show and hide calls on one quantity view. Every state
 * except Initial and RefreshCartState acts only when its position equals the view's position. This
 * lets one shared state stream drive many rows without touching unrelated ones. Loading shows the
 * loader, and only when the widget source also matches. The added, updated, deleted and error
 * states hide it.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.flow.FlowCollector

class CartStateCollector(private val cartRangeAddViewV2: CartRangeAddViewV2) :FlowCollector<CartState>{
    override suspend fun emit(value: CartState) {
        when (value) {
            is CartState.Initial -> {
                Logger.logDebug("CartRangeAddViewV2","CartState Idle...")
                // Initial hides the loader on every view regardless of position, clearing any
                // spinner left from an earlier request.
                cartRangeAddViewV2.hideLoader()
            }

            is CartState.Loading -> {
                if (value.position ==  cartRangeAddViewV2.position) {
                    Logger.logDebug(
                        "CartRangeAddViewV2",
                        "CartState Loading...position - ${cartRangeAddViewV2.position}"
                    )
                    // Widget source is checked only for Loading. For example, a result for
                    // position 3 from another widget still hides this view's loader, but a Loading
                    // state from that widget does not show it.
                    if(value.widgetSource == cartRangeAddViewV2.widgetSource)
                    cartRangeAddViewV2.showLoader()
                }
            }
            is CartState.ProductAddedCartState -> {
                if (value.position == cartRangeAddViewV2.position) {
                    Logger.logDebug(
                        "CartRangeAddViewV2",
                        "CartState: $value ProductAddedState response position - ${cartRangeAddViewV2.position}"
                    )
                    cartRangeAddViewV2.hideLoader()
                }
            }

            is CartState.ProductUpdatedCartState -> {
                if (value.position == cartRangeAddViewV2.position) {
                    Logger.logDebug(
                        "CartRangeAddViewV2",
                        "CartState: $value ProductAddedState response position - ${cartRangeAddViewV2.position}"
                    )
                    cartRangeAddViewV2.hideLoader()
                }
            }

            is CartState.ProductDeletedCartState -> {
                if (value.position == cartRangeAddViewV2.position) {
                    Logger.logDebug(
                        "CartRangeAddViewV2",
                        "CartState: $value ProductDeletedCartState response position - ${cartRangeAddViewV2.position}"
                    )
                    cartRangeAddViewV2.hideLoader()
                }
            }

            is CartState.Error -> {
                // An error only hides the loader and logs. Nothing here shows a message to the
                // user or restores the previous quantity.
                if (value.position == cartRangeAddViewV2.position) {
                    Logger.logDebug(
                        "CartRangeAddViewV2",
                        "CartState.Error!!: $value  position - ${cartRangeAddViewV2.position}"
                    )
                    cartRangeAddViewV2.hideLoader()
                }
            }

            // A cart refresh changes no quantity button.
            is CartState.RefreshCartState -> Unit
        }
    }

}
