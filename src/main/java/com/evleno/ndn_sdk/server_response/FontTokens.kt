/*
 * Gson model of a text style's font token, a string under "app".
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class FontTokens(
    @SerializedName("app")
    val app: String? = null
)
