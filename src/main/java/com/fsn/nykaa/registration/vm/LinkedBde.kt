/*
 * Describes the BDE linked to a customer. Every field is nullable and defaults to null, so an
 * instance can be built with any of them left out. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, or the values shift.
 */
package com.fsn.nykaa.registration.vm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkedBde(
    @SerializedName("bde_id") val bdeId : String? = null,
    @SerializedName("name") val name : String? = null,
    @SerializedName("total_retailers_linked") val totalRetailersLinked : Int? = null,
    @SerializedName("phone") val phone : String? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bdeId)
        parcel.writeString(name)
        // Presence flag, followed by the value when present
        if (totalRetailersLinked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalRetailersLinked)
        }
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkedBde> {
        override fun createFromParcel(parcel: Parcel): LinkedBde {
            return LinkedBde(parcel)
        }

        override fun newArray(size: Int): Array<LinkedBde?> {
            return arrayOfNulls(size)
        }
    }

}
