package com.fsn.nykaa.nykaa_networking.util

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns envelopes and exceptions into ApiResult values.
 */
object ErrorMapper {
    const val DEFAULT_ERROR_CODE = "999"
    const val DEFAULT_ERROR_MESSAGE = "Something went wrong"
    const val OFFLINE_ERROR_CODE = "1009"
    const val OFFLINE_ERROR_MESSAGE = "Internet Unavailable"

    /**
     * "success" (any case) gives the payload; anything else a failure with the envelope's error
     * code (else its code) and message.
     */
    @JvmStatic
    fun <T> toApiResult(response: BaseResponse<T>): ApiResult<T> {
        if ("success".equals(response.status, ignoreCase = true)) {
            @Suppress("UNCHECKED_CAST")
            return ApiResult.Success((response.response ?: response.data) as T)
        }
        val code = response.error ?: response.code
        return ApiResult.Failure(code?.toString() ?: DEFAULT_ERROR_CODE,
            response.message ?: DEFAULT_ERROR_MESSAGE)
    }

    /**
     * An HTTP error answers with the code and message of its JSON body when it has them, else with
     * the HTTP status; a failed connection is the offline failure.
     */
    @JvmStatic
    fun map(error: Throwable): ApiResult.Failure {
        return when (error) {
            is HttpException -> {
                val body = parseJsonObject(error.response()?.errorBody()?.string())
                if (body == null) {
                    ApiResult.Failure(error.code().toString(), error.message() ?: DEFAULT_ERROR_MESSAGE)
                } else {
                    val code = getIntOrDefault(body, "error", getIntOrDefault(body, "code", error.code()))
                    ApiResult.Failure(code.toString(), getStringOrDefault(body, "message", DEFAULT_ERROR_MESSAGE))
                }
            }
            is IOException -> ApiResult.Failure(OFFLINE_ERROR_CODE, OFFLINE_ERROR_MESSAGE)
            else -> ApiResult.Failure(DEFAULT_ERROR_CODE, error.message ?: DEFAULT_ERROR_MESSAGE)
        }
    }

    /**
     * Null for text that is not a JSON object.
     */
    @JvmStatic
    fun parseJsonObject(json: String?): JsonObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, JsonObject::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    @JvmStatic
    fun getIntOrDefault(json: JsonObject, key: String, default: Int): Int {
        return try {
            val value = json.get(key)
            if (value == null || value.isJsonNull) default else value.asInt
        } catch (ex: Exception) {
            default
        }
    }

    @JvmStatic
    fun getStringOrDefault(json: JsonObject, key: String, default: String): String {
        return try {
            val value = json.get(key)
            if (value == null || value.isJsonNull) default else value.asString
        } catch (ex: Exception) {
            default
        }
    }
}
