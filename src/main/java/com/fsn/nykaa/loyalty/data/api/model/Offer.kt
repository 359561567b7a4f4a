/*
 * Describes one loyalty offer as parsed by Gson. @SerializedName maps JSON keys to Kotlin names
 * that often differ, such as rewardAmount to discount and iconImageUrl to brandImage.
 */
package com.fsn.nykaa.loyalty.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key missing
 * from the JSON keeps its default, so status stays ACTIVE. discount is the only var.
 */
data class Offer(
    @SerializedName("status") val status: String = "ACTIVE",
    @SerializedName("rewardAmount") var discount: Double = 0.0,
    @SerializedName("expiryMessage") val expiryMessage: String = "",
    @SerializedName("iconImageUrl") val brandImage: String = "",
    @SerializedName("cashBackType") val type: String = "",
    @SerializedName("achievedTargetConditionMessage") val rewardMessage: String = "",
    @SerializedName("offerRuleTitle") val offerTitle: String = "",
    @SerializedName("brandName") val brandname: String = "",
    @SerializedName("expiryDate") val expiryDate: String = "",
    @SerializedName("startDate") val startDate: String = "",
    @SerializedName("offerId") val offerId: String = "",
    @SerializedName("brandIdList") val brandIdList: List<Long> = emptyList(),
    @SerializedName("isMultiBrandOffer") val isMultiBrandOffer: Boolean = false,
    @SerializedName("categoryId") val categoryId: Long = 0L,
    @SerializedName("achievedTargetTitleMessage") val achievedTargetTitleMessage: String = "",
    @SerializedName("achievedTargetSubTitleMessage") val achievedTargetSubTitleMessage: String = ""
)
