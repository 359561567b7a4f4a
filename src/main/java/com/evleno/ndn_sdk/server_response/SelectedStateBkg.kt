package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Background of a selected chip or tab.
 */
class SelectedStateBkg(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
