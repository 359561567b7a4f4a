/*
 * Holds one opt-in flag, filled in place from a JSONObject or moved between Android components as
 * a Parcelable.
 */
package com.fsn.nykaa.whatsappmodel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class WhatsappOptInStatusResponse() : Parcelable {

    @SerializedName("opt_in")
    var optIn: Boolean = false
        private set

    private constructor(parcel: Parcel) : this() {
        // writeToParcel stores 1 or 0, and any nonzero byte reads back as true.
        optIn = parcel.readByte() != 0.toByte()
    }

    fun populateFromJson(jsonObject: JSONObject): WhatsappOptInStatusResponse {
        // A missing or unconvertible opt_in key sets false and overwrites any earlier value;
        // returning this lets the call be chained right after construction.
        optIn = jsonObject.optBoolean("opt_in", false)
        return this
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeByte(if (optIn) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhatsappOptInStatusResponse> {
            override fun createFromParcel(parcel: Parcel) = WhatsappOptInStatusResponse(parcel)
            override fun newArray(size: Int): Array<WhatsappOptInStatusResponse?> = arrayOfNulls(size)
        }
    }
}
