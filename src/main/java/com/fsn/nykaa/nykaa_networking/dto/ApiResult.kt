package com.fsn.nykaa.nykaa_networking.dto

/**
 * Outcome of an API call: the payload, or the failure's code and message.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val code: String, val message: String) : ApiResult<Nothing>()
}
