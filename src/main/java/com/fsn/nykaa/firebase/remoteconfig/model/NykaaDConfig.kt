/*
 * Holds a registration terms string and a list of store mappings; Gson reads them by their
 * serialized names, and they travel between Android components as a Parcelable.
 */
package com.fsn.nykaa.firebase.remoteconfig.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NykaaDConfig(
    @SerializedName("registrationTnc") val registrationTnc: String?= null,
    @SerializedName("storeMapping") val storeMapping: List<StoreMappingModel>,
): Parcelable{
    /**
     * Reads fields in the order writeToParcel writes them: the string, a count, then that many
     * StoreMappingModel entries. For example, a count of 2 means two createFromParcel calls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        List(parcel.readInt()) { StoreMappingModel.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registrationTnc)
        parcel.writeInt(storeMapping.size)
        storeMapping.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NykaaDConfig> {
        override fun createFromParcel(parcel: Parcel): NykaaDConfig {
            return NykaaDConfig(parcel)
        }

        override fun newArray(size: Int): Array<NykaaDConfig?> {
            return arrayOfNulls(size)
        }
    }
}
