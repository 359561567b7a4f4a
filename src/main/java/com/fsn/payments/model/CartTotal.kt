/*
 * Gson model for cart discounts; because every property has a default, a field missing from the
 * JSON keeps its default object or empty string.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class CartTotal(

    @SerializedName("ruleDiscount") var ruleDiscount : RuleDiscount? = RuleDiscount(),
    @SerializedName("rewardPoints") var rewardPoints : RewardPoints? = RewardPoints(),
    @SerializedName("discountMinusSupercash") var discountMinusSupercash : String? = ""

)
