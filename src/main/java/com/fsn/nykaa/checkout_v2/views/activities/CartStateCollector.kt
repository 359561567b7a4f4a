/*
 * Drives the cart screen from a stream of cart states, matching each emitted state and turning it
 * into calls on the owning V2CartActivity. A loading state shows a progress dialog unless it comes
 * from a refresh. Each state that carries a cart passes it to User.setCartItem, redraws the cart
 * view and then dismisses the dialog. An error state closes the dialog before showing an error
 * dialog.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class CartStateCollector(private val activity: V2CartActivity) : FlowCollector<CartState> {
    override suspend fun emit(value: CartState) {
        when (value) {
            is CartState.Initial -> {
                Logger.debug(V2CartActivity.TAG, "CartState Idle...")
            }
            is CartState.Loading -> {
                Logger.debug(V2CartActivity.TAG, "CartState Loading...")
                // A load driven by a refresh skips the blocking dialog, so the screen stays
                // usable; the cart state that follows still calls dismissProgressDialog.
                if (!value.forRefreshIntent) {
                    activity.showProgressDialog(true)
                }
            }
            is CartState.ProductUpdatedCartState -> {
                User.setCartItem(value.cart, activity, false)
                activity.updateCartView(value.cart)
                saveImpersonationStatus(activity, true, value.cart)
                activity.dismissProgressDialog()
            }
            is CartState.ProductAddedCartState -> {
                User.setCartItem(value.cart, activity, false)
                activity.updateCartView(value.cart)
                saveImpersonationStatus(activity, true, value.cart)
                activity.dismissProgressDialog()
            }
            is CartState.ProductDeletedCartState -> {
                Logger.debug(
                    V2CartActivity.TAG,
                    "CartState: $value ProductDeletedCartState response position"
                )
                User.setCartItem(value.cart, activity, false)
                // Unlike the add and update branches, a deletion also reruns onCartResponse, as a
                // full refresh does.
                activity.onCartResponse(value.cart, false)
                activity.updateCartView(value.cart)
                saveImpersonationStatus(activity, true, value.cart)
                // The applied balance is refreshed after a deletion only when the stored wallet
                // flag is set.
                val balanceApplied: Boolean =
                    NKUtils.getWalletBalanceApplied(activity.applicationContext)
                if (balanceApplied) {
                    activity.refreshAppliedBalance()
                }
                activity.dismissProgressDialog()
            }
            is CartState.RefreshCartState -> {
                // Only a full refresh marks the cart as loaded, records cart-view analytics and
                // updates the supercash tender flag.
                activity.mIsCartLoaded = true
                AnalyticsTracker.trackCartView(activity, value.cart)
                AnalyticsTracker.trackCartAction(activity, value.cart, "cart_current_api")
                User.setCartItem(value.cart, activity, true)
                activity.onCartResponse(value.cart, false)
                activity.updateCartView(value.cart)
                V2CartActivity.updateSupercashTender(activity, value.cart.supercashTenderFlag)
                activity.dismissProgressDialog()
            }
            is CartState.Error -> {
                Logger.debug(V2CartActivity.TAG, "CartState.Error!!: $value  position -")
                activity.dismissProgressDialog()
                // The error's refresh code is converted to a string for the dialog's code
                // argument.
                NKUtils.showErrorDialog(activity, value.error.refreshCode().toString(), value.error.getTitle(), value.error.refreshMessage(), null)
            }
            else -> Unit
        }
    }
}
