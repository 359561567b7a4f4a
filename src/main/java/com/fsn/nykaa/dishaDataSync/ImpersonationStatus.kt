/*
 * Holds a snapshot of a cart: whether it was built, a health label, a percentage and a money
 * total. It can be written to and read back from a Parcel. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them: byte, string, int, double.
 */
package com.fsn.nykaa.dishaDataSync

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fsn.nykaa.model.objects.Cart

@Keep
data class ImpersonationStatus(
        var cartBuilt: Boolean = false,
        var cartHealth: String = "NotSet",
        var cartHealthPercentage: Int = 0,
        var cartValue: Double = 0.0
) : Parcelable {
    /**
     * A null health string read back from the Parcel becomes "NotSet", the same default the
     * primary constructor uses.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "NotSet",
            parcel.readInt(),
            parcel.readDouble()
    )

    /**
     * Copies from a Cart. An empty cartHealth is stored as "NotSet", featuredSkuSharePercentage
     * fills the percentage, and grandTotal fills the value.
     */
    constructor(cartBuilt: Boolean, cart: Cart) : this(
            cartBuilt,
            cart.cartHealth.ifEmpty { "NotSet" },
            cart.featuredSkuSharePercentage,
            cart.grandTotal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean travels as a byte, 1 or 0. Any nonzero byte reads back as true.
        parcel.writeByte(if (cartBuilt) 1 else 0)
        parcel.writeString(cartHealth)
        parcel.writeInt(cartHealthPercentage)
        parcel.writeDouble(cartValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImpersonationStatus> {
        override fun createFromParcel(parcel: Parcel): ImpersonationStatus {
            return ImpersonationStatus(parcel)
        }

        override fun newArray(size: Int): Array<ImpersonationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
