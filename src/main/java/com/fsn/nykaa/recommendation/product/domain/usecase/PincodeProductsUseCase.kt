/*
 * Looks up products for a pincode and a list of SKUs through ProductSearchRepository and returns
 * them as a Product list. Only the body's "response" object is parsed by PLPModel, and a
 * repository Failure is returned as is.
 */
package com.fsn.nykaa.recommendation.product.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSearchRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject
import java.util.HashMap

class PincodeProductsUseCase(
    private val productsRepository: ProductSearchRepository,
) {
    private val tag = PincodeProductsUseCase::class.java.simpleName

    suspend fun fetchProductsByPincode(
        pincode: String,
        skuList: String,
    ): ApiResult<ArrayList<Product>> {
        val queryParams = HashMap<String, String>().apply {
            put("pincode", pincode)
            // skuList is sent as one string, so any joining of several SKUs has to be done by the
            // caller.
            put("skuList", skuList)
        }

        Logger.logDebug(tag, " invoke called with queryParams:- ${queryParams}")

        productsRepository.fetchSearchResults(queryParams).let {
            return when (it) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "ApiResponse.Success")
                    // A body that is not a JSON object throws JSONException out of this method.
                    // Without a "response" key, parseProductListAPI receives null.
                    val response = JSONObject(it.data.toJsonString()).optJSONObject("response")

                    val plpModel = PLPModel().parseProductListAPI(response)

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
