/*
 * Holds the account-deletion eligibility flags and message read from a JSON object, and carries
 * them between Android components as a Parcelable. parseJson fills the fields in place and returns
 * the same instance, so it can be chained after the no-argument constructor. The private Parcel
 * constructor and writeToParcel must read and write the five fields in the same order.
 */
package com.fsn.nykaa.profile.delete.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AccountDeleteEligibilityResponse() : Parcelable {
    var message: String = ""
        private set

    /**
     * Kept private with no getter, yet it is still parsed and carried through the parcel.
     */
    private var otpVerificationFrom: String = ""

    var accountDiscouraged: Boolean = false
        private set

    var activeOrder: Boolean = false
        private set

    var creditDue: Boolean = false
        private set

    fun parseJson(jsonObject: JSONObject): AccountDeleteEligibilityResponse {
        // optBoolean yields false when a key is missing, so an empty object gives an all-false
        // response.
        accountDiscouraged = jsonObject.optBoolean("isAccountDiscouraged")
        activeOrder = jsonObject.optBoolean("isActiveOrder")
        creditDue = jsonObject.optBoolean("isCreditDue")
        message = jsonObject.optString("message", "")
        otpVerificationFrom = jsonObject.optString("otpVerificationFrom", "")

        return this
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(inParcel: Parcel) : this() {
        // Each boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        accountDiscouraged = inParcel.readByte() != 0.toByte()
        activeOrder = inParcel.readByte() != 0.toByte()
        creditDue = inParcel.readByte() != 0.toByte()
        message = inParcel.readString().toString()
        otpVerificationFrom = inParcel.readString().toString()
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeByte((if (accountDiscouraged) 1.toByte() else 0.toByte()))
        destination.writeByte((if (activeOrder) 1.toByte() else 0.toByte()))
        destination.writeByte((if (creditDue) 1.toByte() else 0.toByte()))
        destination.writeString(message)
        destination.writeString(otpVerificationFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDeleteEligibilityResponse> {
        override fun createFromParcel(parcel: Parcel): AccountDeleteEligibilityResponse {
            return AccountDeleteEligibilityResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountDeleteEligibilityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
