/*
 * Bundles tracking details for a notification: notified data, title, category, transaction and
 * campaign identifiers, and an extra Bundle. It can be passed through a Parcel. It is a plain
 * class rather than a data class, so it has no generated equals, hashCode or copy.
 */
package com.fsn.nykaa.model.objects.notificationmodels

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class NotificationTrackingData(
    var notifiedData: String? = null,
    var notificationTitle: String? = null,
    var categoryId: String? = null,
    var transactionId: String? = null,
    var nordaliaCampaignId: String? = null,
    var clevertapBundle: Bundle? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notifiedData)
        parcel.writeString(notificationTitle)
        parcel.writeString(categoryId)
        parcel.writeString(transactionId)
        parcel.writeString(nordaliaCampaignId)
        // The bundle goes last. A null bundle is allowed, and readBundle then returns null.
        parcel.writeBundle(clevertapBundle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationTrackingData> {
        override fun createFromParcel(parcel: Parcel): NotificationTrackingData {
            // Five strings are read in write order, then the bundle. This class's class loader is
            // passed to readBundle so that the bundle's custom values can be unmarshalled.
            return NotificationTrackingData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readBundle(NotificationTrackingData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NotificationTrackingData?> {
            return arrayOfNulls(size)
        }
    }
}
