/*
 * Holds country of origin, manufacturer name and manufacturer address, each paired with a label
 * string, built either from JSON or from a Parcel. parseManufacture fills a new instance instead
 * of the receiver. writeToParcel and the Parcel constructor must read and write the six fields in
 * the same order. CREATOR rebuilds instances through that constructor.
 */
package com.fsn.nykaa.pdp.models

import android.os.Parcel
import android.os.Parcelable

import com.fsn.nykaa.pdp.utils.JsonUtils

import org.json.JSONException
import org.json.JSONObject

data class Manufacture(
    var country_of_origin: String? = null,
    var country_of_origin_label: String? = null,
    var manufacturer_name: String? = null,
    var manufacturer_name_label: String? = null,
    var manufacturer_address: String? = null,
    var manufacturer_address_label: String? = null
) : Parcelable {
    /**
     * Reads the six strings in the same order writeToParcel writes them; any change in order on
     * one side puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Leaves the receiver's own fields untouched and returns a new instance, so callers need an
     * existing Manufacture only to reach this method.
     */
    fun parseManufacture(jsonObject: JSONObject): Manufacture{

        var manufacture : Manufacture = Manufacture()
        // If a JSONException is thrown, fields assigned before it keep their values, later ones
        // stay null, and the partly filled object is still returned.
        try {
            manufacture.country_of_origin = JsonUtils.getString(jsonObject,"country_of_origin")
            manufacture.country_of_origin_label = JsonUtils.getString(jsonObject,"country_of_origin_label")
            manufacture.manufacturer_name = JsonUtils.getString(jsonObject,"manufacturer_name")
            manufacture.manufacturer_name_label = JsonUtils.getString(jsonObject,"manufacturer_name_label")
            manufacture.manufacturer_address = JsonUtils.getString(jsonObject,"manufacturer_address")
            manufacture.manufacturer_address_label = JsonUtils.getString(jsonObject,"manufacturer_address_label")
        }catch (ex : JSONException){

        }
        return manufacture
    }




    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country_of_origin)
        parcel.writeString(country_of_origin_label)
        parcel.writeString(manufacturer_name)
        parcel.writeString(manufacturer_name_label)
        parcel.writeString(manufacturer_address)
        parcel.writeString(manufacturer_address_label)
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild Manufacture objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Manufacture> {
        override fun createFromParcel(parcel: Parcel): Manufacture {
            return Manufacture(parcel)
        }

        override fun newArray(size: Int): Array<Manufacture?> {
            return arrayOfNulls(size)
        }
    }


}
