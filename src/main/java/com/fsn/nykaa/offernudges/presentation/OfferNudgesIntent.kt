/*
 * Defines the one intent the view model handles: load nudges for a brand and an optional
 * cart-empty flag.
 */
package com.fsn.nykaa.offernudges.presentation

sealed class OfferNudgesIntent {
    data class GetOfferNudgesDetails(val brandId: String, val isCartEmpty: Boolean?) :
        OfferNudgesIntent()
}
