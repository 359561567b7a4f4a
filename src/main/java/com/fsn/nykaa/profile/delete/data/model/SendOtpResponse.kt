/*
 * Wraps a send-OTP reply: status, message and an optional nested OtpData. parseJson builds the
 * nested object only when a data key is present, and the parcel methods carry it as a nested
 * Parcelable that may be null.
 */
package com.fsn.nykaa.profile.delete.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class SendOtpResponse() : Parcelable {
    @SerializedName("status")
    var status: String = ""
        private set

    @SerializedName("message")
    var message: String = ""
        private set

    @SerializedName("data")
    var data: OtpData? = null
        private set

    fun parseJson(jsonObject: JSONObject): SendOtpResponse {
        status = jsonObject.optString("status", "")
        message = jsonObject.optString("message", "")
        data = if (jsonObject.has("data")) {
            // getJSONObject throws JSONException when data is present but is not an object, and
            // parseJson lets that exception propagate.
            val dataJson = jsonObject.getJSONObject("data")
            OtpData().parseJson(dataJson)
        } else null

        return this
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(inParcel: Parcel) : this() {
        status = inParcel.readString().toString()
        message = inParcel.readString().toString()
        // The OtpData class loader lets the parcel find OtpData's CREATOR, and a null written by
        // writeParcelable reads back as null.
        data = inParcel.readParcelable(OtpData::class.java.classLoader)
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(status)
        destination.writeString(message)
        destination.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtpResponse> {
        override fun createFromParcel(parcel: Parcel): SendOtpResponse {
            return SendOtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<SendOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
