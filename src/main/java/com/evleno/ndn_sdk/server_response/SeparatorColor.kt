package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * The separator line's colour, a gradient from colorStart to colorEnd.
 */
class SeparatorColor(
    @SerializedName("colorStart")
    var colorStart: String? = null,
    @SerializedName("colorEnd")
    var colorEnd: String? = null
)
