/*
 * Fetches products similar to a given product for a pincode and returns them as a Product list
 * parsed by PLPModel. The query is built from the product's SKU, brand ids and margin, and only
 * the body's "response" object is parsed. Repository failures are passed through unchanged.
 */
package com.fsn.nykaa.recommendation.product.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSimilarRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject
import java.util.HashMap

class ItemItemProductsUseCase(
    private val itemItemProductsRepository: ProductSimilarRepository,
) {
    suspend fun fetchItemItemProducts(product: Product, pincode: String): ApiResult<ArrayList<Product>> {
        val queryParams = HashMap<String, String>().apply {
            this["pincode"] = pincode
            val brandId = product.brandIds
            // The margin comes from bestPrice when it is present and from marginAmount otherwise,
            // and is sent in its toString form.
            val margin = if (product.bestPrice == null) product.marginAmount.toString() else product.bestPrice.margin.toString()
            this["selectedSkuRetailerMargin"] = margin
            this["selectedSku"] = product.sku
            this["brandIds"] = brandId.toString()
        }

        Logger.logDebug(TAG, " invoke called with queryParams:- $queryParams")

        itemItemProductsRepository.fetchSimilar(queryParams).let {
            return when (it) {
                is ApiResult.Success -> {
                    Logger.logDebug(TAG, "ApiResponse.Success")
                    // A body that is not a JSON object throws JSONException out of this method. If
                    // the "response" key is missing, parseProductListAPI receives null.
                    val response = JSONObject(it.data.toJsonString()).optJSONObject("response")

                    val plpModel = PLPModel().parseProductListAPI(response)
                    Logger.logDebug(TAG, "ApiResponse.Success  parseProductListAPI()  and prepareProductsData() completed")
                    ApiResult.Success(plpModel.productList)

                }

                is ApiResult.Failure -> {
                    Logger.logInfo(TAG, "ApiResponse.Error")
                    it
                }
            }
        }
    }

    companion object {
        private val TAG = ItemItemProductsUseCase::class.java.simpleName
    }
}
