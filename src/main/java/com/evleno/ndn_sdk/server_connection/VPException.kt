/*
 * Wraps a JSON object in an unchecked exception. The code is read once, at construction. optInt
 * gives 0 when the key is missing or not a number.
 */
package com.evleno.ndn_sdk.server_connection

import org.json.JSONObject

class VPException(vpJson: JSONObject) : RuntimeException() {
    private val response: JSONObject = vpJson
    private val code: Int = vpJson.optInt("code")

    fun code(): Int = code

    fun response(): JSONObject = response
}
