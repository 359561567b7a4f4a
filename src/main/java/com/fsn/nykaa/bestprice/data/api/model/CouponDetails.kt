/*
 * Holds one coupon's text fields, its id and a prive flag, filled from JSON by parseCouponDetails
 * and carried between components as a Parcelable. writeToParcel writes the nine strings, the id
 * and the flag in a fixed order, and the parcel constructor reads them back in exactly that order.
 */
package com.fsn.nykaa.bestprice.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.pdp.utils.JsonUtils
import org.json.JSONObject

class CouponDetails() : Parcelable {
    var couponCode: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var discount: String? = null
    var fundingType: String? = null
    var couponStatus: String? = null
    var title: String? = null
    var subTitle: String? = null
    var lable: String? = null
    var couponId: Long = 0
    var prive = false

    /**
     * Overwrites each string through JsonUtils.getString using the camelCase keys shown. prive is
     * not read here and keeps its current value. Returns this so it can follow the no-arg
     * constructor.
     */
    fun parseCouponDetails(jsonObject: JSONObject): CouponDetails {
        couponCode = JsonUtils.getString(jsonObject, "couponCode")
        description = JsonUtils.getString(jsonObject, "description")
        imageUrl = JsonUtils.getString(jsonObject, "imageUrl")
        discount = JsonUtils.getString(jsonObject, "discount")
        fundingType = JsonUtils.getString(jsonObject, "fundingType")
        couponStatus = JsonUtils.getString(jsonObject, "couponStatus")
        title = JsonUtils.getString(jsonObject, "title")
        subTitle = JsonUtils.getString(jsonObject, "subTitle")
        lable = JsonUtils.getString(jsonObject, "lable")
        // optLong gives 0 when "couponId" is missing or cannot be parsed as a number.
        couponId = jsonObject.optLong("couponId")
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(couponCode)
        destination.writeString(description)
        destination.writeString(imageUrl)
        destination.writeString(discount)
        destination.writeString(fundingType)
        destination.writeString(couponStatus)
        destination.writeString(title)
        destination.writeString(subTitle)
        destination.writeString(lable)
        destination.writeLong(couponId)
        // The flag is stored as a single byte, 1 for true and 0 for false. The constructor turns
        // it back into a Boolean by testing for non-zero.
        destination.writeByte((if (prive) 1 else 0).toByte())
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * only one side shifts every later read.
     */
    protected constructor(`in`: Parcel) : this() {
        couponCode = `in`.readString()
        description = `in`.readString()
        imageUrl = `in`.readString()
        discount = `in`.readString()
        fundingType = `in`.readString()
        couponStatus = `in`.readString()
        title = `in`.readString()
        subTitle = `in`.readString()
        lable = `in`.readString()
        couponId = `in`.readLong()
        prive = `in`.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<CouponDetails> {
        override fun createFromParcel(parcel: Parcel): CouponDetails {
            return CouponDetails(parcel)
        }

        override fun newArray(size: Int): Array<CouponDetails?> {
            return arrayOfNulls(size)
        }
    }
}
