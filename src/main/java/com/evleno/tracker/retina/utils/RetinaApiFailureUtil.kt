package com.evleno.tracker.retina.utils

import java.io.IOException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Turns a failed events post (an error body or a thrown error) into a status code and a
 * RetinaApiCallFailure.
 */
object RetinaApiFailureUtil {

    /**
     * The HTTP code for an HTTP error, statusCodeForNoInternet for a network error, otherwise
     * statusCodeForEventDropped.
     */
    fun getStatusCode(throwable: Throwable?): Int = when (throwable) {
        is HttpException -> throwable.code()
        is IOException -> RetinaUtil.statusCodeForNoInternet
        else -> RetinaUtil.statusCodeForEventDropped
    }

    /**
     * A response whose body "status" is not "200".
     */
    @JvmOverloads
    fun getNetworkCallFailureCause(
        message: String, failureEventSize: Int, url: String, responseJson: JSONObject, payload: String? = null
    ): RetinaApiCallFailure = RetinaApiCallFailure(
        httpStatus = responseJson.optString("status"),
        responseMsg = message + ", " + responseJson.optString("message"),
        networkBaseUrl = url,
        resultJson = responseJson.toString(),
        failureEventSize = failureEventSize,
        errorRecordTime = RetinaUtil.getTimeStampInMilliSecond(),
        requestId = responseJson.optString("request_id").ifEmpty { null },
        payload = payload,
    )

    /**
     * A post that threw: an HTTP error keeps its code, message and error body.
     */
    @JvmOverloads
    fun getNetworkCallFailureCause(
        message: String, failureEventSize: Int, url: String, throwable: Throwable, payload: String? = null
    ): RetinaApiCallFailure {
        var resultJson: String? = null
        var requestId: String? = null
        if (throwable is HttpException) {
            resultJson = try { throwable.response()?.errorBody()?.string() } catch (e: Exception) { null }
            requestId = throwable.response()?.headers()?.get("x-request-id")
        }
        return RetinaApiCallFailure(
            httpStatus = getStatusCode(throwable).toString(),
            responseMsg = message + ", " + (throwable.localizedMessage ?: throwable.javaClass.simpleName),
            networkBaseUrl = url,
            resultJson = resultJson,
            failureEventSize = failureEventSize,
            errorRecordTime = RetinaUtil.getTimeStampInMilliSecond(),
            requestId = requestId,
            payload = payload,
        )
    }
}
