/*
 * Loads pages of related products through ProductTrendingRepository.fetchRelated and answers with
 * the inherited plpState after the parsed model goes through prepareProductsData. invoke sets or
 * resets the inherited page counter, adds the bulk-quantity and algorithm keys and strips several
 * keys before calling fetchProducts. Any non-success result is returned as it came, and the state
 * is left untouched.
 */
package com.fsn.nykaa.plp2.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class RecommendationProductsUseCase(
    private val productRecommendationRepository: ProductTrendingRepository,
    private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase,
) : PlpProductsUseCase(plpPriceDropNudgesUseCase) {
    private val TAG = RecommendationProductsUseCase::class.java.simpleName

    suspend operator fun invoke(
        queryParams: HashMap<String, String>,
        enableBulkQty: Boolean,
        recoAlgo: String,
        resetPage: Boolean,
    ): ApiResult<Any?> {
        if (resetPage) {
            pageNo = 0
        }
        pageNo++
        queryParams["page_no"] = pageNo.toString()
        if (enableBulkQty) queryParams["enable_bulk_qty"] = enableBulkQty.toString()
        // An empty recoAlgo adds nothing and leaves any reco_algo already in the map in place.
        if (recoAlgo.isNotEmpty()) queryParams["reco_algo"] = recoAlgo
        queryParams.remove("from_landing")
        // These keys are taken out of the caller's own map, so they are gone from it after the
        // call as well.
        queryParams.remove("filter_format")
        queryParams.remove("is_brand_id")
        queryParams.remove("sort")
        Logger.logDebug(TAG, "pageNo- $pageNo, invoke called with queryParams:- $queryParams")
        return fetchProducts(queryParams, resetPage)
    }

    private suspend fun fetchProducts(
        queryParams: HashMap<String, String>,
        resetPage: Boolean,
    ): ApiResult<Any?> {

        val response: ApiResult<Any?> = productRecommendationRepository.fetchRelated(queryParams)

        return if (response is ApiResult.Success) {
            Logger.logDebug(TAG, "ApiResponse.Success")
            val listProductData =
                JSONObject(response.data.toJsonString())
            val plpModel = PLPModel()
            val modelFromNetwork = plpModel.parseProductListAPI(listProductData)
            prepareProductsData(modelFromNetwork, resetPage)
            // The success wraps plpState, not the parsed model, so callers read the state after
            // prepareProductsData has updated it.
            ApiResult.Success(plpState)
        } else {
            Logger.logInfo(TAG, "ApiResponse.Error")
            response
        }
    }
}
