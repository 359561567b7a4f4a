/*
 * Turns a map of Double values into a price-drop nudge request, submits it through the repository
 * and reshapes a success into a SKU-keyed map of PriceDropNudge. Failures pass through unchanged,
 * so callers see a Success carrying HashMap<String, PriceDropNudge> or the repository's Failure.
 */
package com.fsn.nykaa.plp_price_drop_nudges.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge
import com.fsn.nykaa.plp_price_drop_nudges.domain.repository.PriceDropNudgesRepository
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import org.json.JSONObject

class PriceDropNudgesUseCase(
    private val priceDropNudgesRepository: PriceDropNudgesRepository,
) {
    suspend fun execute(params: HashMap<String, Double>): ApiResult<Any> {
        Logger.logDebug(TAG, "invoke called with queryParams:- $params")
        // Starts empty because the Double values in params travel in the request body, not as
        // query parameters.
        val queryParams = hashMapOf<String, String>()
        val request = PriceDropNudgeRequest(params)
        return when (val res = priceDropNudgesRepository.submitRequest(request, queryParams)) {
            is ApiResult.Success -> {
                // The success payload is typed Any, so it is serialised to JSON text and reparsed
                // as a JSONObject before mapping.
                val json = JSONObject(res.data.toJsonString())
                val mappedRes = parseProducts(json)
                ApiResult.Success(mappedRes)
            }
            is ApiResult.Failure -> res
        }
    }

    // Maps each product's SKU to its price drop nudge.
    private fun parseProducts(json: JSONObject): HashMap<String, PriceDropNudge> {
        // A missing or non-array "products" value gives null, and the method then returns an empty
        // map.
        val jsonArray = json.optJSONArray("products")
        val gson = Gson()
        val result = hashMapOf<String, PriceDropNudge>()
        jsonArray?.let { jArray ->
            for(i in 0 until  jArray.length()){
                val priceDropNudgeJson = gson.fromJson(jArray[i].toJsonString(), PriceDropNudge::class.java)
                // Duplicate SKUs overwrite: two entries with sku "A" leave one map entry holding
                // the later object.
                result[priceDropNudgeJson.sku] = priceDropNudgeJson
            }
        }
        return result
    }

    companion object{
        private val TAG = PriceDropNudgesUseCase::class.java.simpleName
    }
}
