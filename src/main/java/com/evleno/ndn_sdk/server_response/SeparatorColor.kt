package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Colour of the separator line between items, with its alpha.
 */
class SeparatorColor(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
