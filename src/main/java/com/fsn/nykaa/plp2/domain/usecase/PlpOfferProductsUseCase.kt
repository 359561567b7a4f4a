/*
 * Loads one page of offer products from the filter repository and merges it into the shared
 * listing state. It writes paging keys into the caller's query map and advances its page counter
 * before the request. It decides from totalPages whether this is the last page, then passes the
 * parsed model to prepareProductsData. Every success returns the same plpState instance.
 */
package com.fsn.nykaa.plp2.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.domain.repository.FilterRepository
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class PlpOfferProductsUseCase(private val plpPriceDropRepository: FilterRepository, private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase) : PlpProductsUseCase(plpPriceDropNudgesUseCase) {
    suspend fun fetchOfferProducts(queryParams: HashMap<String, String>, isBulkQuantityUIEnabled: Boolean, isRefreshed: Boolean): ApiResult<PlpListState> {
        if (isRefreshed) {
            pageNo = 0
        }
        // The request uses the counter's current value and the counter is bumped right after.
        // prepareProductsData therefore sees 1 for the first page.
        queryParams["page"] = "" + pageNo
        queryParams["size"] = "20"
        pageNo++
        if (isBulkQuantityUIEnabled) {
            queryParams["enable_bulk_qty"] = isBulkQuantityUIEnabled.toString()
        }
        // The map is changed in place, so these removals and the keys above stay in the caller's
        // map.
        queryParams.remove("from_landing")
        queryParams.remove("offer_id")
        Logger.logDebug(logTag, "pageNo- $pageNo, invoke called with queryParams:- $queryParams")

        val apiResult = plpPriceDropRepository.fetchFilters(queryParams)
        when (apiResult) {
            is ApiResult.Success -> {
                Logger.logDebug(logTag, "ApiResponse.Success")
                val jsonSrring = apiResult.data.toJsonString()
                val jsonObject = JSONObject(jsonSrring)
                val model = PLPModel().parseProductListAPI(jsonObject)
                if (jsonObject.has("totalPages")) {
                    val totalPage = jsonObject.optInt("totalPages")
                    // The comparison uses the already advanced counter. With totalPages 3,
                    // requesting page 2 leaves pageNo at 3, and 3 <= 3 marks the last page.
                    // Without totalPages the parser's value stands.
                    model.stopFurtherCall = if (totalPage <= pageNo) 1 else 0
                }
                prepareProductsData(model, isRefreshed)
                Logger.logDebug(logTag, "Api Success parsing PlpOfferProductsV2UseCase completed")
                return ApiResult.Success(plpState)
            }

            is ApiResult.Failure -> {
                Logger.logInfo(logTag, "ApiResponse.Error")
                // plpState is left unchanged. pageNo has already advanced, so the next call
                // without isRefreshed asks for the following page.
                return apiResult
            }
        }
    }

    companion object {
        private val logTag = PlpOfferProductsV2UseCase::class.java.simpleName
    }
}
