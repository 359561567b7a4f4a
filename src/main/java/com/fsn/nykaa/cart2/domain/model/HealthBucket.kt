/*
 * Carries two featured-percentage limits and a health label read from JSON, and moves them between
 * components as a Parcelable. parseJson fills the object in place and returns it, so it can be
 * chained after the constructor. Keys that are missing leave 0.0 for the limits and an empty
 * health string.
 */
package com.fsn.nykaa.cart2.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class HealthBucket() : Parcelable {
    /**
     * The setters are private, so these values change only through parseJson or the parcel
     * constructor.
     */
    var featuredLowerLimit: Double = 0.0
        private set
    var featuredUpperLimit: Double = 0.0
        private set

    private var health: String = ""

    fun parseJson(jsonObject: JSONObject): HealthBucket {
        featuredLowerLimit = jsonObject.optDouble("featuredPercentageLowerLimit", 0.0)
        featuredUpperLimit = jsonObject.optDouble("featuredPercentageUpperLimit", 0.0)
        health = jsonObject.optString("health","")
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (lower, upper, health) must match the read order in the parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(featuredLowerLimit)
        dest.writeDouble(featuredUpperLimit)
        dest.writeString(health)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthBucket> {
            override fun createFromParcel(inParcel: Parcel): HealthBucket {
                return HealthBucket(inParcel)
            }

            override fun newArray(size: Int): Array<HealthBucket?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    constructor(inParcel: Parcel) : this() {
        health = ""
        featuredLowerLimit = inParcel.readDouble()
        featuredUpperLimit = inParcel.readDouble()
        health = inParcel.readString() + ""
    }
}
