package com.fsn.nykaa.nykaa_networking.service

import com.fsn.nykaa.nykaa_networking.ApiClientHolder.ApiClientFactory
import com.fsn.nykaa.nykaa_networking.adapter.SkipBodyParams
import com.fsn.nykaa.nykaa_networking.adapter.SkipHeaderParams
import com.fsn.nykaa.nykaa_networking.adapter.SkipDefaultParams
import com.fsn.nykaa.nykaa_networking.adapter.SkipQueryParams
import com.fsn.nykaa.nykaa_networking.extensions.getCustomAnnotation
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.google.gson.Gson
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse

/**
 * Base interceptor that adds default params to requests and handles blocked and offline requests
 */
abstract class CacheInterceptor : Interceptor, NetworkCallbacks {

    /**
     * Is the request allowed to process
     * @param request request url
     * @return Boolean true if request valid else false
     **/
    abstract fun isRequestAllowed(request: String): Boolean

    /**
     * Get the list of body params to add to the request
     * @param url request url
     * @return ArrayList of body params
     **/
    abstract fun getBodyParams(url: String): ArrayList<Pair<String, Any>>?

    /**
     * Get the list of header params to add to the request
     * @param url request url
     * @return ArrayList of header params
     **/
    abstract fun getHeaderParams(url: String): ArrayList<Pair<String, String>>?

    /**
     * Save the api response of a non-success or blocked request
     * @param url request url
     * @param resCode response code
     * @param cacheData response string
     * @return Boolean
     **/
    abstract fun saveResponse(url: String, resCode: Int, cacheData: String): Boolean

    /**
     * Check internet is available for call the API
     * @return Boolean true if available else false
     **/
    abstract fun isOnline(): Boolean

    // Add body params into new request
    private fun addBodyParams(url: String, request: Request): Request {
        val bodyParams = getBodyParams(url)
        if (bodyParams != null) {
            // Body params reach only JSON UTF-8 and form-urlencoded bodies. Other types, and
            // requests without a body such as GET, come back unchanged.
            request.body?.let { body ->
                when (body.contentType()?.subtype) {
                    "application/json; charset=UTF-8".toMediaTypeOrNull()?.subtype -> {
                        // If the JSON merge returns null, the body was not a JSON object, and the
                        // original request is returned untouched.
                        body.addJsonParams(bodyParams)?.let {
                            return request.newBuilder().method(request.method, it).build()
                        }
                    }

                    "application/x-www-form-urlencoded".toMediaTypeOrNull()?.subtype -> {
                        body.addFormParams(bodyParams).let {
                            return request.newBuilder().method(request.method, it).build()
                        }
                    }

                    else -> return@let
                }
            }
        }
        return request
    }

    // Add header params into new request
    private fun addHeaderParams(url: String, request: Request): Request {
        val headerParams = getHeaderParams(url)
        // A null or empty list returns the same request without rebuilding it.
        if (headerParams != null && headerParams.isNotEmpty()) {
            val requestBuilder = request.newBuilder()
            headerParams.forEach lit@{ param ->
                requestBuilder.addHeader(param.first, param.second)
            }
            return requestBuilder.build()
        }
        return request
    }

    // Add query params into new request
    private fun addQueryParams(url: String, request: Request): Request {
        val queryParams = getQueryParams(url)
        if (queryParams != null && queryParams.isNotEmpty()) {
            val urlBuilder = request.url.newBuilder()
            queryParams.forEach lit@{ param ->
                urlBuilder.addQueryParameter(param.first, param.second)
            }
            return request.newBuilder().url(urlBuilder.build()).build()
        }
        return request
    }

    // Decompress the gzip string response
    private fun decompressGzip(compressed: ByteArray): String {
        var inputStream: ByteArrayInputStream? = null
        var zipStream: GZIPInputStream? = null
        var bufferReader: BufferedReader? = null
        var decompressedString = ""
        try {
            inputStream = ByteArrayInputStream(compressed)
            zipStream = GZIPInputStream(inputStream)
            // readLine drops line breaks, so multi-line text is joined without separators.
            bufferReader = BufferedReader(InputStreamReader(zipStream, "UTF-8"))
            val stringBuilder: StringBuilder = StringBuilder()
            var readString: String? = bufferReader.readLine()

            while (readString != null) {
                stringBuilder.append(readString)
                readString = bufferReader.readLine()
            }
            bufferReader.close()
            zipStream.close()
            inputStream.close()
            decompressedString = stringBuilder.toString()

        } catch (ex: Exception) {
            // Any failure, including input that is not gzip, returns an empty string. Partial
            // output is discarded because the result is assigned only after the whole read.
            ApiClientFactory.logError("ERROR In decompress() Base Interceptor", ex)
        }
        return decompressedString
    }

    // Return the offline response if required
    private fun buildOfflineResponse(request: Request): Response {

        // The same code, 1009, goes into both the body and the response status, so a caller
        // reading either one sees the offline case.
        val errorBody = Gson().toJson(
            BaseResponse<Any>(
                "fail",
                null,
                null,
                null,
                "Internet Unavailable",
                "1009".toInt(),
                null,
                null
            )
        ).toResponseBody("application/json; charset=UTF-8".toMediaTypeOrNull())
        // This response is built locally: chain.proceed is never called, and no cache or save
        // callback runs for it.
        return Response.Builder()
            .code("1009".toInt())
            .request(request)
            .protocol(Protocol.HTTP_2)
            .message("Internet Unavailable")
            .body(errorBody)
            .build()
    }

    // Return the fallback response for a blocked request
    private fun buildErrorResponse(url: String, request: Request): Response {
        val mediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()
        // With no fallback data, toJsonString returns its default "", so the body is empty.
        val newResponse = getFallbackData(url).toJsonString()
        val errorBody = ResponseBody.create(mediaType, newResponse)
        // The save happens here because intercept returns this response directly and skips the
        // later cache or save step.
        saveResponse(url, "1010".toInt(), newResponse)
        return Response.Builder()
            .code("1010".toInt())
            .protocol(Protocol.HTTP_2)
            .request(request)
            .body(errorBody)
            .message("Something went wrong")
            .build()
    }

    // Process the request on no internet available scenario
    private fun resolveOfflineRequest(request: Request): Pair<Request?, Response?> {
        // Only a GET that carries cache_data may be served from cache. Every other method gets the
        // local offline response.
        if (request.method == "GET") {
            if (request.headers.hasCacheData()) {
                // Retrieve from cache
                val okHttpRequest = request.newBuilder().header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=604800"
                ).build()
                // The Cache-Control value forbids the network and accepts a cached entry up to
                // 604800 seconds (7 days) stale. OkHttp answers 504 when no entry exists, and that
                // code then goes to saveResponse.
                return Pair(okHttpRequest, null)
            } else {
                // Return offline response object
                return Pair(null, buildOfflineResponse(request))
            }
        } else {
            // Return offline response object
            return Pair(null, buildOfflineResponse(request))
        }
    }

    // Intercept the request, add the default params and handle blocked and offline requests
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // This is the URL before default query params are added. The allow check, latency, cache
        // and save callbacks are all keyed on the caller's original URL.
        val endPointId = request.url.toString()

        // Add header, query and body params if not skipped by annotations
        if (isNull(request.getCustomAnnotation(SkipDefaultParams::class.java))) {
            if (isNull(request.getCustomAnnotation(SkipHeaderParams::class.java))) {
                request = addHeaderParams(endPointId, request)
            }
            if (isNull(request.getCustomAnnotation(SkipQueryParams::class.java))) {
                request = addQueryParams(endPointId, request)
            }
            if (isNull(request.getCustomAnnotation(SkipBodyParams::class.java))) {
                request = addBodyParams(endPointId, request)
            }
        }

        // Verify the request allow to process or not
        ResultLogger.log("Interceptor -> Request for ${request.url}")
        // onRequest sees the request with default params but runs before the allow check, so
        // blocked requests are reported too.
        this.onRequest(request)
        val isValidRequest = this.isRequestAllowed(endPointId)
        if (!isValidRequest) {
            ResultLogger.log("Interceptor -> Request BLOCKED ${request.url}")
            ApiClientFactory.logWarning("Request not allowed (Blocked) $endPointId")
            return buildErrorResponse(endPointId, request)
        }

        // Check internet connectivity
        val newRequest: Request
        if (isOnline()) {
            // Set cache header data
            newRequest = request.newBuilder()
                .header("Cache-Control", "public, max-age=5")
                .build()
        } else {
            ResultLogger.log("Interceptor -> Internet Not available ${request.url}")
            val (offlineRequest, offlineResponse) = resolveOfflineRequest(request)
            // resolveOfflineRequest always returns exactly one non-null side, so the response is
            // present whenever the request is null.
            newRequest = offlineRequest ?: return offlineResponse!!
        }

        var response = chain.proceed(newRequest)
        ResultLogger.log("Interceptor -> Api Response  ${newRequest.url}  ${response.code}")
        // peekBody copies the body and leaves the original unread for the caller. Long.MAX_VALUE
        // puts no size limit on that copy.
        val roughBodyString = response.peekBody(Long.MAX_VALUE).string()

        // Latency is recorded with the raw body text, before any gzip decoding.
        this.recordApiLatency(
            response.receivedResponseAtMillis - response.sentRequestAtMillis,
            endPointId,
            roughBodyString
        )

        var responseString = roughBodyString

        // Decompress gzip response
        val encoding = response.header("Content-Encoding")
        // A missing header gives null, which equals returns false for. The match is
        // case-sensitive.
        val needsGzipDecompression = encoding.equals("gzip", ignoreCase = false)
        if (needsGzipDecompression) {
            ResultLogger.log("Interceptor -> GZIP encoded ${newRequest.url}")
            // The bytes are read again because the string form of compressed data cannot be
            // decoded.
            responseString = decompressGzip(response.peekBody(Long.MAX_VALUE).bytes())
            val responseBody =
                responseString.toResponseBody(
                    "application/json; charset=UTF-8".toMediaTypeOrNull()
                )
            // The header is removed so the replaced plain-text body is not treated as still
            // compressed.
            response.body?.close()
            response = response.newBuilder().body(responseBody).removeHeader("Content-Encoding").build()
        }

        // Cache the response if successful, otherwise save it
        val isSuccess = isSuccessCode(response.code)
        // Both callbacks receive the decoded text, not the raw body.
        if (isSuccess) {
            cacheResponse(endPointId, response.code, responseString)
        } else {
            saveResponse(endPointId, response.code, responseString)
        }
        return response
    }

    companion object {

    }
}
