package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * The app's font settings of a text style, under the "app" key.
 */
class Font(
    @SerializedName("app")
    val app: FontApp? = null
)

class FontApp(
    @SerializedName("fontWeight")
    val fontWeight: Int? = null
)
