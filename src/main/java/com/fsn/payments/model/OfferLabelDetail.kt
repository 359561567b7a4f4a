/*
 * Parcelable offer label holding a rule id, label, discount amount, title and description.
 * createFromParcel and writeToParcel must use the same field order: the id's presence flag, the
 * optional id, the label, the amount, the title, then the description. Changing the order or type
 * of any write without changing the matching read shifts every later field.
 */
package com.fsn.payments.model

import android.os.Parcel
import android.os.Parcelable

data class OfferLabelDetail(
    var ruleId: Int? = 0,
    var ruleLabel : String? = "",
    var discountAmount : Double = 0.0,
    var title : String? = "",
    var description : String? = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfferLabelDetail> {
        override fun createFromParcel(parcel: Parcel): OfferLabelDetail {
            return OfferLabelDetail(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OfferLabelDetail?> {
            // Used by the framework for typed arrays of this parcelable; slots start as null.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the rule id; a null id writes only the flag
        val ruleId = this.ruleId
        if (ruleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleId)
        }
        parcel.writeString(ruleLabel)
        parcel.writeDouble(discountAmount)
        parcel.writeString(title)
        parcel.writeString(description)
    }
}
