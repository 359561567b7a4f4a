/*
 * Holds width values per platform; app parses as Int, while web and desktop stay strings.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Width(
    @SerializedName("app")
    var app: Int? = null,

    @SerializedName("web")
    var web: String? = null,

    @SerializedName("desktop")
    var desktop: String? = null

)
