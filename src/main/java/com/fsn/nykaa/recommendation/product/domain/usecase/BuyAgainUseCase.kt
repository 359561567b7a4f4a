/*
 * Fetches a brand's buy-again products from ProductRecentRepository and turns the body, read as a
 * JSON array, into a Product list through PLPModel. If the caller asks, it also calls the
 * inherited PriceDropNudgeFetcher before returning. The result stays an ApiResult, so repository
 * failures and bodies that are not arrays both reach the caller as Failure.
 */
package com.fsn.nykaa.recommendation.product.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.recommendation.product.domain.repository.ProductRecentRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class BuyAgainUseCase(private val productBuyAgainRepository: ProductRecentRepository, private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase) :
    PriceDropNudgeFetcher(plpPriceDropNudgesUseCase) {
    private val tag = BuyAgainUseCase::class.java.simpleName

    suspend fun fetchBuyAgainProducts(
        brandId: String, numberOfProducts: String, fetchPriceDrop : Boolean
    ): ApiResult<ArrayList<Product>> {
        // Both values are sent as the given strings, with no check for empty or numeric content.
        val queryParams = HashMap<String, String>().apply {
            put("brandId", brandId)
            put("number_of_products", numberOfProducts)
        }

        Logger.logDebug(tag, " invoke called with queryParams:- $queryParams")

         productBuyAgainRepository.fetchRecent(queryParams).let {
            return when (it) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "ApiResponse.Success")
                    val response = JSONObject()

                    // The body is read as a JSON array and wrapped under "products", because
                    // parseProductListAPI takes a JSONObject. A body that is not an array is
                    // returned as a Failure.
                    try {
                        response.put("products", JSONArray( it.data.toJsonString()))
                    } catch (e: JSONException) {
                        return ApiResult.Failure(ErrorMapper.DEFAULT_ERROR_CODE, ErrorMapper.DEFAULT_ERROR_MESSAGE)
                    }
                    // Only the array wrapping above is guarded; anything parseProductListAPI
                    // throws is not caught here and leaves this method as an exception.
                    val plpModel = PLPModel().parseProductListAPI(response)


                    // Price-drop data is requested only when fetchPriceDrop is true, and the call
                    // receives the same plpModel whose productList is returned below.
                    if (fetchPriceDrop) {
                        Logger.logDebug(tag, "calling fetchPriceDrop(plpModel)")
                        fetchPriceDrop(plpModel)
                    }else{
                        Logger.logDebug(tag, "not called fetchPriceDrop(plpModel)")

                    }
                    Logger.logDebug(tag, "ApiResponse.Success  parseProductListAPI()  and prepareProductsData() completed")


                    ApiResult.Success(plpModel.productList)
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "ApiResponse.Error")
                    // A repository failure is returned unchanged, keeping its own code and message
                    // rather than the default ones used for a body that is not an array.
                    it
                }
            }
        }
    }
}
