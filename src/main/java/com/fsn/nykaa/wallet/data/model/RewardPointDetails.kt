/*
 * Holds the reward breakdown nested under a transaction's rewardPointDetails key. All five values
 * are nullable strings that default to empty, so values such as itemQuantity or rewardMultiplier
 * arrive unparsed.
 */
package com.fsn.nykaa.wallet.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * Every property is private, so values are set only through the constructor, copy or Gson. From
 * outside they show only through equals, hashCode and toString.
 */
@IgnoreExtraProperties
data class RewardPointDetails(@SerializedName("date")
                              private var date: String? = "",
                              @SerializedName("itemName")
                              private var itemName: String? = "",
                              @SerializedName("itemQuantity")
                              private var itemQuantity: String? = "",
                              @SerializedName("rewardMultiplier")
                              private var rewardMultiplier: String? = "",
                              @SerializedName("rewardRuleDescription")
                              private var rewardRuleDescription: String? = "")
