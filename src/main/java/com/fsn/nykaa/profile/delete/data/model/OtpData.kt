/*
 * Holds the OTP details of a send or resend reply: its id and four counters. Gson can fill the
 * fields through the SerializedName keys, which are the same keys parseJson reads, or parseJson
 * can fill them itself. The Parcel constructor and writeToParcel move the same five values in one
 * fixed order.
 */
package com.fsn.nykaa.profile.delete.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class OtpData() : Parcelable {
    @SerializedName("otpId")
    var otpId: String = ""
        private set

    /**
     * Private and without a getter, so it is reachable only through parsing and the parcel.
     */
    @SerializedName("retryAllowed")
    private var retryAllowed: Int = 0

    @SerializedName("resendAllowed")
    var resendAllowed: Int = 0
        private set

    @SerializedName("validity")
    private var validity: Int = 0

    @SerializedName("resendLeft")
    var resendLeft: Int = 0
        private set

    fun parseJson(jsonObject: JSONObject): OtpData {
        otpId = jsonObject.optString("otpId", "")
        // optInt falls back to 0 when a key is missing or cannot be read as a number, so an empty
        // object yields an empty id and all counters at 0.
        retryAllowed = jsonObject.optInt("retryAllowed", 0)
        resendAllowed = jsonObject.optInt("resendAllowed", 0)
        validity = jsonObject.optInt("validity", 0)
        resendLeft = jsonObject.optInt("resendLeft", 0)

        return this
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(inParcel: Parcel) : this() {
        otpId = inParcel.readString().toString()
        retryAllowed = inParcel.readInt()
        resendAllowed = inParcel.readInt()
        validity = inParcel.readInt()
        resendLeft = inParcel.readInt()
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(otpId)
        destination.writeInt(retryAllowed)
        destination.writeInt(resendAllowed)
        destination.writeInt(validity)
        destination.writeInt(resendLeft)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpData> {
        override fun createFromParcel(parcel: Parcel): OtpData {
            return OtpData(parcel)
        }

        override fun newArray(size: Int): Array<OtpData?> {
            return arrayOfNulls(size)
        }
    }
}
