/*
 * Read-only state pairing a PinkBoxResponse with login and already-added flags and an offer.
 */
package com.fsn.nykaa.pdp.models

data class PdpPinkBoxVm(
    val response: PinkBoxResponse? = null,
    val isAlreadyInPinkBox: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val applicableOffer: Offer? = null
)
