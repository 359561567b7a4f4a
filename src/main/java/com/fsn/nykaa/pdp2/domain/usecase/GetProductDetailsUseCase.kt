/*
 * Turns a product id and landing flag into a product details request and maps a successful
 * response into a parsed Product. The repository's untyped data is serialized to JSON, parsed into
 * a JSONObject and fed to Product.parseProduct. Failures pass through unchanged.
 */
package com.fsn.nykaa.pdp2.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp2.domain.repository.PdpRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class GetProductDetailsUseCase(
    private val pdpRepository: PdpRepository
) {

    private val tag = GetProductDetailsUseCase::class.java.simpleName

    suspend operator fun invoke(
        productId: String,
        fromLanding: Boolean
    ): ApiResult<Any> {
        // The flag becomes its text form, so fromLanding = true sends from_landing=true.
        val queryParams = HashMap<String, String>().apply {
            put("product_id", productId)
            put("from_landing", fromLanding.toString())
        }
        Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")
        // A Failure is returned as the same object, so only Success results are transformed.
        return when (val response = pdpRepository.fetch(queryParams)) {
            is ApiResult.Success -> {
                val data = response.data
                // The data is re-serialized to a string and parsed again because parseProduct
                // reads from a JSONObject, not from the repository's raw type.
                val jsonObject = JSONObject(data.toJsonString())
                val productDetails = Product().apply {
                    parseProduct(jsonObject)
                }
                Logger.logDebug(tag, "invoke ApiResponse.Success product:- $productDetails")
                ApiResult.Success(productDetails)
            }

            is ApiResult.Failure -> response
        }

    }
}
