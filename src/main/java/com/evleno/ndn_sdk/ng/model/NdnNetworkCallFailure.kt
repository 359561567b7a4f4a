package com.evleno.ndn_sdk.ng.model

import okhttp3.Headers

/**
 * A failed page request as reported to the client's NdnErrorLogger: the request (type, url,
 * params, headers, body) and what came back (status, message, cause, tracing ids). The end point
 * is the page API path of the request type: GET loads the page, POST personalises it.
 */
class NdnNetworkCallFailure(
    val networkCallType: String,
    val networkBaseUrl: String = "",
    queryParams: Map<String, String>? = null,
    requestBody: String? = null,
    headers: Map<String, String>? = null,
    val resultCause: String? = null,
    val responseMsg: String? = null,
    errorCode: Int? = null,
    val requestId: String? = null,
    val serverHeaders: Headers? = null,
    val networkIds: NetworkIds? = null
) {
    val networkQueryParams: Map<String, String>? = queryParams
    val networkRequestBody: String? = requestBody
    val networkHeaders: Map<String, String>? = headers
    val httpStatus: Int? = errorCode
    val networkEndPoint: String = if (networkCallType == "POST") "inventory/data/personalize/" else "inventory/data/json/"
}
