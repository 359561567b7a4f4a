package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Each side is in dp under its "app" key; a missing side counts as 0.
 */
class Padding(
    @SerializedName("paddingStart")
    val paddingStart: AppValue? = null,
    @SerializedName("paddingTop")
    val paddingTop: AppValue? = null,
    @SerializedName("paddingEnd")
    val paddingEnd: AppValue? = null,
    @SerializedName("paddingBottom")
    val paddingBottom: AppValue? = null
)
