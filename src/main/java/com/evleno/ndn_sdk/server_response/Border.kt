/*
 * Gson model of a border: a colour string, a width wrapped in AppValue, and a double alpha.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Border(

        @SerializedName("color")
        val color: String? = null,

        @SerializedName("width")
        val width: AppValue? = null,

        @SerializedName("alpha")
        val alpha: Double? = null
)
