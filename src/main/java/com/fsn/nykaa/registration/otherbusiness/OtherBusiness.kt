/*
 * Holds one business-proof entry and flattens it into a Parcel so it can pass between Android
 * components. The secondary constructor rebuilds the object by reading the fields in exactly the
 * order writeToParcel writes them.
 */
package com.fsn.nykaa.registration.otherbusiness

import android.os.Parcel
import android.os.Parcelable

data class OtherBusiness(
    val type: OtherBusinessType,
    val name: String,
    val isDocUploaded: Boolean,
    val documentUrl: String,
    val isRemoved: Boolean,
    var isSelected: Boolean,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order. A null string throws NullPointerException through
     * !!, and a name that is not an OtherBusinessType constant makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!.let { OtherBusinessType.valueOf(it) },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type.name)
            writeString(name)
            // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            writeInt(if (isDocUploaded) 1 else 0)
            writeString(documentUrl)
            writeInt(if (isRemoved) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OtherBusiness> {
        override fun createFromParcel(parcel: Parcel) = OtherBusiness(parcel)
        override fun newArray(size: Int): Array<OtherBusiness?> = arrayOfNulls(size)
    }
}
