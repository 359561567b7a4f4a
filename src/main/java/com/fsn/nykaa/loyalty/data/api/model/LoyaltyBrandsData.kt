/*
 * Carries a brand list, a brand type and a label between Android components as a Parcelable.
 * writeToParcel writes the list, then the enum name, then the label, and the private parcel
 * constructor, reached through the CREATOR companion, reads them back in that same order.
 */
package com.fsn.nykaa.loyalty.data.api.model

import android.os.Parcel
import android.os.Parcelable

class LoyaltyBrandsData : Parcelable {
    private var brands = ArrayList<Any>()
    private var brandType = CREATOR.BrandType.SINGLE_BRAND
    private var label = ""

    companion object CREATOR:Parcelable.Creator<LoyaltyBrandsData> {
        override fun createFromParcel(parcel: Parcel): LoyaltyBrandsData {
            return LoyaltyBrandsData(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyBrandsData?> {
            return arrayOfNulls(size)
        }

        enum class BrandType{
            SINGLE_BRAND,
            MULTI_BRAND,
            SUPERSTORE
        }

    }

    private constructor(inParcel:Parcel) {
        inParcel.readList(brands, ArrayList<Any>().javaClass.getClassLoader())
        // A missing string falls back to SINGLE_BRAND, while a name that matches no constant makes
        // valueOf throw.
        brandType = CREATOR.BrandType.valueOf(inParcel.readString() ?: "SINGLE_BRAND")
        label = inParcel.readString().toString()
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeList(this.brands)
        destination.writeString(this.brandType.name)
        destination.writeString(this.label)
    }

    override fun describeContents(): Int {
        return 0
    }



}
