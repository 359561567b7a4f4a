/*
 * Turns a product and an optional variant into query parameters and asks the repository for
 * best-price data. On success it re-parses the untyped payload into a Product through a JSON round
 * trip, and a failure is returned unchanged.
 */
package com.fsn.nykaa.bestprice.domain.usecase

import android.text.TextUtils
import com.fsn.nykaa.bestprice.domain.repository.BestPriceRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class GetBestPriceUseCase(private val repository: BestPriceRepository) {

    private val tag: String = this::class.java.simpleName

    suspend operator fun invoke(
        productId: String?, fromLanding: Boolean,
        variantId: String?
    ): ApiResult<Any?> {
        val queryParams = HashMap<String, String?>()
        // A null productId is stored as a null value under the key, not left out.
        queryParams["product_id"] = productId
        queryParams["from_landing"] = fromLanding.toString()
        // The variant is added only when it is non-null and non-empty, so variantId "" leaves just
        // product_id and from_landing in the map.
        if (!TextUtils.isEmpty(variantId))
            queryParams["variant_id"] = variantId

        Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")

        return when (val result: ApiResult<Any?> = repository.loadBestPrices(queryParams)) {
            is ApiResult.Success<*> -> {
                val payload = result.data
                // The payload is written to a JSON string and parsed back so parseProduct can read
                // it as a JSONObject; if the string is not a JSON object, the constructor throws
                // and the exception leaves invoke.
                val bestJson = JSONObject(payload.toJsonString())
                val bestPrice = Product()
                bestPrice.parseProduct(bestJson)

                Logger.logDebug(tag, "invoke ApiResponse.Success bestPrice:- $bestPrice")

                ApiResult.Success(bestPrice)
            }

            is ApiResult.Failure -> result
        }
    }

}
