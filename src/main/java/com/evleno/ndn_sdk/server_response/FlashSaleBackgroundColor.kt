package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Background of the flash-sale card: a colour and its alpha.
 */
class FlashSaleBackgroundColor(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
