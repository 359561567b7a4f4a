/*
 * Holds one offer's display text, pricing figures, quantity messages and optional coupon details,
 * filled either from a JSON object by parseOffer or from a Parcel by the private constructor.
 * parseOffer changes the receiver and returns it, so callers build an empty Offer and then parse
 * into it. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * with the same types, or every later field is read from the wrong bytes. typeOfOffer is neither
 * parcelled nor parsed, so an unparcelled copy always starts at Available again.
 */
package com.fsn.nykaa.bestprice.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.OfferStatus
import com.fsn.nykaa.pdp.utils.JsonUtils
import org.json.JSONObject

class Offer : Parcelable {

    /**
     * Only set from outside: no path in this class writes or restores it, so it is lost when the
     * object crosses a Parcel.
     */
    var typeOfOffer = OfferStatus.Available
    var offerId: Int = 0
    var title: String? = null
    var description: String? = null
    var whyText: String? = null
    var whyReason: String? = null
    var imageUrl: String? = null
    /**
     * The private fields are set only by parseOffer and the Parcel constructor, and are read in
     * this class only by writeToParcel, which carries them across a Parcel.
     */
    private var offerType: String? = null
    private var offerDiscount: Double = 0.toDouble()
    private var offerBestPrice: Double = 0.toDouble()
    var label: String? = null
    var couponCode: String? = null
    private var discountType: String? = null
    private var future: Boolean = false
    var isViewProducts: Boolean = false
    var appliedOfferMessage: String? = ""
    var offerDeltaMessage: String? = ""
    var eligibleAmount: Double = 0.toDouble()
    var price: Double = 0.toDouble()
    var profitAmount: Double = 0.toDouble()
    var profit: Double = 0.0
    var margin: Double = 0.0
    private var finalDiscount: Double = 0.0
    var deltaAmount: Double = 0.0
    private var otherPartyDiscountShare: Double = 0.toDouble()
    private var departmentDiscountShare: Double = 0.toDouble()
    private var brandDiscountShare: Double = 0.toDouble()
    var offerApplied: Boolean = false
    var couponDetails: CouponDetails? = null
    private var paymentMethodMessage: String? = null
    var deltaUniqueQuantity: Int = 0
    var deltaUniqueQuantityMessage: String? = null
    private var totalUniqueQuantity: Int = 0
    var totalUniqueQuantityMessage: String? = null
    var frictionSheetMessage: String? = null
    var subtitle: String? = null

    /**
     * Leaves every field at its declared default until parseOffer or the setters fill it in.
     */
    constructor() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position in both methods.
     */
    private constructor(`in`: Parcel) {
        offerId = `in`.readInt()
        title = `in`.readString()
        description = `in`.readString()
        whyText = `in`.readString()
        whyReason = `in`.readString()
        imageUrl = `in`.readString()
        offerType = `in`.readString()
        offerDiscount = `in`.readDouble()
        offerBestPrice = `in`.readDouble()
        label = `in`.readString()
        couponCode = `in`.readString()
        discountType = `in`.readString()
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        future = `in`.readByte().toInt() != 0
        isViewProducts = `in`.readByte().toInt() != 0
        appliedOfferMessage = `in`.readString()
        offerDeltaMessage = `in`.readString()
        eligibleAmount = `in`.readDouble()
        price = `in`.readDouble()
        profitAmount = `in`.readDouble()
        profit = `in`.readDouble()
        margin = `in`.readDouble()
        finalDiscount = `in`.readDouble()
        deltaAmount = `in`.readDouble()
        otherPartyDiscountShare = `in`.readDouble()
        departmentDiscountShare = `in`.readDouble()
        brandDiscountShare = `in`.readDouble()
        offerApplied = `in`.readByte().toInt() != 0
        paymentMethodMessage = `in`.readString()
        // Here the message string comes before its int, the reverse of the field declarations;
        // this matches writeToParcel, and swapping the two reads would make readString consume the
        // int's bytes.
        deltaUniqueQuantityMessage = `in`.readString()
        deltaUniqueQuantity = `in`.readInt()
        totalUniqueQuantityMessage = `in`.readString()
        totalUniqueQuantity = `in`.readInt()
        frictionSheetMessage = `in`.readString()
        subtitle = `in`.readString()
        // Read last because it is written last; the CouponDetails class loader lets the nested
        // Parcelable be rebuilt, and a null written by writeParcelable reads back as null.
        couponDetails = `in`.readParcelable(CouponDetails::class.java.classLoader)

    }

    /**
     * Any change to the order or type of these writes must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeInt(offerId)
        destination.writeString(title)
        destination.writeString(description)
        destination.writeString(whyText)
        destination.writeString(whyReason)
        destination.writeString(imageUrl)
        destination.writeString(offerType)
        destination.writeDouble(offerDiscount)
        destination.writeDouble(offerBestPrice)
        destination.writeString(label)
        destination.writeString(couponCode)
        destination.writeString(discountType)
        destination.writeByte((if (future) 1 else 0).toByte())
        destination.writeByte((if (isViewProducts) 1 else 0).toByte())
        destination.writeString(appliedOfferMessage)
        destination.writeString(offerDeltaMessage)
        destination.writeDouble(eligibleAmount)
        destination.writeDouble(price)
        destination.writeDouble(profitAmount)
        destination.writeDouble(profit)
        destination.writeDouble(margin)
        destination.writeDouble(finalDiscount)
        destination.writeDouble(deltaAmount)
        destination.writeDouble(otherPartyDiscountShare)
        destination.writeDouble(departmentDiscountShare)
        destination.writeDouble(brandDiscountShare)
        destination.writeByte((if (offerApplied) 1 else 0).toByte())
        destination.writeString(paymentMethodMessage)
        destination.writeString(deltaUniqueQuantityMessage)
        destination.writeInt(deltaUniqueQuantity)
        destination.writeString(totalUniqueQuantityMessage)
        destination.writeInt(totalUniqueQuantity)
        destination.writeString(frictionSheetMessage)
        destination.writeString(subtitle)
        // Passes the same flags on to the nested CouponDetails so it is written under the same
        // conditions as this object.
        destination.writeParcelable(couponDetails, flags)

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overwrites every scalar field on each call, so reusing an instance replaces them all;
     * couponDetails is only assigned when the JSON has it, so a value from an earlier parse
     * survives if the new JSON lacks that key.
     */
    fun parseOffer(jsonObject: JSONObject): Offer {
        // optInt yields 0 when the key is missing or its value cannot be read as a number.
        offerId = jsonObject.optInt("offerId", 0)
        title = JsonUtils.getString(jsonObject, "title")
        description = JsonUtils.getString(jsonObject, "description")
        imageUrl = JsonUtils.getString(jsonObject, "imageUrl")
        offerType = JsonUtils.getString(jsonObject, "offerType")
        offerDiscount = jsonObject.optDouble("offerDiscount", 0.0)
        offerBestPrice = jsonObject.optDouble("offerBestPrice", 0.0)
        label = JsonUtils.getString(jsonObject, "label")
        couponCode = JsonUtils.getString(jsonObject, "couponCode")
        discountType = JsonUtils.getString(jsonObject, "discountType")
        // optBoolean gives false when the key is absent.
        future = jsonObject.optBoolean("future")
        isViewProducts = jsonObject.optBoolean("isViewProducts")
        appliedOfferMessage = JsonUtils.getString(jsonObject, "appliedOfferMessage")
        offerDeltaMessage = JsonUtils.getString(jsonObject, "offerDeltaMessage")
        eligibleAmount = jsonObject.optDouble("eligibleAmount", 0.0)
        price = jsonObject.optDouble("price", 0.0)
        // This key is snake case, unlike the camel-case keys around it, so the JSON must use
        // "profit_amount".
        profitAmount = jsonObject.optDouble("profit_amount", 0.0)
        margin = jsonObject.optDouble("margin", 0.0)
        profit = jsonObject.optDouble("profit", 0.0)
        finalDiscount = jsonObject.optDouble("finalDiscount", 0.0)
        deltaAmount = jsonObject.optDouble("deltaAmount", 0.0)
        otherPartyDiscountShare = jsonObject.optDouble("otherPartyDiscountShare", 0.0)
        departmentDiscountShare = jsonObject.optDouble("departmentDiscountShare", 0.0)
        brandDiscountShare = jsonObject.optDouble("brandDiscountShare", 0.0)
        // The JSON key is "applied", not the field name.
        offerApplied = jsonObject.optBoolean("applied", false)
        paymentMethodMessage = JsonUtils.getString(jsonObject, "paymentMethodMessage")
        whyText = JsonUtils.getString(jsonObject, "whyText")
        whyReason = JsonUtils.getString(jsonObject, "whyReason")

        // Quantities go through JsonUtils with 0 as the fallback, unlike offerId, which uses
        // optInt directly.
        deltaUniqueQuantity = JsonUtils.getInt(jsonObject, "deltaUniqueQuantity", 0)
        totalUniqueQuantity = JsonUtils.getInt(jsonObject, "totalUniqueQuantity", 0)

        totalUniqueQuantityMessage = JsonUtils.getString(jsonObject, "totalUniqueQuantityMessage")
        deltaUniqueQuantityMessage = JsonUtils.getString(jsonObject, "deltaUniqueQuantityMessage")
        frictionSheetMessage = JsonUtils.getString(jsonObject, "frictionSheetMessage")
        subtitle = JsonUtils.getString(jsonObject, "subtitle")
        // optJSONObject returns null when the key is missing or its value is not an object, and in
        // that case couponDetails keeps its current value.
        val couponDetailsJsonObject = jsonObject.optJSONObject("couponDetails")
        if (couponDetailsJsonObject != null) {
            couponDetails = CouponDetails().parseCouponDetails(couponDetailsJsonObject)
        }
        return this
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(parcel)
        }

        /**
         * Fills the array with nulls; the framework then stores each element rebuilt by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
