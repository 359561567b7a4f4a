/*
 * Holds one store mapping made of five optional strings; Gson fills them from snake_case keys, and
 * they are carried between Android components as a Parcelable.
 */
package com.fsn.nykaa.firebase.remoteconfig.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreMappingModel (
    @SerializedName("customer_group_id") val custGroupId: String?= null,
    @SerializedName("store_name") val storeName: String?= null,
    @SerializedName("store_label_mapping") val storeLabelMapping: String?= null,
    @SerializedName("ndn_store_id") val ndnStoreId: String?= null,
    @SerializedName("store_label") val storeLabel: String?= null
): Parcelable{
    /**
     * The five reads must follow the exact order of writeToParcel, because a Parcel stores no
     * field names; swapping two writes would silently swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Any of these may be null; writeString records the null, so the matching readString returns
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(custGroupId)
        parcel.writeString(storeName)
        parcel.writeString(storeLabelMapping)
        parcel.writeString(ndnStoreId)
        parcel.writeString(storeLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreMappingModel> {
        override fun createFromParcel(parcel: Parcel): StoreMappingModel {
            return StoreMappingModel(parcel)
        }

        override fun newArray(size: Int): Array<StoreMappingModel?> {
            return arrayOfNulls(size)
        }
    }
}
