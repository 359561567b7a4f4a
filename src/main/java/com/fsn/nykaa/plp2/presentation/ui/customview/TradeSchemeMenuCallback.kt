/*
 * Handles a pick from the trade-scheme menu for one product row. An instance is handed out as a
 * (TradeSchemeMenu?, Int) function, so invoke forwards to onTradeSchemeSelected. A pick matching
 * the remove label notifies the listener, marks the view's cartAction as CART_REMOVE and launches
 * a delete intent. Any other pick stores the chosen count on the product, then adds or updates the
 * cart and records a product-view event.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.view.View
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp.view.TradeSchemeCountAdapter
import kotlinx.coroutines.launch

class TradeSchemeMenuCallback(
    private val listener: CartActionListener,
    private val product: Product,
    private val position: Int,
    private val cartRangeAddViewV2: CartRangeAddViewV2,
    private val cartViewModel: CartViewModel,
    private val view: View,
    private val pushClevertapEventViewModel: PushClevertapEventViewModel
) : (TradeSchemeMenu?, Int) -> Unit {
    override fun invoke(tradeSchemeMenu: TradeSchemeMenu?, index: Int) {
        onTradeSchemeSelected(tradeSchemeMenu, index)
    }

    fun onTradeSchemeSelected(tradeSchemeMenu: TradeSchemeMenu?, index: Int) {
        when {
            // This is the String? equals extension with ignoreCase, so a null menu or null count
            // never matches the label and falls to the else branch.
            tradeSchemeMenu?.tradeSchemeCount.equals(
                TradeSchemeCountAdapter.removeLabel,
                true
            ) -> {
                listener.onCartItemAction(product, position, CartAction.CART_REMOVE)
                val impersonation = NKUtils.isImpersonatedUser(cartRangeAddViewV2.context)
                // cartAction is set before the launch, so it already reads CART_REMOVE when the
                // delete intent is sent.
                cartRangeAddViewV2.cartAction = CartAction.CART_REMOVE
                // The delete runs in the view model's scope, so its lifetime follows the view
                // model rather than this callback or its view.
                cartViewModel.viewModelScope.launch {
                    TradeSchemeAddToCartCoroutine(
                        cartRangeAddViewV2,
                        cartViewModel,
                        product,
                        true,
                        position,
                        impersonation
                    )
                }
            }

            else -> {
                if (tradeSchemeMenu?.tradeSchemeCount.isNotNull())
                    // For a count of "3", the product's trade-scheme quantity becomes 3 before
                    // addOrUpdateCart reads the product. A non-numeric count makes toInt throw.
                    product.tradeSchemeOrderQty = tradeSchemeMenu?.tradeSchemeCount?.toInt() ?: 0
                view.context.let { context ->
                    cartRangeAddViewV2.addOrUpdateCart(
                        context,
                        product,
                        position,
                        cartViewModel,
                        listener,
                        pushClevertapEventViewModel
                    )
                }
                // Tracking runs on every non-remove pick after addOrUpdateCart returns.
                AnalyticsTracker.trackProductViewed(cartRangeAddViewV2.context, product)

            }
        }

    }
}
