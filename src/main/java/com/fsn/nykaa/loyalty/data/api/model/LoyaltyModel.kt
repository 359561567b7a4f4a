/*
 * Describes the loyalty response that Gson reads from JSON: a top-level LoyaltyModel holding
 * active offers, past earnings, a total potential earning and a message for when no offers are
 * active. Each active offer nests its brand list, its tier list and a block of detail messages.
 * Each annotated field maps through @SerializedName to the JSON key of the same name. Every
 * constructor parameter has a default, so Kotlin emits a no-arg constructor, and keys missing from
 * the JSON keep those defaults of empty strings, zeros and empty lists.
 */
package com.fsn.nykaa.loyalty.data.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyModel (

    @SerializedName("noActiveOffersMessage")
    val noActiveOffersMessage: String = "",
    @SerializedName("activeOffers")
    var activeOffers: List<ActiveOffer> = emptyList(),
    @SerializedName("pastEarning")
    val pastEarning: List<PastEarning> = emptyList(),
    @SerializedName( "totalPotentialEarning")
    val totalPotentialEarning: Double = 0.0,
    private var filteredActiveOffers: List<ActiveOffer> = emptyList()
) {
    /**
     * One offer the user can earn on. offerDetailsMessageV2 defaults to an empty
     * OfferDetailsMessageV2 rather than null, so its four strings can be read without a null check
     * when the key is absent.
     */
    data class ActiveOffer(

        @SerializedName("nextOfferMessage")
        val nextOfferMessage: String = "",
        @SerializedName("offerId")
        val offerId: Int = 0,
        @SerializedName("offerName")
        val offerName: String = "",
        @SerializedName("potentialProgress")
        val potentialProgress: Double = 0.0,
        @SerializedName("potentialSupercashEarning")
        val potentialSupercashEarning: Double = 0.0,
        @SerializedName("tierPassed")
        val tierPassed: Int = 0,
        @SerializedName("tierDescription")
        val tierDescription: String = "",
        @SerializedName("offerStartDate")
        val offerStartDate: String = "",
        @SerializedName("offerEndDate")
        val offerEndDate: String = "",
        @SerializedName("offerTitle")
        val offerTitle: String = "",
        @SerializedName("offerSubtitle")
        val offerSubtitle: String = "",
        @SerializedName("brandData")
        val brandData: ArrayList<BrandData> = ArrayList(),
        @SerializedName("offerLevel")
        val offerLevel: String = "",
        @SerializedName("cashbackType")
        val cashbackType: String = "",
        @SerializedName("parentVendorName")
        val parentVendorName: String = "",
        @SerializedName("parentVendorImageUrl")
        val parentVendorImageUrl: String = "",
        @SerializedName("categoryId")
        val categoryId: Int = 0,
        @SerializedName("offerDetailsMessageV2")
        val offerDetailsMessageV2: OfferDetailsMessageV2 = OfferDetailsMessageV2(),
        @SerializedName("tiers")
        val tiers: ArrayList<Tier> = ArrayList<Tier>()
    ) {
        // A single step in an offer's tiers list, pairing a target with a reward and its
        // rewardType; each field falls back to zero or an empty string when absent.
        data class Tier(

            @SerializedName("reward")
            val reward: Double = 0.0,
            @SerializedName("rewardType")
            val rewardType: String = "",
            @SerializedName("target")
            val target: Double = 0.0
        )
    }

    /**
     * imgUrl, callout1 and callout2 are declared nullable, so callers must handle null for those
     * three.
     */
    data class BrandData(

        @SerializedName("brandId")
        val brandId: Int = 0,
        @SerializedName("brandName")
        val brandName: String = "",
        @SerializedName("imgUrl")
        val imgUrl: String? = "",
        @SerializedName("callout1")
        val callout1: String? = "",
        @SerializedName("callout2")
        val callout2: String? = "",
        @SerializedName("description")
        val description: String = ""
    )

    data class OfferDetailsMessageV2(

        @SerializedName("tierDescription")
        val tierDescription: String = "",
        @SerializedName("offerTitle")
        val offerTitle: String = "",
        @SerializedName("offerSubtitle")
        val offerSubtitle: String = "",
        @SerializedName("currentTierMessage")
        val currentTierMessage: String = ""
    )

    /**
     * One month's earning with its status text; month stays the string the JSON supplies and is
     * not parsed into a date.
     */
    data class PastEarning(

        @SerializedName("earning")
        val earning: Double = 0.0,
        @SerializedName("month")
        val month: String = "",
        @SerializedName("status")
        val status: String = ""
    )

}
