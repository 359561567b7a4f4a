package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Border of a selected chip or tab; alpha is an Int as in UnselectedBorder.
 */
class SelectedBorder(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("width")
    var width: Width? = null,
    @SerializedName("alpha")
    var alpha: Int? = null
)
