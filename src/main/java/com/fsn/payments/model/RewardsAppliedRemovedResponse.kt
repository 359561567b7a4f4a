/*
 * Gson-mapped cart state returned after rewards change; every field is nullable but defaults to an
 * empty value.
 */
package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

data class RewardsAppliedRemovedResponse(
        @SerializedName("cartId") var cartId: String? = "",
        @SerializedName("rewardsDTO") var rewardsDTO: RewardsDTO? = RewardsDTO(),
        @SerializedName("cartPriceDTO") var cartPriceDTO: CartPriceDTO? = CartPriceDTO(),
        @SerializedName("cartTotal") var cartTotal: CartTotal? = CartTotal()
)
