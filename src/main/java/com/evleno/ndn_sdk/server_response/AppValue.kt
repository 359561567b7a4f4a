/*
 * Integer counterpart of AppStringValue, under the same app key.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class AppValue(
    @SerializedName("app")
    val app: Int? = null
)
