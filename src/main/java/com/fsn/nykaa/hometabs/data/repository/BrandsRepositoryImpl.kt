/*
 * Fetches the brand menu for the home tabs on the IO dispatcher and returns the outcome as an
 * ApiResult. It builds the menu URL from the base-URL helper and passes it with the query map to
 * the inherited prepareParams. It then logs the parameters, calls BrandMenuApi, and converts the
 * response with getResult.
 */
package com.fsn.nykaa.hometabs.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.hometabs.data.api.BrandMenuApi
import com.fsn.nykaa.hometabs.domain.repository.HomeTabsRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrandsRepositoryImpl(
    private val brandsApi: BrandMenuApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), HomeTabsRepository {

    private val dispatcher = Dispatchers.IO
    private val TAG = BrandsRepositoryImpl::class.java.simpleName

    override suspend fun fetchHomeTabs(queryParams: HashMap<String, String>): ApiResult<*> =
        withContext(dispatcher) {
            val url: String = networkHelper.buildBaseUrl(
                "/brand/menu", "nykaa_base_url"
            ).build().toString()
            prepareParams(url, queryParams)
            Logger.logDebug(TAG, "getBrands called with queryParams:- ${queryParams.toString()}")

            try {
                val response = brandsApi.fetchBrandMenu(queryParams)
                // The inner catch covers getResult and the result logging, and the outer one
                // covers the request itself. A thrown exception from either step comes back as
                // whatever ErrorMapper.map returns instead of propagating.
                try {
                    response.getResult().also {
                        ResultLogger.log(it)
                    }
                } catch (e: Exception) {
                    ErrorMapper.map(e)
                }
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
}
