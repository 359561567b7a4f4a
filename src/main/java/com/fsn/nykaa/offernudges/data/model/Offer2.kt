/*
 * Holds one offer nudge. Its fields are filled from a JSON object by parseOffer, written by
 * writeToParcel, and restored through the private Parcel constructor so offers can pass between
 * Android components. The companion holds the JSON keys and the CREATOR that Android uses to
 * rebuild instances. SerializedName on deltaCouponDto shows Gson also maps the class, and @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.fsn.nykaa.offernudges.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fsn.nykaa.cart2.coupons.data.`object`.DeltaCouponDTO
import com.fsn.nykaa.pdp.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
class Offer2() : Parcelable {

    var title: String = ""
    var imageUrl: String = ""
    var offerType: String = ""
    var offerDeltaMessage: String = ""
    var couponCode: String = ""
    var offerId: String = ""
    @SerializedName("deltaCouponDTO")
    val deltaCouponDto: DeltaCouponDTO = DeltaCouponDTO("")
    var couponId: String = ""
    var targetAmount: Double = 0.0
    var achievedAmount: Double = 0.0
    var superCashEarned: Double = 0.0
    var discount: Double = 0.0

    /**
     * Reads fields in exactly the order writeToParcel writes them, including offerId at both
     * positions; changing one method without the other shifts every later value. deltaCouponDto is
     * not read, so it keeps its default DeltaCouponDTO("").
     */
    private constructor(inParcel: Parcel) : this() {
        title = inParcel.readString().toString()
        imageUrl = inParcel.readString().toString()
        offerType = inParcel.readString().toString()
        offerDeltaMessage = inParcel.readString().toString()
        couponCode = inParcel.readString().toString()
        offerId = inParcel.readString().toString()
        targetAmount = inParcel.readDouble()
        achievedAmount = inParcel.readDouble()
        superCashEarned = inParcel.readDouble()
        discount = inParcel.readDouble()
        offerId = inParcel.readString().toString()
        couponId = inParcel.readString().toString()
    }

    /**
     * Overwrites this instance's fields from the JSON and returns the same object for chaining.
     * Missing keys give "" or 0.0; e.g. {"targetAmount": 500, "discount": "abc"} yields
     * targetAmount 500.0 and discount 0.0. couponId is left unchanged.
     */
    fun parseOffer(jsonObject: JSONObject): Offer2 {
        title = JsonUtils.getString(jsonObject, TITLE)
        imageUrl = JsonUtils.getString(jsonObject, IMAGE_URL)
        offerType = JsonUtils.getString(jsonObject, OFFER_TYPE)
        offerDeltaMessage = jsonObject.optString(OFFER_DELTA_MESSAGE, "")
        couponCode = jsonObject.optString(COUPON_CODE, "")
        offerId = jsonObject.optString(OFFER_ID, "")

        targetAmount = jsonObject.optDouble(TARGET_AMOUNT, 0.0)
        achievedAmount = jsonObject.optDouble(ACHIEVED_AMOUNT, 0.0)
        discount = jsonObject.optDouble(DISCOUNT, 0.0)
        superCashEarned = jsonObject.optDouble(SUPER_CASH_EARNED, 0.0)

        return this


    }
    /**
     * The field order here defines the parcel layout; the reading constructor mirrors it, with
     * offerId written twice.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(title)
        destination.writeString(imageUrl)
        destination.writeString(offerType)
        destination.writeString(offerDeltaMessage)
        destination.writeString(couponCode)
        destination.writeString(offerId)
        destination.writeDouble(targetAmount)
        destination.writeDouble(achievedAmount)
        destination.writeDouble(superCashEarned)
        destination.writeDouble(discount)
        destination.writeString(offerId)
        destination.writeString(couponId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel through CREATOR; newArray returns a null-filled array of the
     * requested size.
     */
    class Offer2Creator : Parcelable.Creator<Offer2> {
        override fun createFromParcel(source: Parcel): Offer2 {
            return Offer2(source)
        }

        override fun newArray(size: Int): Array<Offer2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TITLE: String = "title"
        const val OFFER_ID: String = "offerId"
        const val OFFER_TYPE: String = "offerType"
        const val IMAGE_URL: String = "imageUrl"
        const val OFFER_DELTA_MESSAGE: String = "offerDeltaMessage"
        const val DESCRIPTION: String = "description"
        const val COUPON_CODE: String = "couponCode"

        const val TARGET_AMOUNT: String = "targetAmount"
        const val ACHIEVED_AMOUNT: String = "achievedAmount"
        /**
         * The key's spelling differs from the property name superCashEarned.
         */
        const val SUPER_CASH_EARNED: String = "supercashEarned"
        const val DISCOUNT: String = "discount"

        @JvmField
        val CREATOR = Offer2Creator()
    }


}
