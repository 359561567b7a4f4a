package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * alpha is Int here, so Gson rejects a fractional JSON alpha.
 */
class UnselectedBorder(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("width")
    var width: Width? = null,
    @SerializedName("alpha")
    var alpha: Int? = null
)
