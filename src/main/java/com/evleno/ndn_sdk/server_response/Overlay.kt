package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Colour laid over an image, with its alpha.
 */
class Overlay(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
