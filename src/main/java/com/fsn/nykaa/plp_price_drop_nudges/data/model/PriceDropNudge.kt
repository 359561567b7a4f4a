/*
 * Holds price-drop data for one SKU, filled from JSON through Gson field names, and can be written
 * to and rebuilt from an Android Parcel. The parcel constructor and writeToParcel must handle the
 * six fields in the same order and with the same types, or the values will shift.
 */
package com.fsn.nykaa.plp_price_drop_nudges.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PriceDropNudge(
    @SerializedName("sku") var sku: String = "",
    @SerializedName("current_price") var currentBestPrice: Double = 0.0,
    @SerializedName("past_best_price") var pastBestPrice: Double = 0.0,
    @SerializedName("best_price_delta") var bestPriceDelta: Double = 0.0,
    @SerializedName("is_best_price") var isBestPrice: Boolean = false,
    @SerializedName("nudge_message") var nudgeMessage: String = "",
) : Parcelable {

    /**
     * Null strings read from the parcel become empty strings. The Boolean is read back as a byte,
     * and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeDouble(currentBestPrice)
        parcel.writeDouble(pastBestPrice)
        parcel.writeDouble(bestPriceDelta)
        parcel.writeByte(if (isBestPrice) 1 else 0)
        parcel.writeString(nudgeMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<PriceDropNudge> {
        override fun createFromParcel(parcel: Parcel): PriceDropNudge {
            return PriceDropNudge(parcel)
        }

        override fun newArray(size: Int): Array<PriceDropNudge?> {
            return arrayOfNulls(size)
        }
    }
}
