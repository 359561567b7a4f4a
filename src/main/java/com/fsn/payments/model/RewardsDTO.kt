/*
 * Holds available and applied reward amounts, nullable but defaulting to 0.0.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class RewardsDTO(
        @SerializedName("rewardsAvailable") var rewardsAvailable: Double? = 0.0,
        @SerializedName("rewardsApplied") var rewardsApplied: Double? = 0.0
)
