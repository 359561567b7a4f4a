/*
 * Wraps auth data as one of three shapes: a tagged failure carrying message, subtitle, detail and
 * ApiError2, a payload with a request tag and a password, or a bare message. Only data, message
 * and password are readable from outside.
 */
package com.fsn.nykaa.auth.repository.resources

import com.fsn.nykaa.api.errorhandling.ApiError2

sealed class AuthRequest(
    val data: Any? = null,
    val message: String? = null,
    private val reqTag: String? = null,
    private val subtitle: String? = null,
    private val detail: String? = null,
    private val error: ApiError2? = null,
    val password: String? = null
) {
    class TaggedRequest(
        detail: String?,
        message: String?,
        data: Any?,
        reqTag: String,
        subtitle: String?,
        error: ApiError2?
    ) : AuthRequest(data, message, reqTag, subtitle, detail, error)

    class PasswordRequest(
        data: Any?,
        reqTag: String,
        password: String = ""
    ) : AuthRequest(data, password = password, reqTag = reqTag)

    class MessageRequest(message: String) : AuthRequest(message = message)
}
