/*
 * Holds the registration status response, mapped from JSON by Gson field names, and lets it travel
 * in a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with the nested Data placed behind a presence flag.
 */
package com.fsn.nykaa.registration.vm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BdeModelResponse(@SerializedName("success") val success : String?, @SerializedName("status_code") val statusCode : Int, @SerializedName("message") val message : String, @SerializedName("data") val data : Data?) : Parcelable {
    /**
     * Reads the fields back in write order. The !! on message holds because writeToParcel always
     * writes the non-null message. A flag of 0 gives null data, and any other value reads a nested
     * Data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeInt(statusCode)
        parcel.writeString(message)
        // Presence flag, followed by the nested object when present
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BdeModelResponse> {
        override fun createFromParcel(parcel: Parcel): BdeModelResponse {
            return BdeModelResponse(parcel)
        }

        override fun newArray(size: Int): Array<BdeModelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
