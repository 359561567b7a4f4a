/*
 * Gson model for cart shipping and grand total, both defaulting to zero.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class CartPriceDTO(
    @SerializedName("shipping") var shipping : Double? = 0.0,
    @SerializedName("grandTotal") var grandTotal : Double? = 0.0
)
