/*
 * A reply with a required status, a nullable response and a message that defaults to empty.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationModel (
        val response: Response?,
        val status: String,
        val message: String? = ""
)
