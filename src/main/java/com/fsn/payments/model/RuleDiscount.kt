/*
 * A titled discount amount parsed by Gson, defaulting to empty title and 0.0.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class RuleDiscount(
        @SerializedName("title") var title: String? = "",
        @SerializedName("amount") var amount: Double? = 0.0
)
