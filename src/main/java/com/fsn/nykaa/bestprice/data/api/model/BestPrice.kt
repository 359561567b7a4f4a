/*
 * Holds price, profit and margin figures, an optional TSOffer and a list of Offer objects, parsed
 * from JSON and passed between components as a Parcelable. parseBestPrice fills the fields from
 * one JSON object. writeToParcel and the parcel constructor must keep the same field order.
 */
package com.fsn.nykaa.bestprice.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.pdp.utils.JsonUtils
import com.fsn.nykaa.plp.tradescheme.TSOffer
import org.json.JSONObject

class BestPrice() : Parcelable {
    var price: Double = 0.0
    var profitAmount: Double = 0.0
    var profit: Double = 0.0
    var margin: Double = 0.0
    var message: String? = null
    var bestTsOffer: TSOffer? = null
    var bestOffers = arrayListOf<Offer>()

    fun parseBestPrice(jsonObject: JSONObject): BestPrice {
        // optDouble yields NaN when the key is absent or not numeric, so these four fields can
        // hold NaN rather than the 0.0 default.
        price = jsonObject.optDouble("price")
        profitAmount = jsonObject.optDouble("profit_amount")
        profit = jsonObject.optDouble("profit")
        margin = jsonObject.optDouble("margin")
        message = JsonUtils.getString(jsonObject, "message")

        //parse Best Trade scheme
        val tsJsonObject = jsonObject.optJSONObject("best_ts")
        // Without a "best_ts" object, bestTsOffer keeps its previous value, which is null on a
        // fresh instance.
        if (tsJsonObject != null) {
            bestTsOffer = TSOffer.getInstance(tsJsonObject)
        }

        //parse best offers
        val offersJsonArray = jsonObject.optJSONArray("best_offers")
        if (offersJsonArray != null) {
            for (i in 0 until offersJsonArray.length()) {
                try {
                    val offer = offersJsonArray.getJSONObject(i)
                    bestOffers.add(Offer().parseOffer(offer))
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
        destination.writeDouble(price)
        destination.writeDouble(profitAmount)
        destination.writeDouble(profit)
        destination.writeDouble(margin)
        destination.writeString(message)
        destination.writeParcelable(bestTsOffer, flags)
        destination.writeTypedList(bestOffers)
    }

    protected constructor(inParcel: Parcel) : this() {
        price = inParcel.readDouble()
        profitAmount = inParcel.readDouble()
        profit = inParcel.readDouble()
        margin = inParcel.readDouble()
        message = inParcel.readString()
        // Uses TSOffer's class loader so the nested Parcelable can be re-created; readParcelable
        // returns null when null was written.
        bestTsOffer = inParcel.readParcelable(TSOffer::class.java.classLoader)
        bestOffers = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
    }

    companion object CREATOR : Parcelable.Creator<BestPrice> {
        override fun createFromParcel(parcel: Parcel): BestPrice {
            return BestPrice(parcel)
        }

        override fun newArray(size: Int): Array<BestPrice?> {
            return arrayOfNulls(size)
        }
    }
}
