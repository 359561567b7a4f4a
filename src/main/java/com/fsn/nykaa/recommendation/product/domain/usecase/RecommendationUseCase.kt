/*
 * Fetches recommended products for a cart through ProductTrendingRepository, parses the whole JSON
 * body with PLPModel, and returns the Product list. If the caller asks, it calls the inherited
 * PriceDropNudgeFetcher before returning. Unlike the pincode and similar-product use cases, the
 * body is read at its top level rather than under a "response" key. Repository failures are
 * returned unchanged.
 */
package com.fsn.nykaa.recommendation.product.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject
import java.util.HashMap

class RecommendationUseCase(
    private val productRecommendationRepository: ProductTrendingRepository,
    private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase
) : PriceDropNudgeFetcher(plpPriceDropNudgesUseCase) {
    private val tag = RecommendationUseCase::class.java.simpleName

    suspend fun fetchRecommendations(
        cartProductIds: String,
        numProducts: String,
        source: String,
        recoAlgo: String,
        enableBulkQty: Boolean,
        fetchPriceDrop: Boolean
    ): ApiResult<ArrayList<Product>> {
        // Only the first page is requested and source is always sent, even when empty. The other
        // values are added only when set: cartProductIds "", numProducts "10", recoAlgo "" and
        // enableBulkQty false give just page_no=1, source and num_products=10.
        val queryParams = HashMap<String, String>().apply {
            put("page_no", "1")
            put("source", source)
            if (enableBulkQty) {
                // The key is added only when the flag is set, so its value is always "true".
                put("enable_bulk_qty", enableBulkQty.toString())
            }
            if (cartProductIds.isNotEmpty()) {
                put("cart_product_ids", cartProductIds)
            }
            if (numProducts.isNotEmpty()) {
                put("num_products", numProducts)
            }
            if (recoAlgo.isNotEmpty()) {
                put("reco_algo", recoAlgo)
            }
        }

        Logger.logDebug(tag, " invoke called with queryParams:- $queryParams")

        productRecommendationRepository.fetchTrending(queryParams).let {
            return when (it) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "ApiResponse.Success")
                    // A body that is not a JSON object throws JSONException here, and this method
                    // does not catch it.
                    val response = JSONObject(it.data.toJsonString())

                    val plpModel = PLPModel().parseProductListAPI(response)

                    // Price-drop data is requested only when fetchPriceDrop is true, and the call
                    // works on the same plpModel whose productList is returned.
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
                    it
                }
            }
        }
    }

    companion object {}
}
