/*
 * Loads one listing page per call from the product repository and answers with the inherited
 * plpState after the parsed model is passed to prepareProductsData. invoke moves the inherited
 * page counter forward, or back to page 1 on reset, edits the query map and calls fetchProducts. A
 * non-success result is handed back as is and skips prepareProductsData.
 */
package com.fsn.nykaa.plp2.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.repository.ProductRepository
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class PlpProductsUseCase2(private val plpRepository: ProductRepository, private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase) :
    PlpProductsUseCase(plpPriceDropNudgesUseCase) {

    private val TAG = PlpProductsUseCase2::class.java.simpleName

    suspend operator fun invoke(queryParams: HashMap<String, String>, enableBulkQty: Boolean, resetPage: Boolean): ApiResult<Any?> {
        if (resetPage) {
            pageNo = 0
        }
        pageNo++
        queryParams["page_no"] = pageNo.toString()
        if (enableBulkQty)
            // The flag is only ever added when true; a "true" left in the map by an earlier call
            // is not removed when enableBulkQty is false.
            queryParams["enable_bulk_qty"] = enableBulkQty.toString()
        queryParams.remove("from_landing")
        Logger.logDebug(TAG, "pageNo- $pageNo, invoke called with queryParams:- $queryParams")
        return fetchProducts(queryParams, resetPage)
    }

    private suspend fun fetchProducts(
        queryParams: HashMap<String, String>,
        resetPage: Boolean,
    ): ApiResult<Any?> {
        val response: ApiResult<Any?> = plpRepository.fetchProducts(queryParams)

        return if (response is ApiResult.Success) {
            Logger.logDebug(TAG, "ApiResponse.Success")
            val listProductData =
                JSONObject(response.data.toJsonString())
            val plpModel = PLPModel()
            val modelFromNetwork = plpModel.parseProductListAPI(listProductData)
            // The parse and prepare steps run only on success; resetPage is passed through so the
            // base class can tell a fresh first page from a later one.
            prepareProductsData(modelFromNetwork, resetPage)
            Logger.logDebug(TAG, "ApiResponse.Success  parseProductListAPI()  and prepareProductsData() completed")
            ApiResult.Success(plpState)
        } else {
            Logger.logInfo(TAG, "ApiResponse.Error")
            response
        }
    }
}
