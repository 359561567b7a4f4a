package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Each corner is optional; a missing key leaves that corner null.
 */
class IndividualCornerRadius(
    @SerializedName("bottomLeft")
    var bottomLeft: AppValue? = null,
    @SerializedName("bottomRight")
    var bottomRight: AppValue? = null,
    @SerializedName("topLeft")
    var topLeft: AppValue? = null,
    @SerializedName("topRight")
    var topRight: AppValue? = null
)
