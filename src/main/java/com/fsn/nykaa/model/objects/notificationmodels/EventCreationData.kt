/*
 * Holds a calendar event's title, description and optional start and end times in milliseconds.
 * Gson fills it from JSON by the SerializedName keys, and Parcelable lets it travel in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: two strings, then each
 * time as a presence flag and a value.
 */
package com.fsn.nykaa.model.objects.notificationmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EventCreationData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("start_time_millis")
    var startTimeMillis: Long? = null,
    @SerializedName("end_time_millis")
    var endTimeMillis: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // A null time is written as the flag 0 alone, and a set time as 1 followed by the long.
        // For example, a null start and an end of 5000 write 0, 1, 5000. createFromParcel reads
        // the flag before deciding whether to read a long.
        if (startTimeMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startTimeMillis?.let { parcel.writeLong(it) }
        }
        if (endTimeMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            endTimeMillis?.let { parcel.writeLong(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventCreationData> {
        override fun createFromParcel(parcel: Parcel): EventCreationData {
            // Arguments follow the write order exactly. Reading out of order would shift every
            // later value.
            return EventCreationData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EventCreationData?> {
            return arrayOfNulls(size)
        }
    }
}
