/*
 * Scans every offer in every brand group of the cart and keeps two running winners. One is the
 * smallest positive delta amount. The other is the highest eligible amount among offers with no
 * delta left and a positive delta unique quantity. Only offers with a non-empty
 * totalUniqueQuantityMessage count. The result is a list of at most one offer, plus the brand id
 * and first brand name of the group it came from, or empty values when no offer qualifies.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import java.util.ArrayList

class BestOfferFinder {

    // Prefers the offer with the highest eligible amount, otherwise the one with the smallest positive delta amount.
    fun findBestOffer(cart: Cart): Pair<ArrayList<Offer>, Pair<String, String>> {
        val bestOffer = ArrayList<Offer>()
        val itemsGrouped = cart.itemsGrouped
        // A null or empty itemsGrouped gives an empty list and a pair of empty strings.
        if (itemsGrouped.isNullOrEmpty()) return Pair(ArrayList(), Pair("", ""))

        // These extreme starting values let the first qualifying offer of each kind always win.
        var lowestDeltaAmount = Int.MAX_VALUE
        var highestEligibleAmount = Int.MIN_VALUE

        var bestCouponCodeDeltaAmount: Offer? = null
        var bestCouponCodeEligibleAmount: Offer? = null

        // Brand of the current eligible-amount winner, and of the current delta winner
        var brandId = ""
        var brandName = ""
        var deltaBrandId = ""
        var deltaBrandName = ""


        itemsGrouped.forEach {

            val brandOfferCommunication = it.brandOfferCommunication

            brandOfferCommunication?.availableOffers?.forEach { offer ->

                if (offer.totalUniqueQuantityMessage.isNullOrEmpty().not()) {

                    // The comparison is <=, so ties go to the later offer: with two offers at
                    // delta 200, the one seen last is kept.
                    if (offer.deltaAmount > 0 && offer.deltaAmount <= lowestDeltaAmount) {
                        lowestDeltaAmount = offer.deltaAmount.toInt()
                        bestCouponCodeDeltaAmount = offer
                        deltaBrandId = it.brandId
                        // Uses the group's first brand name, or "" when the group has none.
                        deltaBrandName = when {
                            it.brandNames.isNotEmpty() -> {
                                it.brandNames[0]
                            }
                            else -> ""
                        }
                    }
                    else if (offer.deltaAmount <= 0 && offer.eligibleAmount >= highestEligibleAmount && offer.deltaUniqueQuantity > 0) {
                        // Reached only when deltaAmount is zero or less, eligibleAmount is at
                        // least the current best and deltaUniqueQuantity is positive; ties again
                        // go to the later offer.
                        highestEligibleAmount = offer.eligibleAmount.toInt()
                        bestCouponCodeEligibleAmount = offer
                        brandId = it.brandId
                        brandName = when {
                            it.brandNames.isNotEmpty() -> {
                                it.brandNames[0]
                            }
                            else -> ""
                        }
                    }
                }
            }

        }

        // An eligible-amount winner takes precedence over the delta winner for both the brand pair
        // and the offer, so an offer with no delta left beats one with delta 50.
        val bestOfferAndBrandIdPair = if (bestCouponCodeEligibleAmount.isNotNull()) Pair(brandId, brandName) else Pair(deltaBrandId, deltaBrandName)

        val bestCouponCode = if (bestCouponCodeEligibleAmount.isNotNull()) bestCouponCodeEligibleAmount else bestCouponCodeDeltaAmount
        if (bestCouponCode.isNotNull()) {
            bestOffer.add(bestCouponCode!!)
        }

        return Pair(bestOffer, bestOfferAndBrandIdPair)
    }

}
