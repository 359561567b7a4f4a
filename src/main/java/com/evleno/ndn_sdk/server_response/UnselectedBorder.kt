package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Border of an unselected chip or tab; alpha is a fraction from 0 to 1.
 */
class UnselectedBorder(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("width")
    var width: Width? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
