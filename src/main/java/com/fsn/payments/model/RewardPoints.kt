/*
 * Gson model for a reward points entry, a title and an amount, defaulting to empty and zero.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class RewardPoints (

  @SerializedName("title") var title : String? = "",
  @SerializedName("amount") var amount : Double? = 0.0

)
