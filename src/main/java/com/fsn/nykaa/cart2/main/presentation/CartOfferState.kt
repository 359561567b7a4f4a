/*
 * A closed set of cart offer states: idle, hidden, a friction flag, or a best-offer pair whose
 * element types are unchecked.
 */
package com.fsn.nykaa.cart2.main.presentation

sealed class CartOfferState {
    object IdleState : CartOfferState()
    object HiddenState : CartOfferState()
    data class ShowFrictionState(val isFriction: Boolean) : CartOfferState()
    data class BestAvailableOfferState(val bestAvailableOffer: Pair<*, *>) : CartOfferState()
}
