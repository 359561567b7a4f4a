/*
 * Holds cart widget settings with default values and makes them Parcelable by hand, so they can
 * travel in a Parcel.
 */
package com.fsn.nykaa.checkout_v2.views.fragments.cartwidgets

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CartWidgetRemoteData(
    val rv_enabled: Boolean = false,
    val wishlist_enabled: Boolean = false,
    val recentlyViewedLimit:Int = 20,
    val productRedirectionEnabled: Boolean = true,
    val recentlyViewedTitle: String = "Add from last viewed product",
    val minItemRecentlyViewed:Int = 5
): Parcelable{
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order, with booleans as 1 or 0. createFromParcel must read
     * them in exactly this order, or values shift into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (rv_enabled) 1 else 0)
        out.writeInt(if (wishlist_enabled) 1 else 0)
        out.writeInt(recentlyViewedLimit)
        out.writeInt(if (productRedirectionEnabled) 1 else 0)
        out.writeString(recentlyViewedTitle)
        out.writeInt(minItemRecentlyViewed)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartWidgetRemoteData> {
            override fun createFromParcel(parcel: Parcel): CartWidgetRemoteData {
                // Any nonzero int reads back as true, which matches the 1 written for true.
                return CartWidgetRemoteData(
                    rv_enabled = parcel.readInt() != 0,
                    wishlist_enabled = parcel.readInt() != 0,
                    recentlyViewedLimit = parcel.readInt(),
                    productRedirectionEnabled = parcel.readInt() != 0,
                    recentlyViewedTitle = parcel.readString()!!,
                    minItemRecentlyViewed = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CartWidgetRemoteData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
