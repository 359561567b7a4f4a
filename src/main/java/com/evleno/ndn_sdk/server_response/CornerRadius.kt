/*
 * Corner radius per platform: an integer under app, and strings under web and desktop. Missing
 * keys stay null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class CornerRadius(

        @SerializedName("app")
        var app: Int? = null,

        @SerializedName("web")
        var web: String? = null,

        @SerializedName("desktop")
        var desktop: String? = null
)
