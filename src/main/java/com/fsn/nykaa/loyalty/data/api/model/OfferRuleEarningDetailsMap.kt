/*
 * Holds only the offers under the JSON key ACTIVE. Gson ignores other keys.
 */
package com.fsn.nykaa.loyalty.data.api.model

import com.google.gson.annotations.SerializedName

data class OfferRuleEarningDetailsMap(
    @SerializedName("ACTIVE") val activeOffers: List<Offer> = emptyList()
)
