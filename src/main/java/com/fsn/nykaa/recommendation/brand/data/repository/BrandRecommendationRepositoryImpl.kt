/*
 * Runs the widget brand-recommendation request on the IO dispatcher. It first passes the endpoint
 * URL and the query map to the inherited prepareParams, then calls the Retrofit API and converts
 * the response with getResult. Any exception thrown during the call is turned into a result by
 * ErrorMapper instead of propagating, so callers get an ApiResult either way.
 */
package com.fsn.nykaa.recommendation.brand.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi
import com.fsn.nykaa.recommendation.brand.domain.repository.BrandRecommendationRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrandRecommendationRepositoryImpl(
    private val brandRecommendationApi: BrandRecommendationApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences),
    BrandRecommendationRepository {

    private val dispatcher = Dispatchers.IO
    private val logTag = BrandRecommendationRepositoryImpl::class.java.simpleName

    // Widget endpoint (/brands/reco/widget) — returns ApiResult<Any> for caller to map.
    override suspend fun fetchBrands(queryParams: HashMap<String, String>): ApiResult<Any> =
        withContext(dispatcher) {

            // Within this method the URL string is used only by prepareParams; the request itself
            // takes its path from the GET annotation on the API.
            val apiUrl = networkHelper
                .buildBaseUrl("/brands/reco/widget", "nykaa_base_url")
                .build().toString()
            // Runs before the request, so any change prepareParams makes to this same map instance
            // is sent with it.
            prepareParams(apiUrl, queryParams)

            Logger.logDebug(logTag, "getBrandRecommendationForWidget called with queryParams:- $queryParams")

            try {
                brandRecommendationApi.getBrandRecommendationForWidget(
                    queryParams
                ).getResult().also { ResultLogger.log(it) }
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
}
