package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Font(
    @SerializedName("app")
    val app: Int? = null
)
