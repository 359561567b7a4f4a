package com.fsn.nykaa.plp2.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp2.data.api.ProductListApi
import com.fsn.nykaa.plp2.domain.repository.ProductRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of the ProductRepository interface that fetches product listing data.
 *
 * Each call builds the request URL, prepares the request parameters, logs the query,
 * runs the request and maps the response, or any exception, to a result.
 *
 * Methods:
 * - getProducts(): Retrieves products for the given query parameters
 * - getOfferProducts(): Fetches offer products
 * - searchProducts(): Runs a search request
 *
 * @property plpApi API used for the product list requests
 * @property networkHelper Utility for constructing API URLs
 */
class PlpRepository(
    private val plpApi: ProductListApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : ProductRepository, BaseRepository(networkHelper, sharedPreferences) {

    /**
     * Used as the context for withContext in all three requests. It is created once per repository
     * instance and shared by every call.
     */
    private val scope = Dispatchers.IO
    /**
     * The class's simple name, used as the tag for every debug log line below.
     */
    private val tag = PlpRepository::class.java.simpleName

    /**
     * Fetches a list of products based on specified query parameters via API v2.
     *
     * @param queryParams query parameters of the request
     * @return the mapped result of the request
     */
    override suspend fun fetchProducts(queryParams: HashMap<String, String>?) = withContext(scope) {

        // Construct full API URL
        val completeUrl = networkHelper.buildBaseUrl("/products/list/v2", "nykaa_base_url").build().toString()

        // Prepare request parameters
        // A null map is sent as an empty one.
        val params = queryParams ?: HashMap()
        prepareParams(completeUrl, params)

        // Logged before the try block, so the query is recorded even when the request throws. A
        // null map logs as "null".
        Logger.logDebug(tag, "getProducts called with queryParams:- ${queryParams.toString()}")
        // Any Exception from the call or from getResult becomes an error result, so callers get a
        // result here instead of an exception.
        try {
            // Execute API request
            val result = plpApi.getProductList(params).getResult()
            ResultLogger.log(result)
            // As the last expression of the try block, this is the value that withContext returns.
            result
        } catch (e: Exception) {
            // Handle API errors
            ErrorMapper.map(e)
        }
    }

    /**
     * Fetches offer products based on specified query parameters via API v2.
     *
     * @param queryParams query parameters of the request
     * @return the mapped result of the request
     */
    override suspend fun fetchRecommendations(queryParams: HashMap<String, String>?) = withContext(scope) {

        // Construct full API URL
        val completeUrl = networkHelper.buildBaseUrl("/products/list/offer/v2", "nykaa_base_url").build().toString()

        // Prepare request parameters
        // A null map is sent as an empty one.
        val params = queryParams ?: HashMap()
        prepareParams(completeUrl, params)

        // Same order as getProducts: URL, prepareParams, log, then the request. Only the path
        // differs.
        Logger.logDebug(tag, "getOfferProducts called with queryParams:- ${queryParams.toString()}")
        try {
            // Execute API request
            val result = plpApi.getOfferProductList(params).getResult()
            ResultLogger.log(result)
            result
        } catch (e: Exception) {
            // Handle API errors
            ErrorMapper.map(e)
        }
    }

    /**
     * Searches for products based on specified query parameters via API v2.
     *
     * @param queryParams query parameters of the search request
     * @return the mapped result of the search
     */
    override suspend fun fetchSearchResults(queryParams: HashMap<String, String>?) = withContext(scope) {

        // Construct search API URL
        val completeUrl = networkHelper.buildBaseUrl("/search.list/v2", "search_base_url").build().toString()

        // Prepare request parameters
        // A null map is sent as an empty one.
        val params = queryParams ?: HashMap()
        prepareParams(completeUrl, params)

        // Unlike the other two calls, this one uses "search_base_url" as its base.
        Logger.logDebug(tag, "searchProducts called with queryParams:- ${queryParams.toString()}")
        Logger.logDebug(tag, "searchProducts called searchUrl:- $completeUrl")
        // Here the built URL is also passed to the API call itself, not only to prepareParams.
        try {
            // Execute search API request
            val result = plpApi.getProductListByUrl(completeUrl, params).getResult()
            ResultLogger.log(result)
            result
        } catch (e: Exception) {
            // Handle search errors
            ErrorMapper.map(e)
        }
    }
}
