/*
 * Holds the quantity-update details of one cart item and carries them between Android components
 * as a Parcelable; fromCartItem fills an instance from a CartItem, and the parcel constructor and
 * writeToParcel must read and write the five fields in the same order.
 */
package com.fsn.nykaa

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.model.objects.CartItem

class QuantityUpdatedItem() : Parcelable {

    /**
     * Private with no getter, so the product id only travels through the parcel.
     */
    private var productId: String? = ""
    var quantityUpdateMsg: String? = ""
        private set
    var qty: Int? = 0
        private set
    var availableQuantity: Int? = 0
        private set
    var netLandingPrice: Double? = 0.0
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuantityUpdatedItem> =
            object : Parcelable.Creator<QuantityUpdatedItem> {
                override fun createFromParcel(parcel: Parcel): QuantityUpdatedItem {
                    return QuantityUpdatedItem(parcel)
                }

                override fun newArray(size: Int): Array<QuantityUpdatedItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    constructor(inParcel: Parcel) : this() {
        productId = inParcel.readString()
        quantityUpdateMsg = inParcel.readString()
        qty = inParcel.readInt()
        availableQuantity = inParcel.readInt()
        netLandingPrice = inParcel.readDouble()
    }


    /**
     * Overwrites this instance's fields and returns the same instance for chaining; returns null
     * and leaves the instance untouched when the item is null.
     */
    fun fromCartItem(`in`: CartItem?): QuantityUpdatedItem? {
        if (`in` == null) return null
        productId = `in`.productId
        quantityUpdateMsg = `in`.quantityUpdateMsg
        qty = `in`.qty
        availableQuantity = `in`.availableQuantity
        netLandingPrice = `in`.netLandingPrice
        return this
    }

    /** The unit word the stock tooltip puts after the available quantity. */
    fun quantityLabel(): String = if (availableQuantity == 1) "unit" else "units"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(productId)
        parcel.writeString(quantityUpdateMsg)
        // Nulls are written as zero, so a null qty, availableQuantity or netLandingPrice comes
        // back as 0 or 0.0 after unparcelling.
        parcel.writeInt(qty ?: 0)
        parcel.writeInt(availableQuantity ?: 0)
        parcel.writeDouble(netLandingPrice ?: 0.0)
    }



}
