package com.fsn.nykaa.search.personalisedsearch.network

import android.content.Context
import com.android.volley.Request
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.nykaanetwork.KeyValuePair
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.nykaanetwork.RequestConfig
import com.fsn.nykaa.nykaanetwork.ResponseCallback
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

/**
 * Provides the Volley API requests used by personalised search.
 */
class SearchApi private constructor(context: Context) : VolleyRequestManager(context) {
    /**
     * A Response listener, a wrapper class for user provided [ResponseCallback].
     * Its methods [deliverResponse] and [parseNetworkResponse] expose only necessary info to [ResponseCallback]
     */
    class SearchResponseListener internal constructor(private val callback: ResponseCallback, reqTag: String) : NykaaNetworkRequest.ResponseListener<Any> {
        /**
         * Passed back with every response and error, so one callback can tell apart the requests
         * it has sent.
         */
        private val reqTag: String

        /**
         * This function will be called once there is a successful Network response
         *
         * @param product [JSONObject] returned as a converted network response
         */
        fun deliverResponse(product: JSONObject) {
            Logger.logDebug("SearchNetworkUtils", "In onResponse")
            // Exceptions thrown by the callback are caught and printed here, so they do not reach
            // the network layer.
            try {
                callback.onResponse(product, reqTag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun parseNetworkResponse(response: Any, networkResponseMetaData: KeyValuePair): JSONObject {
            Logger.logDebug("SearchNetworkUtils", "Response  = $response")
            // Throws ClassCastException if the network layer hands over anything other than a
            // JSONObject.
            return response as JSONObject
        }

        override fun onError(error: NykaaNetworkRequest.ApiError2) {
            Logger.logDebug("SearchNetworkUtils", "In Error")
            // Unlike deliverResponse, exceptions thrown by the callback here are not caught.
            callback.onError(error, reqTag)
        }

        init {
            this.reqTag = reqTag
        }

        override fun onResponse(response: Any) {
            // The same cast as in parseNetworkResponse; a non-JSONObject response throws before
            // the callback runs.
            deliverResponse(response as JSONObject)
        }
    }

    /**
     * Sends a POST request to the search content endpoint; the result is passed to [productApiListener] with [reqTag]
     */
    fun searchContent(params: HashMap<String, String>?, reqTag: String, productApiListener: ResponseCallback) {
        val listener = SearchResponseListener(productApiListener, reqTag)
        val requestConfig = RequestConfig()
        requestConfig.baseUrlRequestTag = "api_gateway_url"
        requestConfig.url = "/mynykaa/api/searchContent"
        requestConfig.method = Request.Method.POST
        requestConfig.reqTag = reqTag
        // A null map is passed through as is; the request then carries no form fields.
        requestConfig.params = params
        requestConfig.listener = listener
        // Form-encoded content type to match the key/value params set above.
        requestConfig.contentType = "application/x-www-form-urlencoded; charset=UTF-8"
        createVolleyRequest(requestConfig)
    }

    /**
     * Provides a single [SearchApi] instance on [getOrCreate] calls
     * If the SearchApi object is created already, it returns the same earlier one
     */
    companion object SearchApiFactory {
        private var instance: SearchApi? = null

        fun getOrCreate(context: Context): SearchApi? {
            // Only the first context is used; contexts passed to later calls are ignored. Nothing
            // shown ever resets the instance to null, so the result is never null.
            if (instance == null) {
                instance = SearchApi(context)
            }
            return instance
        }
    }

    // Rest client, created on first access
    private val apiClient by lazy { NykaaRestClient.getInstance(context) }
}
