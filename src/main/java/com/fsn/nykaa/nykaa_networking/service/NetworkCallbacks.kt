package com.fsn.nykaa.nykaa_networking.service

import okhttp3.Request

/**
 * Network callbacks functions
 */
interface NetworkCallbacks {

    /**
     * Called on Every request with url, body params and headers
     * @param request Request details
     */
    fun onRequest(request: Request) {}

    /**
     * Record the time taken for the API call along with its response
     */
    fun recordApiLatency(apiLatency: Long, url: String, responseString: String?) {}

    /**
     * Return the list of query params to add to the request
     * @param url request url
     * @return ArrayList of query params
     **/
    fun getQueryParams(url: String): ArrayList<Pair<String, String>>? { return null }

    /**
     * Check for success codes of send requests
     * @param resCode response code
     * @return Boolean is api is success or not
     **/
    fun isSuccessCode(resCode: Int): Boolean {
        // By default only 2xx counts as success. In CacheInterceptor, 3xx, 4xx, 5xx and the
        // offline code 1009 therefore go to saveResponse rather than cacheResponse.
        return resCode in 200..299
    }

    /**
     * Cache the api response for valid url
     * @param url request url
     * @param resCode response code
     * @param jsonBody response string
     **/
    fun cacheResponse(url: String, resCode: Int, jsonBody: String) {

    }

    /**
     * Return the fall back data for response if any errors occurs
     * @param url request url
     * @return response data
     **/
    fun getFallbackData(url: String): Any? { return null }

}
