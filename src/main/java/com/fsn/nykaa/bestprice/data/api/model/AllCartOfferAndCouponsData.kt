/*
 * Holds three lists of Offer objects parsed from a JSON response and passes them between Android
 * components as a Parcelable. parseAllCartOfferAndCouponsData fills the lists from the "offers",
 * "payment_offers" and "coupons" arrays, and the parcel constructor reads them back in the same
 * order that writeToParcel wrote them.
 */
package com.fsn.nykaa.bestprice.data.api.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AllCartOfferAndCouponsData() : Parcelable {
    var cartOffers = arrayListOf<Offer>()
    var paymentOffers = arrayListOf<Offer>()
    var coupons = arrayListOf<Offer>()

    /**
     * Appends to the existing lists rather than replacing them, so calling it twice on one
     * instance keeps both sets of entries. A missing or non-array key leaves that list unchanged.
     * Returns this so it can be chained after the no-arg constructor.
     */
    fun parseAllCartOfferAndCouponsData(jsonObject: JSONObject): AllCartOfferAndCouponsData {
        val cartOfferJsonArray = jsonObject.optJSONArray("offers")
        if (cartOfferJsonArray != null) {
            for (i in 0 until cartOfferJsonArray.length()) {
                try {
                    val cartOffer = cartOfferJsonArray.getJSONObject(i)
                    cartOffers.add(Offer().parseOffer(cartOffer))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val paymentOffersJsonObjectArray = jsonObject.optJSONArray("payment_offers")
        if (paymentOffersJsonObjectArray != null) {
            for (i in 0 until paymentOffersJsonObjectArray.length()) {
                try {
                    val paymentOffer = paymentOffersJsonObjectArray.getJSONObject(i)
                    paymentOffers.add(Offer().parseOffer(paymentOffer))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val couponsJsonObjectArray = jsonObject.optJSONArray("coupons")
        if (couponsJsonObjectArray != null) {
            for (i in 0 until couponsJsonObjectArray.length()) {
                try {
                    val coupon = couponsJsonObjectArray.getJSONObject(i)
                    coupons.add(Offer().parseOffer(coupon))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeTypedList(cartOffers)
        destination.writeTypedList(paymentOffers)
        destination.writeTypedList(coupons)
    }

    /**
     * Reads the lists in the order cartOffers, paymentOffers, coupons; this must stay in step with
     * writeToParcel, or the lists would come back swapped.
     */
    protected constructor(inParcel: Parcel) : this() {
        cartOffers = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
        paymentOffers = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
        coupons = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
    }

    companion object CREATOR : Parcelable.Creator<AllCartOfferAndCouponsData> {
        override fun createFromParcel(parcel: Parcel): AllCartOfferAndCouponsData {
            return AllCartOfferAndCouponsData(parcel)
        }

        override fun newArray(size: Int): Array<AllCartOfferAndCouponsData?> {
            return arrayOfNulls(size)
        }
    }
}
