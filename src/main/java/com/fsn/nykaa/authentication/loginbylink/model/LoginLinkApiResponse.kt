/*
 * Holds a login-link reply as six nullable strings, each read from the JSON key of the same name.
 * There are no defaults, so every field must be passed when constructing.
 */
package com.fsn.nykaa.authentication.loginbylink.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginLinkApiResponse(
    @Json(name = "status")
    val status: String?,

    @Json(name = "error")
    val error: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "message")
    val message: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "response")
    val response: String?,
)
