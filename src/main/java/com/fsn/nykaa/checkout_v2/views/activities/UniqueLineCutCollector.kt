/*
 * Reacts to cart offer states by toggling the unique line-cut display on the cart activity. A
 * friction state sets visibility from its flag and, when friction is on and cart data exists,
 * applies the line cut to that cart. A best-offer state shows the line cut only when the offer's
 * first element is a non-empty collection. Idle and hidden states are only logged.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import com.fsn.nykaa.cart2.main.presentation.CartOfferState
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UniqueLineCutCollector(
    private val scope: CoroutineScope,
    private val activity: V2CartActivity,
) : FlowCollector<CartOfferState> {
    override suspend fun emit(value: CartOfferState) {
        when (value) {
            is CartOfferState.IdleState ->
                Logger.debug(V2CartActivity.TAG, "UniqueLineCut Idle...$scope")
            is CartOfferState.HiddenState ->
                Logger.debug(V2CartActivity.TAG, "UniqueLineCut Loading...$scope")
            is CartOfferState.ShowFrictionState -> {
                V2CartActivity.setUniqueLineCutVisible(activity, value.isFriction)
                if (value.isFriction && activity.mCartData.isNotNull()) {
                    V2CartActivity.applyUniqueLineCut(activity, activity.mCartData)
                }
            }
            is CartOfferState.BestAvailableOfferState -> {
                Logger.debug(V2CartActivity.TAG, "BestAvailableOfferState ...$scope")
                // A first element that is null, is not a collection, or is empty yields false.
                V2CartActivity.setUniqueLineCutVisible(activity, (value.bestAvailableOffer.first as? Collection<*>)?.isNotEmpty() == true)
            }
            else -> Unit
        }
    }
}
