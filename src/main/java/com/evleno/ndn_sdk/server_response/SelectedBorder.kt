package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Border of a selected chip or tab; alpha is a fraction from 0 to 1, as in UnselectedBorder.
 */
class SelectedBorder(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("width")
    var width: Width? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
