package com.fsn.nykaa.util

import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import org.json.JSONObject

/**
 * Outcome of a plain (Volley) API call: SUCCESS, or ERROR with the API's error.
 */
class ApiResult private constructor(
    val status: ResultStatus,
    val error: NykaaNetworkRequest.ApiError2?
) {

    enum class ResultStatus { SUCCESS, ERROR }

    class Factory internal constructor() {

        /**
         * The API's rule: "status" of "1" or "success" (any case), or no status and "success":
         * true, is a success; anything else is an error with the body's "error" code (else
         * "statusCode") and message. Text that is not a JSON object is the default error.
         */
        fun parse(response: String): ApiResult {
            val json = try {
                JSONObject(response)
            } catch (e: Exception) {
                return defaultError()
            }
            val status = json.optString("status", "")
            val success = status.equals("1", ignoreCase = true) || status.equals("success", ignoreCase = true) ||
                (status.isEmpty() && json.optBoolean("success"))
            if (success) {
                return ApiResult(ResultStatus.SUCCESS, null)
            }
            val code = if (json.has("error")) json.optInt("error", 0) else json.optInt("statusCode", 0)
            return failure(NykaaNetworkRequest.ApiError2(json.optString("message", DEFAULT_MESSAGE), code))
        }

        fun failure(error: NykaaNetworkRequest.ApiError2): ApiResult = ApiResult(ResultStatus.ERROR, error)

        fun defaultError(): ApiResult = failure(NykaaNetworkRequest.ApiError2(DEFAULT_MESSAGE, DEFAULT_CODE))
    }

    companion object {
        private const val DEFAULT_MESSAGE = "Something went wrong"
        private const val DEFAULT_CODE = 1000

        @JvmField
        val factory = Factory()
    }
}
