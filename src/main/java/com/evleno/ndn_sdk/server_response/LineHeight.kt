/*
 * Gson model of a text line height, an integer under "app".
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class LineHeight(
    @SerializedName("app")
    val app: Int? = null
)
