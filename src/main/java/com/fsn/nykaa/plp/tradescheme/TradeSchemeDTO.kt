/*
 * Holds one trade scheme that Gson fills from JSON keys such as type and ruleId, and passes it
 * between Android components as a Parcelable.
 */
package com.fsn.nykaa.plp.tradescheme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeSchemeDTO(
    @SerializedName("type") val schemeType: String? = null,
    @SerializedName("currentMsg") val currentMsg: String? = null,
    @SerializedName("nextMsg") val nextMsg: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("ruleId") val ruleId: Int? = null,
    @SerializedName("indexing") val indexing: Int? = null
) : Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them; a mismatch would shift values
     * into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeType)
        parcel.writeString(currentMsg)
        parcel.writeString(nextMsg)
        parcel.writeValue(quantity)
        parcel.writeValue(ruleId)
        parcel.writeValue(indexing)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TradeSchemeDTO> {
        override fun createFromParcel(parcel: Parcel): TradeSchemeDTO {
            return TradeSchemeDTO(parcel)
        }

        override fun newArray(size: Int): Array<TradeSchemeDTO?> {
            return arrayOfNulls(size)
        }
    }

}
