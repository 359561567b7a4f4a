/*
 * Holds a cart's offer state: lists of offer ids, the parsed applied and available offers, a
 * combined list, and the delta offer fields with their texts. populateFromJson fills the object
 * from a JSON response and returns the same instance. hasOffers, hasDeltaOffer and getDeltaOffer
 * then read that state. The object travels between components as a Parcelable, and the parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.fsn.nykaa.cart2.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.OfferStatus
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import org.json.JSONObject

class OfferCommunication2 : Parcelable {
    var appliedOfferIds: ArrayList<String> = arrayListOf()
        private set
    var availableOfferIds: ArrayList<String> = arrayListOf()
        private set
    var appliedOffers: ArrayList<Offer> = arrayListOf()
        private set
    var availableOffers: ArrayList<Offer> = arrayListOf()
        private set
    /**
     * Rebuilt on each populateFromJson call. It holds applied offers first, then available ones,
     * minus NotApplicable entries that the remote config check filters out.
     */
    var allOffers: ArrayList<Offer> = arrayListOf()
        private set
    /**
     * Private, and read only through hasDeltaOffer and getDeltaOffer. getDeltaOffer compares it
     * numerically against offerId.
     */
    private var deltaOfferId: String = ""
    var deltaMessage: String = ""
        private set
    var offerText: String = ""
        private set
    var offerState: String = ""
        private set

    constructor()

    constructor(inParcel: Parcel) {
        appliedOfferIds = inParcel.createStringArrayList() as ArrayList<String>
        availableOfferIds = inParcel.createStringArrayList() as ArrayList<String>
        appliedOffers = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
        availableOffers = inParcel.createTypedArrayList(Offer.CREATOR) as ArrayList<Offer>
        // readString can return null, and Kotlin's toString on null gives the text "null". This is
        // why the delta checks reject that literal as well as the empty string.
        deltaOfferId = inParcel.readString().toString()
        deltaMessage = inParcel.readString().toString()
        offerText = inParcel.readString().toString()
        offerState = inParcel.readString().toString()
    }

    companion object CREATOR : Parcelable.Creator<OfferCommunication2> {
        override fun createFromParcel(parcel: Parcel): OfferCommunication2 {
            return OfferCommunication2(parcel)
        }

        override fun newArray(size: Int): Array<OfferCommunication2?> {
            return arrayOfNulls(size)
        }
    }

    fun hasDeltaOffer(): Boolean {
        // True only when both the id and the message are non-empty and neither is the literal
        // "null".
        return deltaOfferId != "null" && deltaOfferId.isNotEmpty() && deltaMessage != "null" && deltaMessage.isNotEmpty()
    }

    fun hasOffers(): Boolean {
        return availableOfferIds.isNotEmpty() || appliedOfferIds.isNotEmpty()
    }

    fun populateFromJson(jsonObject: JSONObject): OfferCommunication2 {
        val appliedIds =  jsonObject.optJSONArray("appliedOfferIds")
        val availableIds =  jsonObject.optJSONArray("availableOfferIds")
        if (appliedIds != null) {
            for (i in 0 until appliedIds.length()) {
                appliedOfferIds.add(appliedIds.optString(i))
            }
        }
        if (availableIds != null) {
            for (i in 0 until availableIds.length()) {
                availableOfferIds.add(availableIds.optString(i))
            }
        }
        val appliedOfferDetails = jsonObject.optJSONObject("appliedOfferDetails")
        if (appliedOfferDetails != null && appliedOfferIds.isNotEmpty()) {
            for (i in 0 until appliedOfferIds.size) {
                val offer = Offer()
                // Details are looked up using the id as the key. An id with no matching object
                // yields no Offer, so appliedOffers can end up shorter than appliedOfferIds.
                val obj = appliedOfferDetails.optJSONObject(appliedOfferIds[i])
                if (obj != null) {
                    offer.parseOffer(obj).apply {
                        // The id string must parse as an integer, or toInt throws
                        // NumberFormatException.
                        offerId = appliedOfferIds[i].toInt()
                        offerApplied = true
                        typeOfOffer = OfferStatus.Applied
                        appliedOffers.add(this)
                    }

                }
            }
        }
        val availableOfferDetails = jsonObject.optJSONObject("availableOfferDetails")
        if (availableOfferDetails != null && availableOfferIds.isNotEmpty()) {
            for (i in 0 until availableOfferIds.size) {
                val offer = Offer()
                val obj = availableOfferDetails.optJSONObject(availableOfferIds[i])
                // Ids that are already applied are skipped, so each offer appears only once across
                // appliedOffers and availableOffers.
                if (!appliedOfferIds.contains(availableOfferIds[i]) && obj != null) {
                    offer.parseOffer(obj).apply {
                        offerId = availableOfferIds[i].toInt()
                        offerApplied = false
                        // Any non-empty whyText makes the offer NotApplicable, while a null or
                        // empty whyText keeps it Available.
                        typeOfOffer = if (whyText.isNullOrEmpty()) OfferStatus.Available else OfferStatus.NotApplicable
                        availableOffers.add(this)
                    }

                }
            }
        }
        // Missing keys default to empty strings, which hasDeltaOffer treats as having no delta
        // offer.
        deltaOfferId = jsonObject.optString("deltaOfferId", "")
        deltaMessage = jsonObject.optString("deltaMessage", "")
        offerText = jsonObject.optString("offerText", "")
        offerState = jsonObject.optString("offerState", "")
        allOffers.clear()
        allOffers.addAll(appliedOffers)
        allOffers.addAll(availableOffers)
        // NotApplicable offers stay in allOffers only while the named remote config flag is
        // enabled. The flag is read once per NotApplicable offer.
        allOffers.removeAll {
            it.typeOfOffer == OfferStatus.NotApplicable && !RemoteConfigHelper.isEnabled(
                "ss_cart_items_grouped_new_design_offer_widget_why_text_handlings"
            )
        }
        return this
    }

    fun getDeltaOffer(): Offer? {
        availableOffers.forEach {
            // Searches only availableOffers, so an id that matches an applied offer returns null.
            // deltaOfferId must parse as an integer once it passes the emptiness checks.
            if (deltaOfferId != "null" && isNotNull(deltaOfferId) && deltaOfferId.isNotEmpty() && deltaOfferId.toInt() == it.offerId) {
                return it
            }
        }
        return null
    }

    /**
     * This write order must match the reads in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeStringList(appliedOfferIds)
            writeStringList(availableOfferIds)
            writeTypedList(appliedOffers)
            writeTypedList(availableOffers)
            writeString(deltaOfferId)
            writeString(deltaMessage)
            writeString(offerText)
            writeString(offerState)
        }
    }

    override fun describeContents(): Int = 0
}
