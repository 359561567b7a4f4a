/*
 * Carries one trade-scheme offer row as nullable fields: quantities, margins, prices, message and
 * scheme type. Gson builds it from a JSONObject, and it passes between Android components as a
 * Parcelable. getInstance turns the JSONObject back into text and lets Gson map it through the
 * SerializedName keys. writeToParcel and the Parcel constructor move the fields in one fixed
 * sequence. equals and hashCode are written out by hand over all thirteen fields.
 */
package com.fsn.nykaa.plp.tradescheme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class TSOffer(
        @SerializedName("ts_base_quantity")
        val tsBaseQuantity: Float?,
        @SerializedName("ts_total_margin")
        val tsMarginOfferCount: Float?,
        @SerializedName("ts_total_qty")
        val tsQtyOfferCount: Float?,
        @SerializedName("ts_rule_id")
        val tsRuleId: Int?,
        @SerializedName("sku")
        val sku: String?,
        @SerializedName("profit")
        val profit: Float?,
        @SerializedName("price")
        val price: Float?,
        @SerializedName("margin")
        val margin: Float?,
        @SerializedName("margin_amount")
        val marginAmount: Float?,
        @SerializedName("mrp")
        val mrp: Float?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("scheme_type")
        val schemeType: String?,
        @SerializedName("indexing")
        val indexing: Int?
) : Parcelable {
        /**
         * Named CREATOR so the Parcelable machinery finds it as the static creator field. It also
         * holds the JSON factory.
         */
        companion object CREATOR : Parcelable.Creator<TSOffer> {
                fun getInstance(jsonObject: JSONObject): TSOffer {
                        // Creates a new Gson instance on each call. Keys missing from the JSON
                        // leave their properties null, and unknown keys are ignored.
                        return Gson().fromJson(jsonObject.toString(), TSOffer::class.java)
                }

                override fun createFromParcel(parcel: Parcel): TSOffer = TSOffer(parcel)

                override fun newArray(size: Int): Array<TSOffer?> = arrayOfNulls<TSOffer>(size)
        }

        /**
         * Reads in exactly the order that writeToParcel writes, because a Parcel has no field
         * names. Adding or moving a field on only one side shifts every later value. readValue
         * followed by as? gives null where null was written, which keeps the nullable numbers
         * intact.
         */
        constructor(parcel: Parcel) : this(
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readValue(Float::class.java.classLoader) as? Float,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int
        )

        // Equality requires the exact same runtime class, not a subtype check
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Also returns false for null, since other?.javaClass is then null.
                if (javaClass != other?.javaClass) return false
                other as TSOffer
                // Each nullable field counts as equal when both sides are null or both hold equal
                // values.
                if (tsBaseQuantity != other.tsBaseQuantity) return false
                if (tsMarginOfferCount != other.tsMarginOfferCount) return false
                if (tsQtyOfferCount != other.tsQtyOfferCount) return false
                if (tsRuleId != other.tsRuleId) return false
                if (sku != other.sku) return false
                if (profit != other.profit) return false
                if (price != other.price) return false
                if (margin != other.margin) return false
                if (marginAmount != other.marginAmount) return false
                if (mrp != other.mrp) return false
                if (message != other.message) return false
                if (schemeType != other.schemeType) return false
                if (indexing != other.indexing) return false
                return true
        }

        override fun hashCode(): Int {
                // Combines the same thirteen fields as equals, starting from tsMarginOfferCount,
                // so equal offers hash equally. With every field null, each step yields 31 * 0 +
                // 0, and the result is 0.
                var result = tsMarginOfferCount?.hashCode() ?: 0
                result = 31 * result + (tsBaseQuantity?.hashCode() ?: 0)
                result = 31 * result + (tsQtyOfferCount?.hashCode() ?: 0)
                // Int fields feed their value in directly instead of calling hashCode, which gives
                // the same number for an Int.
                result = 31 * result + (tsRuleId ?: 0)
                result = 31 * result + (sku?.hashCode() ?: 0)
                result = 31 * result + (profit?.hashCode() ?: 0)
                result = 31 * result + (price?.hashCode() ?: 0)
                result = 31 * result + (margin?.hashCode() ?: 0)
                result = 31 * result + (marginAmount?.hashCode() ?: 0)
                result = 31 * result + (mrp?.hashCode() ?: 0)
                result = 31 * result + (message?.hashCode() ?: 0)
                result = 31 * result + (schemeType?.hashCode() ?: 0)
                result = 31 * result + (indexing ?: 0)
                return result
        }

        /**
         * Zero means no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeValue stores a type tag with each boxed number, so null values survive the
                // round trip. writeString handles null strings itself.
                parcel.writeValue(tsBaseQuantity)
                parcel.writeValue(tsMarginOfferCount)
                parcel.writeValue(tsQtyOfferCount)
                parcel.writeValue(tsRuleId)
                parcel.writeString(sku)
                parcel.writeValue(profit)
                parcel.writeValue(price)
                parcel.writeValue(margin)
                parcel.writeValue(marginAmount)
                parcel.writeValue(mrp)
                parcel.writeString(message)
                parcel.writeString(schemeType)
                parcel.writeValue(indexing)
        }

}
