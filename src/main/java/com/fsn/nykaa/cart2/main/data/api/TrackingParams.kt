/*
 * Carries cart tracking fields that Gson maps from snake_case JSON keys through @SerializedName.
 * Android can pass these fields between components as a Parcelable. All fields are optional and
 * default to null.
 */
package com.fsn.nykaa.cart2.main.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackingParams(
    @SerializedName("site_navigation") val siteNavigation: String? = null,
    @SerializedName("site_sub_navigation") val siteSubNavigation: String? = null,
    @SerializedName("nykaa_store") val nykaaStore: String? = null,
    @SerializedName("price_nudge_shown") val priceNudgeShown: Boolean? = null,
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: three strings, then one byte where any
     * nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(siteNavigation)
        parcel.writeString(siteSubNavigation)
        parcel.writeString(nykaaStore)
        // The Boolean is written as a single byte, which is 1 only when the value is true and 0
        // for false or null.
        parcel.writeByte(if (priceNudgeShown == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingParams> {
        override fun createFromParcel(parcel: Parcel): TrackingParams {
            return TrackingParams(parcel)
        }

        override fun newArray(size: Int): Array<TrackingParams?> {
            return arrayOfNulls(size)
        }
    }
}
