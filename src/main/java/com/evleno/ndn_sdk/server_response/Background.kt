/*
 * Gson model for a background with start and end colours, an integer degree and a fractional
 * alpha. Any absent key stays null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Background(

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("colorStart")
        val colorStart: String? = null,

        @SerializedName("colorEnd")
        val colorEnd: String? = null,

        @SerializedName("degree")
        val degree: Int? = null,

        @SerializedName("alpha")
        val alpha: Double? = null
)
