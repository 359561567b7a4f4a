/*
 * Builds the cart-level offer list from an offer communication and the cart's coupon lists,
 * placing applied offers first and available offers after them. Available offers whose id string
 * is among the communication's applied offer ids are dropped. When the "ss_cart_coachmark_enabled"
 * remote-config flag is on, any offer whose id string matches an offer id from the available,
 * applied or removed coupons is dropped as well.
 */
package com.fsn.nykaa.cart2.cartleveloffers.usecase

import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.cart2.domain.model.OfferCommunication2
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.util.Logger

class CartLevelOffersUseCase {
    companion object {
        private val TAG: String = CartLevelOffersUseCase::class.java.simpleName
    }

    /**
     * Returns an empty list when communication is null. Example with the flag on: applied offers
     * [A], available [A, B, C], applied ids ["A"], and a coupon with offer id "C" give [A, B].
     */
    fun filterOffers(
        communication: OfferCommunication2?,
        coupons: CouponLists,
    ): ArrayList<Offer> {
        Logger.logDebug(TAG, "invoke called")
        val filteredOffers = ArrayList<Offer>()

        // Holds only the communication's applied ids; it stays empty when communication is null,
        // so no available offer is then excluded as applied.
        val appliedOfferIdsSet = HashSet<Any>()
        val allCouponsIdHashSet = HashSet<Any?>()

        // The coupon-id set is filled only when the flag is on; with it off the set stays empty
        // and the size logged below is 0.
        if (RemoteConfigHelper.reader.isEnabled("ss_cart_coachmark_enabled")) {
            coupons.availableCoupons.forEach { couponData -> allCouponsIdHashSet.add(couponData.couponOfferId) }
            coupons.appliedCoupons.forEach { couponData -> allCouponsIdHashSet.add(couponData.couponOfferId) }
            coupons.removedCoupons.forEach { couponData -> allCouponsIdHashSet.add(couponData.couponOfferId) }
        }

        Logger.logDebug(TAG, "allCouponsIdHashSet size ${allCouponsIdHashSet.size}")

        if (communication != null) {
            appliedOfferIdsSet.addAll(communication.appliedOfferIds)
        }
        val appliedOffers: MutableList<Offer>? = communication?.appliedOffers
        if (appliedOffers != null) {
            // With the coachmark flag on, offers already shown as coupons are skipped
            if (RemoteConfigHelper.reader.isEnabled("ss_cart_coachmark_enabled")) {
                appliedOffers.forEach { offer ->
                    if (!allCouponsIdHashSet.contains(offer.offerId.toString())) {
                        filteredOffers.add(offer)
                    } else {
                        Logger.logDebug(TAG, "coupon filtered (removed) ID  ${offer.offerId}")
                    }
                }
            } else {
                filteredOffers.addAll(appliedOffers)
            }
        }

        val availableOffers: MutableList<Offer>? = communication?.availableOffers
        if (availableOffers != null) {
            availableOffers.forEach { offer ->
                if (!appliedOfferIdsSet.contains(offer.offerId.toString())) {
                    if (RemoteConfigHelper.reader.isEnabled("ss_cart_coachmark_enabled")) {
                        if (!allCouponsIdHashSet.contains(offer.offerId.toString())) {
                            filteredOffers.add(offer)
                        }
                    } else {
                        filteredOffers.add(offer)
                    }
                }
            }
        }

        return filteredOffers
    }
}
