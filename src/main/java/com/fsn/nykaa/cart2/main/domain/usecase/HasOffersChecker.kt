/*
 * Reports whether any brand group in the cart has at least one available offer, returning at the
 * first match; a null or empty itemsGrouped gives false.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.model.objects.Cart

class HasOffersChecker {

    private val tag = HasOffersChecker::class.java.simpleName

    fun hasOffers(cart: Cart): Boolean {
        cart.itemsGrouped?.forEach {

            val brandOfferCommunication = it.brandOfferCommunication

            if (brandOfferCommunication != null && brandOfferCommunication.availableOffers.size > 0) {
                return true
            }

        }
        return false
    }

}
