/*
 * Wraps a result as Success, Error or Loading; only Error requires a message, and each may carry
 * data.
 */
package com.fsn.nykaa.model

sealed class Resource<out T>(val data: T? = null, val message: String? = null) {

    class Success<out T>(data: T?) : Resource<T>(data)

    class Error<out T>(message: String, data: T? = null) : Resource<T>(data, message)

    class Loading<out T>(data: T? = null) : Resource<T>(data)

}
