/*
 * Fetches one page of offer products per call through fetchRecommendations and answers with the
 * inherited plpState once the parsed model has gone through prepareProductsData. invoke advances
 * the inherited page counter, rewrites the query map and hands off to fetchProducts. A failure is
 * returned unchanged, and in that case prepareProductsData is not called.
 */
package com.fsn.nykaa.plp2.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.repository.ProductRepository
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class PlpOfferProductsV2UseCase(
    private val plpRepository: ProductRepository,
    plpPriceDropNudgesUseCase: PriceDropNudgesUseCase,
) : PlpProductsUseCase(plpPriceDropNudgesUseCase) {

    private val TAG = PlpOfferProductsV2UseCase::class.java.simpleName

    suspend operator fun invoke(queryParams: HashMap<String, String>, enableBulkQty: Boolean, resetPage: Boolean): ApiResult<Any?> {
        if (resetPage) {
            // With the counter back at 0, the increment below requests page 1; resetPage is also
            // passed on to prepareProductsData.
            pageNo = 0
        }
        pageNo++
        queryParams["page_no"] = pageNo.toString()
        if (enableBulkQty)
            queryParams["enable_bulk_qty"] = enableBulkQty.toString()
        queryParams.remove("from_landing")
        // queryParams is the caller's own map, so these removals and the keys added above are
        // still in it after the call.
        queryParams.remove("offer_id")
        Logger.logDebug(TAG, "pageNo- $pageNo, invoke called with queryParams:- $queryParams")

        return fetchProducts(queryParams, resetPage)
    }

    private suspend fun fetchProducts(
        queryParams: HashMap<String, String>,
        resetPage: Boolean,
    ): ApiResult<Any?> {
        val response: ApiResult<Any?> = plpRepository.fetchRecommendations(queryParams)
        return if (response is ApiResult.Success) {
            Logger.logDebug(TAG, "ApiResponse.Success")
            val listProductData = JSONObject(response.data.toJsonString())
            val plpModel = PLPModel()
            val modelFromNetwork = plpModel.parseProductListAPI(listProductData)
            prepareProductsData(modelFromNetwork, resetPage)
            Logger.logDebug(TAG, "Api Success parsing PlpOfferProductsV2UseCase completed")
            // The success carries plpState, not the parsed model.
            ApiResult.Success(plpState)
        } else {
            Logger.logInfo(TAG, "ApiResponse.Error")
            response
        }
    }
}
