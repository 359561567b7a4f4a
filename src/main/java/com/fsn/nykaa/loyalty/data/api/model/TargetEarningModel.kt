/*
 * Gson model of target earnings that wraps the active offers. totalOffers and the offer map are
 * vars, so callers can replace them after parsing.
 */
package com.fsn.nykaa.loyalty.data.api.model

import com.google.gson.annotations.SerializedName

data class TargetEarningModel(
    @SerializedName("totalSuperCashAchieved") val totalSuperCashAchieved: Int = 0,
    @SerializedName("totalOffers") var totalOffers: Int = 0,
    @SerializedName("offerRuleEarningDetailsMap") var offerRuleEarningDetailsMap: OfferRuleEarningDetailsMap = OfferRuleEarningDetailsMap()
)
