/*
 * Wraps the outcome of a JSON call as a parsed payload, a tagged failure holding a JSONObject body
 * and ApiError2, or an empty state. Only data, message and reqTag are public, so the body,
 * subtitle, detail and error stay inside.
 */
package com.fsn.nykaa.auth.repository.resources

import com.fsn.nykaa.api.errorhandling.ApiError2
import org.json.JSONObject

sealed class JsonRequest(
    val data: Any? = null,
    private val jsonBody: JSONObject? = null,
    val message: String? = null,
    private val subtitle: String? = null,
    private val detail: String? = null,
    private val error: ApiError2? = null,
    val reqTag: String? = null
) {
    class ObjectJsonRequest(data: Any?) : JsonRequest(data = data)

    class TaggedJsonRequest(
        detail: String?,
        message: String?,
        jsonBody: JSONObject?,
        reqTag: String,
        subtitle: String?,
        error: ApiError2?
    ) : JsonRequest(null, jsonBody, message, subtitle, detail, error, reqTag)

    class EmptyJsonRequest : JsonRequest()
}
