/*
 * Holds one string under the JSON key app, which is null when absent.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class AppStringValue(
    @SerializedName("app")
    val app: String? = null
)
