/*
 * Models a cart group of items with a brand id, brand names, counts and price totals, and an
 * optional offer communication. parseList builds one group per JSON array element, and the
 * Parcelable methods carry groups between components. writeToParcel and the parcel constructor
 * must keep the same field order for a round trip to work.
 */
package com.fsn.nykaa.cart2.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.pdp.utils.JsonUtils
import org.json.JSONArray

class ItemsGrouped() : Parcelable {

    var brandNames: ArrayList<String> = arrayListOf()
    var brandId = ""
    var numberOfItems: Int = 0
    var totalMRP: Double = 0.0
    var totalEffectivePrice: Double = 0.0
    var totalEffectiveDiscount: Double = 0.0
    var isBundled: Boolean = false
    var items: ArrayList<CartItem> = arrayListOf()
    /**
     * Null unless the JSON has a brandOfferCommunication object; writeParcelable accepts null.
     */
    var brandOfferCommunication: OfferCommunication2? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(brandNames)
        dest.writeString(brandId)
        dest.writeInt(numberOfItems)
        dest.writeDouble(totalMRP)
        dest.writeDouble(totalEffectivePrice)
        dest.writeDouble(totalEffectiveDiscount)
        // Stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isBundled) 1 else 0)
        dest.writeTypedList(items)
        dest.writeParcelable(brandOfferCommunication, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static Creator field that Android looks up,
     * and it also hosts parseList.
     */
    companion object CREATOR : Parcelable.Creator<ItemsGrouped> {
        override fun createFromParcel(inParcel: Parcel): ItemsGrouped {
            return ItemsGrouped(inParcel)
        }

        override fun newArray(size: Int): Array<ItemsGrouped?> {
            return arrayOfNulls(size)
        }

        fun parseList(jsonItemsGroupedArray: JSONArray): ArrayList<ItemsGrouped> {
            val gs = ArrayList<ItemsGrouped>()
            for (i in 0 until jsonItemsGroupedArray.length()) {
                // Each element is parsed in its own try, so one bad entry is logged and skipped;
                // an array of three where the second is not an object gives two groups, because
                // optJSONObject returns null and the call on it throws.
                try {
                    val ig = jsonItemsGroupedArray.optJSONObject(i)
                    val tempItem = ItemsGrouped()
                    tempItem.brandId = JsonUtils.getString(ig, "brandId")
                    val tempList = arrayListOf<String>()
                    val ja = ig.optJSONArray("brandName")
                    // If brandName is absent, brandNames keeps its empty default.
                    if (ja != null) {
                        for (j in 0 until ja.length()) {
                            tempList.add(ja.optString(j))
                        }
                        tempItem.brandNames = tempList
                    }
                    // optInt gives 0 for a missing key, while optDouble gives NaN, so a group
                    // without totalMRP has totalMRP NaN.
                    tempItem.numberOfItems = ig.optInt("numberOfItems")
                    tempItem.totalMRP = ig.optDouble("totalMRP")
                    tempItem.isBundled = ig.optBoolean("productTypeBundled")
                    tempItem.totalEffectivePrice = ig.optDouble("totalEffectivePrice")
                    tempItem.totalEffectiveDiscount = ig.optDouble("totalEffectiveDiscount")
                    val tempItemsList = arrayListOf<CartItem>()
                    val itemsArray = ig.optJSONArray("items")
                    if (itemsArray != null) {
                        for (j in 0 until itemsArray.length()) {
                            tempItemsList.add(CartItem(itemsArray.optJSONObject(j)))
                        }
                        tempItem.items = tempItemsList
                    }
                    val brandCommunicationData = ig.optJSONObject("brandOfferCommunication")
                    if (brandCommunicationData != null) {
                        // Created only when the key is present, then filled from that JSON object.
                        tempItem.brandOfferCommunication = OfferCommunication2()
                        tempItem.brandOfferCommunication?.populateFromJson(brandCommunicationData)
                    }
                    gs.add(tempItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return gs
        }
    }

    /**
     * Reads in writeToParcel's order: names, id, count, the three totals, the bundled flag, the
     * items, then the offer communication.
     */
    constructor(inParcel: Parcel) : this() {
        brandNames = arrayListOf()
        brandId = ""
        items = arrayListOf()
        brandNames = inParcel.createStringArrayList() as ArrayList<String>
        brandId = inParcel.readString() + ""
        numberOfItems = inParcel.readInt()
        totalMRP = inParcel.readDouble()
        totalEffectivePrice = inParcel.readDouble()
        totalEffectiveDiscount = inParcel.readDouble()
        isBundled = inParcel.readInt() != 0
        items = inParcel.createTypedArrayList(CartItem.CREATOR) as ArrayList<CartItem>
        // The class loader of OfferCommunication2 is passed so the nested Parcelable can be
        // recreated.
        brandOfferCommunication = inParcel.readParcelable(OfferCommunication2::class.java.classLoader)
    }
}
