package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Invocation

/**
 * Get custom annotation from the request
 */
fun Request.getCustomAnnotation(annotationClass: Class<out Annotation>): Annotation? {
    // Retrofit tags each request it builds with an Invocation. A request without that tag gives
    // null here, so its annotation counts as absent.
    return this.tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)
}

/**
 * Validate is the Target object is not null
 * @param target Object to verify
 * @return Boolean True if object is not null
 */
fun isNotNull(target: Any?): Boolean {
    return target != null
}

/**
 * Validate is the Target object is null
 * @param target Object to verify
 * @return Boolean True if object is null
 */
fun isNull(target: Any?): Boolean {
    return !isNotNull(target)
}

/** The same checks called on the target itself: `x.isNotNull()`, `x.isNull()`. */
@JvmName("isNotNullReceiver") fun Any?.isNotNull(): Boolean = this != null
@JvmName("isNullReceiver") fun Any?.isNull(): Boolean = this == null


/**
 * Convert to JsonObject from [String], [Object]
 * @return [JsonObject]
 */
fun Any?.toJsonObject(): JsonObject? {
    var data: JsonObject? = null
    try {
        if (this != null) {
            if (this is String) {
                // An empty string returns null without being parsed.
                if (this.isNotEmpty()) {
                    // The JSONObject is built only to reject text that is not a JSON object. Its
                    // result is discarded, and a throw lands in the catch, so "[1,2]" or "abc"
                    // return null.
                    JSONObject(this)
                    data = Gson().fromJson(this, JsonObject::class.java)
                }
            } else {
                val json = Gson().toJson(this)
                data = ErrorMapper.parseJsonObject(json)
            }
        }

    } catch (ex: Exception) {
        data = null
    }

    return data
}

/**
 * Convert to string from [Object]
 * @param defaultJson Default string to be assign if target is null or error on convert
 * @return JSON string
 */
fun Any?.toJsonString(defaultJson: String = ""): String {
    return try {
        // JSON objects already hold JSON, so their own toString text is returned instead of
        // passing them through Gson.
        if (this == null) defaultJson
        else if (this is JSONObject || this is JsonObject) this.toString()
        else Gson().toJson(this)
    } catch (ex: Exception) {
        defaultJson
    }
}

fun <T> BaseResponse<T>.getResult(): ApiResult<T> {
    return ErrorMapper.toApiResult(this)
}
