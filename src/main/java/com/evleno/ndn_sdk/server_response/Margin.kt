package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Each side is in dp under its "app" key; a missing side counts as 0.
 */
class Margin(
    @SerializedName("marginStart")
    val marginStart: AppValue? = null,
    @SerializedName("marginTop")
    val marginTop: AppValue? = null,
    @SerializedName("marginEnd")
    val marginEnd: AppValue? = null,
    @SerializedName("marginBottom")
    val marginBottom: AppValue? = null
)
