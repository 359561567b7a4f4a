/*
 * Carries the customer part of the registration status: ids, phone number and an optional linked
 * BDE record, with Gson field names and Parcelable support. Fields go into the Parcel in
 * declaration order, the nested LinkedBde behind a 1/0 presence flag. The constructor reads them
 * back in that same order.
 */
package com.fsn.nykaa.registration.vm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(@SerializedName("customer_id") val customerId : Int, @SerializedName("merchant_id") val merchantId : String, @SerializedName("phone_number") val phoneNumber : String, @SerializedName("linked_bde") val linkedBde : LinkedBde?):
    Parcelable {
    /**
     * The two !! reads rely on merchantId and phoneNumber being written non-null, which their
     * non-null types ensure.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LinkedBde.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customerId)
        parcel.writeString(merchantId)
        parcel.writeString(phoneNumber)
        // Presence flag, followed by the nested object when present
        if (linkedBde == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            linkedBde.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
