/*
 * Holds a message and an image URL read from JSON by parseNoOfferData and passed between
 * components as a Parcelable.
 */
package com.fsn.nykaa.bestprice.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.pdp.utils.JsonUtils
import org.json.JSONObject

class NoOfferData() : Parcelable {
    var message: String? = null
    var imageUrl: String? = null

    /**
     * Overwrites both fields on each call and returns this; the image URL comes from the
     * snake_case "image_url" key.
     */
    fun parseNoOfferData(jsonObject: JSONObject): NoOfferData {
        message = JsonUtils.getString(jsonObject, "message")
        imageUrl = JsonUtils.getString(jsonObject, "image_url")
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(message)
        destination.writeString(imageUrl)
    }

    /**
     * Reads message and then imageUrl, the order in which writeToParcel writes them.
     */
    protected constructor(inParcel: Parcel) : this() {
        message = inParcel.readString()
        imageUrl = inParcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<NoOfferData> {
        override fun createFromParcel(parcel: Parcel): NoOfferData {
            return NoOfferData(parcel)
        }

        override fun newArray(size: Int): Array<NoOfferData?> {
            return arrayOfNulls(size)
        }
    }
}
