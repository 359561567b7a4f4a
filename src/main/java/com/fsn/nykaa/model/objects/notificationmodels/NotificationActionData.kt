/*
 * Describes one action of a notification. It holds its display texts, type, centre and dismiss
 * flags, deeplink URL, copy text, optional calendar event and toast text. Gson parses it from JSON
 * keys, and it is carried through a Parcel. The event is nested inline inside the same Parcel
 * stream, not as its own parcelable entry. So this layout and the layout of EventCreationData must
 * both stay in step between writeToParcel and createFromParcel.
 */
package com.fsn.nykaa.model.objects.notificationmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationActionData(
    @SerializedName("display_text")
    val displayText: String? = null,
    @SerializedName("updated_display_text")
    val updatedDisplayText: String? = null,
    @SerializedName("type")
    val actionType: String? = null,
    @SerializedName("add_in_notification_centre")
    val addToNotificationCentre: Boolean? = null,
    @SerializedName("dismiss_notification")
    var toDismissNotification: Boolean? = null,
    @SerializedName("url")
    val deeplinkUrl: String? = null,
    @SerializedName("copy_text")
    val copyText: String? = null,
    @SerializedName("create_event_data")
    val eventCreationData: EventCreationData? = null,
    @SerializedName("action_text")
    val toastActionText: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayText)
        parcel.writeString(updatedDisplayText)
        parcel.writeString(actionType)
        // Each nullable Boolean takes two ints: a presence flag, then 1 or 0. For example, false
        // writes 1, 0, and null writes just 0.
        if (addToNotificationCentre == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addToNotificationCentre.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (toDismissNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // toDismissNotification is a var, so Kotlin cannot smart-cast it to Boolean. Comparing
            // with true gives the same 1 or 0.
            parcel.writeInt(if (toDismissNotification == true) 1 else 0)
        }
        parcel.writeString(deeplinkUrl)
        parcel.writeString(copyText)
        if (eventCreationData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The event's fields are written straight into this parcel after its flag. The reader
            // therefore calls EventCreationData.createFromParcel directly rather than going
            // through a class-name lookup.
            eventCreationData.writeToParcel(parcel, flags)
        }
        parcel.writeString(toastActionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationActionData> {
        override fun createFromParcel(parcel: Parcel): NotificationActionData {
            // Reads mirror the write order. Each flag int is consumed before its optional value.
            return NotificationActionData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EventCreationData.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationActionData?> {
            return arrayOfNulls(size)
        }
    }
}
