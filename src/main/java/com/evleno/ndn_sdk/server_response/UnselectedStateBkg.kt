package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * alpha is a Double here, as in UnselectedBorder.
 */
class UnselectedStateBkg(
    @SerializedName("alpha")
    var alpha: Double? = null,
    @SerializedName("color")
    var color: String? = null
)
