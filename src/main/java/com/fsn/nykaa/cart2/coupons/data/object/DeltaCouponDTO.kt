/*
 * Parcelable holder for one optional delta text, filled by Gson from the "deltaText" key.
 */
package com.fsn.nykaa.cart2.coupons.data.`object`

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeltaCouponDTO(
    @SerializedName("deltaText")
    val deltaText: String? = null
) : Parcelable {
    /**
     * Reads the single string in the order writeToParcel wrote it; a null written there comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        deltaText = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deltaText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeltaCouponDTO> = object : Parcelable.Creator<DeltaCouponDTO> {
            override fun createFromParcel(parcel: Parcel): DeltaCouponDTO = DeltaCouponDTO(parcel)
            override fun newArray(size: Int): Array<DeltaCouponDTO?> = arrayOfNulls(size)
        }
    }
}
