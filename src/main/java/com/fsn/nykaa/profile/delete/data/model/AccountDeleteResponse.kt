/*
 * Holds the status and message of an account-deletion call, filled from JSON by parseJson or
 * rebuilt from a Parcel.
 */
package com.fsn.nykaa.profile.delete.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AccountDeleteResponse() : Parcelable {
    var status: String = ""
        private set

    var message: String = ""
        private set

    /**
     * Missing keys leave empty strings, and the same instance is returned so the call can follow
     * the constructor in one expression.
     */
    fun parseJson(jsonObject: JSONObject): AccountDeleteResponse {
        status = jsonObject.optString("status", "")
        message = jsonObject.optString("message", "")

        return this
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(inParcel: Parcel) : this() {
        // Reads must follow the order writeToParcel uses, status first and then message, or the
        // two values swap.
        status = inParcel.readString().toString()
        message = inParcel.readString().toString()
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(status)
        destination.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountDeleteResponse> {
        override fun createFromParcel(parcel: Parcel): AccountDeleteResponse {
            return AccountDeleteResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountDeleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
